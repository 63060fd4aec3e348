/*
 * Handles taps on the device menu. The tapped position is looked up in the fragment's device
 * adapter, and the MenuItem's type selects one of five screens. Each case first reports its own
 * click event through QDASUtils and then starts the matching activity from the fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.PPTActivity;
import com.qihoo.wifi.activity.ScreenShotActivity;
import com.qihoo.wifi.activity.ShutDownActivity;
import com.qihoo.wifi.activity.TouchActivity;
import com.qihoo.wifi.activity.VolumeActivity;
import com.qihoo.wifi.fragment.PcMgrFragment;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;

public class PcMgrItemClickListener implements AdapterView.OnItemClickListener {
    final PcMgrFragment fragment;

    public PcMgrItemClickListener(PcMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The action is chosen by the item's type, not by its position, so the order of the menu
        // does not change what each entry opens.
        MenuItem item = PcMgrFragment.getDeviceAdapter(fragment).getMenuItem(position);

        // 32769 opens TouchActivity, 32770 PPTActivity, 32771 VolumeActivity, 32772
        // ShutDownActivity and 32773 ScreenShotActivity. Any other type does nothing and sends no
        // report.
        switch (item.type) {
            case 32769:
                QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_MOUSE.value);

                fragment.startActivity(new Intent(fragment.getActivity(), TouchActivity.class));

                break;
            case 32770:
                QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_PPT.value);

                fragment.startActivity(new Intent(fragment.getActivity(), PPTActivity.class));

                break;
            case 32771:
                QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_ADJUST_VOLUME.value);

                fragment.startActivity(new Intent(fragment.getActivity(), VolumeActivity.class));

                break;
            case 32772:
                QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_POWER_OFF.value);

                fragment.startActivity(new Intent(fragment.getActivity(), ShutDownActivity.class));

                break;
            case 32773:
                QDASUtils.report(fragment.getActivity(), QDASUtils.FUNC_LIST.CLICK_CATCH_SCREEN.value);

                fragment.startActivity(new Intent(fragment.getActivity(), ScreenShotActivity.class));
                break;
            default:
        }
    }
}
