package com.ta.utdid2.c.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;

import com.ta.utdid2.b.a.i_2;

import java.io.File;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Keeps a key-value store in private SharedPreferences, mirrored to a copy under a directory on
 * external storage. Key "t" marks the last write time and "t2" the creation time.
 */
public class c_2 {
	private SharedPreferences a = null;
	private b_2 a_6 = null;

	private Editor a_7 = null;
	private b_2.a_2 a_8 = null;

	private String e = "";
	private String f = "";

	private Context mContext = null;
	private d_2 a_9 = null;

	private boolean g = false;
	private boolean j = false;
	private boolean h = false;
	private boolean i = false;

	public c_2(Context context, String dir_name, String sop_name, boolean shared, boolean masterFlag) {
		this.g = shared;
		this.j = masterFlag;

		this.e = sop_name;
		this.f = dir_name;
		this.mContext = context;

		long localT = 0;
		long extT = 0;

		if (context != null) {

			this.a = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);
			localT = this.a.getLong("t", 0);
		}

		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// State decides use: "mounted" allows read and write, "mounted_ro" allows read only, and
		// anything else disables the external copy.
		if (i_2.a(state)) {
			this.h = false;
			this.i = false;
		} else if (state.equals("mounted")) {
			this.h = true;
			this.i = true;
		} else if (state.equals("mounted_ro")) {
			this.h = true;
			this.i = false;
		} else {
			this.h = false;
			this.i = false;
		}

