/*
 * Top-bar click listener for MyComputerActivity. Only the back button's id closes the page.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.MyComputerActivity;

public class MyComputerTopBarClickListener implements View.OnClickListener {
    final MyComputerActivity activity;

    public MyComputerTopBarClickListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn /*2131230787*/:
                activity.finish();
                return;
            // A view with any other id that reaches this listener is ignored.
            default:
                return;
        }
    }
}
