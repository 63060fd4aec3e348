/*
 * Runs the base application setup at process start, prepares storage under a fixed name and under
 * the channel name, then initialises the database with 4.
 */
package com.qihoo.wifi;

import com.qihoo.lumo.BaseApp;

import unnamed.ChannelUtil;
import unnamed.DeviceInfo;

public class WiFiApplication extends BaseApp {
    public static DeviceInfo deviceInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        
        setupStorage("360WiFi");
        setupStorage(ChannelUtil.getChannel());
        
        initDatabase(4);
    }
}