		if ((this.h || this.i) && context != null && !i_2.a(dir_name)) {
			this.a_9 = this.a(dir_name);
			if (this.a_9 != null) {

				try {
					this.a_6 = this.a_9.a(sop_name, Context.MODE_PRIVATE);
					extT = this.a_6.getLong("t", 0);

					// In non-master mode the newer "t" wins and overwrites the other side. On a
					// tie the local side is copied out.
					if (!masterFlag) {

						if (localT > extT) {

							this.a(this.a, this.a_6);

							this.a_6 = this.a_9.a(sop_name, Context.MODE_PRIVATE);

						} else if (localT < extT) {

							this.a(this.a_6, this.a);

							this.a = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);

						} else if (localT == extT) {

							this.a(this.a, this.a_6);

							this.a_6 = this.a_9.a(sop_name, Context.MODE_PRIVATE);
						}
					} else {

						// In master mode the older nonzero "t2" wins, so the first-created store
						// is kept. A side with 0 counts as empty and is overwritten by the other.
						localT = this.a.getLong("t2", 0);
						extT = this.a_6.getLong("t2", 0);

						if (localT < extT && localT > 0) {

							this.a(this.a, this.a_6);

							this.a_6 = this.a_9.a(sop_name, Context.MODE_PRIVATE);
						} else if (localT > extT && extT > 0) {

							this.a(this.a_6, this.a);

							this.a = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);
						} else if (localT == 0 && extT > 0) {

							this.a(this.a_6, this.a);

							this.a = context.getSharedPreferences(sop_name, Context.MODE_PRIVATE);
						} else if (extT == 0 && localT > 0) {

							this.a(this.a, this.a_6);

							this.a_6 = this.a_9.a(sop_name, Context.MODE_PRIVATE);
						} else if (localT == extT) {

							this.a(this.a, this.a_6);

							this.a_6 = this.a_9.a(sop_name, Context.MODE_PRIVATE);
						}
					}
				} catch (Exception e) {
				}

			}
		}

		// Skips re-stamping when both sides agree on a nonzero time.
		if (localT == extT && (localT != 0 || extT != 0))
			return;

		long nowT = System.currentTimeMillis();

		// Master mode writes "t2" only when both sides were empty, so its creation time is never
		// moved.
		if (!masterFlag || (masterFlag && localT == 0 && extT == 0)) {
			if (this.a != null) {
				Editor editor = this.a.edit();
				editor.putLong("t2", nowT);
				editor.commit();
			}

			try {
				if (this.a_6 != null) {
					b_2.a_2 editor = this.a_6.a();
					editor.a("t2", nowT);
					editor.commit();
				}
			} catch (Exception e) {
			}
		}

	}

	private d_2 a(String dirName) {
		d_2 extStorage = null;

		File file = this.a_6(dirName);
		if (file != null) {
			extStorage = new d_2(file.getAbsolutePath());
			this.a_9 = extStorage;
		}

		return extStorage;
	}

	private File a_6(String dirName) {
		File rootDir = Environment.getExternalStorageDirectory();

		if (rootDir != null) {
			File file = new File(String.format("%s%s%s", rootDir.getAbsolutePath(), File.separator, dirName));

			if (!file.exists()) {
				file.mkdirs();
			}
			return file;
		}

		return null;
	}

	/**
	 * Replaces the external contents with the local ones. Only String, Integer, Long, Float and
	 * Boolean values are copied; other types are dropped.
	 */
	private void a(SharedPreferences local, b_2 external) {
		if (local == null || external == null)
			return;
		b_2.a_2 extEditor = external.a();
		if (extEditor == null)
			return;

		extEditor.b();

		Map<String, ?> localMap = local.getAll();
		for (Entry<String, ?> entry : localMap.entrySet()) {
			String key = entry.getKey();
			Object obj = entry.getValue();

			if (obj instanceof String) {
				extEditor.a(key, (String) obj);
			} else if (obj instanceof Integer) {
				extEditor.a(key, ((Integer) obj).intValue());
			} else if (obj instanceof Long) {
				extEditor.a(key, ((Long) obj).longValue());
			} else if (obj instanceof Float) {
				extEditor.a(key, ((Float) obj).floatValue());
			} else if (obj instanceof Boolean) {
				extEditor.a(key, ((Boolean) obj).booleanValue());
			}
		}

		extEditor.commit();
	}

	/**
	 * The same as above, in the other direction: local is cleared and then filled from external.
	 */
	private void a(b_2 external, SharedPreferences local) {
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

	private boolean b() {
		if (this.a_6 != null) {
			boolean commit = this.a_6.a_6();
			if (!commit) {
				this.commit();
			}
			return commit;
		}
		return false;
	}

	private void c() {
		if (this.a_7 == null && this.a != null)

		{
			this.a_7 = this.a.edit();
		}

		// An external editor is opened only when storage is writable ("mounted").
		if (this.i) {
			if (this.a_8 == null && this.a_6 != null) {
				this.a_8 = this.a_6.a();
			}
		}

		this.b();
	}

	public void putString(String key, String value) {
		// Empty keys and the reserved key "t" are ignored.
		if (i_2.a(key) || key.equals("t"))
			return;

		this.c();

		if (this.a_7 != null) {
			this.a_7.putString(key, value);
		}

		if (this.a_8 != null) {
			this.a_8.a(key, value);
		}
	}

	public void remove(String key) {
		if (i_2.a(key) || key.equals("t"))
			return;
		this.c();

		if (this.a_7 != null) {
			this.a_7.remove(key);
		}

		if (this.a_8 != null) {
			this.a_8.a(key);
		}
	}

	public boolean commit() {

		boolean rst = true;

		long nowT = System.currentTimeMillis();

		if (this.a_7 != null) {
			if (!this.j && this.a != null) {
				// Stamps "t" in non-master mode only; master mode orders by "t2" instead.
				this.a_7.putLong("t", nowT);
			}

			if (!this.a_7.commit()) {
				rst = false;
			}
		}

		if (this.a != null && this.mContext != null) {
			this.a = this.mContext.getSharedPreferences(this.e, Context.MODE_PRIVATE);
		}

		String state = null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!i_2.a(state)) {

			if (state.equals("mounted")) {
				// If storage was mounted after construction, the external copy is created now and
				// synced in the mode's direction.
				if (this.a_6 == null) {
					d_2 extStore = this.a(this.f);
					if (extStore != null) {
						this.a_6 = extStore.a(this.e, Context.MODE_PRIVATE);
						if (!this.j) {
							this.a(this.a, this.a_6);
						} else {
							this.a(this.a_6, this.a);
						}
						this.a_8 = this.a_6.a();
					}

				} else if (this.a_8 != null) {
					if (!this.a_8.commit()) {
						rst = false;
					}
				}

			}
			if (state.equals("mounted") || (state.equals("mounted_ro") && this.a_6 != null)) {
				try {
					if (this.a_9 != null)
						this.a_6 = this.a_9.a(this.e, Context.MODE_PRIVATE);
				} catch (Exception e) {
				}
			}

		}

		return rst;
	}

	public String getString(String key) {
		this.b();
		String rst = null;

		if (this.a != null) {
			// Local wins unless it is empty; then external is used. "" means missing.
			rst = this.a.getString(key, "");
			if (!i_2.a(rst))
				return rst;
		}

		if (this.a_6 != null) {
			return this.a_6.getString(key, "");
		}

		return "";
	}
}
