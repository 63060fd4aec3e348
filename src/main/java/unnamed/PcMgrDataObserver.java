/*
 * Receives directory load results for the computer file screen. Loaded items replace the recycler
 * adapter's list, and a failure shows a toast only while the fragment is attached.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.fragment.PcMgrFragment;

import java.util.ArrayList;

public class PcMgrDataObserver implements DirectoryCallback {
    final PcMgrFragment fragment;

    public PcMgrDataObserver(PcMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // isAdded guards getActivity, which returns null once the fragment is detached.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), R.string.pc_file_open_failure, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaded(String path, final ArrayList items) {
        PcMgrFragment.getRecyclerAdapter(fragment).setItems(items);
    }
}
