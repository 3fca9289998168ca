/*
 * Key-value store for configurable actions, held in table_configurable_action of the app's SQLite
 * database. saveConfig rewrites the whole table in one transaction, and getConfig reads a single
 * value by key. Both synchronize on one lock object, so a read on this instance cannot run in the
 * middle of a rewrite.
 */
package com.galrarel.qianbao.im.logic.action;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.db.DatabaseHelper;

import java.util.Map;

public final class ActionConfigStore {
    private static ActionConfigStore instance;

    private final Object lock = new Object();

    private DatabaseHelper database;

    private ActionConfigStore(Context context) {
        // The application context is taken, so the cached instance does not hold on to the
        // caller's activity.
        this.database = DatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static ActionConfigStore getInstance(Context context) {
        // Created on the first call; later calls return that instance and ignore their context
        // argument.
        if (instance == null)
            instance = new ActionConfigStore(context);
        return instance;
    }

    public final void saveConfig(Map<String, String> config) {
        // A null map leaves the stored config untouched, whereas an empty map clears the table.
        if (config == null)
            return;
        SQLiteDatabase db = this.database.getWritableDatabase();
        synchronized (this.lock) {
            db.beginTransaction();
            try {
                // Replaces the whole table with the given entries.
                if (!(db instanceof SQLiteDatabase))
                    db.delete("table_configurable_action", null, null);
                else
                    NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, "table_configurable_action", null,
                            null);
                // One compiled statement is reused for every entry, with both parameters rebound
                // each time. bindString throws IllegalArgumentException on a null key or value,
                // which skips setTransactionSuccessful and so also rolls back the delete.
                SQLiteStatement statement = db.compileStatement("INSERT INTO table_configurable_action (key, value) VALUES (?, ?)");
                try {
                    for (Map.Entry<String, String> entry : config.entrySet()) {
                        statement.bindString(1, entry.getKey());
                        statement.bindString(2, entry.getValue());
                        statement.executeInsert();
                    }
                } finally {
                    statement.close();
                }
                // Reached only after every insert succeeded; otherwise endTransaction rolls back
                // and the previous rows remain.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public final String getConfig(String key) {
        // A null or empty key returns null without opening the database.
        if (TextUtils.isEmpty(key))
            return null;
        synchronized (this.lock) {
            SQLiteDatabase db = this.database.getReadableDatabase();
            Cursor cursor = null;
            try {
                String[] columns = new String[1];
                columns[0] = "value";
                String[] selectionArgs = new String[1];
                selectionArgs[0] = key;
                if (!(db instanceof SQLiteDatabase))
                    cursor = db.query("table_configurable_action", columns, "key=?",
                            selectionArgs, null, null, null);
                else
                    cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db,
                            "table_configurable_action", columns, "key=?", selectionArgs, null, null, null);
                // Only the first matching row is read, and no match returns null; the finally
                // block closes the cursor on both returns.
                if ((cursor != null) && (cursor.moveToFirst())) {
                    int index = cursor.getColumnIndex("value");
                    return cursor.getString(index);
                }
                return null;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }
}
