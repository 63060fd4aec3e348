/*
 * A grid of remote-control actions for the PC under a title bar. onCreate builds the title bar,
 * wires the close button, and fills the grid from RemoteAdapter.create. Grid and close clicks go
 * to listener objects created at construction, and these reach the adapter through getAdapter.
 * launch opens the screen with an enter transition, and finish applies the exit transition.
 */
package com.qihoo.wifi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.CloseButtonClickListener;
import unnamed.GridItemClickListener;
import unnamed.RemoteAdapter;
import unnamed.SizeFormatter;

public class SuperRemoteActivity extends BaseActivity {
    private RemoteAdapter adapter;
    /**
     * Field initializers run before onCreate, so both listeners exist when onCreate attaches them.
     */
    private View.OnClickListener closeListener = new CloseButtonClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);

    public static RemoteAdapter getAdapter(SuperRemoteActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);

        setupTitleBar("遥控电脑", R.drawable.nav_back, 0);

        initTitleBarViews();
        
        initTitleBarListeners();

        findViewById(R.id.button_close).setOnClickListener(closeListener);

        GridView gridView = (GridView) findViewById(R.id.grid_view);

        this.adapter = RemoteAdapter.create(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Any close that goes through finish gets the exit transition.
        SizeFormatter.exitAnimation(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SuperRemoteActivity.class);
        context.startActivity(intent);
        // The enter transition is requested right after startActivity, for the screen being
        // opened.
        SizeFormatter.enterAnimation(context);
    }
}
