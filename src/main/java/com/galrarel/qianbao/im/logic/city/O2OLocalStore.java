/*
 * Keeps the O2O feature's local SQLite data in one lazily created singleton, across two databases.
 * Search keywords and city search history go to tables in the database from QianBaoDbOpenHelper;
 * writes to them are serialized on searchLock. Supported-city rows and their data version live in
 * "o2o_data.sqlite", opened through DatabaseManager; the instance methods for that database hold
 * dataLock. A typical flow reads getDataVersion, calls replaceSupportCities with newer data, then
 * reads rows back through getSupportCities, searchSupportCities or getCityByBaiduCode.
 */
package com.galrarel.qianbao.im.logic.city;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DatabaseManager;
import com.galrarel.qianbao.im.db.QianBaoDbOpenHelper;
import com.galrarel.qianbao.im.model.o2o.O2OCityAssociateBaidu;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;

import java.util.ArrayList;
import java.util.List;

/**
 * O2O本地缓存仓库
 */
public final class O2OLocalStore {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static O2OLocalStore instance = null;
    /**
     * Monitor for writes to the two history tables.
     */
    private final Object searchLock = new Object();
    /**
     * Monitor held by the instance methods that open "o2o_data.sqlite".
     */
    private final Object dataLock = new Object();

    private O2OLocalStore() {}

    /**
     * synchronized on the class, so two threads racing on the first call still see a single
     * instance.
     */
    public static synchronized O2OLocalStore getInstance() {
        if (instance == null) {
            instance = new O2OLocalStore();
        }
        return instance;
    }
    
    public final boolean addSearchKey(Context context, String newKey) {
    	SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getWritableDatabase();
		synchronized (searchLock) {

			// 插入保存搜索的关键字
			ContentValues values = new ContentValues();
			values.put("searchKey", newKey);
			// replace returns the new row id, or -1 on error, so true means the keyword row was
			// written.
			return NBSSQLiteInstrumentation.replace(db, "o2o_store_search_history", null, values) != -1;
		}
    }
    
    /**
     * 获取搜索历史
     * @param context
     * @return
     */
    public static List<String> getSearchKeys(Context context) {
		List<String> keysList = new ArrayList<String>();
		SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			// Ordering by "_id DESC" returns the rows with the highest _id first.
			cursor = NBSSQLiteInstrumentation.query(db, "o2o_store_search_history", new String[] { "searchKey" },
					null, null, null, null, "_id DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String key = cursor.getString(cursor.getColumnIndex("searchKey"));
					// Null or empty keywords are skipped, so the list can be shorter than the row
					// count.
					if(!TextUtils.isEmpty(key)) {
						keysList.add(key);
					}
				}
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return keysList;
	}
    
    public final void clearSearchHistory(Context content) {
    	SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(content).getWritableDatabase();
		synchronized (searchLock) {

			// A null where clause deletes every row in the keyword history table.
			NBSSQLiteInstrumentation.delete(db, "o2o_store_search_history", null, null);
		}
    }
    
    /**
     * 新增城市搜索历史
     * @param context
     * @param cityId
     * @param cityName
     * @return
     */
    public final boolean addCityHistory(Context context, int cityId, String cityName) {
    	SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getWritableDatabase();
		synchronized (searchLock) {

			// 插入保存城市搜索历史
			ContentValues values = new ContentValues();
			values.put("city_id", cityId);
			values.put("city_name", cityName);
			// Same -1 convention as addSearchKey: false means the replace failed.
			return NBSSQLiteInstrumentation.replace(db, "o2o_city_search_history", null, values) != -1;
		}
    }
    
