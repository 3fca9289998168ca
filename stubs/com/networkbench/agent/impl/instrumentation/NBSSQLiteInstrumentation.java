// Stand-in for the NetworkBench (Tingyun) agent instrumentation wrappers: each does the wrapped call and nothing more.
package com.networkbench.agent.impl.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each method runs the call on the given database and returns its result unchanged, with no
 * timing. SQLException and other failures reach the caller just as SQLiteDatabase throws them. The
 * agent's own class also records how long each query or write takes.
 */
public class NBSSQLiteInstrumentation {
    public static void execSQL(SQLiteDatabase db, String sql) throws SQLException { db.execSQL(sql); }
    public static void execSQL(SQLiteDatabase db, String sql, Object[] bindArgs) throws SQLException { db.execSQL(sql, bindArgs); }

    public static Cursor query(SQLiteDatabase db, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs) { return db.rawQuery(sql, selectionArgs); }

    public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) { return db.insert(table, nullColumnHack, values); }
    public static long insertOrThrow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) throws SQLException { return db.insertOrThrow(table, nullColumnHack, values); }
    public static long insertWithOnConflict(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) { return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm); }
    public static long replace(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) { return db.replace(table, nullColumnHack, values); }
    public static long replaceOrThrow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) throws SQLException { return db.replaceOrThrow(table, nullColumnHack, values); }
    public static int delete(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) { return db.delete(table, whereClause, whereArgs); }
    public static int update(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] whereArgs) { return db.update(table, values, whereClause, whereArgs); }
    public static int updateWithOnConflict(SQLiteDatabase db, String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) { return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm); }
}
