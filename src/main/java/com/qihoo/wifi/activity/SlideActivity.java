/*
 * Base for screens with a left sliding menu. onCreate sets the main content and the menu layout,
 * configures the SlidingMenu, and then places a menu fragment into R.id.menu. Subclasses supply
 * that fragment through createMenuFragment, which is called only when no fragment tagged
 * "MenuFragment" is found.
 */
package com.qihoo.wifi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.qihoo.wifi.R;

public abstract class SlideActivity extends SlidingFragmentActivity {

    /**
     * Holds the fragment placed in the menu container; getMenuFragment sets it.
     */
    protected Fragment contentFragment;
    protected SlidingMenu slidingMenu;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main); //别忘setContentView
        setBehindContentView(R.layout.activity_main_sliding_menu);

        configureMenu();
        attachMenuFragment();
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void configureMenu() {
    	SlidingMenu slidingMenu = getSlidingMenu();
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setTouchModeAbove(1);
        // 50dp 转换为像素
        slidingMenu.setBehindOffset((int) (0.5f + 50f * getResources().getDisplayMetrics().density));
        this.slidingMenu = slidingMenu;
    }

    // 优先复用已添加的菜单Fragment，否则新建
    private Fragment getMenuFragment() {
        Fragment contentFragment = findFragment("MenuFragment");
        if (contentFragment == null) {
            contentFragment = createMenuFragment();
        }
        this.contentFragment = contentFragment;
        return contentFragment;
    }

    private void attachMenuFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        replaceMenuFragment(fragmentTransaction);
        // commitAllowingStateLoss does not throw if state was already saved, but the change can be
        // lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Protected, so subclasses can override it to change what goes into the transaction.
     */
    protected void replaceMenuFragment(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.replace(R.id.menu, getMenuFragment());
    }

    protected abstract Fragment createMenuFragment();

}
