/*
 * Applies device discovery callbacks to the Wi-Fi manager screen, and each one does nothing once
 * the fragment is detached. Progress values go through applyState. On completion, applyState gets
 * the service's state code instead. Errors 1 and 4 show the empty hint. A completion with no
 * devices swaps the list for the empty view and reports a no-device event. Otherwise a sectioned
 * list is built and given to the device adapter.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MyComputerActivity;
import com.qihoo.wifi.activity.TransferHistoryActivity;
import com.qihoo.wifi.fragment.WifiMgrFragment;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

import java.util.ArrayList;

public class WifiMgrDataObserver implements CopyCallback {
    final WifiMgrFragment fragment;

    public WifiMgrDataObserver(WifiMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code) {
        if (fragment.isAdded()) {
            // Only codes 1 and 4 change the screen; other codes, such as 2, are dropped without
            // any effect.
            if ((code == 1) || (code == 4)) {
                WifiMgrFragment.applyEmptyHint(fragment);
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        if (fragment.isAdded()) {
            WifiMgrFragment.applyState(fragment, progress);
        }
    }

    @Override
    public void onComplete(ArrayList deviceItems, ArrayList extraItems) {
        if (fragment.isAdded()) {
            // The state comes from the shared WatchServiceMgr rather than from the callback
            // arguments.
            int i = WatchServiceMgr.getInstance().getStateCode();

            WifiMgrFragment.applyState(fragment, i);

            // The empty screen appears only when both lists are empty. A single item in either
            // list shows the device list instead.
            if ((deviceItems.isEmpty()) && (extraItems.isEmpty())) {
                WifiMgrFragment.getDeviceList(fragment).setVisibility(View.GONE);
                WifiMgrFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                WifiMgrFragment.getActionButton(fragment).setVisibility(View.GONE);
                WifiMgrFragment.getEmptyHintText(fragment).setVisibility(View.VISIBLE);
                WifiMgrFragment.getEmptyHintText(fragment).setText(R.string.empty);

                QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.SHOW_NO_DEVICE.value);
            } else {
                WifiMgrFragment.getDeviceList(fragment).setVisibility(View.VISIBLE);
                WifiMgrFragment.getEmptyView(fragment).setVisibility(View.GONE);

                // The adapter is rebuilt only while the scroll view is not scrolling.
                // Otherwise the list turns visible but keeps its previous items.
                if (!WifiMgrFragment.getScrollView(fragment).isScrolling()) {
                    // Items are built in this order: divider label, receive-file entry,
                    // my-computer entry, wireless-device header, the devices, then the
                    // other-device header and extras only when there are extras, and a trailing
                    // DividerItem. For example, 2 devices and 0 extras give 7 items, and 2 devices
                    // and 1 extra give 9.
                    ArrayList items = new ArrayList();
                    ValueHolder items2ValueHolder1 = new ValueHolder();
                    items2ValueHolder1.setValue(fragment.getString(R.string.opt_divider));

                    items.add(items2ValueHolder1);

                    ItemDescriptor itemDescriptor2 = new ItemDescriptor();
                    itemDescriptor2.setIconRes(R.drawable.ic_receive_file);
                    itemDescriptor2.setTitle(fragment.getString(R.string.receive_file));
                    itemDescriptor2.setSubtitle(fragment.getString(R.string.receive_file_default_folder));
                    itemDescriptor2.setTargetClass(TransferHistoryActivity.class);

                    items.add(itemDescriptor2);

                    ItemDescriptor itemDescriptor3 = new ItemDescriptor();
                    itemDescriptor3.setIconRes(R.drawable.ic_mycomputer);
                    itemDescriptor3.setTitle(fragment.getString(R.string.my_computer));
                    itemDescriptor3.setSubtitle(fragment.getString(R.string.my_computer_desc));
                    itemDescriptor3.setTargetClass(MyComputerActivity.class);

                    items.add(itemDescriptor3);

                    ValueHolder items2ValueHolder2 = new ValueHolder();
                    items2ValueHolder2.setValue(fragment.getString(R.string.wireless_device));

                    items.add(items2ValueHolder2);

                    // addAll keeps each list's order; items are not sorted or deduplicated here.
                    items.addAll(deviceItems);

                    if (extraItems.size() != 0) {
                        ValueHolder items3ValueHolder1 = new ValueHolder();
                        items3ValueHolder1.setValue(fragment.getString(R.string.other_wireless_device));

                        items.add(items3ValueHolder1);

                        items.addAll(extraItems);
                    }

                    DividerItem shadowItem = new DividerItem();

                    items.add(shadowItem);

                    // replaceItems swaps in the whole list, so the fixed entries and headers are
                    // rebuilt on every completion.
                    WifiMgrFragment.getDeviceAdapter(fragment).replaceItems(items);
                }
            }
        }
    }
}
