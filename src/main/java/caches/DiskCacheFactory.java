package caches;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
                return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
            }

            @Override
            public byte[] get(String key) {
                try {
                    return Files.readAllBytes(fileOf(key).toPath());
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            public boolean put(String key, byte[] value) {
                try {
                    Files.createDirectories(dir.toPath());
                    Files.write(fileOf(key).toPath(), value);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        };
    }
}
