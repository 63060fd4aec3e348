/*
 * A public-field record of a host's status, names, traffic counters, shared directories, money and
 * access settings. It is filled by one constructor and written to a Parcel in a fixed order.
 */
package com.qihoo.wifi.lumo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.LumoInfoCreator;

public class LumoInfo implements Parcelable, Serializable {

    public LumoInfo(String name, String pcname, String status, String expenses, int client, long total, int down, int up,
                    String share_dir, String desktop_dir, float money,int auth_type, String password, boolean visible) {
        this.name = name;
        this.pcname = pcname;
        this.status = status;
        this.expenses = expenses;
        this.client = client;
        this.total = total;
        this.down = down;
        this.up = up;
        // Backslashes become forward slashes, so "D:\share\docs" becomes "D:/share/docs". A null
        // share_dir or desktop_dir throws NullPointerException.
        this.share_dir = share_dir.replace("\\", "/");
        this.desktop_dir = desktop_dir.replace("\\", "/");
        this.money = money;
        this.auth_type = auth_type;
        this.password = password;
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field order, with money coming right after total;
        // whatever reads this parcel must use the same sequence.
        dest.writeString(name);
        dest.writeString(pcname);
        dest.writeString(status);
        dest.writeString(expenses);
        dest.writeInt(client);
        dest.writeLong(total);
        dest.writeFloat(money);
        dest.writeInt(down);
        dest.writeInt(up);
        dest.writeString(share_dir);
        dest.writeString(desktop_dir);
        dest.writeInt(auth_type);
        dest.writeString(password);
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(visible ? 1 : 0);
    }

    public static final Creator CREATOR = new LumoInfoCreator();

    public String  name;
    public String  pcname;
    public String  status;
    public String  expenses;
    public int client;
    public long total;
    public int down;
    public int up;
    public String  share_dir;
    public String desktop_dir;
    public float money;
    public int auth_type;
    public String password;
    public boolean visible;
}
