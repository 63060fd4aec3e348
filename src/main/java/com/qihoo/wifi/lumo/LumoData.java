/*
 * Bundles a Description, made of a label and required mime types, with a list of LumoContent
 * items. It travels through a Parcel as the description, then an item count, then each item in
 * order. Reading rebuilds every item with the shared description.
 */
package com.qihoo.wifi.lumo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.LumoDataCreator;
import unnamed.LumoContent;
import unnamed.LumoDescriptionCreator;

public class LumoData implements Parcelable {

    public static class Description implements Parcelable {
        final CharSequence mLabel;
        final CharSequence mMimeTypes;

        public Description(CharSequence label, CharSequence mimeTypes) {
            mLabel = label;
            // The label may be null, but the mime types may not.
            if (mimeTypes == null) {
                throw new NullPointerException("mimeTypes is null");
            }
            mMimeTypes = mimeTypes;
        }

        public Description(Parcel in) {
            // Reads label then mime types, the same order writeToParcel writes them.
            mLabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            mMimeTypes = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }

        public CharSequence getMimeTypes() {
            return mMimeTypes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            TextUtils.writeToParcel(mLabel, out, flags);
            TextUtils.writeToParcel(mMimeTypes, out, flags);
        }

        public static final Creator CREATOR = new LumoDescriptionCreator();
    }

    private Description mDescription;

    private ArrayList mItems;

    public LumoData(CharSequence label, CharSequence mimeTypes, LumoContent item) {
        mDescription = new Description(label, mimeTypes);
        mItems = new ArrayList();
        mItems.add(item);
    }

    public LumoData(CharSequence label, CharSequence mimeTypes,
                    ArrayList items) {
        mDescription = new Description(label, mimeTypes);
        // The given list is stored as is, not copied, so later changes by the caller show up here.
        mItems = items;
    }

    public LumoData(Parcel in) {
        // Expects the layout writeToParcel produces: description, item count, then that many
        // items, each built with this description.
        mDescription = new Description(in);
        int size = in.readInt();
        mItems = new ArrayList();
        for (int i = 0; i < size; i++) {
            mItems.add(new LumoContent(in, mDescription));
        }
    }

    public Description getDescription() {
        return mDescription;
    }

    public ArrayList getItems() {
        return mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        mDescription.writeToParcel(out, flags);
        int size = mItems.size();
        out.writeInt(size);
        // Every element must be a LumoContent or the cast fails at runtime; a null list fails
        // earlier at size().
        for (LumoContent item : (ArrayList<LumoContent>) mItems) {
            item.writeToParcel(out, flags);
        }
    }

    public static final Creator CREATOR = new LumoDataCreator();
}
