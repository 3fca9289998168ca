/*
 * Stores search keywords in the micro_business_search_history table of the app database and reads
 * back the newest ten. One shared instance guards writes with its lock object. loadKeywords is
 * static and reads without taking the lock. When the database handle is a SQLiteDatabase, each
 * call goes through NBSSQLiteInstrumentation.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.db.QianBaoDbOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDao {

    /**
     * Serializes saveKeyword and clearKeywords within this instance only. It does not cover
     * loadKeywords.
     */
    private final Object lock = new Object();

    private static SearchHistoryDao instance;

    private SearchHistoryDao() {}

    public static SearchHistoryDao getInstance() {
        if (instance == null) {
            instance = new SearchHistoryDao();
        }
        return instance;
    }

    // 保存搜索的关键字
    public final boolean saveKeyword(Context context, String keyword) {
        boolean flag = false;
        SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getWritableDatabase();
        synchronized (lock) {
            ContentValues values = new ContentValues();
            values.put("search_key", keyword);
            // replace is insert-or-replace, so a row that conflicts on a unique constraint is
            // replaced. It returns the row id, or -1 on failure, which maps to false here.
            long result = !(db instanceof SQLiteDatabase) ? db.replace("micro_business_search_history", null, values) : NBSSQLiteInstrumentation.replace((SQLiteDatabase)db, "micro_business_search_history", null, values);
            if (result != -1) {
                flag = true;
            }
        }

        return flag;
    }

    public static List<String> loadKeywords(Context context) {
        List<String> keywords = new ArrayList<>();
        SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"search_key"};
            // The LIMIT is placed inside the orderBy argument, so at most ten rows come back, with
            // the highest _id first.
            cursor = !(db instanceof SQLiteDatabase) ? db.query("micro_business_search_history", columns, null, null, null, null, "_id DESC LIMIT 10") : NBSSQLiteInstrumentation.query((SQLiteDatabase)db, "micro_business_search_history", columns, null, null, null, null, "_id DESC LIMIT 10");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String k = cursor.getString(cursor.getColumnIndex("search_key"));
                    // Null or empty keywords are skipped, so fewer than ten may be returned even
                    // when ten rows exist.
                    if (!TextUtils.isEmpty(k)) {
                        keywords.add(k);
                    }
                }
            }
        } finally {
            // The cursor is closed even if reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return keywords;
    }

    // 删除数据
    public final void clearKeywords(Context context) {
        SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getWritableDatabase();
        synchronized (lock) {
            // No where clause is given, so every row in the table is removed.
            if (!(db instanceof SQLiteDatabase))
                db.delete("micro_business_search_history", null, null);
            else
                NBSSQLiteInstrumentation.delete((SQLiteDatabase)db, "micro_business_search_history", null, null);
        }
    }

}
