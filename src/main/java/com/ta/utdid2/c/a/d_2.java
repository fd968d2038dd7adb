package com.ta.utdid2.c.a;

import java.io.File;

/**
 * A folder of b_2 stores, one file each.
 */
public class d_2 {
    private final File dir;

    public d_2(String dirPath) {
        this.dir = new File(dirPath);
    }

    /** The store kept in file dir/name; the mode is accepted for the SharedPreferences-like call only. */
    public b_2 a(String name, int mode) {
        return new b_2(new File(dir, name));
    }
}
