/*
 * Runnable that rebuilds a SectionListView's sections, so the rebuild can be posted to run later.
 */
package unnamed;

import com.qihoo.wifi.appkit.view.SectionListView;

/**
 * 刷新分组
 */
public class SectionRefreshRunnable implements Runnable {

	final SectionListView sectionList;
	
    public SectionRefreshRunnable(SectionListView sectionList) {
    	this.sectionList = sectionList;
    }

    public void run() {
        sectionList.refreshSections();
    }
}
