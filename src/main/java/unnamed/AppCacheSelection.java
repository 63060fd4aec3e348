/*
 * Keeps the app-cache selection in static flags and in a shared preference string stored under
 * "clear_appcache_select". loadSelection records whether that string is empty. restoreFromCategory
 * writes the unselected package names from the first item's sublist into it.
 * enforceSelectionPolicy clears every selection once any item is unselected, unless keepSelection
 * is set. isSelectionValid rejects lists with unselected items only when the app lacks system
 * permission.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppCacheSelection {

	public static boolean keepSelection = false;
	public static boolean hasNoSavedSelection = false;

	private static final String TAG = AppCacheSelection.class.getSimpleName();

	AppCacheSelection() {
	}

	public static void loadSelection(Context context) {
		// This is true when no string has been stored, or when the stored one is empty, which
		// saveSelection writes when every item is selected.
		hasNoSavedSelection = TextUtils.isEmpty(CleanPrefs.getString(context, "clear_appcache_select", ""));
	}

	public static void enforceSelectionPolicy(ArrayList list, Context context) {
		int size = list.size();
		if (size == 0)
			return;
		boolean unchecked = true;
		if (keepSelection)
			return;
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			TrashInfo info = (TrashInfo) iterator.next();
			if (info.isSelected)
				continue;
			unchecked = false;
			break;
		} while (true);
		// Execution continues past this return only when some item is unselected. Then every item
		// is deselected. Example: flags selected, unselected become unselected, unselected.
		if (unchecked) {
			return;
		}
		TrashInfo info;
		// The loop update clears isSelected after each next(), so every item is visited and
		// cleared.
		for (Iterator iterator2 = list.iterator(); iterator2.hasNext(); info.isSelected = false) {
			info = (TrashInfo) iterator2.next();
		}

	}

	private static void saveSelection(List list, Context context) {
		int size = list.size();
		if (size == 0)
			return;
		StringBuffer sb = new StringBuffer();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			TrashInfo info = (TrashInfo) iterator.next();
			if (info.isSelected) {
				continue;
			}
			// Selected items are skipped, and the first name is written without a separator.
			// Example: unselected packages a, b and c are stored as a|b|c.
			if (sb.length() == 0) {
				sb.append(info.packageName);
				continue;
			}
			sb.append("|");
			sb.append(info.packageName);
		}

		CleanPrefs.putString(context, "clear_appcache_select", sb.toString());
	}

	public static void restoreFromCategory(TrashCategory category,
			Context context) {
		int size;
		if (category == null
				|| category.trashInfoList == null
				|| (size = category.trashInfoList.size()) == 0)
			return;
		TrashInfo info = category.trashInfoList.get(0);
		// Only a first item of type 322 has its bundle's subList saved. Other categories, or an
		// empty sublist, leave the stored string as it is.
		if (info.type == 322) {
			List subList = info.bundle.getParcelableArrayList("subList");
			if (subList.size() != 0) {
				saveSelection(subList, context);
			}
		}
	}

	public static boolean isSelectionValid(Context context, ArrayList list) {
		if (list == null || list.size() == 0)
			return true;
		// With system permission the list is always accepted. Without it, a single unselected item
		// makes the selection invalid.
		if (!ClearSDKUtils.hasSystemPermission(context))
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				TrashInfo traitemp = (TrashInfo) iterator.next();
				if (!traitemp.isSelected) {
					return false;
				}
			}

		return true;
	}

}
