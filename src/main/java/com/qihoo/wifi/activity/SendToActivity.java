/*
 * An empty activity that adds nothing to the platform Activity.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;

public class SendToActivity extends Activity {

}
