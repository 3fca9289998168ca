/*
 * Stores the home page layout and its content in SQLite and reads them back. The layout is an
 * ordered node sequence; the content is block bodies keyed by label and floor bodies keyed by
 * floorContentId, each saved with a version and an active flag, plus tab-scoped copies of all
 * three keyed by tabLabelId. Callers compare a stored version through the load*Version methods (-1
 * when absent), save newer bodies, and read bodies back, which come back only while their active
 * flag is set. The typed loaders fetch a block body by label and parse it with Gson into a
 * QBDataResponse whose data they return. Writes on the single shared instance are serialized by
 * one lock; reads take no lock.
 */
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

public final class HomepageCache
{
  /**
   * Created lazily by getInstance, which is synchronized so only one instance is ever built.
   */
  private static HomepageCache instance;
  /**
   * Held by every write method, so sequence rewrites and block or floor replaces from different
   * threads never interleave on this instance.
   */
  private final Object lock = new Object();
  private DatabaseHelper databaseHelper;

  /**
   * Keeps the application context rather than the caller's, since the instance outlives any single
   * screen.
   */
  private HomepageCache(Context context)
  {
    this.databaseHelper = DatabaseHelper.getInstance(context.getApplicationContext());
  }

  /**
   * The context is used only on the first call; later calls return the existing instance and
   * ignore the argument.
   */
  public static synchronized HomepageCache getInstance(Context context)
  {
    if (instance == null)
      instance = new HomepageCache(context);
    return instance;
  }

  /**
   * Replaces the whole stored sequence with the given list: delete all rows, then insert one row
   * per node, inside one transaction.
   */
  public final void saveHomepageSequence(List<HomepageNode> nodes)
  {
    SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
    // The lock is taken around the whole transaction, so two concurrent saves cannot mix their
    // rows.
    synchronized (this.lock)
    {
      db.beginTransaction();
      try
      {
      // the instanceof checks route calls through the NBS instrumentation
      if (!(db instanceof SQLiteDatabase))
        db.delete("table_homepage_sequence", null, null);
      else
        NBSSQLiteInstrumentation.delete(db, "table_homepage_sequence", null, null);
      // Compiled once and rebound for each node, which avoids reparsing the INSERT on every row.
      SQLiteStatement statement = db.compileStatement("INSERT INTO table_homepage_sequence (position, nodeType, floorContentId, blockOrFloor) VALUES (?, ?, ?, ?)");
      try
      {
      // The list index becomes the position column, which loadHomepageSequence sorts on. For
      // example, [block "A", floor "B" with id 7] gives rows (0, "A", A's id, 1) and (1, "B", 7,
      // 0).
      for (int i = 0; i < nodes.size(); i++)
      {
        HomepageNode node = nodes.get(i);
        statement.bindLong(1, i);
        statement.bindString(2, node.getNodeType());
        statement.bindLong(3, node.getFloorContentId());
        statement.bindLong(4, node.isBlock() ? 1L : 0L);
        statement.execute();
        // Clearing bindings ensures no value from the previous node is carried into the next row.
        statement.clearBindings();
      }
      }
      finally
      {
        statement.close();
      }
      // Reached only if every insert succeeded; if anything throws, endTransaction rolls back and
      // the previous sequence, including the deleted rows, survives.
      db.setTransactionSuccessful();
      }
      finally
      {
        db.endTransaction();
      }
    }
  }

  /**
   * Rebuilds the node list in saved order; an empty table gives an empty list, never null.
   */
  public final List<HomepageNode> loadHomepageSequence()
  {
    List<HomepageNode> nodes = new ArrayList<>();
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_homepage_sequence", null, null, null, null, null, "position ASC");
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_homepage_sequence", null, null, null, null, null, "position ASC");
      if (cursor != null)
      {
        // One factory instance is shared by every node built from this cursor.
        MainPageItemsGeneratorFactory factory = new MainPageItemsGeneratorFactory();
        while (cursor.moveToNext())
        {
          // Any nonzero blockOrFloor means a block, matching the 1/0 written by
          // saveHomepageSequence.
          boolean isBlock = cursor.getLong(cursor.getColumnIndex("blockOrFloor")) != 0L;
          String nodeType = cursor.getString(cursor.getColumnIndex("nodeType"));
          long floorContentId = cursor.getLong(cursor.getColumnIndex("floorContentId"));
          try
          {
            // Blocks are rebuilt by type alone; floors also need their content id, narrowed back
            // to int.
            if (isBlock)
              nodes.add(new StableNode(nodeType, factory));
            else
              nodes.add(new ExtensibleFloor((int)floorContentId, nodeType, factory));
          }
          catch (IllegalAccessException e)
          {
            // A node whose construction fails is skipped, so the returned list can be shorter than
            // the stored sequence.
            e.printStackTrace();
          }
        }
      }
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return nodes;
  }

