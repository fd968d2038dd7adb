package com.ta.utdid2.c.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A key-value store kept in one file, read when it is opened. Values are String, Integer, Long,
 * Float or Boolean, as in SharedPreferences.
 */
public class FileStore {
    private final File file;
    /**
     * Guarded by this FileStore; Editor.commit locks the same object.
     */
    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    FileStore(File file) {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // The file holds one serialized map; a corrupt file or any other content leaves
                // the store empty.
                values.putAll((Map<String, Object>) in.readObject());
            } catch (Exception e) {
                // an unreadable file counts as an empty store
            }
        }
    }

    public synchronized long getLong(String key, long defValue) {
        Object value = values.get(key);
        // An Integer is not widened, so getLong answers defValue for a key stored with putInt.
        return value instanceof Long ? (Long) value : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        // Returns a copy, so the caller can iterate over it while another thread commits.
        return new HashMap<>(values);
    }

    /** Whether the store's file exists. */
    public boolean exists() {
        // Not synchronized; this checks the file system, not the loaded values.
        return file.exists();
    }

    /** An editor; its changes reach the store and the file on commit. */
    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        /**
         * An editor has no lock of its own, so use each one from a single thread.
         */
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        public void putString(String key, String value) {
            changes.put(key, value);
        }

        public void putInt(String key, int value) {
            changes.put(key, value);
        }

        public void putLong(String key, long value) {
            changes.put(key, value);
        }

        public void putFloat(String key, float value) {
            changes.put(key, value);
        }

        public void putBoolean(String key, boolean value) {
            changes.put(key, value);
        }

        /** Removes the key on commit. */
        public void remove(String key) {
            // A null value marks a removal, so putString with a null value also removes the key.
            changes.put(key, null);
        }

        /** Clears the store on commit, before this editor's own changes. */
        public void clear() {
            clear = true;
        }

        public boolean commit() {
            synchronized (FileStore.this) {
                if (clear) {
                    values.clear();
                    // Reset so that a second commit from the same editor does not clear the store
                    // again.
                    clear = false;
                }
                for (Map.Entry<String, Object> change : changes.entrySet()) {
                    if (change.getValue() == null) {
                        values.remove(change.getKey());
                    } else {
                        values.put(change.getKey(), change.getValue());
                    }
                }
                changes.clear();
                file.getParentFile().mkdirs();
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                    // A fresh HashMap is written, so the file always holds the map type the
                    // constructor casts to.
                    out.writeObject(new HashMap<>(values));
                    return true;
                } catch (Exception e) {
                    // The in-memory values already hold the changes, so the store and the file
                    // differ until a later commit succeeds.
                    return false;
                }
            }
        }
    }
}
