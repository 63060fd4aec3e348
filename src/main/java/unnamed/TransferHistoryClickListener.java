/*
 * Routes clicks on the fragment's buttons by view id. One opens the introduction screen, one
 * toggles edit mode, and one opens the transfer screen for a result; other ids are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.IntroduceActivity;
import com.qihoo.wifi.activity.TransferActivity;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class TransferHistoryClickListener implements View.OnClickListener {
    final BrowseTransferHistoryFragment fragment;

    public TransferHistoryClickListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fch_browse_common_right_button: {
                //关于
                IntroduceActivity.start(fragment.getActivity());
            }
            break;
            // Edit mode is toggled from the adapter's own flag, so the button flips whichever
            // state the list is in.
            case R.id.transfer_clean_up: {
                //编辑
                if (BrowseTransferHistoryFragment.getAdapter(fragment).isEditMode()) {
                    BrowseTransferHistoryFragment.setEditMode(fragment, false);
                } else {
                    BrowseTransferHistoryFragment.setEditMode(fragment, true);
                }
            }
            break;
            case R.id.fch_new_transfer_btn: {
                Intent intent = new Intent();
                // Marks the launch source as tran_from=browse. The result returns to this fragment
                // with request code 1000.
                intent.putExtra("tran_from", "browse");
                intent.setClass(fragment.getActivity(),
                        TransferActivity.class);
                fragment.startActivityForResult(intent, 1000);
            }
            break;
            default:
                break;
        }
    }
}
