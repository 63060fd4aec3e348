/*
 * Entry screen that routes on launch. A "main_index" extra of 50 closes it at once, removing the
 * task on API 21 and above. A stored "provisioned" flag sends the user on to WelcomeActivity.
 * Otherwise a ViewPager of provision pages is shown, with ProvisionPageChangeListener handling
 * page changes, and the first-open flag and current version name are saved to preferences. The
 * base-class data and connection callbacks are all empty.
 */
package com.qihoo.wifi.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseActivity;

import unnamed.AppVersion;
import unnamed.IntentExtras;
import unnamed.PrefsHelper;
import unnamed.ProvisionPageChangeListener;
import unnamed.ProvisionPagerAdapter;
import unnamed.SystemUtils2;

public class ProvisionActivity extends BaseActivity {

    private ViewPager.OnPageChangeListener pageChangeListener = new ProvisionPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provision);
        
        String versionName = AppVersion.getVersionName(this);
        // The stored version name defaults to the empty string, to be compared with the current
        // name further down.
        String oldVesionName = PrefsHelper.instance.getString3("main_version", "");
        String systemProp = SystemUtils2.getSystemProperty("ro.miui.ui.version.name");
        boolean miuiRom = !TextUtils.isEmpty(systemProp);
        // Defaults to false when the flag has never been written.
        boolean isFirstOpenMain = PrefsHelper.instance.getBoolean2(
                "main_shortcut_first", false);
        Intent intent = getIntent();
        // A null intent is replaced, so the extras below read their default of 0.
        if (intent == null) {
            intent = new Intent();
        }
        int mainIndex = IntentExtras.getIntExtraSafe(intent, "main_index", 0);
        int comeFrom = IntentExtras.getIntExtraSafe(intent, "come_from", 0);
        if (mainIndex == 50) {
            // finishAndRemoveTask exists from API 21. On older versions only finish runs, which
            // closes the activity but leaves its task.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
            finish();
        } else if (PrefsHelper.instance.getBoolean2("provisioned", false)) {
            WelcomeActivity.launch(this);
            finish();
        } else {
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setAdapter(new ProvisionPagerAdapter(this, this));
            viewPager.setOnPageChangeListener(pageChangeListener);
            
            // Both preference writes below happen only in the onboarding branch.
            if (!isFirstOpenMain) {
                // 表示是第一次进入app
                PrefsHelper.instance.putBoolean2("main_shortcut_first", true);
            }
            // A compareTo result other than 0 means the names differ. When no version has been
            // stored, the default does not equal the current name, so the first pass writes it.
            if (versionName.compareTo(oldVesionName) != 0) {
                PrefsHelper.instance.putString3("main_version", versionName);
            }
        }
    }

    @Override
    protected void loadData() {
        // nothing to do;
    }

    @Override
    protected void releaseData() {
        // nothing to do;
    }

    @Override
    protected void onSupervisionOn() {
        // nothing to do;
    }

    @Override
    protected void onServerOn() {
        // nothing to do;
    }

    @Override
    protected void onNetworkDisconnected() {
        // nothing to do;
    }
    
    /**
     * Empty. It is reachable only through callOnPageScrolled.
     */
    private void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Exposes the inherited tag field to helper classes outside this class.
     */
    public static String getTag(ProvisionActivity instance) {
        return instance.tag;
    }

    public static void callOnPageScrolled(ProvisionActivity instance, int position, float offset, int offsetPixels) {
        instance.onPageScrolled(position, offset, offsetPixels);
    }

}
