/*
 * Creates one SQLite helper for the app-wide file qianbao_app.db and defines its eight tables in
 * onCreate. Callers share the helper through getInstance. SQLiteOpenHelper calls onCreate on the
 * first open of a new file, and onUpgrade when DB_VERSION is above the version stored in the file.
 * Every table statement uses IF NOT EXISTS, so running the schema again adds only the tables that
 * are missing.
 */
package com.galrarel.qianbao.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app-wide database (not per user): homepage CMS cache, launch adverts, configurable actions,
 * the risk module's user records.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "qianbao_app.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose file holds a
     * lower version.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseHelper sInstance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context so the process-wide helper holds no Activity;
            // synchronized stops two threads from building two helpers.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS table_homepage_sequence (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "position INTEGER, nodeType TEXT, floorContentId INTEGER, blockOrFloor INTEGER)");
        // blockLable is UNIQUE in this table, while the tab tables below are unique on a pair
        // (tabLabelId with the block or floor key), so one block or floor appears at most once per
        // tab.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_block (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "blockLable TEXT UNIQUE, blockVersion INTEGER, active INTEGER, blockBody TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_floor (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "floorContentId INTEGER UNIQUE, floorVersion INTEGER, active INTEGER, floorBody TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_tab_block (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "tabLabelId INTEGER, blockLable TEXT, blockVersion INTEGER, active INTEGER, blockBody TEXT, "
                + "UNIQUE(tabLabelId, blockLable))");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_tab_floor (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "tabLabelId INTEGER, floorContentId INTEGER, floorVersion INTEGER, active INTEGER, floorBody TEXT, "
                + "UNIQUE(tabLabelId, floorContentId))");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_launch_advert (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "packets TEXT, updated_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_configurable_action (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "key TEXT UNIQUE, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_user_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_name TEXT, op_content TEXT, request_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-runs the creation script: missing tables are added, and existing tables keep their
        // rows and their columns unchanged.
        onCreate(db);
    }
}
