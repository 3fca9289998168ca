/*
 * Creates, migrates and hands out the per-user SQLite database for chat, contacts, friends-circle
 * feeds and assorted search history, through a single shared helper whose file name comes from the
 * current user id. getInstance builds the helper lazily, openUserDatabase swaps it when another
 * user's file is wanted, and clearInstance closes it so the next getInstance reads the user id
 * again. onCreate builds every table first, then the views that join them, then the triggers and
 * indexes that keep conversation summaries current and cap table sizes. onUpgrade moves an older
 * file forward one version per step up to 11. Three lazily compiled statements on the instance
 * write friends-circle feeds, counters and comments from ContentValues, with null strings routed
 * through bindStringOrNull.
 */
package com.galrarel.qianbao.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.LogX;

/**
 * Singleton SQLiteOpenHelper at schema version 11. One instance serves one user's database file at
 * a time, and because the constructor is private, callers reach it only through the static methods
 * below.
 */
public final class QianBaoDbOpenHelper extends SQLiteOpenHelper {
    /**
     * Name of the file the next constructed helper opens. getInstance and openUserDatabase
     * overwrite it just before each construction, and onUpgrade logs it, so it names the file of
     * the most recently built instance.
     */
    private static String dbName = "QianBao.db";
    /**
     * The shared helper: null until the first getInstance call and again after clearInstance. When
     * openUserDatabase switches users, the field is given a new object rather than having the old
     * one changed.
     */
    private static QianBaoDbOpenHelper instance;
    /**
     * Cached compiled statements bound to this instance's writable database, each built on first
     * use. They belong to the instance, so a helper created by a user switch starts with all three
     * null again.
     */
    private SQLiteStatement insertFriendsCircleStatement;
    private SQLiteStatement updateFriendsCircleCountsStatement;
    private SQLiteStatement insertFriendsCircleCommentStatement;

    /**
     * Version 11 makes the framework call onCreate for a new file, or onUpgrade when the stored
     * version is lower. The file itself is opened on the first getReadableDatabase or
     * getWritableDatabase call, not here.
     */
    private QianBaoDbOpenHelper(Context context) {
        super(context, dbName, null, 11);
    }

