/*
 * Stores search keywords in a content provider table, keyed by search type and keyword, and reads
 * back the most recent ones. saveHistory calls isSaved first, so a repeated keyword only refreshes
 * its search_time instead of adding a row. queryHistory lists keywords newest first, and
 * deleteHistory clears one type. Every method is static and takes a Context to get a
 * ContentResolver.
 */
package com.galrarel.qianbao.im.ui.community.order.history;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.ui.community.order.util.TextHelper;
import com.galrarel.qianbao.im.utils.LogX;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史数据库工具类
 */
public final class HistorySearchDbUtils {

    private static HistorySearchDbUtils instance = new HistorySearchDbUtils();
    private static final Uri searchUri = DbContract.SearchHistory.CONTENT_URI;
    //历史数据表格列名
    private static final String[] projection = {"search_key"};

    public static HistorySearchDbUtils getInstance() {
        return instance;
    }

    private HistorySearchDbUtils() {
    }

    /**
     * 保存历史关键字记录
     */
    public static void saveHistory(Context context,String key,int type){
        // Keys that TextHelper reports as blank are not stored.
        if (TextHelper.isBlank(key)) return;
        ContentResolver resolver = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("search_key",key);
        cv.put("search_time",String.valueOf(System.currentTimeMillis()));
        cv.put("search_type",type);
        // An existing type and key pair is updated in place, which refreshes its time and moves it
        // to the top of the newest-first list instead of adding a duplicate row.
        if (isSaved(context,type,key)){
            resolver.update(searchUri,cv,"search_type=? AND search_key=?",new String[]{String.valueOf(type),String.valueOf(key)});
        }else{
            try {
                resolver.insert(searchUri,cv);
            }catch (Exception e){
                LogX.getInstance().e("HistorySearchDBUtils", e.getMessage()+"");
            }

        }
    }

    /**
     * 判断是否已经保存
     */
    private static boolean isSaved(Context context,int type,String key){
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try{
            String selection = "search_type=? AND search_key=?";
            // Any matching row counts as saved; the finally block closes the cursor even on the
            // early return.
            cursor = resolver.query(searchUri,null,selection,new String[]{String.valueOf(type),key},null);
            if (cursor != null && cursor.getCount() > 0){
                return true;
            }else
                return false;
        }finally {
            if (cursor != null)cursor.close();
        }
    }

    /**
     * 查询历史记录列表
     */
    public static List<String> queryHistory(Context context,int type){
        ContentResolver resolver = context.getContentResolver();
        // The limit is appended to the sort order, so at most 15 keywords come back, newest first;
        // after 20 searches of one type, for example, only the last 15 are returned.
        final String DESC_SORT_ORDER_LIMIT = "search_time DESC limit 15";
        Cursor cursor = resolver.query(searchUri, projection, "search_type=?", new String[]{String.valueOf(type)}, DESC_SORT_ORDER_LIMIT);
        // A null cursor gives null rather than an empty list, so callers must handle both results.
        if (cursor != null){
            List<String> historyList = null;
            try {
                historyList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(0);
                    historyList.add(key);
                }
            }finally {
                cursor.close();
            }
            return historyList;
        }
        return null;
    }

    public static void deleteHistory(Context context,int type){
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(searchUri,"search_type=?",new String[]{String.valueOf(type)});
    }
}
