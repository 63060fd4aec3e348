/*
 * Holds a file name and an integer size and carries them across Android Parcels. writeToParcel
 * writes the name and then the size, and the Parcel constructor reads them back in that same
 * order.
 */
package com.qihoo360.mobilesafe.update.support;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AllianceFileInfoCreator;

/**
 * 联盟文件信息
 */
public class AllianceFileInfo implements Parcelable {

    private String fileName;
    private int fileSize;
    
    public AllianceFileInfo(String strFileName, int i) {
        fileName = strFileName;
        fileSize = i;
    }

    public final void setFileName(String name) {
        fileName = name;
    }

    public final void setFileSize(int size) {
        fileSize = size;
    }
    @Override
    public String toString()
    {
        return "";
    }
    
    
    public AllianceFileInfo(Parcel parcel)
    {
        // Reads must follow the write order in writeToParcel, string first and then int; swapping
        // them would misread the parcel.
        fileName=parcel.readString();
        fileSize = parcel.readInt();
    }

    public static final Parcelable.Creator CREATOR = new AllianceFileInfoCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int parcelable_write_return_value) {        
        // A null name is written as an empty string, so after a round trip the name comes back as
        // "" rather than null.
        if(fileName!=null)
            parcel.writeString(fileName);
        else
            parcel.writeString("");        
        parcel.writeInt(fileSize);
    }    
    
}