    /**
     * Returns the existing helper no matter who the current user now is. Only when no helper
     * exists does it read the user id, so a change of user takes effect only after clearInstance
     * or openUserDatabase. Class-level synchronization stops two threads from building two
     * helpers.
     */
    public static synchronized QianBaoDbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // Example: user id "42" gives "QianBao_42.db". A null or empty id gives "QianBao_.db",
            // so every session without a user id shares that one file.
            if (!TextUtils.isEmpty(HomeUserInfo.getInstance().getUserId())) {
                dbName = "QianBao_" + HomeUserInfo.getInstance().getUserId() + ".db";
            } else {
                dbName = "QianBao_.db";
            }
            // The application context is kept instead of the caller's context, so the long-lived
            // static helper does not hold a reference to a short-lived component.
            instance = new QianBaoDbOpenHelper(context.getApplicationContext());
            LogX.getInstance().i("SQLiteOpenHelper", "DBOpenHelper.getInstance：" + dbName);
        }
        return instance;
    }

    /**
     * Points the singleton at the database of userId. It returns false only for a null or empty
     * userId, in which case nothing changes. Otherwise it returns true, whether or not a switch
     * was needed.
     */
    public static synchronized boolean openUserDatabase(Context context, String userId) {
        boolean z = true;
        // The method is already static synchronized on this class, so this block takes the same
        // monitor a second time. Java monitors are reentrant, so neither this block nor the nested
        // getInstance call, which locks the same class, blocks the thread.
        synchronized (QianBaoDbOpenHelper.class) {
            if (TextUtils.isEmpty(userId)) {
                z = false;
            } else {
                // getInstance runs first so that instance is non-null before the comparison and
                // before the close below. getDatabaseName reports the name given at construction.
                String currDbName = getInstance(context).getDatabaseName();
                String openDbName = "QianBao_" + userId + ".db";
                // Names are compared ignoring case, so "QianBao_AB.db" and "QianBao_ab.db" count
                // as the same file and no switch happens. On a mismatch, the old helper is closed
                // before the replacement is built, and its cached statements are dropped along
                // with it.
                if (!currDbName.equalsIgnoreCase(openDbName)) {
                    instance.close();
                    // dbName has to change before the constructor runs, because the constructor
                    // passes it to the superclass as the file name.
                    dbName = openDbName;
                    instance = new QianBaoDbOpenHelper(context.getApplicationContext());
                }
            }
        }
        return z;
    }

    /**
     * Closes and forgets the helper; the next getInstance then derives the file name from
     * HomeUserInfo again. When no helper exists, it only logs and leaves instance null.
     */
    public static synchronized void clearInstance() {
        LogX.getInstance().i("SQLiteOpenHelper", "clear");
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }

    /**
     * Builds the full version-11 schema on a new file in dependency order: tables, then views that
     * read them, then triggers, indexes and the last two tables. Any failure is logged and
     * rethrown as a RuntimeException. The framework runs onCreate inside a transaction and stores
     * the version only after a normal return, so the partial schema is rolled back and creation is
     * tried again on the next open.
     */
    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        LogX.getInstance().i("SQLiteOpenHelper", "DBOpenHelper.onCreate");
        StringBuilder sb;
        String sql;
        try {
            // Every statement in this class uses this pattern: the same SQL goes through
            // NBSSQLiteInstrumentation.execSQL in the first branch and straight to execSQL in the
            // other. When editing, both copies of each string must be kept identical.
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // table_vcard holds one profile row per userid, which is unique, so a second row
                // for the same user fails unless the writer picks a conflict policy. The views
                // below read nick_name, remark_name, head_url and data3 from it.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_vcard(_id integer primary key autoincrement,userid text unique,version text,nick_name text,phone text,sex text,birthday text,homeplace text,signature text,real_name text,localplace text,frequented_place text,consumption text,salary text,mail text,head blob,head_url text,visitor_cnt integer,remark_name text,age integer,is_friend text,complete text,background_img_id integer,in_blacklist text,photos_count integer,balance text,visitor_avatar text,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_vcard(_id integer primary key autoincrement,userid text unique,version text,nick_name text,phone text,sex text,birthday text,homeplace text,signature text,real_name text,localplace text,frequented_place text,consumption text,salary text,mail text,head blob,head_url text,visitor_cnt integer,remark_name text,age integer,is_friend text,complete text,background_img_id integer,in_blacklist text,photos_count integer,balance text,visitor_avatar text,data1 integer,data2 integer,data3 text,data4 text)");
            }
            // The DROP before these CREATE statements means that, if this method ever runs against
            // a file that already has data, chat list, message and friends-circle rows are
            // discarded rather than kept. On a new file each drop does nothing.
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_chatlist");
            } else {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_chatlist");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // table_chatlist holds one summary row per conversation. Because thread is unique,
                // the message triggers can use INSERT OR REPLACE to overwrite a thread's summary
                // instead of adding a second row. Columns declared long, such as date, get NUMERIC
                // affinity in SQLite, so whole numbers are stored as integers.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_chatlist(_id integer primary key autoincrement,user_id text,group_id text,thread text unique,date long,sort_date long,msg_count integer,unread_count integer,body text,read integer default 0,msg_type integer,msg_content_type integer,msg_subtype integer,msg_channel integer,has_attachment integer,send_msg_status integer,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_chatlist(_id integer primary key autoincrement,user_id text,group_id text,thread text unique,date long,sort_date long,msg_count integer,unread_count integer,body text,read integer default 0,msg_type integer,msg_content_type integer,msg_subtype integer,msg_channel integer,has_attachment integer,send_msg_status integer,data1 integer,data2 integer,data3 text,data4 text)");
            }
            // Chat settings are created before any view because view_chat_list and view_group_chat
            // both join table_chatsetting on thread.
            createChatSettingTable(sqLiteDatabase);
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_message");
            } else {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_message");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // table_message stores one-to-one messages. msg_packetid is unique, so inserting
                // the same packet id twice fails under the default conflict policy. Its insert
                // triggers keep table_chatlist up to date, and its delete trigger caps the row
                // count.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_message(_id integer primary key autoincrement,user_id text,thread text,session integer,msg_type integer,msg_content_type integer,msg_subtype integer,msg_json_data_type integer,msg_channel integer,send_msg_status integer,read integer default 0,show_content text,body text,date long,seperator_date long,thumbnail text,msg_packetid text unique,download_status integer default 0,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_message(_id integer primary key autoincrement,user_id text,thread text,session integer,msg_type integer,msg_content_type integer,msg_subtype integer,msg_json_data_type integer,msg_channel integer,send_msg_status integer,read integer default 0,show_content text,body text,date long,seperator_date long,thumbnail text,msg_packetid text unique,download_status integer default 0,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // table_group_message copies every column of table_message and adds group_id. The
                // same packet-id uniqueness applies, and it feeds table_chatlist through its own
                // pair of triggers.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_group_message(_id integer primary key autoincrement,user_id text,group_id text,thread text,session integer,msg_type integer,msg_content_type integer,msg_subtype integer,msg_json_data_type integer,msg_channel integer,send_msg_status integer,read integer default 0,show_content text,body text,date long,seperator_date long,thumbnail text,msg_packetid text unique,download_status integer default 0,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_group_message(_id integer primary key autoincrement,user_id text,group_id text,thread text,session integer,msg_type integer,msg_content_type integer,msg_subtype integer,msg_json_data_type integer,msg_channel integer,send_msg_status integer,read integer default 0,show_content text,body text,date long,seperator_date long,thumbnail text,msg_packetid text unique,download_status integer default 0,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // table_friend has no uniqueness constraint, so repeated friend_id rows can exist,
                // and view_friend returns each of them. Only rows with friend_type=2 reach
                // view_vcard.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_friend(_id integer primary key autoincrement,friend_id text,friend_type integer)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_friend(_id integer primary key autoincrement,friend_id text,friend_type integer)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Attachments refer to their message only through msg_id. size and the other long
                // columns get NUMERIC affinity.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_attachment(_id integer primary key autoincrement,msg_id integer,content_type text,body text,original_url text,download_status integer,size long,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_attachment(_id integer primary key autoincrement,msg_id integer,content_type text,body text,original_url text,download_status integer,size long,data1 integer,data2 integer,data3 text,data4 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Divider groups store a name, an id and a count, plus the four generic data
                // columns most tables here carry.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_dividergroup(_id integer primary key autoincrement,name text,divider_id text,divider_count integer,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_dividergroup(_id integer primary key autoincrement,name text,divider_id text,divider_count integer,data1 integer,data2 integer,data3 text,data4 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // notify and named default to 0 and 1, the same defaults that upgrade step 4 adds
                // with ALTER TABLE, so new and upgraded files agree. group_id is unique and
                // declared integer, while the view joins compare it with text columns.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_groupchat(_id integer primary key autoincrement,group_id integer unique,name text,my_nick_name text,display_name text,avatar_url text,avatar_blob blob,thread text,admin text,show_name integer default 0,deleted integer default 0,size integer default 0,notify integer default 0,named integer default 1,data1 integer default 0,data2 integer default 0,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_groupchat(_id integer primary key autoincrement,group_id integer unique,name text,my_nick_name text,display_name text,avatar_url text,avatar_blob blob,thread text,admin text,show_name integer default 0,deleted integer default 0,size integer default 0,notify integer default 0,named integer default 1,data1 integer default 0,data2 integer default 0,data3 text,data4 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Caches one avatar blob per target_id, which is unique. view_group_chat joins
                // this table by group id to expose target_avatar_blob.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_target_avatar(_id integer primary key autoincrement,target_id text unique,target_avatar_blob blob)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_target_avatar(_id integer primary key autoincrement,target_id text unique,target_avatar_blob blob)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Links groups to members, with each member's per-group nick name and its pinyin.
                // Nothing makes a (group, member) pair unique, so a repeated pair repeats rows in
                // every view that joins this table.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_group_member_relationship(_id integer primary key autoincrement,relationship_group_id text,relationship_member_id text,relationship_member_role text,relationship_member_nick_name text,relationship_member_nick_name_pinyin text,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_group_member_relationship(_id integer primary key autoincrement,relationship_group_id text,relationship_member_id text,relationship_member_role text,relationship_member_nick_name text,relationship_member_nick_name_pinyin text,data1 integer,data2 integer,data3 text,data4 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Album rows keep the upload date twice, as text and as milliseconds;
                // upload_date_millisecond is the numeric one.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_album(_id integer primary key autoincrement,userid text,album_id long,photo_id long,photo_url text,upload_date text,upload_date_millisecond long,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_album(_id integer primary key autoincrement,userid text,album_id long,photo_id long,photo_url text,upload_date text,upload_date_millisecond long,data1 integer,data2 integer,data3 text,data4 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // New-friend entries start unread through read default 0. seperator_date is kept
                // spelled as it is in the message tables.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_new_friend(_id integer primary key autoincrement,friend_id text,source text,hash_value text,desc text,date long,seperator_date long,read integer default 0)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_new_friend(_id integer primary key autoincrement,friend_id text,source text,hash_value text,desc text,date long,seperator_date long,read integer default 0)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Maps a hash value to a contact id. With no unique constraint, one hash can map
                // to several contacts.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_contact_lookup(_id integer primary key autoincrement,hash_value text,contact_id long)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_contact_lookup(_id integer primary key autoincrement,hash_value text,contact_id long)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_friends_circle");
            } else {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_friends_circle");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // One feed item per uuid, which is unique. comment_count, like_count and liked
                // default to 0 and are overwritten by updateFriendsCircleCounts.
                // insertFriendsCircle uses INSERT OR REPLACE, so a repeated uuid replaces the
                // whole row.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_friends_circle(_id integer primary key autoincrement,uuid text unique,user_id text,user_name text,user_avatar text,text_content text,content text,location text,mention_friends text,visible_groups text,topic_uuid text,topic_content text,type integer,sub_type integer,read integer default 0,friend_ship integer default 0,comment_count integer default 0,like_count integer default 0,liked integer default 0,date long,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_friends_circle(_id integer primary key autoincrement,uuid text unique,user_id text,user_name text,user_avatar text,text_content text,content text,location text,mention_friends text,visible_groups text,topic_uuid text,topic_content text,type integer,sub_type integer,read integer default 0,friend_ship integer default 0,comment_count integer default 0,like_count integer default 0,liked integer default 0,date long,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_friends_circle_comment");
            } else {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_friends_circle_comment");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Comments point to their feed through uuid, which is not unique here, and are
                // keyed by comment_uuid, which is. insertFriendsCircleComment depends on that key
                // to skip duplicates with INSERT OR IGNORE.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_friends_circle_comment(_id integer primary key autoincrement,uuid text,comment_uuid text unique,friends_circle_id text,user_id text,user_name text,user_avatar text,target_user_id text,target_user_name text,target_user_avatar text,content text,type integer default 0,read integer default 0,friend_ship integer default 0,date long,islike integer default 0)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_friends_circle_comment(_id integer primary key autoincrement,uuid text,comment_uuid text unique,friends_circle_id text,user_id text,user_name text,user_avatar text,target_user_id text,target_user_name text,target_user_avatar text,content text,type integer default 0,read integer default 0,friend_ship integer default 0,date long,islike integer default 0)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // account_id is unique. subscribed values 1 and 2 put an account into view_vcard,
                // fold feeds the fold column of view_chat_list, and subject_type defaults to 1
                // where the other flags default to 0.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_publisher(_id integer primary key autoincrement,account_id text unique,name text,avatar_url text,function text,follow_count int,subscribed int default 0,pinyin text,merchan_type integer default 0,subject_type integer default 1,menu_avaliable integer default 0,menu_data text,fold integer default 0)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_publisher(_id integer primary key autoincrement,account_id text unique,name text,avatar_url text,function text,follow_count int,subscribed int default 0,pinyin text,merchan_type integer default 0,subject_type integer default 1,menu_avaliable integer default 0,menu_data text,fold integer default 0)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Labels carry a numeric label_id with no uniqueness, so the same label can be
                // stored twice.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_label(_id integer primary key autoincrement,label_id int,label_name text,label_pic text,label_add_time long,is_subscribe integer default 0)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_label(_id integer primary key autoincrement,label_id int,label_name text,label_pic text,label_add_time long,is_subscribe integer default 0)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Shipping addresses keep both region ids and names. is_default is text, so it is
                // compared as a string, not a number.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_address(_id integer primary key autoincrement,phoneNum text,consignee text,address text,provinceId text,province text,cityId text,city text,countyId text,is_default text,county text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_address(_id integer primary key autoincrement,phoneNum text,consignee text,address text,provinceId text,province text,cityId text,city text,countyId text,is_default text,county text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // The province, city and county tables each declare their id UNIQUE, so reloading
                // the same region list fails row by row unless the writer uses OR IGNORE or OR
                // REPLACE.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_province(_id integer primary key autoincrement,provinceId text,provinceName text,UNIQUE(provinceId))");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_province(_id integer primary key autoincrement,provinceId text,provinceName text,UNIQUE(provinceId))");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_city(_id integer primary key autoincrement,provinceId text,cityId text,cityName text,UNIQUE(cityId))");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_city(_id integer primary key autoincrement,provinceId text,cityId text,cityName text,UNIQUE(cityId))");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_county(_id integer primary key autoincrement,cityId text,countyId text,countyName text,UNIQUE(countyId))");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_county(_id integer primary key autoincrement,cityId text,countyId text,countyName text,UNIQUE(countyId))");
            }
            // The greeting tables are created here, before the greeting views, triggers and index
            // further down that name them. Both helpers drop before creating, which also makes
            // them the reset path used by upgrade step 5.
            createGreetingChatlistTable(sqLiteDatabase);
            createGreetingMessageTable(sqLiteDatabase);
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // table_doctorcard is joined by userid in both greeting views. It has no unique
                // key, so two cards for one user repeat that user's greeting rows in those views.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_doctorcard(_id integer primary key autoincrement,userid text,headImageUrl text,cityId text,cityName text,departmentId text,departmentName text,goodAt text,hospitalId text,hospitalName text,intro text,id text,name text,phone text,sex text,inviteCode text,title text,completeRate text,msgSwitch integer default 0,income text,auditImageUrl text,auditStatus text,auditStatusCode text,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_doctorcard(_id integer primary key autoincrement,userid text,headImageUrl text,cityId text,cityName text,departmentId text,departmentName text,goodAt text,hospitalId text,hospitalName text,intro text,id text,name text,phone text,sex text,inviteCode text,title text,completeRate text,msgSwitch integer default 0,income text,auditImageUrl text,auditStatus text,auditStatusCode text,data1 integer,data2 integer,data3 text,data4 text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Each search-history table makes its key column unique, so storing the same
                // search again fails unless the writer uses a conflict policy.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists o2o_store_search_history(_id integer primary key autoincrement,searchKey text unique)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists o2o_store_search_history(_id integer primary key autoincrement,searchKey text unique)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists o2o_city_search_history(_id integer primary key autoincrement,city_id integer unique,city_name text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists o2o_city_search_history(_id integer primary key autoincrement,city_id integer unique,city_name text)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists micro_business_search_history(_id integer primary key autoincrement,search_key text unique)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists micro_business_search_history(_id integer primary key autoincrement,search_key text unique)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                // Views are dropped and recreated rather than changed in place, because SQLite has
                // no ALTER VIEW. The view helpers used during upgrades rebuild views the same way.
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_message;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_message;");
            }
            sb = new StringBuilder();
            // view_message adds a display avatar and name to each private message. Types 4 and 2
            // use the profile's head_url and remark_name, falling back to nick_name when
            // remark_name is NULL or ''. Other types use the publisher's avatar, and only type 3
            // gets a publisher name; any other type gets a NULL name. Example: remark_name '' with
            // nick_name 'nick' gives target_name 'nick'. show_content is not selected.
            sql = sb.append("CREATE VIEW view_message AS ").append("SELECT table_message._id,table_message.user_id,table_message.thread,table_message.session,table_message.msg_type,table_message.msg_content_type,table_message.msg_subtype,table_message.msg_json_data_type,table_message.msg_channel,table_message.send_msg_status,table_message.read,table_message.body,table_message.date,table_message.seperator_date,table_message.thumbnail,table_message.msg_packetid,table_message.download_status,table_message.data1,table_message.data2,table_message.data3,table_message.data4,table_message.data5,table_message.data6,table_message.data7,table_message.data8,table_message.data9,table_message.data10,(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN table_vcard.head_url ELSE table_publisher.avatar_url END) " + " AS target_avatar_url,(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN " + " (CASE WHEN remark_name IS NULL OR remark_name='' THEN nick_name ELSE remark_name END) WHEN msg_type=3 THEN table_publisher.name END) " + " AS target_name FROM table_message LEFT JOIN table_vcard ON (table_message.user_id=table_vcard.userid) LEFT JOIN table_publisher ON (table_message.user_id=table_publisher.account_id)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // The group message and chat list views come from helpers that onUpgrade also calls,
            // so new and upgraded files end up with identical definitions.
            createGroupMessageView(sqLiteDatabase);
            createChatListView(sqLiteDatabase);
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_friends_circle;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_friends_circle;");
            }
            sb = new StringBuilder();
            // view_friends_circle returns one row per feed–comment pair. Through the LEFT JOIN on
            // uuid, a feed with three comments gives three rows, and a feed with none gives one
            // row whose comment_* columns are NULL, so readers must regroup by uuid. Each
            // *_remark_name column repeats the matching user_name.
            sql = sb.append("CREATE VIEW view_friends_circle AS ").append("SELECT table_friends_circle._id,table_friends_circle.uuid AS uuid,table_friends_circle.user_id AS user_id,table_friends_circle.text_content AS text_content,table_friends_circle.content AS content,table_friends_circle.location AS location,table_friends_circle.mention_friends AS mention_friends,table_friends_circle.visible_groups AS visible_groups,table_friends_circle.topic_uuid AS topic_uuid,table_friends_circle.topic_content AS topic_content,table_friends_circle.type AS type,table_friends_circle.sub_type AS sub_type,table_friends_circle.date AS date,table_friends_circle.read AS read,table_friends_circle.friend_ship AS friend_ship,table_friends_circle.comment_count AS comment_count,table_friends_circle.like_count AS like_count,table_friends_circle.liked AS liked" + ",table_friends_circle.user_name AS user_name" + ",table_friends_circle.user_name AS user_remark_name" + ",table_friends_circle.user_avatar AS user_avatar" + ",table_friends_circle.data1,table_friends_circle.data2,table_friends_circle.data3,table_friends_circle.data4,table_friends_circle.data5,table_friends_circle.data6,table_friends_circle.data7,table_friends_circle.data8,table_friends_circle.data9,table_friends_circle.data10" + ",table_friends_circle_comment.comment_uuid AS comment_uuid" + ",table_friends_circle_comment._id AS comment_id" + ",table_friends_circle_comment.user_id AS comment_user_id" + ",table_friends_circle_comment.target_user_id AS comment_target_user_id" + ",table_friends_circle_comment.content AS comment_content" + ",table_friends_circle_comment.type AS comment_type" + ",table_friends_circle_comment.date AS comment_date" + ",table_friends_circle_comment.read AS comment_read" + ",table_friends_circle_comment.friend_ship AS comment_friend_ship" + ",table_friends_circle_comment.islike AS comment_islike" + ",table_friends_circle_comment.user_name AS comment_user_name" + ",table_friends_circle_comment.user_name AS comment_user_remark_name" + ",table_friends_circle_comment.user_avatar AS comment_user_avatar" + ",table_friends_circle_comment.target_user_name AS comment_target_user_name" + ",table_friends_circle_comment.target_user_name AS comment_target_user_remark_name" + ",table_friends_circle_comment.target_user_avatar AS comment_target_user_avatar").append(" FROM table_friends_circle LEFT JOIN table_vcard ON (table_friends_circle.user_id=table_vcard.userid)").append(" LEFT JOIN table_friends_circle_comment ON (table_friends_circle.uuid=table_friends_circle_comment.uuid)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_friend;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_friend;");
            }
            sb = new StringBuilder();
            // view_friend pairs each friend row with its profile. When no table_vcard row matches,
            // the profile columns are NULL. Its data1 to data4 come from table_vcard, not from
            // table_friend.
            sql = sb.append("CREATE VIEW view_friend AS ").append("SELECT table_friend._id,table_friend.friend_id,table_friend.friend_type,table_vcard.nick_name,table_vcard.remark_name,table_vcard.real_name,table_vcard.head_url,table_vcard.head,table_vcard.phone,table_vcard.sex,table_vcard.birthday,table_vcard.homeplace,table_vcard.signature,table_vcard.localplace,table_vcard.frequented_place,table_vcard.consumption,table_vcard.mail,table_vcard.age,table_vcard.visitor_cnt,table_vcard.photos_count,table_vcard.balance,table_vcard.data1,table_vcard.data2,table_vcard.data3,table_vcard.data4").append(" FROM table_friend LEFT JOIN table_vcard ON (table_friend.friend_id=table_vcard.userid)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // The group chat and member views also come from helpers shared with onUpgrade.
            createGroupChatView(sqLiteDatabase);
            createGroupChatMemberView(sqLiteDatabase);
            // view_vcard reads view_friend, so it is rebuilt only after view_friend exists.
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_vcard;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_vcard;");
            }
            sb = new StringBuilder();
            // view_vcard merges two sources into one contact list: friends with friend_type 2,
            // tagged vcard_type 0, and publishers whose subscribed is 1 or 2, tagged vcard_type 1.
            // For publishers, name fills both name columns and pinyin is exposed as data3. UNION,
            // unlike UNION ALL, drops rows that are identical in every column.
            sql = sb.append("CREATE VIEW view_vcard AS ").append("SELECT friend_id,nick_name,remark_name,head_url,data3,0 vcard_type").append(" FROM view_friend WHERE friend_type=2 UNION ").append(" SELECT account_id AS friend_id,name AS nick_name,name AS remark_name,avatar_url AS head_url,pinyin AS data3,1 vcard_type").append(" FROM table_publisher WHERE subscribed IN (1,2)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // The greeting views and triggers need the greeting tables created above.
            // createMessageTriggers needs table_chatlist, table_message and table_group_message to
            // exist already.
            createGreetingChatListView(sqLiteDatabase);
            createGreetingMessageView(sqLiteDatabase);
            createGreetingMessageTriggers(sqLiteDatabase);
            createGreetingMessageDeleteTrigger(sqLiteDatabase);
            createMessageTriggers(sqLiteDatabase);
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_message_delete");
            } else {
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_message_delete");
            }
            // Caps table_message: after any insert that leaves more than 10000 rows, the 1000 rows
            // with the oldest date are deleted. Example: the insert that makes 10001 rows leaves
            // 9001, and the count then grows again until it passes 10000.
            String trigger = "CREATE TRIGGER table_message_delete AFTER INSERT ON table_message WHEN (SELECT COUNT(*) FROM table_message) > 10000 BEGIN DELETE FROM table_message WHERE _id IN (SELECT _id FROM table_message order by date asc limit 1000);  END;";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, trigger);
            } else {
                sqLiteDatabase.execSQL(trigger);
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_group_message_delete");
            } else {
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_group_message_delete");
            }
            // The same cap for group messages: past 10000 rows, the oldest 1000 by date are
            // removed.
            trigger = "CREATE TRIGGER table_group_message_delete AFTER INSERT ON table_group_message WHEN (SELECT COUNT(*) FROM table_group_message) > 10000 BEGIN DELETE FROM table_group_message WHERE _id IN (SELECT _id FROM table_group_message order by date asc limit 1000);  END;";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, trigger);
            } else {
                sqLiteDatabase.execSQL(trigger);
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_friends_circle_delete");
            } else {
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_friends_circle_delete");
            }

            // Feeds are capped differently: once an insert leaves more than 200 rows, it deletes
            // count minus 100 of the oldest, trimming the table back to 100. Example: at 201 rows
            // it deletes 101, leaving 100. Each deleted feed fires the comment trigger below.
            sql = "CREATE TRIGGER table_friends_circle_delete AFTER INSERT ON table_friends_circle WHEN (SELECT COUNT(*) FROM table_friends_circle) > 200 BEGIN delete from table_friends_circle where uuid in (select uuid from table_friends_circle order by date asc limit ((SELECT COUNT(*) FROM table_friends_circle) - 100)); END;";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_friends_circle_comment_delete");
            } else {
                sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_friends_circle_comment_delete");
            }
            // Before any feed row is deleted, the comments that share its uuid are deleted,
            // whether the delete comes from app code or from the cap trigger above.
            sql = "CREATE TRIGGER table_friends_circle_comment_delete BEFORE DELETE ON table_friends_circle FOR EACH ROW " + " BEGIN DELETE FROM table_friends_circle_comment WHERE table_friends_circle_comment.uuid = OLD.uuid; " + " END;";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // The (thread, date) indexes serve reads of one conversation in time order, and the
            // per-thread unread counts the insert triggers take on every insert.
            sql = "CREATE INDEX IF NOT EXISTS index_message_thread_date ON table_message(thread, date)";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            sql = "CREATE INDEX IF NOT EXISTS index_groupmessage_thread_date ON table_group_message(thread, date)";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // This index needs table_greeting_message, which createGreetingMessageTable built
            // earlier in this method.
            sql = "CREATE INDEX IF NOT EXISTS index_greetingmessage_thread_date ON table_greeting_message(thread, date)";
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // These two tables are also upgrade steps 9 and 10. Both helpers use IF NOT EXISTS, so
            // sharing them is harmless.
            createCommunitySearchHistoryTable(sqLiteDatabase);
            createLiveMusicTable(sqLiteDatabase);
            return;
        } catch (Exception ex) {
            // The rethrow matters: if the exception were swallowed, the framework would commit the
            // partial schema, record version 11, and never run onCreate on this file again.
            LogX.getInstance().d("SQLiteOpenHelper", "create table exception");
            throw new RuntimeException(ex);
        }
    }

    /**
     * Moves a file at oldVersion up to 11 by running each step whose version matches, then
     * advancing oldVersion, so a version-3 file runs steps 3 through 10 in order. newVersion is
     * only logged. The framework wraps this call in one transaction and stores version 11 after it
     * returns, so an exception in any step rolls back every step. New files, at version 0, go to
     * onCreate instead.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String sql;
        StringBuilder sb;
        LogX.getInstance().i("SQLiteOpenHelper", "DBOpenHelper.onUpgrade " + dbName + ": " + oldVersion + "-" + newVersion);
        // Each step migrates one schema version and falls through to the next one.
        if (oldVersion == 1) {
            // Step 1 adds the avatar cache table, which the group chat view below joins.
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_target_avatar(_id integer primary key autoincrement,target_id text unique,target_avatar_blob blob)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_target_avatar(_id integer primary key autoincrement,target_id text unique,target_avatar_blob blob)");
            }
            // This early view_group_chat lacks my_nick_name, notify and named. Steps 2 and 4
            // rebuild it, so after a completed upgrade only the createGroupChatView definition
            // remains.
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_group_chat;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_group_chat;");
            }
            sb = new StringBuilder();
            sql = sb.append("CREATE VIEW view_group_chat AS ").append("SELECT table_groupchat._id,table_groupchat.group_id,table_groupchat.name,table_groupchat.display_name,table_groupchat.avatar_url,table_target_avatar.target_avatar_blob,table_groupchat.thread,table_groupchat.admin,table_groupchat.show_name,table_groupchat.deleted,table_groupchat.size,table_groupchat.data1,table_groupchat.data2,table_groupchat.data3,table_groupchat.data4,table_chatsetting.msg_notification_switch,table_chatsetting.name_switch,table_chatsetting.top_level,(select count(*) from table_group_member_relationship where relationship_group_id=table_groupchat.group_id) as member_count").append(" FROM table_groupchat LEFT JOIN table_chatsetting ON (table_groupchat.thread=table_chatsetting.thread)").append(" LEFT JOIN table_target_avatar ON (table_groupchat.group_id=table_target_avatar.target_id)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            oldVersion = 2;
        }
        // Step 2 adds columns with ALTER TABLE ADD COLUMN, which fails if a column already exists,
        // so it depends on the file really being at version 2. Existing rows take the declared
        // default; for example, every old publisher reads fold 0.
        if (oldVersion == 2) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_publisher ADD COLUMN fold integer default 0");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_publisher ADD COLUMN fold integer default 0");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_groupchat ADD COLUMN my_nick_name text");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_groupchat ADD COLUMN my_nick_name text");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_group_member_relationship ADD COLUMN relationship_member_nick_name text");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_group_member_relationship ADD COLUMN relationship_member_nick_name text");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_group_member_relationship ADD COLUMN relationship_member_nick_name_pinyin text");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_group_member_relationship ADD COLUMN relationship_member_nick_name_pinyin text");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_group_chat;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_group_chat;");
            }
            sb = new StringBuilder();
            // view_group_chat is rebuilt to include the my_nick_name column added just above.
            sql = sb.append("CREATE VIEW view_group_chat AS ").append("SELECT table_groupchat._id,table_groupchat.group_id,table_groupchat.name,table_groupchat.my_nick_name,table_groupchat.display_name,table_groupchat.avatar_url,table_target_avatar.target_avatar_blob,table_groupchat.thread,table_groupchat.admin,table_groupchat.show_name,table_groupchat.deleted,table_groupchat.size,table_groupchat.data1,table_groupchat.data2,table_groupchat.data3,table_groupchat.data4,table_chatsetting.msg_notification_switch,table_chatsetting.name_switch,table_chatsetting.top_level,(select count(*) from table_group_member_relationship where relationship_group_id=table_groupchat.group_id) as member_count").append(" FROM table_groupchat LEFT JOIN table_chatsetting ON (table_groupchat.thread=table_chatsetting.thread)").append(" LEFT JOIN table_target_avatar ON (table_groupchat.group_id=table_target_avatar.target_id)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            // Both helpers re-create their views so that they pick up
            // relationship_member_nick_name and its pinyin, added a few lines earlier.
            createGroupChatMemberView(sqLiteDatabase);
            createGroupMessageView(sqLiteDatabase);
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_chat_list;");
            } else {
                sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_chat_list;");
            }
            sb = new StringBuilder();
            // This view_chat_list has no notify-based fold rule. Step 4 replaces it through
            // createChatListView, so files starting below version 4 end with the current
            // definition.
            sql = sb.append("CREATE VIEW view_chat_list AS ").append("SELECT table_chatlist._id,table_chatlist.user_id,table_chatlist.group_id,table_chatlist.thread,table_chatlist.msg_type,table_chatlist.msg_content_type,table_chatlist.msg_subtype,table_chatlist.msg_channel,table_chatlist.send_msg_status,table_chatlist.read,table_chatlist.body,table_chatlist.date,table_chatlist.sort_date,table_chatlist.has_attachment,table_chatlist.msg_count,table_chatlist.unread_count,table_chatlist.data1,table_chatlist.data2,table_chatlist.data3,table_chatlist.data4," + "(CASE " + " WHEN table_chatsetting.top_level is null " + " THEN 0 ELSE table_chatsetting.top_level END) " + " AS top_level," + "(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN table_vcard.head_url ELSE table_publisher.avatar_url END) " + " AS target_avatar_url," + "(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN " + " (CASE WHEN remark_name IS NULL OR remark_name='' THEN nick_name ELSE remark_name END) WHEN msg_type=3 THEN table_publisher.name END) " + " AS target_name," + "relationship_member_nick_name AS target_name_card,table_groupchat.name AS " + " group_name,table_groupchat.display_name AS " + " group_display_name,table_groupchat.avatar_url AS " + " group_avatar,(CASE " + " WHEN msg_type=3 THEN table_publisher.fold" + " ELSE 1 END) " + " AS fold").append(" FROM table_chatlist LEFT JOIN table_vcard ON (table_chatlist.user_id=table_vcard.userid) LEFT JOIN table_groupchat ON (table_chatlist.group_id=table_groupchat.group_id) LEFT JOIN table_group_member_relationship ON (table_chatlist.group_id=table_group_member_relationship.relationship_group_id AND table_chatlist.user_id=table_group_member_relationship.relationship_member_id) LEFT JOIN table_publisher ON (table_chatlist.user_id=table_publisher.account_id) LEFT JOIN table_chatsetting ON (table_chatlist.thread=table_chatsetting.thread)").toString();
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
            } else {
                sqLiteDatabase.execSQL(sql);
            }
            oldVersion = 3;
        }
        // Step 3 adds two publisher type columns. subject_type defaults to 1, which matches
        // onCreate.
        if (oldVersion == 3) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_publisher ADD COLUMN merchan_type integer default 0");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_publisher ADD COLUMN merchan_type integer default 0");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_publisher ADD COLUMN subject_type integer default 1");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_publisher ADD COLUMN subject_type integer default 1");
            }
            oldVersion = 4;
        }
        // Step 4 adds notify and named, then rebuilds the two views that select them; the views
        // come after the ALTER statements because they name the new columns. createMessageTriggers
        // drops all four chat-list triggers by name and re-creates them.
        if (oldVersion == 4) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_groupchat ADD COLUMN notify integer default 0");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_groupchat ADD COLUMN notify integer default 0");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_groupchat ADD COLUMN named integer default 1");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_groupchat ADD COLUMN named integer default 1");
            }
            createGroupChatView(sqLiteDatabase);
            createChatListView(sqLiteDatabase);
            createMessageTriggers(sqLiteDatabase);
            oldVersion = 5;
        }
        // Step 5 adds the doctor card table and the greeting chat schema. The two greeting table
        // helpers drop before creating, so any greeting rows already present are discarded.
        if (oldVersion == 5) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_doctorcard(_id integer primary key autoincrement,userid text,headImageUrl text,cityId text,cityName text,departmentId text,departmentName text,goodAt text,hospitalId text,hospitalName text,intro text,id text,name text,phone text,sex text,inviteCode text,title text,completeRate text,msgSwitch integer default 0,income text,auditImageUrl text,auditStatus text,auditStatusCode text,data1 integer,data2 integer,data3 text,data4 text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists table_doctorcard(_id integer primary key autoincrement,userid text,headImageUrl text,cityId text,cityName text,departmentId text,departmentName text,goodAt text,hospitalId text,hospitalName text,intro text,id text,name text,phone text,sex text,inviteCode text,title text,completeRate text,msgSwitch integer default 0,income text,auditImageUrl text,auditStatus text,auditStatusCode text,data1 integer,data2 integer,data3 text,data4 text)");
            }
            createGreetingChatlistTable(sqLiteDatabase);
            createGreetingMessageTable(sqLiteDatabase);
            createGreetingChatListView(sqLiteDatabase);
            createGreetingMessageView(sqLiteDatabase);
            createGreetingMessageTriggers(sqLiteDatabase);
            createGreetingMessageDeleteTrigger(sqLiteDatabase);
            oldVersion = 6;
        }
        // Step 6 runs createChatSettingTable, which drops table_chatsetting first, so settings
        // stored before version 7 are cleared. The views that join it then see NULL top_level,
        // which view_chat_list turns into 0.
        if (oldVersion == 6) {
            createChatSettingTable(sqLiteDatabase);
            oldVersion = 7;
        }
        // Step 7 adds the two o2o search-history tables, with the same definitions onCreate uses.
        if (oldVersion == 7) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists o2o_store_search_history(_id integer primary key autoincrement,searchKey text unique)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists o2o_store_search_history(_id integer primary key autoincrement,searchKey text unique)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists o2o_city_search_history(_id integer primary key autoincrement,city_id integer unique,city_name text)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists o2o_city_search_history(_id integer primary key autoincrement,city_id integer unique,city_name text)");
            }
            oldVersion = 8;
        }
        // Step 8 adds the micro-business search table and the two publisher menu columns. Existing
        // publishers get menu_avaliable 0 and a NULL menu_data.
        if (oldVersion == 8) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists micro_business_search_history(_id integer primary key autoincrement,search_key text unique)");
            } else {
                sqLiteDatabase.execSQL("create table if not exists micro_business_search_history(_id integer primary key autoincrement,search_key text unique)");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_publisher ADD COLUMN menu_avaliable integer default 0");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_publisher ADD COLUMN menu_avaliable integer default 0");
            }
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "ALTER TABLE table_publisher ADD COLUMN menu_data text");
            } else {
                sqLiteDatabase.execSQL("ALTER TABLE table_publisher ADD COLUMN menu_data text");
            }
            oldVersion = 9;
        }
        // Step 9 adds the community search-history table.
        if (oldVersion == 9) {
            LogX.getInstance().e("SQLiteOpenHelper", "updateToV10");
            createCommunitySearchHistoryTable(sqLiteDatabase);
            oldVersion = 10;
        }
        // Being the final step, it leaves oldVersion at 10. The framework records version 11 once
        // onUpgrade returns.
        if (oldVersion == 10) {
            LogX.getInstance().e("SQLiteOpenHelper", "updateToV11");
            createLiveMusicTable(sqLiteDatabase);
        }
    }

    /**
     * With IF NOT EXISTS, this does nothing on a file that already has the table, which lets
     * onCreate and upgrade step 9 share it.
     */
    private static void createCommunitySearchHistoryTable(SQLiteDatabase sqLiteDatabase) {
        LogX.getInstance().e("SQLiteOpenHelper", "createCommunitySearchHistoryTable");
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists community_search_history(_id integer primary key autoincrement,search_time text, search_type integer, user_id text, search_key text )");
        } else {
            sqLiteDatabase.execSQL("create table if not exists community_search_history(_id integer primary key autoincrement,search_time text, search_type integer, user_id text, search_key text )");
        }
    }

    /**
     * Runs on every open, after any onCreate or onUpgrade. Foreign-key enforcement is a
     * per-connection setting in SQLite, so it is set again each time; read-only connections skip
     * it.
     */
    @Override
    public final void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
        if (!sqLiteDatabase.isReadOnly()) {
            if (sqLiteDatabase instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "PRAGMA foreign_keys=ON;");
            } else {
                sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
            }
        }
    }

    /**
     * md5_code is a TEXT primary key, so it does not alias the rowid. Inserting an md5_code that
     * is already stored fails unless the writer chooses a conflict policy.
     */
    private static void createLiveMusicTable(SQLiteDatabase db) {
        if (db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE IF NOT EXISTS live_music(md5_code TEXT PRIMARY KEY,music_link TEXT,singer TEXT,title TEXT,id TEXT)");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS live_music(md5_code TEXT PRIMARY KEY,music_link TEXT,singer TEXT,title TEXT,id TEXT)");
        }
    }

    /**
     * Drops before creating, so every call empties the greeting chat list; onCreate and upgrade
     * step 5 both call it. Its columns match table_chatlist, so the greeting triggers fill it with
     * the same column list.
     */
    private static void createGreetingChatlistTable(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_greeting_chatlist");
        } else {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_greeting_chatlist");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_greeting_chatlist(_id integer primary key autoincrement,user_id text,group_id text,thread text unique,date long,sort_date long,msg_count integer,unread_count integer,body text,read integer default 0,msg_type integer,msg_content_type integer,msg_subtype integer,msg_channel integer,has_attachment integer,send_msg_status integer,data1 integer,data2 integer,data3 text,data4 text)");
        } else {
            sqLiteDatabase.execSQL("create table if not exists table_greeting_chatlist(_id integer primary key autoincrement,user_id text,group_id text,thread text unique,date long,sort_date long,msg_count integer,unread_count integer,body text,read integer default 0,msg_type integer,msg_content_type integer,msg_subtype integer,msg_channel integer,has_attachment integer,send_msg_status integer,data1 integer,data2 integer,data3 text,data4 text)");
        }
    }

    /**
     * Also drops before creating, so every call empties the greeting messages. msg_packetid is
     * unique here too, and the greeting index and cap trigger are added only after this table
     * exists.
     */
    private static void createGreetingMessageTable(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_greeting_message");
        } else {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_greeting_message");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_greeting_message(_id integer primary key autoincrement,user_id text,thread text,session integer,msg_type integer,msg_content_type integer,msg_subtype integer,msg_json_data_type integer,msg_channel integer,send_msg_status integer,read integer default 0,show_content text,body text,date long,seperator_date long,thumbnail text,msg_packetid text unique,download_status integer default 0,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
        } else {
            sqLiteDatabase.execSQL("create table if not exists table_greeting_message(_id integer primary key autoincrement,user_id text,thread text,session integer,msg_type integer,msg_content_type integer,msg_subtype integer,msg_json_data_type integer,msg_channel integer,send_msg_status integer,read integer default 0,show_content text,body text,date long,seperator_date long,thumbnail text,msg_packetid text unique,download_status integer default 0,data1 text,data2 text,data3 text,data4 text,data5 text,data6 text,data7 text,data8 text,data9 text,data10 text)");
        }
    }

    /**
     * Drops before creating, so any call clears all chat settings. thread is not unique: two
     * setting rows for one thread would repeat that conversation in view_chat_list and
     * view_group_chat. Every flag defaults to 0.
     */
    private static void createChatSettingTable(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS table_chatsetting");
        } else {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_chatsetting");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "create table if not exists table_chatsetting(_id integer primary key autoincrement,thread text,name_switch integer default 0,msg_notification_switch integer default 0,top_level integer default 0,data1 integer default 0,data2 integer default 0,data3 integer default 0,data4 integer default 0)");
        } else {
            sqLiteDatabase.execSQL("create table if not exists table_chatsetting(_id integer primary key autoincrement,thread text,name_switch integer default 0,msg_notification_switch integer default 0,top_level integer default 0,data1 integer default 0,data2 integer default 0,data3 integer default 0,data4 integer default 0)");
        }
    }

    /**
     * Unlike view_message, the avatar CASE has an explicit type-3 branch instead of ELSE, so types
     * other than 2, 3 and 4 get a NULL avatar. target_name_card is the sender's nick name in this
     * group, found by joining on both group_id and user_id; with no relationship row it is NULL.
     */
    private static void createGroupMessageView(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_group_message;");
        } else {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_group_message;");
        }
        sql = new StringBuilder().append("CREATE VIEW view_group_message AS ").append("SELECT table_group_message._id,table_group_message.user_id,table_group_message.group_id,table_group_message.thread,table_group_message.session,table_group_message.msg_type,table_group_message.msg_content_type,table_group_message.msg_subtype,table_group_message.msg_json_data_type,table_group_message.msg_channel,table_group_message.send_msg_status,table_group_message.read,table_group_message.body,table_group_message.date,table_group_message.seperator_date,table_group_message.thumbnail,table_group_message.msg_packetid,table_group_message.download_status,table_group_message.data1,table_group_message.data2,table_group_message.data3,table_group_message.data4,table_group_message.data5,table_group_message.data6,table_group_message.data7,table_group_message.data8,table_group_message.data9,table_group_message.data10,(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN table_vcard.head_url WHEN msg_type=3 THEN table_publisher.avatar_url END) " + " AS target_avatar_url,(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN " + " (CASE WHEN remark_name IS NULL OR remark_name='' THEN table_vcard.nick_name ELSE remark_name END) WHEN msg_type=3 THEN table_publisher.name END) " + " AS target_name,relationship_member_nick_name AS target_name_card").append(" FROM table_group_message LEFT JOIN table_vcard ON (table_group_message.user_id=table_vcard.userid) LEFT JOIN table_group_member_relationship ON (table_group_message.group_id=table_group_member_relationship.relationship_group_id AND table_group_message.user_id=table_group_member_relationship.relationship_member_id) LEFT JOIN table_publisher ON (table_group_message.user_id=table_publisher.account_id)").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Greeting messages join the sender's profile and doctor card. headImageUrl comes from the
     * card and target_avatar_url from the profile. The name uses remark_name with the nick_name
     * fallback for every msg_type, not only types 2 and 4.
     */
    private static void createGreetingMessageView(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_greeting_message;");
        } else {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_greeting_message;");
        }
        sql = new StringBuilder().append("CREATE VIEW view_greeting_message AS ").append("SELECT table_greeting_message._id,table_greeting_message.user_id,table_greeting_message.thread,table_greeting_message.session,table_greeting_message.msg_type,table_greeting_message.msg_content_type,table_greeting_message.msg_subtype,table_greeting_message.msg_json_data_type,table_greeting_message.msg_channel,table_greeting_message.send_msg_status,table_greeting_message.read,table_greeting_message.body,table_greeting_message.date,table_greeting_message.seperator_date,table_greeting_message.thumbnail,table_greeting_message.msg_packetid,table_greeting_message.download_status,table_greeting_message.data1,table_greeting_message.data2,table_greeting_message.data3,table_greeting_message.data4,table_greeting_message.data5,table_greeting_message.data6,table_greeting_message.data7,table_greeting_message.data8,table_greeting_message.data9,table_greeting_message.data10,table_doctorcard.headImageUrl AS headImageUrl,table_vcard.head_url AS target_avatar_url, (CASE WHEN remark_name IS NULL OR remark_name='' THEN nick_name ELSE remark_name END) " + " AS target_name").append(" FROM table_greeting_message LEFT JOIN table_vcard ON (table_greeting_message.user_id=table_vcard.userid) LEFT JOIN table_doctorcard ON (table_greeting_message.user_id=table_doctorcard.userid)").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Gives one display row per conversation. top_level is 0 when the thread has no settings row.
     * fold takes the publisher's fold for type 3; for type 2 it is 0 when the group has notify=1
     * or the subtype is 705, 307 or -800303; every other case is 1. Example: a type-2 row with
     * notify 0 and subtype 705 gives fold 0, and the same row with subtype 100 gives 1.
     */
    private static void createChatListView(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_chat_list;");
        } else {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_chat_list;");
        }
        sql = new StringBuilder().append("CREATE VIEW view_chat_list AS ").append("SELECT table_chatlist._id,table_chatlist.user_id,table_chatlist.group_id,table_chatlist.thread,table_chatlist.msg_type,table_chatlist.msg_content_type,table_chatlist.msg_subtype,table_chatlist.msg_channel,table_chatlist.send_msg_status,table_chatlist.read,table_chatlist.body,table_chatlist.date,table_chatlist.sort_date,table_chatlist.has_attachment,table_chatlist.msg_count,table_chatlist.unread_count,table_chatlist.data1,table_chatlist.data2,table_chatlist.data3,table_chatlist.data4," + "(CASE " + " WHEN table_chatsetting.top_level is null " + " THEN 0 ELSE table_chatsetting.top_level END) " + " AS top_level," + "(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN table_vcard.head_url ELSE table_publisher.avatar_url END) " + " AS target_avatar_url," + "(CASE " + " WHEN msg_type=4 OR msg_type=2 THEN " + " (CASE WHEN remark_name IS NULL OR remark_name='' THEN nick_name ELSE remark_name END) WHEN msg_type=3 THEN table_publisher.name END) " + " AS target_name," + "relationship_member_nick_name AS target_name_card,table_groupchat.name AS " + " group_name,table_groupchat.display_name AS " + " group_display_name,table_groupchat.avatar_url AS " + " group_avatar,(CASE " + " WHEN msg_type=3 THEN table_publisher.fold" + " WHEN msg_type=2 AND (table_groupchat.notify=1 OR msg_subtype=705 OR msg_subtype=307 OR msg_subtype=-800303) THEN 0" + " ELSE 1 END) " + " AS fold").append(" FROM table_chatlist LEFT JOIN table_vcard ON (table_chatlist.user_id=table_vcard.userid) LEFT JOIN table_groupchat ON (table_chatlist.group_id=table_groupchat.group_id) LEFT JOIN table_group_member_relationship ON (table_chatlist.group_id=table_group_member_relationship.relationship_group_id AND table_chatlist.user_id=table_group_member_relationship.relationship_member_id) LEFT JOIN table_publisher ON (table_chatlist.user_id=table_publisher.account_id) LEFT JOIN table_chatsetting ON (table_chatlist.thread=table_chatsetting.thread)").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Here target_name_card is the doctor card's name, where view_chat_list uses the group nick
     * name.
     */
    private static void createGreetingChatListView(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_greeting_chat_list;");
        } else {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_greeting_chat_list;");
        }
        sql = new StringBuilder().append("CREATE VIEW view_greeting_chat_list AS ").append("SELECT table_greeting_chatlist._id,table_greeting_chatlist.user_id,table_greeting_chatlist.group_id,table_greeting_chatlist.thread,table_greeting_chatlist.msg_type,table_greeting_chatlist.msg_content_type,table_greeting_chatlist.msg_subtype,table_greeting_chatlist.msg_channel,table_greeting_chatlist.send_msg_status,table_greeting_chatlist.read,table_greeting_chatlist.body,table_greeting_chatlist.date,table_greeting_chatlist.sort_date,table_greeting_chatlist.has_attachment,table_greeting_chatlist.msg_count,table_greeting_chatlist.unread_count,table_greeting_chatlist.data1,table_greeting_chatlist.data2,table_greeting_chatlist.data3,table_greeting_chatlist.data4,table_doctorcard.name AS target_name_card,table_vcard.head_url AS target_avatar_url, (CASE WHEN remark_name IS NULL OR remark_name='' THEN nick_name ELSE remark_name END) " + " AS target_name").append(" FROM table_greeting_chatlist LEFT JOIN table_vcard ON (table_greeting_chatlist.user_id=table_vcard.userid) LEFT JOIN table_doctorcard ON (table_greeting_chatlist.user_id=table_doctorcard.userid)").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * member_count is a correlated subquery counting relationship rows for each group, so it is
     * computed on every read and counts repeated pairs twice. The settings and cached-avatar joins
     * are optional and give NULL when no row matches.
     */
    private static void createGroupChatView(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_group_chat;");
        } else {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_group_chat;");
        }
        sql = new StringBuilder().append("CREATE VIEW view_group_chat AS ").append("SELECT table_groupchat._id,table_groupchat.group_id,table_groupchat.name,table_groupchat.my_nick_name,table_groupchat.display_name,table_groupchat.avatar_url,table_target_avatar.target_avatar_blob,table_groupchat.thread,table_groupchat.admin,table_groupchat.show_name,table_groupchat.deleted,table_groupchat.size,table_groupchat.notify,table_groupchat.named,table_groupchat.data1,table_groupchat.data2,table_groupchat.data3,table_groupchat.data4,table_chatsetting.msg_notification_switch,table_chatsetting.name_switch,table_chatsetting.top_level,(select count(*) from table_group_member_relationship where relationship_group_id=table_groupchat.group_id) as member_count").append(" FROM table_groupchat LEFT JOIN table_chatsetting ON (table_groupchat.thread=table_chatsetting.thread)").append(" LEFT JOIN table_target_avatar ON (table_groupchat.group_id=table_target_avatar.target_id)").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * remark_name and pinyin pick a source in the same order: the viewer's remark for the member,
     * then the member's group nick name. Example: remark '' with group nick 'nick' gives
     * remark_name 'nick' and relationship_member_nick_name_pinyin as pinyin. A non-empty remark
     * gives pinyin from table_vcard.data3, and so does the case where both are empty.
     */
    private static void createGroupChatMemberView(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP VIEW IF EXISTS view_group_chat_member;");
        } else {
            sqLiteDatabase.execSQL("DROP VIEW IF EXISTS view_group_chat_member;");
        }
        sql = new StringBuilder().append("CREATE VIEW view_group_chat_member AS ").append("SELECT table_group_member_relationship._id,table_group_member_relationship.relationship_group_id,table_group_member_relationship.relationship_member_id,table_group_member_relationship.relationship_member_role,table_group_member_relationship.data1,table_group_member_relationship.data2,table_group_member_relationship.data3,table_group_member_relationship.data4" + ", (CASE WHEN table_vcard.remark_name IS NOT NULL AND table_vcard.remark_name!='' THEN table_vcard.data3 WHEN relationship_member_nick_name IS NOT NULL AND relationship_member_nick_name!='' THEN relationship_member_nick_name_pinyin ELSE table_vcard.data3 END)" + " AS pinyin" + ",table_vcard.nick_name" + ", (CASE WHEN remark_name IS NULL OR remark_name='' THEN relationship_member_nick_name ELSE remark_name END)" + " AS remark_name" + ",table_vcard.real_name" + ",table_vcard.head_url" + ",table_vcard.phone" + ",table_vcard.sex" + ",table_vcard.birthday" + ",table_vcard.homeplace" + ",table_vcard.signature" + ",table_vcard.localplace" + ",table_vcard.frequented_place" + ",table_vcard.consumption" + ",table_vcard.mail" + ",table_vcard.age" + ",table_vcard.visitor_cnt" + ",table_vcard.photos_count" + ",table_vcard.balance").append(" FROM table_group_member_relationship LEFT JOIN table_vcard ON (relationship_member_id=userid)").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Keeps table_chatlist up to date with both message tables, using two triggers per table whose
     * WHEN conditions are opposite (= 0 and <> 0), so exactly one fires per insert. All four names
     * are dropped first, so the method can run again during upgrades without a duplicate-trigger
     * error.
     */
    private static void createMessageTriggers(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_message_inserted");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_message_inserted");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_group_message_inserted");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_group_message_inserted");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_message_inserted1");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_message_inserted1");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_group_message_inserted1");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_group_message_inserted1");
        }

        // Fires when no summary for NEW.thread has a later date, meaning the message is the newest
        // or the thread has no summary yet. INSERT OR REPLACE on the unique thread swaps any old
        // summary for a new row: body comes from show_content, group_id and data1 to data4 become
        // '', and msg_count and has_attachment, not listed, become NULL. unread_count counts the
        // thread's rows with read=0 and msg_channel=0, the new message included.
        sql = new StringBuilder().append("CREATE TRIGGER table_message_inserted AFTER INSERT ON table_message").append(" WHEN (SELECT COUNT(*) FROM table_chatlist WHERE table_chatlist.thread = NEW.thread and table_chatlist.date > NEW.date) = 0").append(" BEGIN INSERT OR REPLACE INTO table_chatlist(date, sort_date, user_id, group_id, thread, body, read, msg_type, msg_content_type, msg_subtype, msg_channel, send_msg_status, unread_count, data1, data2, data3, data4) ").append(" VALUES(NEW.date, NEW.date, NEW.user_id, '', NEW.thread, NEW.show_content, NEW.read, NEW.msg_type, NEW.msg_content_type, NEW.msg_subtype, NEW.msg_channel, NEW.send_msg_status, (SELECT count(*) from table_message ").append("\tWHERE read=0 ").append("\t\tand msg_channel=0").append("\t\t\tand thread=NEW.thread),").append("'', '', '', '');").append("  END").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }

        // Fires when the thread already has a later summary. Example: a message dated 400 arrives
        // while the summary is dated 500; the summary keeps its content and only unread_count is
        // recounted.
        sql = new StringBuilder().append("CREATE TRIGGER table_message_inserted1 AFTER INSERT ON table_message").append(" WHEN (SELECT COUNT(*) FROM table_chatlist WHERE table_chatlist.thread = NEW.thread and table_chatlist.date > NEW.date) <> 0").append(" BEGIN UPDATE table_chatlist SET unread_count = (SELECT count(*) from table_message ").append("\tWHERE read=0 ").append("\t\tand msg_channel=0").append("\t\t\tand thread=NEW.thread) WHERE table_chatlist.thread = NEW.thread;").append("  END").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }

        // The group version of the same rule: group_id comes from the message, data1 is written as
        // 2 instead of '', and unread counts come from table_group_message.
        sql = new StringBuilder().append("CREATE TRIGGER table_group_message_inserted AFTER INSERT ON table_group_message").append(" WHEN (SELECT COUNT(*) FROM table_chatlist WHERE table_chatlist.thread = NEW.thread and table_chatlist.date > NEW.date) = 0").append(" BEGIN INSERT OR REPLACE INTO table_chatlist(date, sort_date, user_id, group_id, thread, body, read, msg_type, msg_content_type, msg_subtype, msg_channel, send_msg_status, unread_count, data1, data2, data3, data4) ").append(" VALUES(NEW.date, NEW.date, NEW.user_id, NEW.group_id, NEW.thread, NEW.show_content, NEW.read, NEW.msg_type, NEW.msg_content_type, NEW.msg_subtype, NEW.msg_channel, NEW.send_msg_status, (SELECT count(*) from table_group_message ").append("\tWHERE read=0 ").append("\t\tand msg_channel=0").append("\t\t\tand thread=NEW.thread),").append("2, '', '', '');").append("  END").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }

        // For a group message older than the current summary, only the unread count is recounted,
        // from table_group_message.
        sql = new StringBuilder().append("CREATE TRIGGER table_group_message_inserted1 AFTER INSERT ON table_group_message").append(" WHEN (SELECT COUNT(*) FROM table_chatlist WHERE table_chatlist.thread = NEW.thread and table_chatlist.date > NEW.date) <> 0").append(" BEGIN UPDATE table_chatlist SET unread_count = (SELECT count(*) from table_group_message ").append("\tWHERE read=0 ").append("\t\tand msg_channel=0").append("\t\t\tand thread=NEW.thread) WHERE table_chatlist.thread = NEW.thread;").append("  END").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * The same trigger pair for the greeting tables, with one difference: the insert-or-replace
     * trigger also requires NEW.session = 0, while the update trigger has no session check. A
     * message whose session is not 0 and whose thread has no later summary fires neither trigger,
     * so no summary row is written for it.
     */
    private static void createGreetingMessageTriggers(SQLiteDatabase sqLiteDatabase) {
        String sql;
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_greeting_message_inserted");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_greeting_message_inserted");
        }
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_greeting_message_inserted1");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_greeting_message_inserted1");
        }
        sql = new StringBuilder().append("CREATE TRIGGER table_greeting_message_inserted AFTER INSERT ON table_greeting_message").append(" WHEN ").append(" (NEW.session = 0) and (SELECT COUNT(*) FROM table_greeting_chatlist WHERE table_greeting_chatlist.thread = NEW.thread and table_greeting_chatlist.date > NEW.date) = 0").append(" BEGIN INSERT OR REPLACE INTO table_greeting_chatlist(date, sort_date, user_id, group_id, thread, body, read, msg_type, msg_content_type, msg_subtype, msg_channel, send_msg_status, unread_count, data1, data2, data3, data4) ").append(" VALUES(NEW.date, NEW.date, NEW.user_id, '', NEW.thread, NEW.show_content, NEW.read, NEW.msg_type, NEW.msg_content_type, NEW.msg_subtype, NEW.msg_channel, NEW.send_msg_status, (SELECT count(*) from table_greeting_message ").append("\tWHERE read=0 ").append("\t\tand msg_channel=0").append("\t\t\tand thread=NEW.thread),").append("'', '', '', '');").append("  END").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
        sql = new StringBuilder().append("CREATE TRIGGER table_greeting_message_inserted1 AFTER INSERT ON table_greeting_message").append(" WHEN (SELECT COUNT(*) FROM table_greeting_chatlist WHERE table_greeting_chatlist.thread = NEW.thread and table_greeting_chatlist.date > NEW.date) <> 0").append(" BEGIN UPDATE table_greeting_chatlist SET unread_count = (SELECT count(*) from table_greeting_message ").append("\tWHERE read=0 ").append("\t\tand msg_channel=0").append("\t\t\tand thread=NEW.thread) WHERE table_greeting_chatlist.thread = NEW.thread;").append("  END").toString();
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Caps table_greeting_message the same way as the other message tables: past 10000 rows, the
     * oldest 1000 by date are deleted after the insert.
     */
    private static void createGreetingMessageDeleteTrigger(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TRIGGER IF EXISTS table_greeting_message_delete");
        } else {
            sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS table_greeting_message_delete");
        }
        String sql = "CREATE TRIGGER table_greeting_message_delete AFTER INSERT ON table_greeting_message WHEN (SELECT COUNT(*) FROM table_greeting_message) > 10000 BEGIN DELETE FROM table_greeting_message WHERE _id IN (SELECT _id FROM table_greeting_message order by date asc limit 1000);  END;";
        if (sqLiteDatabase instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        } else {
            sqLiteDatabase.execSQL(sql);
        }
    }

    /**
     * Writes one feed row from values and returns executeInsert's row id. Absent string keys bind
     * NULL, but read, type, sub_type, friend_ship, date, comment_count, like_count and liked are
     * unboxed, so a missing one throws NullPointerException. Parameters follow the statement's
     * column list, not the table's order; for example, read is parameter 12 and type is 13. The
     * feed cap trigger may trim old rows after the insert.
     */
    public final long insertFriendsCircle(ContentValues values) {
        // The statement is compiled once and reused for later inserts.
        if (insertFriendsCircleStatement == null) {
            // On first use, getWritableDatabase may open the file and run onCreate or onUpgrade
            // before the statement is compiled.
            insertFriendsCircleStatement = getWritableDatabase().compileStatement("INSERT OR REPLACE INTO table_friends_circle(uuid,user_id,user_name,user_avatar,text_content,content,location,mention_friends,visible_groups,topic_uuid,topic_content,read,type,sub_type,friend_ship,date,comment_count,like_count,liked,data1,data2,data3,data4,data5,data6,data7,data8,data9,data10) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        }
        bindStringOrNull(insertFriendsCircleStatement, 1, values.getAsString("uuid"));
        bindStringOrNull(insertFriendsCircleStatement, 2, values.getAsString("user_id"));
        bindStringOrNull(insertFriendsCircleStatement, 3, values.getAsString("user_name"));
        bindStringOrNull(insertFriendsCircleStatement, 4, values.getAsString("user_avatar"));
        bindStringOrNull(insertFriendsCircleStatement, 5, values.getAsString("text_content"));
        bindStringOrNull(insertFriendsCircleStatement, 6, values.getAsString("content"));
        bindStringOrNull(insertFriendsCircleStatement, 7, values.getAsString("location"));
        bindStringOrNull(insertFriendsCircleStatement, 8, values.getAsString("mention_friends"));
        bindStringOrNull(insertFriendsCircleStatement, 9, values.getAsString("visible_groups"));
        bindStringOrNull(insertFriendsCircleStatement, 10, values.getAsString("topic_uuid"));
        bindStringOrNull(insertFriendsCircleStatement, 11, values.getAsString("topic_content"));
        // The first four integers go through getAsInteger and the rest through getAsLong. Both
        // return null for an absent key, and the unboxing then throws.
        insertFriendsCircleStatement.bindLong(12, values.getAsInteger("read").intValue());
        insertFriendsCircleStatement.bindLong(13, values.getAsInteger("type").intValue());
        insertFriendsCircleStatement.bindLong(14, values.getAsInteger("sub_type").intValue());
        insertFriendsCircleStatement.bindLong(15, values.getAsInteger("friend_ship").intValue());
        insertFriendsCircleStatement.bindLong(16, values.getAsLong("date"));
        insertFriendsCircleStatement.bindLong(17, values.getAsLong("comment_count"));
        insertFriendsCircleStatement.bindLong(18, values.getAsLong("like_count"));
        insertFriendsCircleStatement.bindLong(19, values.getAsLong("liked"));
        bindStringOrNull(insertFriendsCircleStatement, 20, values.getAsString("data1"));
        bindStringOrNull(insertFriendsCircleStatement, 21, values.getAsString("data2"));
        bindStringOrNull(insertFriendsCircleStatement, 22, values.getAsString("data3"));
        bindStringOrNull(insertFriendsCircleStatement, 23, values.getAsString("data4"));
        bindStringOrNull(insertFriendsCircleStatement, 24, values.getAsString("data5"));
        bindStringOrNull(insertFriendsCircleStatement, 25, values.getAsString("data6"));
        bindStringOrNull(insertFriendsCircleStatement, 26, values.getAsString("data7"));
        bindStringOrNull(insertFriendsCircleStatement, 27, values.getAsString("data8"));
        bindStringOrNull(insertFriendsCircleStatement, 28, values.getAsString("data9"));
        bindStringOrNull(insertFriendsCircleStatement, 29, values.getAsString("data10"));
        // Under REPLACE, a repeated uuid deletes the old row and inserts a new one, so the
        // returned _id differs from the one the feed had before.
        long rowId = insertFriendsCircleStatement.executeInsert();
        LogX.getInstance().i("SQLiteOpenHelper", "insertFeed: " + rowId);
        return rowId;
    }

    /**
     * Overwrites both counters of the feed whose uuid matches. A uuid with no row changes nothing,
     * and a null uuid binds NULL, which uuid=? never matches. comment_count and like_count must be
     * present, or unboxing throws NullPointerException.
     */
    public final void updateFriendsCircleCounts(ContentValues values) {
        if (updateFriendsCircleCountsStatement == null) {
            updateFriendsCircleCountsStatement = getWritableDatabase().compileStatement("UPDATE table_friends_circle SET comment_count=?,like_count=? WHERE uuid=?");
        }
        updateFriendsCircleCountsStatement.bindLong(1, values.getAsLong("comment_count"));
        updateFriendsCircleCountsStatement.bindLong(2, values.getAsLong("like_count"));
        bindStringOrNull(updateFriendsCircleCountsStatement, 3, values.getAsString("uuid"));
        updateFriendsCircleCountsStatement.execute();
    }

    /**
     * Adds one comment. Because of INSERT OR IGNORE, a comment_uuid already stored leaves the
     * table unchanged, and executeInsert then returns -1 instead of a row id. The parent feed is
     * named by uuid. type, read, friend_ship, islike and date are required, since each is unboxed.
     */
    public final long insertFriendsCircleComment(ContentValues values) {
        if (insertFriendsCircleCommentStatement == null) {
            insertFriendsCircleCommentStatement = getWritableDatabase().compileStatement("INSERT OR IGNORE INTO table_friends_circle_comment(uuid,comment_uuid,friends_circle_id,user_id,user_name,user_avatar,target_user_id,target_user_name,target_user_avatar,content,type,read,friend_ship,islike,date) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        }
        bindStringOrNull(insertFriendsCircleCommentStatement, 1, values.getAsString("uuid"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 2, values.getAsString("comment_uuid"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 3, values.getAsString("friends_circle_id"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 4, values.getAsString("user_id"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 5, values.getAsString("user_name"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 6, values.getAsString("user_avatar"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 7, values.getAsString("target_user_id"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 8, values.getAsString("target_user_name"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 9, values.getAsString("target_user_avatar"));
        bindStringOrNull(insertFriendsCircleCommentStatement, 10, values.getAsString("content"));
        insertFriendsCircleCommentStatement.bindLong(11, values.getAsInteger("type").intValue());
        insertFriendsCircleCommentStatement.bindLong(12, values.getAsInteger("read").intValue());
        insertFriendsCircleCommentStatement.bindLong(13, values.getAsInteger("friend_ship").intValue());
        insertFriendsCircleCommentStatement.bindLong(14, values.getAsLong("islike"));
        insertFriendsCircleCommentStatement.bindLong(15, values.getAsLong("date"));
        return insertFriendsCircleCommentStatement.executeInsert();
    }

    /**
     * SQLiteStatement.bindString rejects null with IllegalArgumentException, so null goes to
     * bindNull instead. An empty string is still bound as '', not as NULL.
     */
    private static void bindStringOrNull(SQLiteStatement sqLiteStatement, int index, String str) {
        if (str == null) {
            sqLiteStatement.bindNull(index);
        } else {
            sqLiteStatement.bindString(index, str);
        }
    }
}
