/*
 * Models one Wi-Fi network as seen in a scan, later enriched with its saved configuration and the
 * current connection. The constructor parses the scan capabilities string into a security type, a
 * PSK variant and a WPS flag. setConfig and setConnection add the saved network and live
 * connection data. compareAccessPoint orders networks for display: connected first, then a level
 * of Integer.MAX_VALUE last, then higher priority, then stronger signal, then SSID ignoring case.
 */
package com.qihoo.wifi.model;

import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import unnamed.StringUtils;

public class AccessPoint implements Comparable {

    private String ssid;
    private String bssid;
    private WifiConfiguration config;
    private ScanResult scanResult;
    private WifiInfo wifiInfo;
    private NetworkInfo.DetailedState detailedState;
    /**
     * 0 open, 1 WEP, 2 PSK, 3 EAP, as set by parseSecurity.
     */
    private int securityType;
    /**
     * Set only when securityType is 2; otherwise it stays null.
     */
    private PskType pskType;
    private boolean wps;
    /**
     * Stays -1 until setConfig copies the saved network's id.
     */
    private int networkId;
    private int level;
    private int priority;

    @Override
    public int compareTo(Object o) {
        return compareAccessPoint((AccessPoint) o);
    }

    public AccessPoint(ScanResult scanResult) {
        updateFrom(scanResult);
    }

    /**
     * Tokens are checked in the order WEP, PSK, EAP and the first match wins; for example
     * "[WPA2-PSK-CCMP][ESS]" contains PSK and yields 2, while a string with none of the three
     * yields 0.
     */
    private static int parseSecurity(ScanResult scanResult) {
        return scanResult.capabilities.contains("WEP") ?
                1
                : scanResult.capabilities.contains("PSK") ?
                2
                : scanResult.capabilities.contains("EAP") ? 3 : 0;
    }

    /**
     * For example, "[WPA-PSK-TKIP][WPA2-PSK-CCMP]" contains both tokens and gives WPA_WPA2, while
     * "[WPA2-PSK-CCMP]" alone gives WPA2.
     */
    private static PskType parsePskType(ScanResult scanResult) {
        boolean wpa = scanResult.capabilities.contains("WPA-PSK");
        boolean wpa2 = scanResult.capabilities.contains("WPA2-PSK");
        return wpa2 && wpa ?
                PskType.WPA_WPA2 : wpa2 ?
                PskType.WPA2 : wpa ?
                PskType.WPA : PskType.UNKNOWN;
    }

    private void updateFrom(ScanResult scanResult) {
        // A null SSID becomes an empty string, so the SSID tie-break in compareAccessPoint never
        // sees null.
        this.ssid = scanResult.SSID == null ? "" : StringUtils.stripQuotes(scanResult.SSID);
        this.bssid = scanResult.BSSID;
        this.securityType = parseSecurity(scanResult);

        // WPS is never flagged for EAP networks, even when the scan advertises it.
        this.wps = (securityType != 3) && (scanResult.capabilities.contains("WPS"));
        if (this.securityType == 2) {
            this.pskType = parsePskType(scanResult);
        }
        this.networkId = -1;
        this.level = scanResult.level;
        this.scanResult = scanResult;

    }


    /**
     * Records the saved configuration of this network, with its network id and priority.
     */
    public void setConfig(WifiConfiguration config) {
        this.config = config;
        this.networkId = config.networkId;
        this.priority = config.priority;
    }

    /**
     * Records the phone's current connection to this network and the state it is in.
     */
    public void setConnection(WifiInfo wifiInfo, NetworkInfo.DetailedState detailedState) {
        this.wifiInfo = wifiInfo;
        this.detailedState = detailedState;
    }

    public String getSsid() {
        return ssid;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public WifiConfiguration getConfig() {
        return config;
    }

    public NetworkInfo.DetailedState getDetailedState() {
        return detailedState;
    }

    public int getNetworkId() {
        return networkId;
    }

    public int getSecurityType() {
        return securityType;
    }

    /**
     * Returns a negative value when this network should sort before subjectAP; each rule below
     * decides only when the earlier ones tie.
     */
    public int compareAccessPoint(AccessPoint subjectAP) {
        if (wifiInfo != null && subjectAP.wifiInfo == null) {
            return -1;
        }
        if (wifiInfo == null && subjectAP.wifiInfo != null) {
            return 1;
        }
        // A level of Integer.MAX_VALUE sorts after any other level.
        if (level != Integer.MAX_VALUE && subjectAP.level == Integer.MAX_VALUE) {
            return -1;
        }
        if (level == Integer.MAX_VALUE && subjectAP.level != Integer.MAX_VALUE) {
            return 1;
        }
        if (priority > subjectAP.priority) {
            return -1;
        }
        if (priority < subjectAP.priority) {
            return 1;
        }

        // The arguments are swapped so that a stronger signal on this side gives a negative
        // result; for example, this at -50 dBm and subject at -70 dBm puts this first.
        int order = WifiManager.compareSignalLevel(subjectAP.level, level);
        if (order != 0) {
            return order;
        }
        return ssid.compareToIgnoreCase(subjectAP.ssid);
    }
}
