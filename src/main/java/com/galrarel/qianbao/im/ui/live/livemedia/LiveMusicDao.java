/*
 * Reads and writes the live_music table through the app's shared SQLiteOpenHelper: inserting a
 * song, loading all rows into LiveMusic objects, and deleting by md5_code. Each call branches on
 * the database type and routes SQLiteDatabase instances through the NBSSQLiteInstrumentation
 * wrappers. The object is a lazily created singleton.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.db.QianBaoDbOpenHelper;
import com.galrarel.qianbao.im.model.live.LiveMusic;

import java.util.ArrayList;

public final class LiveMusicDao {

    private static LiveMusicDao instance;
    private SQLiteOpenHelper dbHelper;

    /**
     * The first caller's context builds the instance, and contexts passed on later calls are
     * ignored.
     */
    public static LiveMusicDao getInstance(Context context) {
        if(instance == null) {
            instance = new LiveMusicDao(context);
        }
        return instance;
    }

    private LiveMusicDao(Context context) {
        dbHelper = QianBaoDbOpenHelper.getInstance(context);
    }

    /**
     * Stores the five columns id, md5_code, music_link, singer and title. Other LiveMusic state,
     * such as the download status, is not persisted.
     */
    public void insertMusic(LiveMusic music) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("md5_code", music.getMd5Code());
        values.put("music_link", music.getMusicLink());
        values.put("singer", music.getSinger());
        values.put("title", music.getTitle());
        values.put("id", music.getId());
        if(!(db instanceof SQLiteDatabase)) {
            db.insert("live_music", null, values);
        } else {
            NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, "live_music", null, values);
        }
    }

    /**
     * Returns an empty list when the table has no rows. The finally block closes the cursor even
     * if reading a row throws.
     */
    public ArrayList<LiveMusic> getAllMusic() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ArrayList<LiveMusic> musicList = new ArrayList<LiveMusic>();
        Cursor cursor = null;
        try {
            if(!(db instanceof SQLiteDatabase)) {
                cursor = db.query("live_music", null, null, null, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, "live_music", null, null, null, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    LiveMusic music = new LiveMusic();

                    // Columns are looked up by name for each row, so the read does not depend on
                    // the table's column order.
                    music.setMd5Code(cursor.getString(cursor.getColumnIndex("md5_code")));
                    music.setMusicLink(cursor.getString(cursor.getColumnIndex("music_link")));
                    music.setSinger(cursor.getString(cursor.getColumnIndex("singer")));
                    music.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    music.setId(cursor.getString(cursor.getColumnIndex("id")));

                    musicList.add(music);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return musicList;

    }

    /**
     * Matches on md5_code alone, so every row that shares that code is removed.
     */
    public void deleteMusic(LiveMusic music) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if(!(db instanceof SQLiteDatabase)) {
            db.delete("live_music", "md5_code=?",
                    new String[] {
                            music.getMd5Code()
                    });
        } else {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, "live_music", "md5_code=?",
                    new String[] {
                            music.getMd5Code()
                    });
        }
    }
}
