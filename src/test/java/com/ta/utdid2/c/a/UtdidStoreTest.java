/*
 * Tests MirroredStore, a key–value store kept in a private SharedPreferences file and, when
 * external storage is usable, copied to a file there. The local-only case checks put, commit, get
 * and remove, the keys the store keeps for itself, and the empty string returned for absent keys.
 * The mirroring case creates stores one after another on the same name and checks which side is
 * copied over, based on the "t" entries each side holds.
 */
package com.ta.utdid2.c.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtdidStoreTest {

    @Test
    public void putCommitGetThroughLocalPrefs() {
        Application app = RuntimeEnvironment.getApplication();
        // Unmounted external storage leaves the preferences file as the only place to store data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MirroredStore store = new MirroredStore(app, "utdid", "local_store", false, false);
        store.putString("id", "abc");
        // Neither this put nor the next one reaches the file: the key set checked below has no
        // empty key, and "t" keeps a long value.
        store.putString("", "ignored");
        store.putString("t", "ignored");
        assertTrue(store.commit());
        assertEquals("abc", store.getString("id"));
        // An absent key reads as an empty string, not null.
        assertEquals("", store.getString("missing"));
        // "t" holds a positive long written by commit, and "t2" appears next to it although it was
        // never put.
        assertTrue(app.getSharedPreferences("local_store", Context.MODE_PRIVATE).getLong("t", 0) > 0);
        assertEquals(Set.of("id", "t", "t2"), app.getSharedPreferences("local_store", Context.MODE_PRIVATE).getAll().keySet());

        store.remove("id");
        store.commit();
        // Removal only takes effect once commit has run.
        assertEquals("", store.getString("id"));
    }

    @Test
    public void externalCopyIsWrittenAndTakenByAnEmptyLocalSide() {
        Application app = RuntimeEnvironment.getApplication();
        // Mounted storage lets the store write its copy under the external storage directory, in
        // the "utdid" folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MirroredStore first = new MirroredStore(app, "utdid", "shared_store", true, false);
        first.putString("id", "device-1");
        assertTrue(first.commit());
        // the next store sees a newer local "t" and copies the local side out
        new MirroredStore(app, "utdid", "shared_store", true, false);
        File copy = new File(Environment.getExternalStorageDirectory(), "utdid/shared_store");
        assertTrue(copy.exists());

        // the local side is lost; the newer external "t" wins and is copied back
        app.getSharedPreferences("shared_store", Context.MODE_PRIVATE).edit().clear().commit();
        MirroredStore third = new MirroredStore(app, "utdid", "shared_store", true, false);
        assertEquals("device-1", third.getString("id"));
        // The value is both readable through the store and written back into the preferences file.
        assertEquals("device-1", app.getSharedPreferences("shared_store", Context.MODE_PRIVATE).getString("id", ""));
    }
}