  /**
   * Returns the blockBody for the label, or null when no row exists or its active flag is 0, so an
   * inactive block reads the same as a missing one.
   */
  public final String loadBlockBody(String label)
  {
    String body = null;
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "active", "blockBody" };
      String[] selectionArgs = { label };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_block", columns, "blockLable=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_block", columns, "blockLable=?", selectionArgs, null, null, null);
      // Only the first matching row is read.
      if (cursor != null && cursor.moveToFirst()
          && cursor.getLong(cursor.getColumnIndex("active")) != 0L)
        body = cursor.getString(cursor.getColumnIndex("blockBody"));
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return body;
  }

  /**
   * Parses the block stored under label "B" as a QBDataResponse of Keywords, using the Gson setup
   * that HotwordRequest applies to its own responses.
   */
  public final Keywords loadHotWords()
  {
    String body = loadBlockBody("B");
    // An absent, inactive or empty body skips parsing and yields null.
    if (!TextUtils.isEmpty(body))
    {
      Gson gson = HotwordRequest.initBuilder(new GsonBuilder()).create();
      // The TypeToken subclass keeps the generic type QBDataResponse<Keywords>, which Gson needs
      // to fill the data field with the right class.
      Type type = new KeywordsTypeToken(this).getType();
      QBDataResponse response;
      // Nothing here catches a Gson parse exception, so a malformed stored body throws out of this
      // method.
      if (!(gson instanceof Gson))
        response = (QBDataResponse)gson.fromJson(body, type);
      else
        response = (QBDataResponse)NBSGsonInstrumentation.fromJson(gson, body, type);
      // Gson returns null for an empty document, which is turned into a null result here rather
      // than dereferenced.
      if (response != null)
        return (Keywords)response.getData();
    }
    return null;
  }

  /**
   * Same path as loadHotWords, for the block under label "J", parsed into a HomePagePopAd with the
   * HomePagePopAdRequest Gson setup.
   */
  public final HomePagePopAd loadHomePagePopAd()
  {
    String body = loadBlockBody("J");
    if (!TextUtils.isEmpty(body))
    {
      Gson gson = HomePagePopAdRequest.initBuilder(new GsonBuilder()).create();
      Type type = new PopAdTypeToken(this).getType();
      QBDataResponse response;
      if (!(gson instanceof Gson))
        response = (QBDataResponse)gson.fromJson(body, type);
      else
        response = (QBDataResponse)NBSGsonInstrumentation.fromJson(gson, body, type);
      if (response != null)
        return (HomePagePopAd)response.getData();
    }
    return null;
  }

  /**
   * Returns the stored version for the label, ignoring the active flag, or -1 when there is no
   * row, so any real version compares as newer than a missing block.
   */
  public final int loadBlockVersion(String label)
  {
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "blockVersion" };
      String[] selectionArgs = { label };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_block", columns, "blockLable=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_block", columns, "blockLable=?", selectionArgs, null, null, null);
      if (cursor == null || !cursor.moveToFirst())
        return -1;
      long version = cursor.getLong(cursor.getColumnIndex("blockVersion"));
      // Versions are written as int by saveBlock, so narrowing the long read back loses nothing
      // for rows saved here.
      return (int)version;
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Inserts or replaces the block row with replace(), storing active as 1 or 0; returns false only
   * when replace() reports -1 for failure.
   */
  public final boolean saveBlock(String label, int version, boolean active, String body)
  {
    boolean saved = true;
    ContentValues values = new ContentValues();
    values.put("blockLable", label);
    values.put("blockVersion", Integer.valueOf(version));
    values.put("active", Integer.valueOf(active ? 1 : 0));
    values.put("blockBody", body);
    // The ContentValues are built before taking the lock so the lock is held only for the database
    // call.
    synchronized (this.lock)
    {
      SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
      long rowId;
      if (!(db instanceof SQLiteDatabase))
        rowId = db.replace("table_block", null, values);
      else
        rowId = NBSSQLiteInstrumentation.replace(db, "table_block", null, values);
      if (rowId == -1L)
        saved = false;
    }
    return saved;
  }

  /**
   * Same as loadBlockBody but keyed by floorContentId, passed as a string selection argument.
   */
  public final String loadFloorBody(int floorContentId)
  {
    String body = null;
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "active", "floorBody" };
      String[] selectionArgs = { String.valueOf(floorContentId) };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_floor", columns, "floorContentId=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_floor", columns, "floorContentId=?", selectionArgs, null, null, null);
      if (cursor != null && cursor.moveToFirst()
          && cursor.getLong(cursor.getColumnIndex("active")) != 0L)
        body = cursor.getString(cursor.getColumnIndex("floorBody"));
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return body;
  }

  /**
   * Returns the floor's stored version regardless of the active flag, or -1 when no row exists.
   */
  public final int loadFloorVersion(int floorContentId)
  {
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "floorVersion" };
      String[] selectionArgs = { String.valueOf(floorContentId) };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_floor", columns, "floorContentId=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_floor", columns, "floorContentId=?", selectionArgs, null, null, null);
      if (cursor == null || !cursor.moveToFirst())
        return -1;
      long version = cursor.getLong(cursor.getColumnIndex("floorVersion"));
      return (int)version;
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Floor counterpart of saveBlock, writing to table_floor; false only when replace() fails.
   */
  public final boolean saveFloor(int floorContentId, int version, boolean active, String body)
  {
    boolean saved = true;
    ContentValues values = new ContentValues();
    values.put("floorContentId", Integer.valueOf(floorContentId));
    values.put("floorVersion", Integer.valueOf(version));
    values.put("active", Integer.valueOf(active ? 1 : 0));
    values.put("floorBody", body);
    synchronized (this.lock)
    {
      SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
      long rowId;
      if (!(db instanceof SQLiteDatabase))
        rowId = db.replace("table_floor", null, values);
      else
        rowId = NBSSQLiteInstrumentation.replace(db, "table_floor", null, values);
      if (rowId == -1L)
        saved = false;
    }
    return saved;
  }

  /**
   * Parses the block under label "Discovery_A" into a DiscoveryBlock using the
   * EncryptedActionElementRequest Gson setup; null when the body is absent, inactive, empty or
   * parses to null.
   */
  public final DiscoveryBlock loadDiscoveryBlock()
  {
    String body = loadBlockBody("Discovery_A");
    if (!TextUtils.isEmpty(body))
    {
      Gson gson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
      Type type = new DiscoveryBlockTypeToken(this).getType();
      QBDataResponse response;
      if (!(gson instanceof Gson))
        response = (QBDataResponse)gson.fromJson(body, type);
      else
        response = (QBDataResponse)NBSGsonInstrumentation.fromJson(gson, body, type);
      if (response != null)
        return (DiscoveryBlock)response.getData();
    }
    return null;
  }

  /**
   * Same path for the block under label "CMS_Me_A", yielding MeStandInfo.
   */
  public final MeStandInfo loadMeStandInfo()
  {
    String body = loadBlockBody("CMS_Me_A");
    if (!TextUtils.isEmpty(body))
    {
      Gson gson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
      Type type = new MeStandInfoTypeToken(this).getType();
      QBDataResponse response;
      if (!(gson instanceof Gson))
        response = (QBDataResponse)gson.fromJson(body, type);
      else
        response = (QBDataResponse)NBSGsonInstrumentation.fromJson(gson, body, type);
      if (response != null)
        return (MeStandInfo)response.getData();
    }
    return null;
  }

  /**
   * Same path for the block under label "CMS_Me_B", yielding MeAdBannerInfo.
   */
  public final MeAdBannerInfo loadMeAdBannerInfo()
  {
    String body = loadBlockBody("CMS_Me_B");
    if (!TextUtils.isEmpty(body))
    {
      Gson gson = EncryptedActionElementRequest.initBuilder(new GsonBuilder()).create();
      Type type = new MeAdBannerTypeToken(this).getType();
      QBDataResponse response;
      if (!(gson instanceof Gson))
        response = (QBDataResponse)gson.fromJson(body, type);
      else
        response = (QBDataResponse)NBSGsonInstrumentation.fromJson(gson, body, type);
      if (response != null)
        return (MeAdBannerInfo)response.getData();
    }
    return null;
  }

  /**
   * Tab-scoped version lookup; a row must match both the label and the tab, and -1 means none
   * does.
   */
  public final int loadTabBlockVersion(int tabLabelId, String label)
  {
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "blockVersion" };
      // The arguments follow the placeholder order in the selection, label first and tab second;
      // swapping them would match the wrong columns.
      String[] selectionArgs = { label, String.valueOf(tabLabelId) };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_tab_block", columns, "blockLable=? AND tabLabelId=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_tab_block", columns, "blockLable=? AND tabLabelId=?", selectionArgs, null, null, null);
      if (cursor == null || !cursor.moveToFirst())
        return -1;
      long version = cursor.getLong(cursor.getColumnIndex("blockVersion"));
      return (int)version;
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Tab-scoped floor version, matched on tab and floor id together; -1 when absent.
   */
  public final int loadTabFloorVersion(int tabLabelId, int floorContentId)
  {
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "floorVersion" };
      String[] selectionArgs = { String.valueOf(tabLabelId), String.valueOf(floorContentId) };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_tab_floor", columns, "tabLabelId=? AND floorContentId=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_tab_floor", columns, "tabLabelId=? AND floorContentId=?", selectionArgs, null, null, null);
      if (cursor == null || !cursor.moveToFirst())
        return -1;
      long version = cursor.getLong(cursor.getColumnIndex("floorVersion"));
      return (int)version;
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
  }

  /**
   * Tab-scoped counterpart of saveBlock; the row carries tabLabelId, so the same label can hold
   * different content per tab.
   */
  public final boolean saveTabBlock(int tabLabelId, String label, int version, boolean active, String body)
  {
    boolean saved = true;
    ContentValues values = new ContentValues();
    values.put("tabLabelId", Integer.valueOf(tabLabelId));
    values.put("blockLable", label);
    values.put("blockVersion", Integer.valueOf(version));
    values.put("active", Integer.valueOf(active ? 1 : 0));
    values.put("blockBody", body);
    synchronized (this.lock)
    {
      SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
      long rowId;
      if (!(db instanceof SQLiteDatabase))
        rowId = db.replace("table_tab_block", null, values);
      else
        rowId = NBSSQLiteInstrumentation.replace(db, "table_tab_block", null, values);
      if (rowId == -1L)
        saved = false;
    }
    return saved;
  }

  /**
   * Tab-scoped counterpart of saveFloor; false only when replace() fails.
   */
  public final boolean saveTabFloor(int tabLabelId, int floorContentId, int version, boolean active, String body)
  {
    boolean saved = true;
    ContentValues values = new ContentValues();
    values.put("tabLabelId", Integer.valueOf(tabLabelId));
    values.put("floorContentId", Integer.valueOf(floorContentId));
    values.put("floorVersion", Integer.valueOf(version));
    values.put("active", Integer.valueOf(active ? 1 : 0));
    values.put("floorBody", body);
    synchronized (this.lock)
    {
      SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
      long rowId;
      if (!(db instanceof SQLiteDatabase))
        rowId = db.replace("table_tab_floor", null, values);
      else
        rowId = NBSSQLiteInstrumentation.replace(db, "table_tab_floor", null, values);
      if (rowId == -1L)
        saved = false;
    }
    return saved;
  }

  /**
   * Tab-scoped block body; null when no row matches or active is 0.
   */
  public final String loadTabBlockBody(int tabLabelId, String label)
  {
    String body = null;
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "active", "blockBody" };
      // Here the tab comes first, matching this selection's placeholder order, which differs from
      // loadTabBlockVersion.
      String[] selectionArgs = { String.valueOf(tabLabelId), label };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_tab_block", columns, "tabLabelId=? AND blockLable=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_tab_block", columns, "tabLabelId=? AND blockLable=?", selectionArgs, null, null, null);
      if (cursor != null && cursor.moveToFirst()
          && cursor.getLong(cursor.getColumnIndex("active")) != 0L)
        body = cursor.getString(cursor.getColumnIndex("blockBody"));
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return body;
  }

  /**
   * Tab-scoped floor body; null when no row matches or active is 0.
   */
  public final String loadTabFloorBody(int tabLabelId, int floorContentId)
  {
    String body = null;
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] columns = { "active", "floorBody" };
      String[] selectionArgs = { String.valueOf(tabLabelId), String.valueOf(floorContentId) };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_tab_floor", columns, "tabLabelId=? AND floorContentId=?", selectionArgs, null, null, null);
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_tab_floor", columns, "tabLabelId=? AND floorContentId=?", selectionArgs, null, null, null);
      if (cursor != null && cursor.moveToFirst()
          && cursor.getLong(cursor.getColumnIndex("active")) != 0L)
        body = cursor.getString(cursor.getColumnIndex("floorBody"));
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return body;
  }

  /**
   * Replaces the sequence of one tab only: the delete is limited to that tabLabelId, so other
   * tabs' sequences are left intact.
   */
  public final void saveTabHomepageSequence(int tabLabelId, List<HomepageNode> nodes)
  {
    SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
    synchronized (this.lock)
    {
      db.beginTransaction();
      try
      {
      String[] selectionArgs = { String.valueOf(tabLabelId) };
      if (!(db instanceof SQLiteDatabase))
        db.delete("table_tab_homepage_sequence", "tabLabelId=?", selectionArgs);
      else
        NBSSQLiteInstrumentation.delete(db, "table_tab_homepage_sequence", "tabLabelId=?", selectionArgs);
      SQLiteStatement statement = db.compileStatement("INSERT INTO table_tab_homepage_sequence (tabLabelId, position, nodeType, floorContentId, blockOrFloor) VALUES (?, ?, ?, ?, ?)");
      try
      {
      // Each row repeats the tab id, and positions restart at 0 for every tab.
      for (int j = 0; j < nodes.size(); j++)
      {
        HomepageNode node = nodes.get(j);
        statement.bindLong(1, tabLabelId);
        statement.bindLong(2, j);
        statement.bindString(3, node.getNodeType());
        statement.bindLong(4, node.getFloorContentId());
        statement.bindLong(5, node.isBlock() ? 1L : 0L);
        statement.execute();
        statement.clearBindings();
      }
      }
      finally
      {
        statement.close();
      }
      // As in saveHomepageSequence, a failed insert rolls back both the delete and the inserts for
      // this tab.
      db.setTransactionSuccessful();
      }
      finally
      {
        db.endTransaction();
      }
    }
  }

  /**
   * Reads back one tab's nodes ordered by position; an unknown tab gives an empty list.
   */
  public final List<HomepageNode> loadTabHomepageSequence(int tabLabelId)
  {
    List<HomepageNode> nodes = new ArrayList<>();
    SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
    Cursor cursor = null;
    try
    {
      String[] selectionArgs = { String.valueOf(tabLabelId) };
      if (!(db instanceof SQLiteDatabase))
        cursor = db.query("table_tab_homepage_sequence", null, "tabLabelId=?", selectionArgs, null, null, "position ASC");
      else
        cursor = NBSSQLiteInstrumentation.query(db, "table_tab_homepage_sequence", null, "tabLabelId=?", selectionArgs, null, null, "position ASC");
      if (cursor != null)
      {
        // Tab nodes use HomepageItemsGeneratorFactory, while the main page uses
        // MainPageItemsGeneratorFactory.
        HomepageItemsGeneratorFactory factory = new HomepageItemsGeneratorFactory();
        while (cursor.moveToNext())
        {
          boolean isBlock = cursor.getLong(cursor.getColumnIndex("blockOrFloor")) != 0L;
          String nodeType = cursor.getString(cursor.getColumnIndex("nodeType"));
          long floorContentId = cursor.getLong(cursor.getColumnIndex("floorContentId"));
          try
          {
            // Tab rows become HomeTabStableNode or HomeTabExtensibleFloor instead of the main page
            // node types; rows that fail to construct are skipped.
            if (isBlock)
              nodes.add(new HomeTabStableNode(nodeType, factory));
            else
              nodes.add(new HomeTabExtensibleFloor((int)floorContentId, nodeType, factory));
          }
          catch (IllegalAccessException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    finally
    {
      if (cursor != null)
        cursor.close();
    }
    return nodes;
  }
}
