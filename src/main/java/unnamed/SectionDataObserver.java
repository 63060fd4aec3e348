/*
 * Rebuilds a SectionListView's sections when the observed adapter data changes or is invalidated;
 * both events take the same path.
 */
package unnamed;

import android.database.DataSetObserver;

import com.qihoo.wifi.appkit.view.SectionListView;

/**
 * 数据变化时刷新分组
 */
public class SectionDataObserver extends DataSetObserver {

	final SectionListView sectionList;
	
    public SectionDataObserver(SectionListView sectionList) {
    	this.sectionList = sectionList;
    }

    public void onChanged() {
        sectionList.refreshSections();
    }

    public void onInvalidated() {
        sectionList.refreshSections();
    }
}
