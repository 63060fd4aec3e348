/*
 * Handles the popup from showSpeedMenu for one device record. Each entry is first reported through
 * QDASUtils.report. Entry 0 then asks for confirmation, showing the record's pendingAction, and
 * blacklists the record through BlacklistConfirmCallback. Entry 1 opens the limit dialog anchored
 * on the same view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceListAdapter adapter;
    final View anchorView;
    final TransferRecord record;

    PopupItemClickListener(DeviceListAdapter adapter, View anchorView, TransferRecord record) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.record = record;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions other than 0 and 1 do nothing.
        switch (position) {
            case 0:
                QDASUtils.report(this.adapter.context, QDASUtils.FUNC_LIST.CLICK_ADD_BLACK.value);
                DialogHelper.showDialog(this.adapter.context, this.anchorView, DialogHelper.DEFAULT_THEME, "确定拉黑该用户？", this.record.pendingAction, "拉黑", new BlacklistConfirmCallback(this));
                break;
            case 1:
                QDASUtils.report(this.adapter.context, QDASUtils.FUNC_LIST.CLICK_LIMIT_SPEED.value);
                this.adapter.showLimitDialog(this.anchorView, this.record);
        }

    }
}
