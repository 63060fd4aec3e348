/*
 * Directory load callback for MyComputerActivity. A failure shows a short load-failed toast; a
 * success passes the loaded list to the activity's adapter.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.MyComputerActivity;

import java.util.ArrayList;

public class MyComputerFileListener implements DirectoryCallback {
    final MyComputerActivity activity;

    public MyComputerFileListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, R.string.load_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(String str, ArrayList arrayList) {
        // The path argument is ignored and the list is handed over as given.
        MyComputerActivity.getAdapter(activity).setFiles(arrayList);
    }
}
