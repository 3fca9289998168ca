/*
 * Opens SQLite files from the app's database folder by name and keeps one handle per name in a
 * map. The first open of a name with no file copies the asset of the same name into place; if that
 * copy fails, SQLite then creates an empty file. Every open also runs the data_version and
 * o2o_support_city schema, so both shipped and newly created files end up with these two tables.
 */
package com.galrarel.qianbao.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Data databases opened by file name (e.g. "o2o_data.sqlite"): copied from the app's assets when
 * it ships one, else created with the tables the O2O city store uses. Each stays open once opened.
 */
public class DatabaseManager {

    private static DatabaseManager sInstance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Must run before getInstance, which returns null until then; later calls keep the first
     * instance.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseManager(context);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        return sInstance;
    }

    public synchronized SQLiteDatabase openDatabase(String name) {
        // A handle that was closed elsewhere is not reused: the file is opened again and the new
        // handle replaces the old one in the map.
        SQLiteDatabase db = databases.get(name);
        if (db != null && db.isOpen()) {
            return db;
        }
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            // On a fresh install the databases folder may not exist yet.
            file.getParentFile().mkdirs();
            copyFromAssets(name, file);
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS data_version (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "table_name TEXT UNIQUE, version INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS o2o_support_city (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "city_id INTEGER, city_name TEXT, baidu_city_code INTEGER, pinyin_index TEXT, "
                + "first_spell_index TEXT, first_letter TEXT)");
        // table_name is UNIQUE, so the row is created at version 0 only once, and any version
        // already stored is left alone.
        db.execSQL("INSERT OR IGNORE INTO data_version (table_name, version) VALUES (?, ?)",
                new Object[]{"o2o_support_city", 0});
        databases.put(name, db);
        return db;
    }

    private void copyFromAssets(String name, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // not shipped: an empty database is created
            to.delete();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // closed
            }
        }
    }
}
