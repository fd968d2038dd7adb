/*
 * Keeps one key-value store in two places: the app's SharedPreferences named sop_name and a
 * FileStore file of the same name in a folder on external storage. On construction it compares a
 * stamp held on each side ("t" normally, "t2" with masterFlag) and copies the whole content of one
 * side over the other. putString and remove queue each change on both sides through editors opened
 * on first use. commit writes both sides, stamps "t" unless master, and reopens the file store.
 * getString reads the preferences first and falls back to the file.
 */
package com.ta.utdid2.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;
import java.util.Map.Entry;

public class MirroredStore {
	private SharedPreferences prefs = null;
	private FileStore extStore = null;

	private Editor editor = null;
	private FileStore.Editor extEditor = null;

	private String name = "";
	private String dir = "";

	private Context mContext = null;
	private FileStoreFolder extFolder = null;

	private boolean shared = false;
	private boolean master = false;
	private boolean readable = false;
	private boolean writable = false;

	/**
	 * masterFlag picks both the stamp compared here and the way commit fills a newly opened file
	 * store: master copies the file in, others copy the preferences out.
	 */
	public MirroredStore(Context context, String dir_name, String sop_name, boolean shared, boolean masterFlag) {
		this.shared = shared;
		this.master = masterFlag;

		this.name = sop_name;
		this.dir = dir_name;
		this.mContext = context;

		long localT = 0;
		long extT = 0;

		if (context != null) {

			// A missing "t" reads as 0, as on the file side.
			this.prefs = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);
			localT = this.prefs.getLong("t", 0);
		}

		String state = null;
		try {
			// If this throws, state stays null and the checks below treat storage as neither
			// readable nor writable.
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(state)) {
			this.readable = false;
			this.writable = false;
		} else if (state.equals("mounted")) {
			this.readable = true;
			this.writable = true;
		} else if (state.equals("mounted_ro")) {
			this.readable = true;
			this.writable = false;
		} else {
			this.readable = false;
			this.writable = false;
		}

