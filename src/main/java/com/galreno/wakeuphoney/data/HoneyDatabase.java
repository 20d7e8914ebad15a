/*
 * Stores two kinds of records in the local SQLite database HoneyAlarm.db: one PersonalList row per
 * named entry and one PersonalPackage row per (name, video index) pair, and both tables carry an
 * _index column that the getters filter on. Save methods first ask a contains method whether a
 * matching row exists, then either update it or insert a new row and broadcast
 * ShowHoney2.updateView with the entry's index. Getters read columns by their position in
 * listColumns or packageColumns. Each query and save method opens the writable database itself and
 * closes it before returning.
 */
package com.galreno.wakeuphoney.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HoneyDatabase extends SQLiteOpenHelper {
    /**
     * Cursor column numbers follow this order: 0 _name, 1 _url, 2 _ranked, 3 _videoCount, 4
     * _index, 5 _status, 6 _releaseTime, 7 _smallPicUrl. getVideoCount, getIndexByRank,
     * getSmallPicUrl, getName and getUrl read by these positions, so reordering the array breaks
     * them.
     */
    String[] listColumns = {"_name ",  "_url",  "_ranked",  "_videoCount",   "_index", "_status", "_releaseTime", "_smallPicUrl"};
    /**
     * Column order fixes the getter indexes: 4 _describe (which getPermission returns and the
     * preview shows as the description), 5 _bigPicUrl, 6 _videoUrl, 7 _videoRemoteUrl.
     */
    String[] packageColumns = {"_name ", "_index", "_videoIndex", "_permission", "_describe", "_bigPicUrl", "_videoUrl", "_videoRemoteUrl"};
    /**
     * Used only to send the update broadcast after an insert.
     */
    private Context context;
    public HoneyDatabase (Context applicationcontext) {
        // Version 2: a device holding an older version runs onUpgrade, which discards all stored
        // rows.
        super(applicationcontext, "HoneyAlarm.db", null, 2);
        this.context = applicationcontext;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Both tables get an autoincrement _id, but neither column array includes it, so rows are
        // found by _name, _index and _videoIndex instead.
        database.execSQL("CREATE TABLE IF NOT EXISTS "+"PersonalList"+"( "+"_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _url TEXT,_ranked INTEGER,_videoCount INTEGER,_index INTEGER,_status TEXT,_releaseTime TEXT,_smallPicUrl TEXT);" );
        database.execSQL("CREATE TABLE IF NOT EXISTS PersonalPackage( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _index INTEGER,_videoIndex INTEGER,_permission TEXT,_describe TEXT,_bigPicUrl TEXT ,_videoUrl TEXT,_videoRemoteUrl TEXT);" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops and recreates both tables rather than migrating them, so every saved list and
        // package row is lost on upgrade.
        db.execSQL("DROP TABLE PersonalList");
        db.execSQL("DROP TABLE PersonalPackage");
        onCreate(db);
    }

    public int countList() {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("PersonalList", listColumns, null, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }

    public int getVideoCount(int index){
        String[] valueArray = { String.valueOf(index)};
        SQLiteDatabase database = getWritableDatabase();
        // Only the first matching row is read, and the query has no ordering, so if several rows
        // share an index the one returned is not fixed. No match gives 0.
        Cursor cursor = database.query("PersonalList", listColumns, "_index=?", valueArray, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            int count = cursor.getInt(3);
            cursor.close();
            database.close();
            return count;
        }else {
            cursor.close();
            database.close();
            return 0;
        }
    }

    /**
     * Returns 1 if at least one PersonalList row has exactly this name, else 0; saveList uses it
     * to choose between update and insert.
     */
    public int containsList(String name) {
        String[] valueArray = { name };
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("PersonalList", listColumns, "_name=?", valueArray, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.close();
            database.close();
            return 1;
        } else {
            cursor.close();
            database.close();
            return 0;
        }
    }

    /**
     * The pair (name, videoIndex) is the package key: savePackage and updatePackage match on both,
     * so the same name with a different videoIndex is a separate row.
     */
    public int containsPackageItem(String name, int videoIndex){
        String[] valueArray = { name, String.valueOf(videoIndex) };
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("PersonalPackage", packageColumns, "_name=? and _videoIndex=?", valueArray, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.close();
            database.close();
            return 1;
        } else {
            cursor.close();
            database.close();
            return 0;
        }
    }

    /**
     * Reads _smallPicUrl (column 7) of the first PersonalList row with this index, or returns an
     * empty string when no row matches.
     */
    public String getSmallPicUrl(int index, int videoIndex){
        String smallPicUrl = "";
        String[] valueArray = { String.valueOf(index)};
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("PersonalList", listColumns, "_index=?", valueArray, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            smallPicUrl = cursor.getString(7);
            cursor.close();
            database.close();
            return smallPicUrl;
        }else {
            cursor.close();
            database.close();
            return smallPicUrl;
        }
    }

    /**
     * Field 1 returns _bigPicUrl, 2 returns _videoUrl and 3 returns _videoRemoteUrl
     * (packageColumns positions 5, 6 and 7); any other field returns an empty string before
     * querying.
     */
    public String getVideoField(int index, int videoIndex, int field){
        String stringField = "";
        String[] valueArray = { String.valueOf(index)};
        SQLiteDatabase database = getWritableDatabase();
        if (field < 1 || field > 3) {
            database.close();
            return stringField;
        }
        // Rows for this index come sorted by _videoIndex, and cursor.move counts from the
        // before-first position, so videoIndex 1 selects the lowest _videoIndex row and 2 the
        // next. videoIndex must therefore lie between 1 and the row count, or getString has no row
        // to read.
        Cursor cursor = database.query("PersonalPackage", packageColumns, "_index=?", valueArray, null, null, "_videoIndex asc");

        // The cases have no break: with an empty cursor each case's check fails and control falls
        // through to default, which closes the cursor and returns the empty string.
        switch (field){
            case 1:
                if (cursor.getCount() != 0) {
                    cursor.move(videoIndex);
                    stringField = cursor.getString(5);
                    database.close();
                    cursor.close();
                    return stringField;
                }

            case 2:
                if (cursor.getCount() != 0) {
                    cursor.move(videoIndex);
                    stringField = cursor.getString(6);
                    database.close();
                    cursor.close();
                    return stringField;
                }

            case 3:
                if (cursor.getCount() != 0) {
                    cursor.move(videoIndex);
                    stringField = cursor.getString(7);
                    database.close();
                    cursor.close();
                    return stringField;
                }

            default:
                cursor.close();
                database.close();
                return stringField;
        }

    }

    public void savePackage(String name, int index, int videoIndex, String permission, String describe, String bigPicUrl, String videoUrl, String videoRemoteUrl) {
        // containsPackageItem opens and closes its own database handle, so this check finishes
        // before the insert path opens another one.
        if (containsPackageItem(name, videoIndex) != 0) {
            updatePackage(name, index, videoIndex, permission, describe, bigPicUrl, videoUrl, videoRemoteUrl);
        } else {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_name", name);
            contentvalues.put("_index", index);
            contentvalues.put("_videoIndex",videoIndex);
            contentvalues.put("_permission", permission);
            contentvalues.put("_describe",describe);
            contentvalues.put("_bigPicUrl", bigPicUrl);
            contentvalues.put("_videoUrl", videoUrl);
            contentvalues.put("_videoRemoteUrl", videoRemoteUrl);
            database.insert("PersonalPackage", null, contentvalues);
            database.close();

            // Only a new row triggers the ShowHoney2.updateView broadcast, with the entry's index
            // as girlIndex; updating an existing row sends nothing.
            Intent intent = new Intent();
            intent.setAction("ShowHoney2.updateView");
            intent.putExtra("girlIndex", index);
            context.sendBroadcast(intent);
        }
    }

    public void saveList(String name, String url, int ranked, int videoCount , int index, String status, String releaseTime, String smallPicUrl){
        // Rows are keyed by name alone here, so saving an existing name overwrites its url, rank,
        // video count, index, status, release time and picture URL.
        if (containsList(name) != 0) {
            updateList(name, url, ranked, videoCount , index, status, releaseTime, smallPicUrl);
        } else {
            SQLiteDatabase database = getWritableDatabase();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_name", name);
            contentvalues.put("_url", url);
            contentvalues.put("_ranked",ranked);
            contentvalues.put("_videoCount", videoCount);
            contentvalues.put("_index", index);
            contentvalues.put("_status",status);
            contentvalues.put("_releaseTime", releaseTime);
            contentvalues.put("_smallPicUrl",smallPicUrl);
            database.insert("PersonalList", null, contentvalues);
            database.close();

            Intent intent = new Intent();
            intent.setAction("ShowHoney2.updateView");
            intent.putExtra("girlIndex", index);
            context.sendBroadcast(intent);
        }
    }

    public int countCustomList() {
        SQLiteDatabase database = getWritableDatabase();
        // Counts only rows whose _index exceeds 10000; rows at or below that value are left out.
        Cursor cursor = database.query("PersonalList", listColumns, "_index > 10000", null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }

    public int getIndexByRank(int rank) {
        SQLiteDatabase database = getWritableDatabase();
        // Rows are sorted by _ranked ascending and move(rank) lands on position rank - 1, so rank
        // 1 returns the _index of the lowest-ranked row. An empty table gives 0, and rank must not
        // exceed the row count.
        Cursor cursor = database.query("PersonalList", listColumns, null, null, null, null, "_ranked asc");
        if (cursor.getCount() != 0) {
            cursor.move(rank);
            int index = cursor.getInt(4);
            cursor.close();
            database.close();
            return index;
        } else {
            cursor.close();
            database.close();
            return 0;
        }
    }

    public String getPermission(int index, int videoIndex){
        String permission = "";
        String[] valueArray = { String.valueOf(index)};
        SQLiteDatabase database = getWritableDatabase();
        // Picks the row the same way as getVideoField: rows are sorted by _videoIndex and
        // videoIndex 1 means the first row. An empty result gives an empty string.
        Cursor cursor = database.query("PersonalPackage", packageColumns, "_index=?", valueArray, null, null, "_videoIndex asc");
        if (cursor.getCount() != 0) {
            cursor.move(videoIndex);
            permission = cursor.getString(4);
            cursor.close();
            database.close();
            return permission;
        }else {
            cursor.close();
            database.close();
            return permission;
        }
    }

    public void updatePackage(String name, int index, int videoIndex, String permission, String describe, String bigPicUrl, String videoUrl, String videoRemoteUrl) {
        ContentValues contentvalues = new ContentValues();
        String[] valueArray = { name, String.valueOf(videoIndex) };
        SQLiteDatabase database = getWritableDatabase();
        contentvalues.put("_name", name);
        contentvalues.put("_index", index);
        contentvalues.put("_videoIndex", videoIndex);
        contentvalues.put("_permission", permission);
        contentvalues.put("_describe",describe);
        contentvalues.put("_bigPicUrl", bigPicUrl);
        contentvalues.put("_videoUrl",videoUrl);
        contentvalues.put("_videoRemoteUrl", videoRemoteUrl);
        // Rewrites all eight columns of every row matching both name and videoIndex; when no row
        // matches, nothing is written and no row is created.
        database.update("PersonalPackage", contentvalues, "_name=? and _videoIndex=?", valueArray);
        database.close();
    }

    public void updateList(String name, String url, int ranked, int videoCount , int index, String status, String releaseTime, String smallPicUrl){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        String[] valueArray = { name };
        contentvalues.put("_name", name);
        contentvalues.put("_url", url);
        contentvalues.put("_ranked",ranked);
        contentvalues.put("_videoCount", videoCount);
        contentvalues.put("_index", index);
        contentvalues.put("_status",status);
        contentvalues.put("_releaseTime", releaseTime);
        contentvalues.put("_smallPicUrl", smallPicUrl);
        // Every row with this name is overwritten, including its _index; a name with no row
        // changes nothing.
        database.update("PersonalList", contentvalues, "_name=?", valueArray);
        database.close();
    }

    /**
     * Returns _name of the first row with this index, or an empty string if no row matches; getUrl
     * follows the same pattern for _url.
     */
    public String getName(int index){
        String name = "";
        String[] valueArray = { String.valueOf(index)};
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("PersonalList", listColumns, "_index=?", valueArray, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            name = cursor.getString(0);
            cursor.close();
            database.close();
            return name;
        }else {
            cursor.close();
            database.close();
            return name;
        }
    }

    public String getUrl(int index){
        String url = "";
        String[] valueArray = { String.valueOf(index)};
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("PersonalList", listColumns, "_index=?", valueArray, null, null, null);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            url = cursor.getString(1);
            cursor.close();
            database.close();
            return url;
        }else {
            cursor.close();
            database.close();
            return url;
        }
    }
}