    /**
     * 取出6条城市搜索历史
     * @param context
     * @return
     */
    public static List<O2OSupportCity> getCityHistory(Context context) {
		List<O2OSupportCity> cityList = new ArrayList<>();
		SQLiteDatabase db = QianBaoDbOpenHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = NBSSQLiteInstrumentation.query(db, "o2o_city_search_history", 
					new String[] {"city_id", "city_name"},
					null, null, null, null, "_id DESC LIMIT 6");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
					String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
					cityList.add(new O2OSupportCity(cityName, cityId));
				}
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return cityList;
    }
    
    /**
     * 获得指定的数据版本
     * @return
     */
    public final int getDataVersion(String dataName) {
    	// DatabaseManager.init runs before every getInstance call here, as in the other methods
    	// that use "o2o_data.sqlite".
    	DatabaseManager.init(QianbaoApplication.getContext());
		DatabaseManager manager = DatabaseManager.getInstance();
    	synchronized (dataLock) {
			SQLiteDatabase db = manager.openDatabase("o2o_data.sqlite");
			Cursor cursor = null;
			try {
				// Check data version
				cursor = NBSSQLiteInstrumentation.query(db, "data_version", new String[] { "version" },
						"table_name = ?", new String[] { dataName }, null, null, null);
				// moveToFirst is false when data_version has no row for dataName, which falls
				// through to the 0 below.
				if (null != cursor && cursor.moveToFirst()) {
					return cursor.getInt(cursor.getColumnIndex("version"));
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
			return 0;
    	}
    }
    
    /**
     * 替换数据库支持的城市数据
     * @param data
     * @param version
     */
	public final void replaceSupportCities(List<O2OCityAssociateBaidu> data, int version) {
		DatabaseManager.init(QianbaoApplication.getContext());
		DatabaseManager manager = DatabaseManager.getInstance();
		synchronized (dataLock) {
			SQLiteDatabase db = manager.openDatabase("o2o_data.sqlite");
			// The delete and all inserts share one transaction: if anything throws,
			// setTransactionSuccessful is skipped, endTransaction rolls back, and the old city
			// rows stay.
			db.beginTransaction();
			try {
				// Clear old data
				NBSSQLiteInstrumentation.delete(db, "o2o_support_city", null, null);
				// The insert is compiled once and rebound for each item, with the six placeholders
				// in column order.
				SQLiteStatement statement = db.compileStatement("INSERT INTO o2o_support_city (city_id, city_name, baidu_city_code, pinyin_index, first_spell_index, first_letter) VALUES (?, ?, ?, ?, ?, ?)");
				try {
					for (int index = 0; index < data.size(); index++) {
						O2OCityAssociateBaidu item = data.get(index);
						statement.bindLong(1, item.getCityId());
						// SQLiteStatement.bindString throws IllegalArgumentException on a null
						// value, so a null name or index string aborts the whole replace.
						statement.bindString(2, item.getCityName());
						statement.bindLong(3, item.getBaiduCode());
						statement.bindString(4, item.getPinyinSpelling());
						statement.bindString(5, item.getFirstSpellPerChar());
						statement.bindString(6, item.getFirstLetter());
						// Insert
						statement.execute();
						// Clears the bound values before the next row is bound.
						statement.clearBindings();
					}
				} finally {
					statement.close();
				}
				// Commit
				db.setTransactionSuccessful(); 
			} finally {
				db.endTransaction();
			}
			// Update data version
			ContentValues values = new ContentValues();
			values.put("version", version);
			NBSSQLiteInstrumentation.update(db, "data_version", values, "table_name = ?",
					new String[] { "o2o_support_city" });
		}
	}
    
    /**
     * 获取数据库支持城市列表
     * @return
     */
    public final List<O2OCityAssociateBaidu> getSupportCities() {
    	// The result stays null only if the query returns no cursor; an empty table gives an empty
    	// list.
    	List<O2OCityAssociateBaidu> list = null;
    	DatabaseManager.init(QianbaoApplication.getContext());
		DatabaseManager manager = DatabaseManager.getInstance();
    	synchronized (dataLock) {
			SQLiteDatabase db = manager.openDatabase("o2o_data.sqlite");
			Cursor cursor = null;
			try {
				cursor = NBSSQLiteInstrumentation.query(db, "o2o_support_city", null,
						null, null, null, null, "pinyin_index");
				if (null != cursor) {
					list = new ArrayList<>();
					while (cursor.moveToNext()) {
						O2OCityAssociateBaidu item = new O2OCityAssociateBaidu(cursor);
						list.add(item);
					}
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
			return list;
    	}
    }
    
    /**
     * 从数据库模糊搜索支持的城市列表
     * @param key
     * @return
     */
    public final List<O2OSupportCity> searchSupportCities(String key) {
    	// Same null-versus-empty rule as getSupportCities.
    	List<O2OSupportCity> list = null;
    	DatabaseManager.init(QianbaoApplication.getContext());
		DatabaseManager manager = DatabaseManager.getInstance();
    	synchronized (dataLock) {
			SQLiteDatabase db = manager.openDatabase("o2o_data.sqlite");
			Cursor cursor = null;
			try {
				cursor = NBSSQLiteInstrumentation.query(db, "o2o_support_city", 
						new String[] {"city_id", "city_name"},
						"city_name like ? or pinyin_index like ? or first_spell_index like ?",
						new String[] {key + "%", key.toUpperCase() + "%", key.toUpperCase() + "%"},
						null, null, "pinyin_index");
				if (null != cursor) {
					list = new ArrayList<>();
					while (cursor.moveToNext()) {
						String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
						int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
						list.add(new O2OSupportCity(cityName, cityId));
					}
				}
			} finally {
				if (null != cursor) {
					cursor.close();
				}
			}
			return list;
    	}
    }
    
    /**
     * 根据百度返回的城市代码，从数据库匹配支持的城市
     * @param cityCode
     * @return
     */
    public static O2OSupportCity getCityByBaiduCode(String cityCode) {
    	// This static lookup opens "o2o_data.sqlite" directly, without taking dataLock.
    	DatabaseManager.init(QianbaoApplication.getContext());
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase("o2o_data.sqlite");
		
		Cursor cursor = null;
		try {
			cursor = NBSSQLiteInstrumentation.query(db, "o2o_support_city", 
					new String[] {"city_id", "city_name"},
					"baidu_city_code = ?",
					new String[] {cityCode},
					null, null, null);
			// Only the first matching row is used; when no row has this Baidu code, the method
			// returns null.
			if (null != cursor && cursor.moveToFirst()) {
				String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
				int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
				return new O2OSupportCity(cityName, cityId);
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return null;
    }

}
