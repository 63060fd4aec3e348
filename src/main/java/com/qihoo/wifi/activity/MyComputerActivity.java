/*
 * Shows one of two layouts, depending on whether Wi-Fi is enabled. With Wi-Fi off, a disconnect
 * panel with cancel and connect buttons appears, animated by slideInPanel and slideOutPanel. With
 * Wi-Fi on, the service must report a Lumo and state code 4; a category grid is then filled once
 * loadData asks RootDirectoryLoader for the root directory, with results arriving in
 * MyComputerFileListener. Any failure of that check shows an error toast and closes the screen.
 * The three connection callbacks each reopen MainActivity with "reset_pager" set to true and
 * finish. Static accessors let the listener classes read and set panelOffset, panelLayout and the
 * adapter, and trigger the animations.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.lumo.Lumo;

import unnamed.ActivityFinishListener;
import unnamed.ActivityTopLayoutListener;
import unnamed.ActivityViewHelper;
import unnamed.CategoryAdapter;
import unnamed.DirectoryCallback;
import unnamed.DirectoryListRequester;
import unnamed.MyComputerFileListener;
import unnamed.MyComputerItemClickListener;
import unnamed.MyComputerOnClickListener;
import unnamed.MyComputerSecondClickListener;
import unnamed.MyComputerTopBarClickListener;
import unnamed.RootDirectoryLoader;
import unnamed.WatchServiceMgr;
import unnamed.WifiUtils;

import unnamed.PropertyAnimator;

public class MyComputerActivity extends BaseActivity {

    private static final String TAG = MyComputerActivity.class.getName();
    private DirectoryListRequester deviceManager;

    private RelativeLayout panelLayout;
    private CategoryAdapter adapter;

    /**
     * Receives the results of the directory request issued in loadData.
     */
    private DirectoryCallback connectionCallback = new MyComputerFileListener(this);

    private View.OnClickListener dismissClickListener = new MyComputerTopBarClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new MyComputerItemClickListener(this);

    /**
     * Starts at 0 and changes only through setPanelOffset. Both slide animations subtract it from
     * the screen height to get the panel's off-screen position.
     */
    private int panelOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_computer);
        // The loader is created before the Wi-Fi check, so loadData can start it in either
        // branch.
        deviceManager = new RootDirectoryLoader(this, connectionCallback);
        // Only the disconnect panel is set up in this branch, so adapter stays null.
        if (!WifiUtils.isWifiEnabled(this)) {
            findViewById(R.id.final_disconnect_container).setVisibility(View.VISIBLE);
            panelLayout = (RelativeLayout) findViewById(R.id.final_disconnect_container);
            // OnGlobalLayoutListener callbacks fire after a layout pass, when the panel has its
            // measured size.
            panelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityTopLayoutListener(this));
            View.OnClickListener listener = new MyComputerOnClickListener(this);
            findViewById(R.id.cancel_btn).setOnClickListener(listener);
            findViewById(R.id.connect_btn)
                    .setOnClickListener(new MyComputerSecondClickListener(this));

        } else {
            Lumo lumo = WatchServiceMgr.getInstance().getLumo();
            // Despite its name, clientCount holds the service state code. Only a non-null Lumo
            // together with code 4 passes; anything else toasts login_error and finishes.
            int clientCount = WatchServiceMgr.getInstance().getStateCode();
            if (lumo == null || clientCount != 4) {
                Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
                finish();
                // The return skips the grid setup, so adapter stays null for a screen closed here.
                return;
            }
            findViewById(R.id.final_mycomputer_container).setVisibility(View.VISIBLE);
            View.OnClickListener clickListener = dismissClickListener;
            findViewById(R.id.iv_back).setOnClickListener(clickListener);
            ActivityViewHelper.setTitleWithBack(this, R.string.lumo_mycomputer, true);
            GridView gridView = (GridView) findViewById(R.id.view_grid);
            adapter = new CategoryAdapter(this);
            gridView.setAdapter(adapter);
            // A ColorDrawable of color 0 is fully transparent, which hides the grid's default
            // selection highlight.
            gridView.setSelector(new ColorDrawable(0));
            gridView.setOnItemClickListener(itemClickListener);
        }
    }

    @Override
    protected void loadData() {
        // A screen closed by the rights gate in onCreate has no grid to fill.
        if (!isFinishing()) {
            deviceManager.loadRootDirectory();
        }
    }

    @Override
    protected void releaseData() {
        // do nothing
    }

    @Override
    protected void onSupervisionOn() {
        // The "reset_pager" extra of true asks MainActivity to show its first tab if the intent
        // reaches its onNewIntent. This activity then closes.
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override
    protected void onNetworkDisconnected() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    private void slideInPanel(RelativeLayout panel) {
        // Worked example: with heightPixels 1920 and panelOffset 120, the panel starts at 1800,
        // overshoots to -30 and settles at 0. The bounce interpolator runs over 500 ms.
        PropertyAnimator animator = PropertyAnimator.ofFloat(panel, "translationY", new float[] {
                getResources().getDisplayMetrics().heightPixels - panelOffset, -30, 0
        });
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();
    }

    private void slideOutPanel() {
        // The reverse motion runs from 0, lifts to -40, then drops to heightPixels minus
        // panelOffset, over 300 ms.
        PropertyAnimator animator = PropertyAnimator.ofFloat(panelLayout, "translationY", new float[] {
                0, -40, getResources().getDisplayMetrics().heightPixels - panelOffset
        });
        animator.setDuration(300);
        animator.start();
        // ActivityFinishListener is attached after start() has already been called.
        animator.addListener(new ActivityFinishListener(this));
    }

    public static int getPanelOffset(MyComputerActivity instance) {
        return instance.panelOffset;
    }

    public static int setPanelOffset(MyComputerActivity instance, int offset) {
        // Assigns the offset and returns the value just stored.
        return instance.panelOffset = offset;
    }

    public static void callSlideInPanel(MyComputerActivity instance, RelativeLayout panel) {
        instance.slideInPanel(panel);
    }

    public static RelativeLayout getPanelLayout(MyComputerActivity instance) {
        return instance.panelLayout;
    }

    public static void callSlideOutPanel(MyComputerActivity instance) {
        instance.slideOutPanel();
    }

    public static CategoryAdapter getAdapter(MyComputerActivity instance) {
        return instance.adapter;
    }

}
