/*
 * Keeps a per-language map from pid to ProcessInfo. The map is loaded from and saved to a file
 * named after the language key in the app's files directory, under a shared lock with a 60000 ms
 * timeout. getInstance keeps at most one instance. Callers read names by pid, build
 * ProcessSnapshot lists numbered by mode, and merge matching ProcessInfo replies back, which saves
 * the file when anything was added.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.opti.cachedb.utils.GPBC.CodedOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TranslateCache {

	private static final FileLocker locker = new FileLocker("dex_translateData.locker");
	private static Map instances = new HashMap();
	private Map entries = new HashMap();// pid -> ProcessInfo
	private Context context;
	private String cacheKey;

	private TranslateCache(Context context, String cacheKey) {
		this.context = context;
		this.cacheKey = cacheKey;
		load();
	}

	public static synchronized TranslateCache getInstance(final Context context, final String cacheKey) {
		TranslateCache t = null;
		// A key equal to zh_CN in any letter case gets no cache, and null is returned.
		if ("zh_CN".equalsIgnoreCase(cacheKey)) {
			return null;
		} else {
			t = (TranslateCache) instances.get(cacheKey);
			if (t == null) {
				t = new TranslateCache(context, cacheKey);
				instances.put(cacheKey, t);
			}
		}
		if (t != null) {
			// Switching language drops the old instance, so a later request for it reloads from
			// file.
			if (instances.size() > 1) {
				// Keep only the cache of the most recently requested language
				instances.clear();
				instances.put(cacheKey, t);
			}
		}

		return t;
	}

	public synchronized boolean isEmpty() {
		return entries.size() == 0;
	}

	public synchronized Map getValues(Set pidSet) {
		Map translateValues = new HashMap();
		if (pidSet != null && pidSet.size() != 0) {
			for (Iterator it = pidSet.iterator();it.hasNext();) {
				Integer pid = (Integer) it.next();
				// Null and zero pids are skipped. Pids with no entry are left out instead of
				// mapped to null.
				if (pid == null || 0 == pid) {
					continue;
				}
				ProcessInfo pe = getEntry(pid);
				if (pe != null) {
					translateValues.put(pid, pe.name);
				}
			}
		}

		return translateValues;
	}

	/**
	 * Unlike getValues, a null pidSet throws here.
	 */
	public synchronized List toEntryList(Set pidSet) {
		List ret = new ArrayList();
		int m = 0;
		for (Iterator it = pidSet.iterator();it.hasNext();) {
			Integer pid = (Integer) it.next();
			if (pid == null || 0 == pid) {
				continue;
			}
			ProcessSnapshot e = new ProcessSnapshot();
			m++;
			// Modes count 1, 2, 3 over the non-zero pids in set order, and mergeEntries matches
			// replies by mode. Pids 0, 7 and 9 give two snapshots with modes 1 and 2.
			e.mode = m;
			ProcessInfo pe = (ProcessInfo) entries.get(pid);
			if (pe != null && pe.pid != null && pe.startTime != null) {
				e.pid = pe.pid;
				e.startTime = pe.startTime;
			} else if (pid != 0) {
				e.pid = pid;
				e.startTime = 0L;
			}

			ret.add(e);
		}

		return ret;
	}

	public synchronized void mergeEntries(List peList, List entries) {
		if (peList == null || entries == null) {
			return;
		}
		Map peMap = new HashMap(peList.size());
		for (Iterator it = peList.iterator();it.hasNext();) {
			ProcessSnapshot pe = (ProcessSnapshot) it.next();
			// Snapshots are keyed by mode. A duplicate mode keeps the last one.
			peMap.put(pe.mode, pe);
		}

		boolean bsave = false;
		for (int i = 0 ; i < entries.size() ; i++) {
			ProcessInfo e = (ProcessInfo) entries.get(i);
			if (e.mode == null) {
				continue;
			}
			ProcessSnapshot pe = (ProcessSnapshot) peMap.get(e.mode);
			if (pe != null) {
				// A reply is stored, replacing any entry with its pid, only if it has a pid, a
				// name and a start time, and its mode matches a snapshot that has a name, or a pid
				// with a start time.
				if (pe.name != null) {
					if (e.pid != null && e.name != null && e.startTime != null) {
						this.entries.put(e.pid, e);
						bsave = true;
					}

				} else if (pe.pid != null && pe.startTime != null) {
					if (e.pid != null && e.name != null && e.startTime != null) {
						this.entries.put(e.pid, e);
						bsave = true;
					}
				}
			}
		}

		if (bsave) {
			save();
		}
	}

	private void load() {
		File dir = context.getFilesDir();
		if (!dir.isDirectory()) {
			return;
		}

		File file = new File(dir, buildFileName(cacheKey));
		try {
			// Failures are swallowed, so a missing or corrupt file leaves whatever was read before
			// the error.
			locker.lock(context, false, 60000);
			readFile(file);
		} catch (Throwable e) {
		} finally {
			locker.unlock();
		}
	}

	private void save() {
		File dir = context.getFilesDir();
		if (!dir.isDirectory()) {
			return;
		}

		File file = new File(dir, buildFileName(cacheKey));
		try {
			locker.lock(context, false, 60000);
			writeFile(file);
		} catch (Throwable e) {
		} finally {
			locker.unlock();
		}
	}

	private ProcessInfo getEntry(Integer pid) {
		ProcessInfo pe = null;
		if (pid != null) {
			pe = (ProcessInfo) entries.get(pid);
		}

		return pe;
	}

	private void readFile(File file) {
		if (!file.isFile()) {
			return;
		}
		CodedInputStream s = null;
		try {
			s = new CodedInputStream(new FileInputStream(file));
			// Records are read until end of file. A later record with the same pid replaces an
			// earlier one.
			while (!s.isAtEnd()) {
				ProcessInfo pe = new ProcessInfo();
				s.readMessage(pe);
				this.entries.put(pe.pid, pe);
			}

			if (s == null) {
				return;
			}
		} catch (Throwable e) {
			if (s != null) {
				s.close();
			}
			return;
		}
		s.close();
	}

	private void writeFile(File file) {
		CodedOutputStream s = null;
		try {
			s = new CodedOutputStream(new FileOutputStream(file));
			for (Iterator it = entries.entrySet().iterator();it.hasNext();) {
				Map.Entry me = (Map.Entry) it.next();
				s.writeMessage((Message2) me.getValue());
			}
			s.flush();

			if (s == null) {
				return;
			}
		} catch (Throwable e) {
			if (s != null) {
				s.close();
			}
			return;
		}
		s.close();
	}

	private String buildFileName(String cacheKey) {
		// For example, the key en_US gives o_c_t_d.dat.en_US.
		return "o_c_t_d.dat" + "." + cacheKey;
	}
}
