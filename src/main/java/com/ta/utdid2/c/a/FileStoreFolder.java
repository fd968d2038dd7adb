package com.ta.utdid2.c.a;

import java.io.File;

/**
 * A folder of FileStores, one file each.
 */
public class FileStoreFolder {
    private final File dir;

    public FileStoreFolder(String dirPath) {
        this.dir = new File(dirPath);
    }

    /** The store kept in file dir/name; the mode is accepted for the SharedPreferences-like call only. */
    public FileStore getStore(String name, int mode) {
        // Each call makes a new FileStore that reads the file again; two stores for the same name
        // share no memory.
        return new FileStore(new File(dir, name));
    }
}
