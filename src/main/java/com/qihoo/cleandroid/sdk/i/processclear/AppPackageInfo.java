package com.qihoo.cleandroid.sdk.i.processclear;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * One running package found by the process scan: its processes, memory and how the protect rules
 * classed it.
 */
public class AppPackageInfo implements Cloneable {

    /** Clear type of a package the scan offers for killing. */
    public static final int CLEAR_TYPE_CLEAR = 1;
    /** Clear type of a protected package. */
    public static final int CLEAR_TYPE_KEEP = 2;

    public String packageName;
    public String appName;
    public int uid;
    /** App type (101 = never force-stopped). */
    public int type;
    /** Protect level given by the first filter that protected it (0 = none, 5 user chose clear, 6 user whitelist, 7 forbidden). */
    public int flag;
    public int clearType = CLEAR_TYPE_CLEAR;
    /** Whether the package was selected by default. */
    public boolean isDefaultChoosen;
    public boolean isSelected;
    /** Components to disable instead of a force stop, or null. */
    public String[] componentsToForbit;
    /** Memory of all its processes, in KB. */
    public long usedMemory;
    /** Memory of the processes that may be cleared when the package itself is kept, in KB. */
    public long clearMemory;
    public List<Integer> pids = new ArrayList<Integer>();
    public List<String> processNames = new ArrayList<String>();
    public Bundle bundle = new Bundle();

    public int getClearType() {
        return clearType;
    }

    /** Takes the selection the UI chose ("ui_select" in the bundle). */
    public void initSelected() {
        isSelected = bundle != null && bundle.getBoolean("ui_select", isSelected);
    }

    @Override
    public AppPackageInfo clone() {
        try {
            AppPackageInfo c = (AppPackageInfo) super.clone();
            c.pids = new ArrayList<Integer>(pids);
            c.processNames = new ArrayList<String>(processNames);
            c.bundle = bundle == null ? null : new Bundle(bundle);
            return c;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
