package com.galrarel.qianbao.im.logic.homepage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.db.DatabaseHelper;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.discovery.DiscoveryBlock;
import com.galrarel.qianbao.im.model.homepage.ExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomeTabExtensibleFloor;
import com.galrarel.qianbao.im.model.homepage.HomeTabStableNode;
import com.galrarel.qianbao.im.model.homepage.HomepageNode;
import com.galrarel.qianbao.im.model.homepage.StableNode;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.model.me.MeAdBannerInfo;
import com.galrarel.qianbao.im.model.me.MeStandInfo;
import com.galrarel.qianbao.im.net.customrequest.EncryptedActionElementRequest;
import com.galrarel.qianbao.im.net.customrequest.HomePagePopAdRequest;
import com.galrarel.qianbao.im.net.customrequest.HotwordRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite cache for homepage and tab content: per-label blocks, per-id floors, their versions
 * and active flags, and the ordered node sequences used to rebuild the page.
 */
public final class HomepageCache
{
  /**
   * Created lazily by getInstance, which is synchronized so only one instance is ever built.
   */
  private static HomepageCache instance;
  /**
   * Serializes the writers in this class against one another; readers do not take it.
   */
  private final Object lock = new Object();
  private DatabaseHelper databaseHelper;

  /**
   * Holds the application context through DatabaseHelper, so passing an Activity does not keep
   * that Activity alive.
   */
  private HomepageCache(Context paramContext)
  {
    this.databaseHelper = DatabaseHelper.getInstance(paramContext.getApplicationContext());
  }

