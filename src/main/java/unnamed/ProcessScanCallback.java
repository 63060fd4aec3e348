/*
 * Receives scan events from the process cleaner, builds the list of found entries and forwards
 * progress to the helper's scan callback. onStart resets the totals and creates both lists.
 * onFoundItem routes each entry through addItem into the selected or unselected list, updating and
 * reporting the running totals. onFinished sorts both lists by memory, publishes them
 * selected-first as the helper's result and drops them. The lists are null before onStart and
 * after onFinished, so onStart must come first.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearUtils;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearUtils.ProcessUiItem;

import java.util.ArrayList;
import java.util.List;

public class ProcessScanCallback implements ICallbackScan {
	/**
	 * Entries that start selected; null outside a scan.
	 */
	private List selectedItems;
	private List unselectedItems;
	/**
	 * Running sum of usedMemory times 1024 over every added entry; selectedMemory sums only the
	 * selected ones.
	 */
	public long totalMemory;
	public long selectedMemory;
	final ProcessClearHelper helper;
	
	public ProcessScanCallback(ProcessClearHelper helper) {
		this.helper = helper;
		
		this.selectedItems = null;
		this.unselectedItems = null;
		this.totalMemory = 0L;
		this.selectedMemory = 0L;
	}

	public void onStart() {
		this.totalMemory = 0L;
		this.selectedMemory = 0L;
		this.selectedItems = new ArrayList();
		this.unselectedItems = new ArrayList();
		if (ProcessClearHelper.getScanCallback(this.helper) != null) {
			ProcessClearHelper.getScanCallback(this.helper).onStart();
		}

	}

	public void onProgress(int current, int max, String label) {
		if (ProcessClearHelper.getScanCallback(this.helper) != null) {
			ProcessClearHelper.getScanCallback(this.helper).onProgressUpdate(current, max);
		}

	}

	public void onFoundItem(AppPackageInfo ppi) {
		// Items with clear type CLEAR_TYPE_KEEP and flag 6 or 7 are dropped entirely.
		if (ppi.getClearType() != AppPackageInfo.CLEAR_TYPE_KEEP || ppi.flag != 6 && ppi.flag != 7) {
			ProcessUiItem uii = ProcessClearUtils.getUiFlagsFromData(ppi);
			AppPackageInfo temp;
			// An entry that has only processes to show is added only when the process view is on
			// and it has clearable processes. It is added as a copy sized to clearMemory, always
			// selected and flagged as process UI.
			if (uii.processesOnly) {
				if(ProcessClearHelper.isShowProcesses(this.helper) && uii.hasClearableProcesses){
					temp = ProcessClearUtils.cloneAppPackageInfo(ppi);
					temp.usedMemory = ppi.clearMemory;
					if (temp != null) {
						this.addItem(temp, true, true);
					}
				}
			} else if(ProcessClearHelper.isShowProcesses(this.helper) && uii.hasClearableProcesses){
				// Split into the clearable part and the remaining memory
				temp = ProcessClearUtils.cloneAppPackageInfo(ppi);
				temp.usedMemory = ppi.clearMemory;
				this.addItem(temp, true, true);
				AppPackageInfo rest = ProcessClearUtils.cloneAppPackageInfo(ppi);
				// Example: usedMemory 300 and clearMemory 120 give a selected process copy of 120
				// and a remainder copy of 180, whose selection follows selectedByDefault.
				rest.usedMemory = ppi.usedMemory - temp.usedMemory;
				this.addItem(rest, uii.selectedByDefault, false);
			} else {
				this.addItem(ppi, uii.selectedByDefault, false);
			}
		}

	}

	/**
	 * Writes the selection flag, and the process flag only when true, into the entry's bundle
	 * before initSelected runs; an entry without a bundle gets neither flag.
	 */
	private void addItem(AppPackageInfo ppi, boolean selected, boolean processUi) {
		if (ppi.bundle != null) {
			ppi.bundle.putBoolean("ui_select", selected);
		}

		if (processUi && ppi.bundle != null) {
			ppi.bundle.putBoolean("ui_proc", processUi);
		}

		ppi.initSelected();
		// Example: usedMemory 120 adds 122880 to totalMemory, and also to selectedMemory when
		// selected; the callback receives both running totals after each entry.
		long memory = ppi.usedMemory * 1024L;
		if (selected) {
			this.selectedItems.add(ppi);
			this.selectedMemory += memory;
		} else {
			this.unselectedItems.add(ppi);
		}

		this.totalMemory += memory;
		if (ProcessClearHelper.getScanCallback(this.helper) != null) {
			ProcessClearHelper.getScanCallback(this.helper).onFoundJunk(this.totalMemory, this.selectedMemory, ppi);
		}

	}

	public void onFinished(int count) {
		ProcessClearHelper.sortByMemory(this.helper, this.selectedItems);
		ProcessClearHelper.sortByMemory(this.helper, this.unselectedItems);
		// Both groups are sorted by the helper first, so the result lists selected entries before
		// unselected ones, each group largest first.
		ArrayList allItems = new ArrayList(this.selectedItems.size() + this.unselectedItems.size());
		allItems.addAll(this.selectedItems);
		allItems.addAll(this.unselectedItems);
		ProcessClearHelper.setResult(this.helper, allItems);
		// Clearing is needed only for the working lists; allItems already holds its own references
		// to the same entries.
		this.selectedItems.clear();
		this.selectedItems = null;
		this.unselectedItems.clear();
		this.unselectedItems = null;
		ProcessClearHelper.setScanFinished(this.helper, true);
		if (ProcessClearHelper.getScanCallback(this.helper) != null) {
			ProcessClearHelper.getScanCallback(this.helper).onFinished(count);
		}

	}
}
