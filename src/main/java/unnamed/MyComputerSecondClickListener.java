/*
 * Has the same effect as MyComputerOnClickListener: any click slides the MyComputerActivity panel
 * out through callSlideOutPanel.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MyComputerActivity;

public class MyComputerSecondClickListener implements View.OnClickListener {
    final MyComputerActivity activity;

    public MyComputerSecondClickListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onClick(View view) {
        MyComputerActivity.callSlideOutPanel(activity);
    }
}
