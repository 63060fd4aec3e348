/*
 * Clipboard history screen built on a swipe list. The list is wrapped in HeaderFooterAdapter, with
 * a header holding a history title, three step views, a hidden area and four action buttons, and a
 * footer holding a clear button. Most of these views are private and reached by other classes
 * through the static getters. refresh() scrolls to the top, starts a ClipLoadTask, resets the
 * header to its first step and posts a FooterDelayTask for 1.5 seconds later. clipItems starts
 * empty in onCreate and is public.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.qihoo.wifi.appkit.listview.swipelistview.SwipeListView;
import com.qihoo.wifi.R;

import java.util.ArrayList;

import unnamed.AdapterRemoveListener;
import unnamed.ClearClickListener;
import unnamed.ClipItemAdapter;
import unnamed.ClipLoadTask;
import unnamed.ClipboardCallback;
import unnamed.FooterDelayTask;
import unnamed.HeaderFooterAdapter;
import unnamed.HeaderUtil;
import unnamed.ClipRefreshClickListener;
import unnamed.JsonCallback;
import unnamed.SizeFormatter;
import unnamed.UiUtils;

public class ClipboardActivity extends Activity {
    public SwipeListView listView;

    /**
     * Static and read through getLimit; nothing in this class changes it.
     */
    private static int limit = 10;
    
    private HeaderFooterAdapter clipAdapter;
    
    public ArrayList clipItems;

    private View step1View;
    private View step2View;
    private View step3View;
    private View newFooterView;

    private Button action1Button;
    private Button action2Button;
    private Button action3Button;
    private Button action4Button;

    private View footerView;
    private View emptyView;
    private View historyTitle;

    public static int getLimit() {
        return limit;
    }

    public static View getStep1View(ClipboardActivity activity) {
        return activity.step1View;
    }

    public static View getStep2View(ClipboardActivity activity) {
        return activity.step2View;
    }

    public static View getStep3View(ClipboardActivity activity) {
        return activity.step3View;
    }

    public static View getNewFooterView(ClipboardActivity activity) {
        return activity.newFooterView;
    }

    public static Button getAction1Button(ClipboardActivity activity) {
        return activity.action1Button;
    }

    public static Button getAction2Button(ClipboardActivity activity) {
        return activity.action2Button;
    }

    public static Button getAction3Button(ClipboardActivity activity) {
        return activity.action3Button;
    }

    public static Button getAction4Button(ClipboardActivity activity) {
        return activity.action4Button;
    }

    public static View getFooterView(ClipboardActivity activity) {
        return activity.footerView;
    }

    public static View getEmptyView(ClipboardActivity activity) {
        return activity.emptyView;
    }

    public static View getHistoryTitle(ClipboardActivity activity) {
        return activity.historyTitle;
    }

    public static HeaderFooterAdapter getClipAdapter(ClipboardActivity activity) {
        return activity.clipAdapter;
    }

    /**
     * The JSON callback built from this activity, handed out through getClipboardListener.
     */
    private JsonCallback clipboardListener = new ClipboardCallback(this);

    public static JsonCallback getClipboardListener(ClipboardActivity activity) {
        return activity.clipboardListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_clipboard);

        HeaderUtil.setTitle(this, getString(R.string.title_clipboard), 20482);
        HeaderUtil.setRightIcon(this, R.drawable.nav_refresh, new ClipRefreshClickListener(this));

        clipItems = new ArrayList();
        
        listView = (SwipeListView) findViewById(R.id.list);
        // A swipe fires after 65 dp, and a row slides left to the screen width minus 65 dp. On a
        // 1080-pixel-wide screen where 65 dp is 195 px, that is 885 px.
        listView.setOffsetFire(UiUtils.dp2px(this, 65));
        listView.setOffsetLeft(getResources().getDisplayMetrics().widthPixels - UiUtils.dp2px(this, 65));

        // The header is inflated without a parent; the list adds it as a header view below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_clipboard_header, null);
        historyTitle = headerView.findViewById(R.id.txtHistory);
        step1View = headerView.findViewById(R.id.viewStep1);
        step2View = headerView.findViewById(R.id.viewStep2);
        step3View = headerView.findViewById(R.id.viewStep3);
        newFooterView = headerView.findViewById(R.id.newFooter);

        action1Button = (Button) headerView.findViewById(R.id.newAction1);
        action2Button = (Button) headerView.findViewById(R.id.newAction2);
        action3Button = (Button) headerView.findViewById(R.id.newAction3);
        action4Button = (Button) headerView.findViewById(R.id.newAction4);

        footerView = LayoutInflater.from(this).inflate(R.layout.view_clipboard_footer, null);
        footerView.findViewById(R.id.btnClear).setOnClickListener(new ClearClickListener(this));

        emptyView = findViewById(R.id.empty);

        
        // The item adapter is wrapped so that the header and footer ids are handled apart from
        // clip rows; row removals go to AdapterRemoveListener.
        clipAdapter = new HeaderFooterAdapter(new ClipItemAdapter(this, this), R.id.header, R.id.footer);
        clipAdapter.setListener(new AdapterRemoveListener(this));
        
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(clipAdapter);
        
        
        // The footer with the clear button starts hidden.
        footerView.setVisibility(View.GONE);

        // refresh runs last because it uses the step views and the list, which must already be set
        // up.
        refresh();
    }

    @Override
    public void finish() {
        super.finish();
        // This screen uses playExitAnimation and playEnterAnimation, not the exitAnimation and
        // enterAnimation pair used by the other screens.
        SizeFormatter.playExitAnimation(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClipboardActivity.class);
        context.startActivity(intent);
        SizeFormatter.playEnterAnimation(context);
    }

    //把各种操作放进来
    public void refresh() {
        listView.setSelection(0);

        // Each refresh starts a new load task, passing null as its second argument.
        new ClipLoadTask(this, null).execute();

        step1View.setVisibility(View.VISIBLE);
        step2View.setVisibility(View.GONE);
        step3View.setVisibility(View.GONE);
        newFooterView.setVisibility(View.GONE);

        // The Handler is created in refresh on the calling thread's looper, so it must be called
        // from a thread with one, such as the UI thread. The delayed task runs 1500 ms after the
        // header reset above.
        new Handler().postDelayed(new FooterDelayTask(this), 1500L);
    }

}
