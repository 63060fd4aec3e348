/*
 * Hosts the receive-file flow with three fragments kept in an array: index 0 is transfer history,
 * 1 scans for access points and 2 connects to one. loadData fetches each fragment by its class
 * simple name from the fragment manager, or creates it. It adds the history fragment to
 * context_menu_view if it is not already added, then shows the fragment named by the intent's
 * "action" extra, which defaults to 1. showFragment swaps fragment_view to the chosen fragment on
 * the back stack and tracks how many such swaps happened. connectAccessPoint forwards an access
 * point to the connect fragment.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;
import com.qihoo.wifi.fragment.ConnectAccessPointFragment;
import com.qihoo.wifi.fragment.ScanAccessPointFragment;
import com.qihoo.wifi.model.AccessPoint;

import unnamed.AccessPointSettingsClickListener;
import unnamed.ActivityViewHelper;

public class AccessPointActivity extends BaseActivity {
    /**
     * Null until loadData runs; showFragment and connectAccessPoint index into it, so they must
     * not be called before loadData.
     */
    private Fragment[] fragments;
    /**
     * Counts replacements pushed by replaceFragment; index 0 does not increment it.
     */
    private int fragmentDepth;
    /**
     * Stays -1 until the first counted replacement, then holds that commit's id.
     */
    private int transactionId = -1;

    @Override // android.support.v4.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);
        ActivityViewHelper.setTitle(this, R.string.wifi_share_receive_file);
        ActivityViewHelper.setRightButton(this, R.drawable.activity_header_settings_selector, new AccessPointSettingsClickListener(this));
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // super pops a back-stack entry if one exists, but finish then closes the activity as
        // well, so back always leaves this screen.
        super.onBackPressed();
        finish();
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void loadData() {
        this.fragments = new Fragment[3];
        this.fragments[0] = getOrCreateFragment(BrowseTransferHistoryFragment.class);
        // A fragment found by tag may already be attached after recreation, and adding it again
        // would fail, hence the check.
        if (!this.fragments[0].isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.context_menu_view, this.fragments[0], this.fragments[0].getClass().getSimpleName()).commit();
        }
        this.fragments[1] = getOrCreateFragment(ScanAccessPointFragment.class);
        // A newly created scan fragment gets a fresh empty Bundle as its arguments.
        if (this.fragments[1].getArguments() == null) {
            this.fragments[1].setArguments(new Bundle());
        }
        this.fragments[2] = getOrCreateFragment(ConnectAccessPointFragment.class);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an "action" extra the scan fragment (index 1) is shown; no fragment is shown
            // when the intent is null.
            showFragment(intent.getIntExtra("action", 1));
        }
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void releaseData() {
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onSupervisionOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onServerOn() {
        startActivity(new Intent(this, MainActivity.class).putExtra("reset_pager", true));
        finish();
    }

    @Override // com.qihoo.wifi.base.BaseActivity
    protected void onNetworkDisconnected() {
    }

    public void connectAccessPoint(int connSource, AccessPoint ap) {
        switch (connSource) {
            // Only source 2 is handled; it casts the slot-2 fragment and passes it the access
            // point, and any other source is ignored.
            case 2:
                ((ConnectAccessPointFragment) this.fragments[connSource]).setAccessPoint(ap);
                return;
            default:
                return;
        }
    }

    public void showFragment(int fragment) {
        // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN and 8194 is TRANSIT_FRAGMENT_CLOSE.
        replaceFragment(fragment, 4097, 8194);
    }

    private void replaceFragment(int fragment, int animation, int reverseAnimation) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        switch (fragment) {
            // Index 0 builds an empty transaction that is still committed, and fragmentDepth is
            // left unchanged.
            case 0:
                break;
            default:
                tx.replace(R.id.fragment_view, this.fragments[fragment], this.fragments[fragment].getClass().getSimpleName());
                tx.setTransition(animation);
                tx.addToBackStack(null);
                this.fragmentDepth++;
                break;
        }
        // commitAllowingStateLoss lets the swap happen even after the activity's state is saved.
        // Because addToBackStack was called, the returned id is the back-stack entry id.
        int id = tx.commitAllowingStateLoss();
        // For example, the first showFragment(1) raises the depth to 1 and records its id, while a
        // later showFragment(2) raises it to 2 and keeps the earlier id.
        if (this.fragmentDepth == 1) {
            this.transactionId = id;
        }
    }

    /**
     * Looks the fragment up by its class simple name, the same tag used when adding or replacing.
     * When none exists it creates one through the public no-argument constructor. If creation
     * fails the result is null, because item is null on that path.
     */
    private Fragment getOrCreateFragment(Class fragmentClass) {
        Fragment item = getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName());
        if (item == null) {
            try {
                return (Fragment) fragmentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                return item;
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
                return item;
            }
        }
        return item;
    }
}
