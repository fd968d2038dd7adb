/*
 * A file-backed DiskCache built from the cache settings. get reads the key's whole file, and put
 * creates the folder if needed and overwrites the file. Any IO failure, including a missing file,
 * gives null from get and false from put.
 */
package caches;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import api.DiskCache;
import api.DownloaderFactory;

public class DiskCacheFactory {
    /**
     * One file per key in the settings' folder, named by a hash of the key.
     */
    public static DiskCache create(DownloaderFactory.CacheSettings settings) {
        File dir = settings.diskCacheDir;
        return new DiskCache() {
            private File fileOf(String key) {
                // A name-based UUID of the key's UTF-8 bytes. The same key always maps to the same
                // file, and the name never holds a path separator.
                return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
            }

            @Override
            public byte[] get(String key) {
                File file = fileOf(key);
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    // Sized from the file's length; readFully throws EOFException if fewer bytes
                    // arrive, and get then returns null.
                    byte[] data = new byte[(int) file.length()];
                    in.readFully(data);
                    return data;
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public boolean put(String key, byte[] value) {
                // The result of mkdirs is ignored; if the folder can't be made, opening the file
                // fails and put returns false.
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
                    out.write(value);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        };
    }
}
