/*
 * Describes one tab: its id, title, count, hidden and selected flags, position, fragment class and
 * fragment instance. It can be parcelled, but only id, title, count, position and selected are
 * written. The Parcel constructor reads those fields back in the same order, and the rest start at
 * their defaults.
 */
package com.qihoo.wifi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import unnamed.TabInfoCreator;

public class TabInfo implements Parcelable {
    /**
     * Assigned once in the static block below.
     */
    public static final Creator CREATOR;
    private String title = null;
    private int id;
    public int count;

    static {
        CREATOR = new TabInfoCreator();
    }

    public boolean hidden;
    public boolean selected;
    public int position;
    public Class fragmentClass;
    public Fragment fragment;

    public TabInfo(int id, String title, int count, Class fragmentClass) {
        hidden = false;
        selected = false;
        this.fragmentClass = null;
        this.title = title;
        this.id = id;
        this.count = count;
        this.fragmentClass = fragmentClass;
    }

    /**
     * The read order must match writeToParcel exactly: id, title, count, position, selected.
     */
    public TabInfo(Parcel parcel) {
        hidden = false;
        selected = false;
        fragmentClass = null;
        id = parcel.readInt();
        title = parcel.readString();
        count = parcel.readInt();
        position = parcel.readInt();
        selected = parcel.readInt() == 1;
    }

    /**
     * The count defaults to 0.
     */
    public TabInfo(int id, String title, Class fragmentClass) {
        this(id, title, 0, fragmentClass);
    }

    public String getTitle() {

        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(count);
        dest.writeInt(position);
        // The chars widen to the ints 1 and 0, which is the form the Parcel constructor tests
        // against 1.
        dest.writeInt(selected ? '\001' : '\0');
    }
}