  public static synchronized HomepageCache getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new HomepageCache(paramContext);
    return instance;
  }

  /**
   * Replaces the whole stored sequence: every old row is deleted and the list is written back with
   * its index as position, all in one transaction.
   */
  public final void saveHomepageSequence(List<HomepageNode> paramList)
  {
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
    // Holding the lock around the transaction stops two saves from interleaving their delete and
    // insert steps.
    synchronized (this.lock)
    {
      // The delete and inserts commit together, so a reader sees either the old sequence or the
      // new one, never an empty table in between.
      localSQLiteDatabase.beginTransaction();
      try
      {
      // the instanceof checks route calls through the NBS instrumentation
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localSQLiteDatabase.delete("table_homepage_sequence", null, null);
      else
        NBSSQLiteInstrumentation.delete(localSQLiteDatabase, "table_homepage_sequence", null, null);
      // Compiled once and rebound for each node, so every row reuses the same prepared statement.
      SQLiteStatement localSQLiteStatement = localSQLiteDatabase.compileStatement("INSERT INTO table_homepage_sequence (position, nodeType, floorContentId, blockOrFloor) VALUES (?, ?, ?, ?)");
      try
      {
      for (int i = 0; i < paramList.size(); i++)
      {
        HomepageNode localHomepageNode = paramList.get(i);
        // The list index becomes the position, so loadHomepageSequence sorts rows back into the
        // same order.
        localSQLiteStatement.bindLong(1, i);
        localSQLiteStatement.bindString(2, localHomepageNode.getNodeType());
        localSQLiteStatement.bindLong(3, localHomepageNode.getFloorContentId());
        // Stored as 1 for a block and 0 for a floor; the loader reads any nonzero value as a
        // block.
        localSQLiteStatement.bindLong(4, localHomepageNode.isBlock() ? 1L : 0L);
        localSQLiteStatement.execute();
        // Clearing bindings means no value from one row can leak into the next.
        localSQLiteStatement.clearBindings();
      }
      }
      finally
      {
        localSQLiteStatement.close();
      }
      // Without this call, endTransaction rolls back and the old sequence stays in place.
      localSQLiteDatabase.setTransactionSuccessful();
      }
      finally
      {
        localSQLiteDatabase.endTransaction();
      }
    }
  }

  /**
   * Rebuilds nodes in their saved position order; returns an empty list when nothing is stored.
   */
  public final List<HomepageNode> loadHomepageSequence()
  {
    List<HomepageNode> localArrayList = new ArrayList<>();
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_homepage_sequence", null, null, null, null, null, "position ASC");
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_homepage_sequence", null, null, null, null, null, "position ASC");
      if (localCursor != null)
      {
        // A single factory is shared by every node built in this pass.
        HomepageItemsGeneratorFactory2 localHomepageItemsGeneratorFactory2 = new HomepageItemsGeneratorFactory2();
        while (localCursor.moveToNext())
        {
          // A block row becomes a StableNode keyed only by its type; a floor row also carries its
          // content id.
          boolean isBlock = localCursor.getLong(localCursor.getColumnIndex("blockOrFloor")) != 0L;
          String str = localCursor.getString(localCursor.getColumnIndex("nodeType"));
          long l = localCursor.getLong(localCursor.getColumnIndex("floorContentId"));
          // A node that cannot be built is skipped, and the rows after it still load.
          try
          {
            if (isBlock)
              localArrayList.add(new StableNode(str, localHomepageItemsGeneratorFactory2));
            else
              localArrayList.add(new ExtensibleFloor((int)l, str, localHomepageItemsGeneratorFactory2));
          }
          catch (IllegalAccessException localIllegalAccessException)
          {
            localIllegalAccessException.printStackTrace();
          }
        }
      }
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return localArrayList;
  }

  /**
   * Returns the body saved under this label, or null when the row is missing or marked inactive.
   */
  public final String loadBlockBody(String paramString)
  {
    String str = null;
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "active", "blockBody" };
      String[] arrayOfString2 = { paramString };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_block", arrayOfString1, "blockLable=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_block", arrayOfString1, "blockLable=?", arrayOfString2, null, null, null);
      // When active is zero the body is hidden even though the row still exists.
      if (localCursor != null && localCursor.moveToFirst()
          && localCursor.getLong(localCursor.getColumnIndex("active")) != 0L)
        str = localCursor.getString(localCursor.getColumnIndex("blockBody"));
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return str;
  }

  /**
   * Parses the cached body for label "B". Returns null when there is no cached body or the parse
   * yields no response.
   */
  public final Keywords loadHotWords()
  {
    String str = loadBlockBody("B");
    if (!TextUtils.isEmpty(str))
    {
      // The same Gson setup HotwordRequest uses, so the cached text parses the same way a live
      // response does.
      Gson localGson = HotwordRequest.initBuilder(new GsonBuilder()).create();
      Type localType = new KeywordsTypeToken(this).getType();
      QBDataResponse localQBDataResponse;
      // The instanceof checks send the call through the NBS instrumentation wrappers.
      if (!(localGson instanceof Gson))
        localQBDataResponse = (QBDataResponse)localGson.fromJson(str, localType);
      else
        localQBDataResponse = (QBDataResponse)NBSGsonInstrumentation.fromJson(localGson, str, localType);
      if (localQBDataResponse != null)
        return (Keywords)localQBDataResponse.getData();
    }
    return null;
  }

  /**
   * Parses the cached pop-up ad body for label "J"; null when it is absent, inactive or
   * unparsable.
   */
  public final HomePagePopAd loadHomePagePopAd()
  {
    String str = loadBlockBody("J");
    if (!TextUtils.isEmpty(str))
    {
      Gson localGson = HomePagePopAdRequest.initBuilder(new GsonBuilder()).create();
      Type localType = new PopAdTypeToken(this).getType();
      QBDataResponse localQBDataResponse;
      if (!(localGson instanceof Gson))
        localQBDataResponse = (QBDataResponse)localGson.fromJson(str, localType);
      else
        localQBDataResponse = (QBDataResponse)NBSGsonInstrumentation.fromJson(localGson, str, localType);
      if (localQBDataResponse != null)
        return (HomePagePopAd)localQBDataResponse.getData();
    }
    return null;
  }

  /**
   * Returns -1 when no row exists for the label, which keeps it apart from any stored version of 0
   * or more.
   */
  public final int loadBlockVersion(String paramString)
  {
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "blockVersion" };
      String[] arrayOfString2 = { paramString };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_block", arrayOfString1, "blockLable=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_block", arrayOfString1, "blockLable=?", arrayOfString2, null, null, null);
      // A missing row returns -1; the finally block still closes the cursor.
      if (localCursor == null || !localCursor.moveToFirst())
        return -1;
      long l = localCursor.getLong(localCursor.getColumnIndex("blockVersion"));
      // The column is read as a long and narrowed to the int that saveBlock stored.
      return (int)l;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  /**
   * Inserts the block or overwrites the row with the same key; returns false only when replace
   * reports -1.
   */
  public final boolean saveBlock(String paramString1, int paramInt, boolean paramBoolean, String paramString2)
  {
    boolean bool = true;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("blockLable", paramString1);
    localContentValues.put("blockVersion", Integer.valueOf(paramInt));
    // active is stored as 1 or 0; every loader reads any nonzero value as active.
    localContentValues.put("active", Integer.valueOf(paramBoolean ? 1 : 0));
    localContentValues.put("blockBody", paramString2);
    synchronized (this.lock)
    {
      SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
      long l;
      // replace returns -1 on failure, and that becomes the false return value.
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        l = localSQLiteDatabase.replace("table_block", null, localContentValues);
      else
        l = NBSSQLiteInstrumentation.replace(localSQLiteDatabase, "table_block", null, localContentValues);
      if (l == -1L)
        bool = false;
    }
    return bool;
  }

  /**
   * Returns the floor body for this content id, or null when the row is missing or inactive.
   */
  public final String loadFloorBody(int paramInt)
  {
    String str = null;
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "active", "floorBody" };
      // The int id is bound as text, and SQLite type affinity compares it with the integer column.
      String[] arrayOfString2 = { String.valueOf(paramInt) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_floor", arrayOfString1, "floorContentId=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_floor", arrayOfString1, "floorContentId=?", arrayOfString2, null, null, null);
      if (localCursor != null && localCursor.moveToFirst()
          && localCursor.getLong(localCursor.getColumnIndex("active")) != 0L)
        str = localCursor.getString(localCursor.getColumnIndex("floorBody"));
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return str;
  }

  /**
   * Returns -1 when no floor row exists, so any real version takes priority over it.
   */
  public final int loadFloorVersion(int paramInt)
  {
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "floorVersion" };
      String[] arrayOfString2 = { String.valueOf(paramInt) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_floor", arrayOfString1, "floorContentId=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_floor", arrayOfString1, "floorContentId=?", arrayOfString2, null, null, null);
      if (localCursor == null || !localCursor.moveToFirst())
        return -1;
      long l = localCursor.getLong(localCursor.getColumnIndex("floorVersion"));
      return (int)l;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  /**
   * Upserts one floor row by content id, using the same active encoding as saveBlock.
   */
  public final boolean saveFloor(int paramInt1, int paramInt2, boolean paramBoolean, String paramString)
  {
    boolean bool = true;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("floorContentId", Integer.valueOf(paramInt1));
    localContentValues.put("floorVersion", Integer.valueOf(paramInt2));
    localContentValues.put("active", Integer.valueOf(paramBoolean ? 1 : 0));
    localContentValues.put("floorBody", paramString);
    synchronized (this.lock)
    {
      SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
      long l;
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        l = localSQLiteDatabase.replace("table_floor", null, localContentValues);
      else
        l = NBSSQLiteInstrumentation.replace(localSQLiteDatabase, "table_floor", null, localContentValues);
      if (l == -1L)
        bool = false;
    }
    return bool;
  }

  /**
   * Reads the discovery block, parsed with the same Gson setup as EncryptedActionElementRequest.
   */
  public final DiscoveryBlock loadDiscoveryBlock()
  {
    String str = loadBlockBody("Discovery_A");
    if (!TextUtils.isEmpty(str))
    {
      Gson localGson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
      Type localType = new DiscoveryBlockTypeToken(this).getType();
      QBDataResponse localQBDataResponse;
      if (!(localGson instanceof Gson))
        localQBDataResponse = (QBDataResponse)localGson.fromJson(str, localType);
      else
        localQBDataResponse = (QBDataResponse)NBSGsonInstrumentation.fromJson(localGson, str, localType);
      if (localQBDataResponse != null)
        return (DiscoveryBlock)localQBDataResponse.getData();
    }
    return null;
  }

  /**
   * Reads the CMS_Me_A block as MeStandInfo; null when absent, inactive or unparsable.
   */
  public final MeStandInfo loadMeStandInfo()
  {
    String str = loadBlockBody("CMS_Me_A");
    if (!TextUtils.isEmpty(str))
    {
      Gson localGson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
      Type localType = new MeStandInfoTypeToken(this).getType();
      QBDataResponse localQBDataResponse;
      if (!(localGson instanceof Gson))
        localQBDataResponse = (QBDataResponse)localGson.fromJson(str, localType);
      else
        localQBDataResponse = (QBDataResponse)NBSGsonInstrumentation.fromJson(localGson, str, localType);
      if (localQBDataResponse != null)
        return (MeStandInfo)localQBDataResponse.getData();
    }
    return null;
  }

  /**
   * Reads the CMS_Me_B block as MeAdBannerInfo; null when absent, inactive or unparsable.
   */
  public final MeAdBannerInfo loadMeAdBannerInfo()
  {
    String str = loadBlockBody("CMS_Me_B");
    if (!TextUtils.isEmpty(str))
    {
      Gson localGson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
      Type localType = new MeAdBannerTypeToken(this).getType();
      QBDataResponse localQBDataResponse;
      if (!(localGson instanceof Gson))
        localQBDataResponse = (QBDataResponse)localGson.fromJson(str, localType);
      else
        localQBDataResponse = (QBDataResponse)NBSGsonInstrumentation.fromJson(localGson, str, localType);
      if (localQBDataResponse != null)
        return (MeAdBannerInfo)localQBDataResponse.getData();
    }
    return null;
  }

  /**
   * Like loadBlockVersion, but limited to one tab; -1 when that tab has no row for the label.
   */
  public final int loadTabBlockVersion(int paramInt, String paramString)
  {
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "blockVersion" };
      // Argument order follows the selection: label first, then tab id.
      String[] arrayOfString2 = { paramString, String.valueOf(paramInt) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_tab_block", arrayOfString1, "blockLable=? AND tabLabelId=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_tab_block", arrayOfString1, "blockLable=? AND tabLabelId=?", arrayOfString2, null, null, null);
      if (localCursor == null || !localCursor.moveToFirst())
        return -1;
      long l = localCursor.getLong(localCursor.getColumnIndex("blockVersion"));
      return (int)l;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  /**
   * Returns the floor version stored for one tab, or -1 when there is none.
   */
  public final int loadTabFloorVersion(int paramInt1, int paramInt2)
  {
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "floorVersion" };
      String[] arrayOfString2 = { String.valueOf(paramInt1), String.valueOf(paramInt2) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_tab_floor", arrayOfString1, "tabLabelId=? AND floorContentId=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_tab_floor", arrayOfString1, "tabLabelId=? AND floorContentId=?", arrayOfString2, null, null, null);
      if (localCursor == null || !localCursor.moveToFirst())
        return -1;
      long l = localCursor.getLong(localCursor.getColumnIndex("floorVersion"));
      return (int)l;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  /**
   * Upserts a block for one tab, keyed by tab id and label; false only when replace fails.
   */
  public final boolean saveTabBlock(int paramInt1, String paramString1, int paramInt2, boolean paramBoolean, String paramString2)
  {
    boolean bool = true;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("tabLabelId", Integer.valueOf(paramInt1));
    localContentValues.put("blockLable", paramString1);
    localContentValues.put("blockVersion", Integer.valueOf(paramInt2));
    localContentValues.put("active", Integer.valueOf(paramBoolean ? 1 : 0));
    localContentValues.put("blockBody", paramString2);
    synchronized (this.lock)
    {
      SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
      long l;
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        l = localSQLiteDatabase.replace("table_tab_block", null, localContentValues);
      else
        l = NBSSQLiteInstrumentation.replace(localSQLiteDatabase, "table_tab_block", null, localContentValues);
      if (l == -1L)
        bool = false;
    }
    return bool;
  }

  /**
   * Upserts a floor for one tab; each tab keeps its own copy of a floor content id.
   */
  public final boolean saveTabFloor(int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, String paramString)
  {
    boolean bool = true;
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("tabLabelId", Integer.valueOf(paramInt1));
    localContentValues.put("floorContentId", Integer.valueOf(paramInt2));
    localContentValues.put("floorVersion", Integer.valueOf(paramInt3));
    localContentValues.put("active", Integer.valueOf(paramBoolean ? 1 : 0));
    localContentValues.put("floorBody", paramString);
    synchronized (this.lock)
    {
      SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
      long l;
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        l = localSQLiteDatabase.replace("table_tab_floor", null, localContentValues);
      else
        l = NBSSQLiteInstrumentation.replace(localSQLiteDatabase, "table_tab_floor", null, localContentValues);
      if (l == -1L)
        bool = false;
    }
    return bool;
  }

  /**
   * Here the argument order is tab id then label, the reverse of loadTabBlockVersion, to match
   * this selection.
   */
  public final String loadTabBlockBody(int paramInt, String paramString)
  {
    String str = null;
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "active", "blockBody" };
      String[] arrayOfString2 = { String.valueOf(paramInt), paramString };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_tab_block", arrayOfString1, "tabLabelId=? AND blockLable=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_tab_block", arrayOfString1, "tabLabelId=? AND blockLable=?", arrayOfString2, null, null, null);
      if (localCursor != null && localCursor.moveToFirst()
          && localCursor.getLong(localCursor.getColumnIndex("active")) != 0L)
        str = localCursor.getString(localCursor.getColumnIndex("blockBody"));
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return str;
  }

  public final String loadTabFloorBody(int paramInt1, int paramInt2)
  {
    String str = null;
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString1 = { "active", "floorBody" };
      String[] arrayOfString2 = { String.valueOf(paramInt1), String.valueOf(paramInt2) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_tab_floor", arrayOfString1, "tabLabelId=? AND floorContentId=?", arrayOfString2, null, null, null);
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_tab_floor", arrayOfString1, "tabLabelId=? AND floorContentId=?", arrayOfString2, null, null, null);
      if (localCursor != null && localCursor.moveToFirst()
          && localCursor.getLong(localCursor.getColumnIndex("active")) != 0L)
        str = localCursor.getString(localCursor.getColumnIndex("floorBody"));
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return str;
  }

  /**
   * Replaces only this tab's rows, so the sequences of other tabs are left as they are.
   */
  public final void saveTabHomepageSequence(int paramInt, List<HomepageNode> paramList)
  {
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getWritableDatabase();
    synchronized (this.lock)
    {
      localSQLiteDatabase.beginTransaction();
      try
      {
      String[] arrayOfString = { String.valueOf(paramInt) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localSQLiteDatabase.delete("table_tab_homepage_sequence", "tabLabelId=?", arrayOfString);
      else
        NBSSQLiteInstrumentation.delete(localSQLiteDatabase, "table_tab_homepage_sequence", "tabLabelId=?", arrayOfString);
      SQLiteStatement localSQLiteStatement = localSQLiteDatabase.compileStatement("INSERT INTO table_tab_homepage_sequence (tabLabelId, position, nodeType, floorContentId, blockOrFloor) VALUES (?, ?, ?, ?, ?)");
      try
      {
      for (int j = 0; j < paramList.size(); j++)
      {
        HomepageNode localHomepageNode = paramList.get(j);
        // The tab id is bound on every row because clearBindings wipes it after each execute.
        localSQLiteStatement.bindLong(1, paramInt);
        localSQLiteStatement.bindLong(2, j);
        localSQLiteStatement.bindString(3, localHomepageNode.getNodeType());
        localSQLiteStatement.bindLong(4, localHomepageNode.getFloorContentId());
        localSQLiteStatement.bindLong(5, localHomepageNode.isBlock() ? 1L : 0L);
        localSQLiteStatement.execute();
        localSQLiteStatement.clearBindings();
      }
      }
      finally
      {
        localSQLiteStatement.close();
      }
      localSQLiteDatabase.setTransactionSuccessful();
      }
      finally
      {
        localSQLiteDatabase.endTransaction();
      }
    }
  }

  /**
   * Rebuilds one tab's nodes in position order; an empty list means nothing is cached for that
   * tab.
   */
  public final List<HomepageNode> loadTabHomepageSequence(int paramInt)
  {
    List<HomepageNode> localArrayList = new ArrayList<>();
    SQLiteDatabase localSQLiteDatabase = this.databaseHelper.getReadableDatabase();
    Cursor localCursor = null;
    try
    {
      String[] arrayOfString = { String.valueOf(paramInt) };
      if (!(localSQLiteDatabase instanceof SQLiteDatabase))
        localCursor = localSQLiteDatabase.query("table_tab_homepage_sequence", null, "tabLabelId=?", arrayOfString, null, null, "position ASC");
      else
        localCursor = NBSSQLiteInstrumentation.query(localSQLiteDatabase, "table_tab_homepage_sequence", null, "tabLabelId=?", arrayOfString, null, null, "position ASC");
      if (localCursor != null)
      {
        // Tab nodes use HomepageItemsGeneratorFactory, while the main page uses
        // HomepageItemsGeneratorFactory2.
        HomepageItemsGeneratorFactory localHomepageItemsGeneratorFactory = new HomepageItemsGeneratorFactory();
        while (localCursor.moveToNext())
        {
          boolean isBlock = localCursor.getLong(localCursor.getColumnIndex("blockOrFloor")) != 0L;
          String str = localCursor.getString(localCursor.getColumnIndex("nodeType"));
          long l = localCursor.getLong(localCursor.getColumnIndex("floorContentId"));
          try
          {
            if (isBlock)
              localArrayList.add(new HomeTabStableNode(str, localHomepageItemsGeneratorFactory));
            else
              localArrayList.add(new HomeTabExtensibleFloor((int)l, str, localHomepageItemsGeneratorFactory));
          }
          catch (IllegalAccessException localIllegalAccessException)
          {
            localIllegalAccessException.printStackTrace();
          }
        }
      }
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return localArrayList;
  }
}