		// The file side is opened only when external storage is readable, a context exists and a
		// folder name is given; otherwise extStore stays null and only the preferences are used.
		if ((this.readable || this.writable) && context != null && !TextUtils.isEmpty(dir_name)) {
			this.extFolder = this.openFolder(dir_name);
			if (this.extFolder != null) {

				try {
					this.extStore = this.extFolder.getStore(sop_name, Context.MODE_PRIVATE);
					extT = this.extStore.getLong("t", 0);

					// Not master: the side with the larger "t" wins. For example, preferences
					// t=500 and file t=300 copy the preferences out; on a tie the preferences are
					// also copied out.
					if (!masterFlag) {

						if (localT > extT) {

							this.copyOut(this.prefs, this.extStore);

							// Reopens the store so that extStore holds what the file now contains.
							this.extStore = this.extFolder.getStore(sop_name, Context.MODE_PRIVATE);

						} else if (localT < extT) {

							this.copyIn(this.extStore, this.prefs);

							this.prefs = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);

						} else if (localT == extT) {

							this.copyOut(this.prefs, this.extStore);

							this.extStore = this.extFolder.getStore(sop_name, Context.MODE_PRIVATE);
						}
					} else {

						// Master compares "t2" and copies toward the side with the smaller nonzero
						// stamp. For example, preferences t2=100 and file t2=200 copy the
						// preferences over the file. A zero stamp on one side lets the other side
						// win.
						localT = this.prefs.getLong("t2", 0);
						extT = this.extStore.getLong("t2", 0);

						if (localT < extT && localT > 0) {

							this.copyOut(this.prefs, this.extStore);

							this.extStore = this.extFolder.getStore(sop_name, Context.MODE_PRIVATE);
						} else if (localT > extT && extT > 0) {

							this.copyIn(this.extStore, this.prefs);

							this.prefs = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);
						} else if (localT == 0 && extT > 0) {

							this.copyIn(this.extStore, this.prefs);

							this.prefs = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);
						} else if (extT == 0 && localT > 0) {

							this.copyOut(this.prefs, this.extStore);

							this.extStore = this.extFolder.getStore(sop_name, Context.MODE_PRIVATE);
						} else if (localT == extT) {

							this.copyOut(this.prefs, this.extStore);

							this.extStore = this.extFolder.getStore(sop_name, Context.MODE_PRIVATE);
						}
					}
				} catch (Exception e) {
				}

			}
		}

		// Equal nonzero stamps mean both sides already agree, so no new "t2" is written. For
		// example, t=500 on both sides returns here. Both stamps at zero fall through.
		if (localT == extT && (localT != 0 || extT != 0))
			return;

		long nowT = System.currentTimeMillis();

		// A non-master store writes a fresh "t2" to both sides each time it gets here. A master
		// store does so only when neither side had a "t2".
		if (!masterFlag || (masterFlag && localT == 0 && extT == 0)) {
			if (this.prefs != null) {
				Editor editor = this.prefs.edit();
				editor.putLong("t2", nowT);
				editor.commit();
			}

			try {
				if (this.extStore != null) {
					FileStore.Editor editor = this.extStore.edit();
					editor.putLong("t2", nowT);
					editor.commit();
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Also records the folder in extFolder, which commit uses to reopen the store.
	 */
	private FileStoreFolder openFolder(String dirName) {
		FileStoreFolder extStorage = null;

		File file = this.makeDir(dirName);
		if (file != null) {
			extStorage = new FileStoreFolder(file.getAbsolutePath());
			this.extFolder = extStorage;
		}

		return extStorage;
	}

	private File makeDir(String dirName) {
		File rootDir = Environment.getExternalStorageDirectory();

		if (rootDir != null) {
			// The folder is the external storage root, then a separator, then dirName. It is
			// returned even if mkdirs fails; only a null root gives null.
			File file = new File(String.format("%s%s%s", rootDir.getAbsolutePath(), File.separator, dirName));

			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		}

		return null;
	}

	/**
	 * Replaces the file store's whole content with the preferences. Because clear is set, the
	 * commit empties the store before it writes the copied entries. Values that are not String,
	 * Integer, Long, Float or Boolean are dropped.
	 */
	private void copyOut(SharedPreferences local, FileStore external) {
		if (local == null || external == null)
			return;
		FileStore.Editor extEditor = external.edit();
		if (extEditor == null)
			return;

		extEditor.clear();

		Map<String, ?> localMap = local.getAll();
		for (Entry<String, ?> entry : localMap.entrySet()) {
			String key = entry.getKey();
			Object obj = entry.getValue();

			if (obj instanceof String) {
				extEditor.putString(key, (String) obj);
			} else if (obj instanceof Integer) {
				extEditor.putInt(key, ((Integer) obj).intValue());
			} else if (obj instanceof Long) {
				extEditor.putLong(key, ((Long) obj).longValue());
			} else if (obj instanceof Float) {
				extEditor.putFloat(key, ((Float) obj).floatValue());
			} else if (obj instanceof Boolean) {
				extEditor.putBoolean(key, ((Boolean) obj).booleanValue());
			}
		}

		extEditor.commit();
	}

	/**
	 * Replaces the preferences' whole content with the file store's entries. On commit, the
	 * SharedPreferences editor applies clear before the puts.
	 */
	private void copyIn(FileStore external, SharedPreferences local) {
		if (external == null || local == null)
			return;

		Editor localEditor = local.edit();
		if (localEditor == null)
			return;

		localEditor.clear();

		Map<String, ?> extMap = external.getAll();
		for (Entry<String, ?> entry : extMap.entrySet()) {
			String key = entry.getKey();
			Object obj = entry.getValue();

			if (obj instanceof String) {
				localEditor.putString(key, (String) obj);
			} else if (obj instanceof Integer) {
				localEditor.putInt(key, ((Integer) obj).intValue());
			} else if (obj instanceof Long) {
				localEditor.putLong(key, ((Long) obj).longValue());
			} else if (obj instanceof Float) {
				localEditor.putFloat(key, ((Float) obj).floatValue());
			} else if (obj instanceof Boolean) {
				localEditor.putBoolean(key, ((Boolean) obj).booleanValue());
			}
		}

		localEditor.commit();
	}

	/**
	 * If the store's file has gone missing, runs commit, which writes pending edits and, when an
	 * external editor is open, writes the file again. Returns whether the file existed beforehand.
	 */
	private boolean checkFile() {
		if (this.extStore != null) {
			boolean commit = this.extStore.exists();
			if (!commit) {
				this.commit();
			}
			return commit;
		}
		return false;
	}

	/**
	 * Editors are opened once and reused across commits. The file editor is opened only when
	 * storage was found writable at construction.
	 */
	private void openEditors() {
		if (this.editor == null && this.prefs != null)

		{
			this.editor = this.prefs.edit();
		}

		if (this.writable) {
			if (this.extEditor == null && this.extStore != null) {
				this.extEditor = this.extStore.edit();
			}
		}

		this.checkFile();
	}

	public void putString(String key, String value) {
		// Empty keys and "t" are ignored, since commit itself writes "t". Changes stay pending
		// until commit.
		if (TextUtils.isEmpty(key) || key.equals("t"))
			return;

		this.openEditors();

		if (this.editor != null) {
			this.editor.putString(key, value);
		}

		if (this.extEditor != null) {
			this.extEditor.putString(key, value);
		}
	}

	public void remove(String key) {
		if (TextUtils.isEmpty(key) || key.equals("t"))
			return;
		this.openEditors();

		if (this.editor != null) {
			this.editor.remove(key);
		}

		if (this.extEditor != null) {
			this.extEditor.remove(key);
		}
	}

	/**
	 * Returns false if either side's write fails, and true when neither side had anything to
	 * write.
	 */
	public boolean commit() {

		boolean rst = true;

		long nowT = System.currentTimeMillis();

		if (this.editor != null) {
			if (!this.master && this.prefs != null) {
				this.editor.putLong("t", nowT);
			}

			if (!this.editor.commit()) {
				rst = false;
			}
		}

		if (this.prefs != null && this.mContext != null) {
			// Fetches the preferences again by name after the write.
			this.prefs = this.mContext.getSharedPreferences(this.name, Context.MODE_PRIVATE);
		}

		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(state)) {

			if (state.equals("mounted")) {
				// Storage mounted now but not at construction: the file store is opened here and
				// filled from one side as a whole, and a new editor is opened for later edits.
				if (this.extStore == null) {
					FileStoreFolder folder = this.openFolder(this.dir);
					if (folder != null) {
						this.extStore = folder.getStore(this.name, Context.MODE_PRIVATE);
						if (!this.master) {
							this.copyOut(this.prefs, this.extStore);
						} else {
							this.copyIn(this.extStore, this.prefs);
						}
						this.extEditor = this.extStore.edit();
					}

				} else if (this.extEditor != null) {
					if (!this.extEditor.commit()) {
						rst = false;
					}
				}

			}
			// extEditor still belongs to the store object it was opened from, so extStore is
			// reopened from the file to show what was just written.
			if (state.equals("mounted") || (state.equals("mounted_ro") && this.extStore != null)) {
				try {
					if (this.extFolder != null)
						this.extStore = this.extFolder.getStore(this.name, Context.MODE_PRIVATE);
				} catch (Exception e) {
				}
			}

		}

		return rst;
	}

	/**
	 * Preferences win whenever their value is non-empty. For example, a preferences value of ""
	 * with a file value of "abc" returns "abc". When neither side has the key, the result is "".
	 */
	public String getString(String key) {
		this.checkFile();
		String rst = null;

		if (this.prefs != null) {
			rst = this.prefs.getString(key, "");
			if (!TextUtils.isEmpty(rst))
				return rst;
		}

		if (this.extStore != null) {
			return this.extStore.getString(key, "");
		}

		return "";
	}
}
