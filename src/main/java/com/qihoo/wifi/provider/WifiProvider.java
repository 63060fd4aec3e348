/*
 * Exposes a SQLite database through content URIs under the "com.qihoo.wifi" authority, turning
 * each URI pattern into a table, view or single row. query reads the wifi table or the
 * transmission_view view, narrows to one row when the URI ends in a numeric id, and registers the
 * cursor for change notifications on that URI. insert, update and delete write to base tables and
 * then call notifyChange on the same URI so those cursors refresh. All of them share one
 * WifiDbHelper created in onCreate. applyBatch wraps the default per-operation dispatch in one
 * transaction on the helper's writable database.
 */
package com.qihoo.wifi.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.WifiDbHelper;

public class WifiProvider extends ContentProvider{

    private static final String logTag = WifiProvider.class.getSimpleName();

    private WifiDbHelper mDbHelper;

    /**
     * Anything not registered below makes match return NO_MATCH (-1), which lands in each method's
     * default or fall-through branch and throws.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Codes come in pairs, a collection and a single row; "#" in the patterns matches only a
     * numeric path segment.
     */
    private static final int WIFI = 0;
    private static final int WIFI_ID = 1;
    private static final int DATA = 2;
    private static final int DATA_ID = 3;

    private static final int TRANSMISSION = 4;
    private static final int TRANSMISSION_ID = 5;

    /**
     * Identity maps that list the column names a caller may request from each source;
     * SQLiteQueryBuilder checks requested columns against them.
     */
    private static HashMap wifiProjectionMap;
    private static HashMap transmissionProjectionMap;

    static {
        uriMatcher.addURI("com.qihoo.wifi", "wifi", WIFI);
        uriMatcher.addURI("com.qihoo.wifi", "wifi/#", WIFI_ID);
        uriMatcher.addURI("com.qihoo.wifi", "data", DATA);
        uriMatcher.addURI("com.qihoo.wifi", "data/#", DATA_ID);
        uriMatcher.addURI("com.qihoo.wifi", "transmission", TRANSMISSION);
        uriMatcher.addURI("com.qihoo.wifi", "transmission/#", TRANSMISSION_ID);

        wifiProjectionMap = new HashMap();
        wifiProjectionMap.put("_id", "_id");
        wifiProjectionMap.put("ssid", "ssid");
        wifiProjectionMap.put("bssid", "bssid");
        wifiProjectionMap.put("connect_times", "connect_times");

        transmissionProjectionMap = new HashMap();
        transmissionProjectionMap.put("_id", "_id");
        transmissionProjectionMap.put("timestamp", "timestamp");
        transmissionProjectionMap.put("type", "type");
        transmissionProjectionMap.put("url", "url");
        transmissionProjectionMap.put("data1", "data1");
        transmissionProjectionMap.put("data2", "data2");
        transmissionProjectionMap.put("data3", "data3");
        transmissionProjectionMap.put("data4", "data4");
        transmissionProjectionMap.put("bssid", "bssid");
        transmissionProjectionMap.put("ssid", "ssid");
        transmissionProjectionMap.put("connect_times", "connect_times");
    }

    /**
     * Only builds the helper; the database itself is opened on the first getReadableDatabase or
     * getWritableDatabase call, and true tells the system the provider loaded.
     */
    public boolean onCreate(){
        mDbHelper = new WifiDbHelper(this.getContext());
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder){

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String finalSortOrder = null;

        switch(uriMatcher.match(uri)){
            case WIFI:
            case WIFI_ID:
                // An empty or null sortOrder falls back to most-connected networks first; any
                // non-empty caller order is used unchanged.
                finalSortOrder = TextUtils.isEmpty(sortOrder) ? "connect_times DESC" : sortOrder;
                qb.setTables("wifi");
                qb.setProjectionMap(wifiProjectionMap);
                if (uriMatcher.match(uri) == WIFI_ID) {
                    // The builder ANDs this with the caller's selection, so .../wifi/7 with
                    // selection "ssid=?" reads only row 7, and only when its ssid matches.
                    qb.appendWhere("_id=" + uri.getLastPathSegment());
                }
                break;
            case TRANSMISSION:

                qb.setTables("transmission_view");
                qb.setProjectionMap(transmissionProjectionMap);
                // The caller's sortOrder is ignored for transmission URIs; rows always come back
                // newest timestamp first.
                finalSortOrder = "timestamp DESC";
                break;

            case TRANSMISSION_ID:

                qb.setTables("transmission_view");
                qb.appendWhere("_id=" + uri.getLastPathSegment());
                qb.setProjectionMap(transmissionProjectionMap);
                finalSortOrder = "timestamp DESC";
                break;

            default:
                throw new IllegalArgumentException("unknown URI " + uri);
        }

        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        // groupBy and having are always null here.
        Cursor cursor = qb.query(db, projection, selection, selectionArgs,
                null, null,
                finalSortOrder);

        // Ties the cursor to this URI, so a later notifyChange from insert, update or delete lets
        // observers of the cursor know to re-query.
        cursor.setNotificationUri(this.getContext().getContentResolver(), uri);

        return cursor;
    }

