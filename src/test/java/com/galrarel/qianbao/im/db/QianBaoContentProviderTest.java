/*
 * Drives QianBaoContentProvider through a ContentResolver in Robolectric: messages, person cards,
 * friends and groups are inserted by their table URIs, then read back, updated and deleted by
 * table or single-row URIs. Each test binds the provider to DbContract.AUTHORITY first and clears
 * the helper instance afterwards. The helpers build the inserts, and one() reduces a query that
 * must match exactly one row to a single column value.
 */
package com.galrarel.qianbao.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content provider: chats, friends and groups stored and read back through the resolver. */
@RunWith(RobolectricTestRunner.class)
public class QianBaoContentProviderTest {

    private ContentResolver resolver;

    @Before
    public void setUp() {
        // Must run before any resolver call, so that URIs under DbContract.AUTHORITY reach this
        // provider.
        Robolectric.setupContentProvider(QianBaoContentProvider.class, DbContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        QianBaoDbOpenHelper.clearInstance(); // the helper is a singleton across tests
    }

    /**
     * Inserts one unread message (read 0) from user 10086 into the given thread and returns the
     * new row URI. The packet id is the thread plus the date, so t1 with 1000 gives t11000, and
     * two messages in one thread at different dates get different ids.
     */
    private Uri message(String thread, String text, long date) {
        ContentValues v = new ContentValues();
        v.put("user_id", "10086");
        v.put("thread", thread);
        v.put("msg_type", 4);
        v.put("msg_channel", 0);
        v.put("read", 0);
        v.put("show_content", text);
        v.put("date", date);
        v.put("msg_packetid", thread + date);
        return resolver.insert(DbContract.MessageColumns.CONTENT_URI, v);
    }

    /**
     * A friend takes two inserts: first the person card holding the nickname, then a friend row of
     * type 2 with the same user id. Only the friend row URI is returned.
     */
    private Uri friend(String id, String nick) {
        ContentValues card = new ContentValues();
        card.put("userid", id);
        card.put("nick_name", nick);
        resolver.insert(DbContract.PersonInfoTable.CONTENT_URI, card);
        ContentValues f = new ContentValues();
        f.put("friend_id", id);
        f.put("friend_type", 2);
        return resolver.insert(DbContract.FriendTable.CONTENT_URI, f);
    }

    /**
     * Asserts the cursor exists and holds exactly one row, then reads the column as a string, so
     * numeric columns come back as text, as in the friend_type check further down.
     */
    private static String one(Cursor c, String column) {
        assertNotNull(c);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        String s = c.getString(c.getColumnIndexOrThrow(column));
        c.close();
        return s;
    }

    @Test
    public void messagesMakeTheChatListEntryWithUnreadCount() {
        assertNotNull(message("t1", "你好", 1000));
        message("t1", "在吗", 2000);
        // The chat-list URI gives one row for the two messages in t1: its body is the later
        // message (date 2000), and unread_count counts both unread rows.
        Cursor c = resolver.query(DbContract.ChatMessageColumns.CONTENT_URI, null, "thread=?", new String[] {"t1"}, null);
        assertNotNull(c);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("在吗", c.getString(c.getColumnIndexOrThrow("body")));
        assertEquals(2, c.getInt(c.getColumnIndexOrThrow("unread_count")));
        c.close();
        // An insert into the message table must also notify observers of the chat-list URI.
        assertTrue(shadowOf(resolver).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.equals(DbContract.ChatMessageColumns.CONTENT_URI)));
    }

    @Test
    public void friendsAreReadWithTheirCard() {
        friend("200", "小王");
        assertEquals("小王", one(resolver.query(DbContract.FriendTable.CONTENT_URI, null, "friend_id=?",
                new String[] {"200"}, null), "nick_name"));
    }

    @Test
    public void groupsStoredAndReturned() {
        ContentValues g = new ContentValues();
        g.put("group_id", 9001);
        g.put("name", "家人群");
        assertNotNull(resolver.insert(DbContract.GroupTable.CONTENT_URI, g));
        assertEquals("家人群", one(resolver.query(DbContract.GroupTable.CONTENT_URI, null, "group_id=?",
                new String[] {"9001"}, null), "name"));
    }

    @Test
    public void singleRowUriReachesItsOwnTable() {
        friend("300", "甲");
        Uri second = friend("301", "乙");
        ContentValues g = new ContentValues();
        g.put("group_id", 1);
        g.put("name", "群");
        resolver.insert(DbContract.GroupTable.CONTENT_URI, g);

        // The id is parsed from the URI that insert returned, so the single-row query must pick
        // friend 301 and not 300.
        long id = ContentUris.parseId(second);
        assertEquals("乙", one(resolver.query(ContentUris.withAppendedId(DbContract.FriendTable.CONTENT_URI, id),
                null, null, null, null), "nick_name"));
        assertEquals("vnd.android.cursor.item/vnd.qianbao.friend",
                resolver.getType(ContentUris.withAppendedId(DbContract.FriendTable.CONTENT_URI, id)));
        // Friend rows exist as well, so this checks that the single-row group URI reads the group
        // table and not the friend table.
        assertEquals("群", one(resolver.query(ContentUris.withAppendedId(DbContract.GroupTable.CONTENT_URI, 1),
                null, null, null, null), "name"));
    }

    @Test
    public void singleRowUriUpdatesAndDeletesOnlyItsRow() {
        friend("400", "丙");
        Uri second = friend("401", "丁");
        ContentValues f = new ContentValues();
        f.put("friend_type", 3);
        // Update and delete through the single-row URI each report one row. Afterwards the one
        // remaining row is friend 400, and its type is still 2, so the update to 3 did not reach
        // it.
        assertEquals(1, resolver.update(second, f, null, null));
        assertEquals(1, resolver.delete(second, null, null));
        assertEquals("2", one(resolver.query(DbContract.FriendTable.CONTENT_URI, null, null, null, null), "friend_type"));
        assertEquals("丙", one(resolver.query(DbContract.FriendTable.CONTENT_URI, null, null, null, null), "nick_name"));
    }

    @Test
    public void unknownUriIsIgnored() {
        Uri unknown = Uri.parse("content://" + DbContract.AUTHORITY + "/no_such_table");
        // A URI that the provider does not match gives null from both query and insert instead of
        // an exception.
        assertNull(resolver.query(unknown, null, null, null, null));
        ContentValues v = new ContentValues();
        v.put("x", 1);
        assertNull(resolver.insert(unknown, v));
    }
}
