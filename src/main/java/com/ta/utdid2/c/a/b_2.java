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
public class b_2 {
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    b_2(File file) {
        this.file = file;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values.putAll((Map<String, Object>) in.readObject());
            } catch (Exception e) {
                // an unreadable file counts as an empty store
            }
        }
    }

    public synchronized long getLong(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    /** Whether the store's file exists. */
    public boolean a_6() {
        return file.exists();
    }

    /** An editor; its changes reach the store and the file on commit. */
    public a_2 a() {
        return new a_2();
    }

    public class a_2 {
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        public void a(String key, String value) {
            changes.put(key, value);
        }

        public void a(String key, int value) {
            changes.put(key, value);
        }

        public void a(String key, long value) {
            changes.put(key, value);
        }

        public void a(String key, float value) {
            changes.put(key, value);
        }

        public void a(String key, boolean value) {
            changes.put(key, value);
        }

        /** Removes the key on commit. */
        public void a(String key) {
            changes.put(key, null);
        }

        /** Clears the store on commit, before this editor's own changes. */
        public void b() {
            clear = true;
        }

        public boolean commit() {
            synchronized (b_2.this) {
                if (clear) {
                    values.clear();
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
                    out.writeObject(new HashMap<>(values));
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }
}