    /**
     * No MIME type is reported for any URI.
     */
    public String getType(Uri uri) {
       return null;
    }

    public Uri insert(Uri uri, ContentValues initialValues) {

        String tabName = null;

        // Only collection URIs accept inserts; an id URI or unknown URI throws
        // IllegalStateException before the database is opened.
        switch (uriMatcher.match(uri)) {
            case WIFI:
                tabName = "wifi";
                break;

            case TRANSMISSION:
                tabName = "transmission";
                break;
            case DATA:
                tabName = "data";
                break;

            default:
                throw new IllegalStateException("invalid table " + uri);
        }

        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written,
        // which the check below turns into a SQLException.
        long rowId = db.insert(tabName, null, initialValues);

        if(rowId > 0){
            // For example, inserting into .../transmission with new row id 12 returns
            // .../transmission/12, while observers are notified on the collection URI.
            Uri wifiUri = ContentUris.withAppendedId(uri, rowId);
            this.getContext().getContentResolver().notifyChange(uri, null);
            return wifiUri;
        }else
            throw new SQLException("failed to insert row into " + uri);
    }

    /**
     * Only the wifi table supports deletion; every other URI throws IllegalArgumentException.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        SQLiteDatabase  db = mDbHelper.getWritableDatabase();
        String finalWhere;

        switch (uriMatcher.match(uri)){
            case WIFI:
                int count = db.delete("wifi", selection, selectionArgs);
                this.getContext().getContentResolver().notifyChange(uri, null);
                return count;
            case WIFI_ID:
                // For "wifi/7" the path segments are ["wifi", "7"], so get(1) is the id; a caller
                // selection "ssid=?" gives "_id=7 AND ( ssid=? ) ", and selectionArgs bind only to
                // the caller's placeholders.
                finalWhere = "_id=" + uri.getPathSegments().get(1);

                if (!TextUtils.isEmpty(selection)) {
                    finalWhere = finalWhere + " AND ( " + selection + " ) ";
                }

                count = db.delete("wifi", finalWhere, selectionArgs);
                this.getContext().getContentResolver().notifyChange(uri, null);
                return count;
        }

        throw new IllegalArgumentException("unknown uri " + uri);
    }

    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {

        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        int count;
        String finalWhere;

        // Handles wifi and transmission URIs, by collection or by id; id cases build their where
        // clause the same way delete does.
        switch (uriMatcher.match(uri)) {
            case WIFI:
                count = db.update("wifi", values, selection, selectionArgs);
                break;
            case WIFI_ID:
                finalWhere = "_id = " + uri.getPathSegments().get(1);

                if (!TextUtils.isEmpty(selection)) {
                    finalWhere = finalWhere + " AND ( " + selection + " ) ";
                }

                count = db.update("wifi", values, finalWhere, selectionArgs);

                break;
            case TRANSMISSION:
                count = db.update("transmission", values, selection,
                        selectionArgs);
                break;
            case TRANSMISSION_ID:
                finalWhere = "_id = " + uri.getPathSegments().get(1);

                if (!TextUtils.isEmpty(selection)) {
                    finalWhere = finalWhere + " AND ( " + selection + " ) ";
                }

                count = db.update("transmission", values, finalWhere,
                        selectionArgs);

                break;

            default:
                throw new IllegalArgumentException("unknown uri " + uri);
        }

        // Notification happens after every successful update, even when count is 0.
        this.getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * db trans support
     *
     */
    public ContentProviderResult[] applyBatch(
            ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        // Begins the transaction before super.applyBatch runs each operation through this
        // provider's insert, update and delete; if any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the transaction back.
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
}
