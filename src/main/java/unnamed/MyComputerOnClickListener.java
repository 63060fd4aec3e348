/*
 * Click listener that slides the MyComputerActivity panel out through the activity's static
 * helper, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MyComputerActivity;

public class MyComputerOnClickListener implements View.OnClickListener {
    final MyComputerActivity activity;

    public MyComputerOnClickListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onClick(View view) {
        MyComputerActivity.callSlideOutPanel(activity);
    }
}
