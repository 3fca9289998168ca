package com.galrarel.qianbao.im.db;

import android.net.Uri;

/**
 * The content URIs of QianBaoContentProvider's tables (authority "com.galrarel.qianbao.im"). Reads
 * of some tables go through the provider's views (table_message through view_message, ...).
 */
public final class DbContract {

    public static final String AUTHORITY = "com.galrarel.qianbao.im";

    private static Uri table(String name) {
        return Uri.parse("content://" + AUTHORITY + "/" + name);
    }

    private DbContract() {
    }

    /** Conversations (table_chatlist, read through view_chat_list). */
    public static final class ChatMessageColumns {
        public static final Uri CONTENT_URI = table("table_chatlist");
        public static final Uri uri = CONTENT_URI;
    }

    /** One-to-one messages (table_message, read through view_message). */
    public static final class MessageColumns {
        public static final Uri CONTENT_URI = table("table_message");
    }

    /** One-to-one messages, as backed up. */
    public static final class ChatMsgTable {
        public static final Uri CONTENT_URI = MessageColumns.CONTENT_URI;
    }

    /** Group messages (table_group_message, read through view_group_message). */
    public static final class GroupMessageColumns {
        public static final Uri CONTENT_URI = table("table_group_message");
    }

    /** Group messages, as backed up. */
    public static final class GroupMsgTable {
        public static final Uri CONTENT_URI = GroupMessageColumns.CONTENT_URI;
    }

    /** Greeting (stranger and doctor) conversations (table_greeting_chatlist). */
    public static final class ConversationTable {
        public static final Uri CONTENT_URI = table("table_greeting_chatlist");
        public static final Uri uri = CONTENT_URI;
    }

    /** Greeting messages (table_greeting_message). */
    public static final class MessageTable {
        public static final Uri CONTENT_URI = table("table_greeting_message");
    }

    /** Friends (table_friend, read through view_friend with their cards). */
    public static final class FriendTable {
        public static final Uri CONTENT_URI = table("table_friend");
    }

    /** New-friend requests and contact matches (table_new_friend). */
    public static final class FriendRecordTable {
        public static final Uri CONTENT_URI = table("table_new_friend");
    }

    /** Friends-circle feeds (table_friends_circle, read through view_friends_circle). */
    public static final class FriendsCircleTable {
        public static final Uri CONTENT_URI = table("table_friends_circle");
    }

    /** Friends-circle comments and likes (table_friends_circle_comment). */
    public static final class FriendsCircleCommentTable {
        public static final Uri CONTENT_URI = table("table_friends_circle_comment");
    }

    /** Phone-book hashes to contact ids (table_contact_lookup). */
    public static final class HashContactTable {
        public static final Uri CONTENT_URI = table("table_contact_lookup");
    }

    /** Users' cards (table_vcard). */
    public static final class PersonInfoTable {
        public static final Uri CONTENT_URI = table("table_vcard");
    }

    /** Doctors' cards (table_doctorcard). */
    public static final class DoctorInfoTable {
        public static final Uri CONTENT_URI = table("table_doctorcard");
    }

    /** Groups (table_groupchat, read through view_group_chat). */
    public static final class GroupTable {
        public static final Uri CONTENT_URI = table("table_groupchat");
    }

    /** Groups, as listed. */
    public static final class GroupChatTable {
        public static final Uri CONTENT_URI = GroupTable.CONTENT_URI;
        public static final Uri contentUri = CONTENT_URI;
    }

    /** Group avatars, keyed by target_id (table_target_avatar). */
    public static final class GroupInfoTable {
        public static final Uri CONTENT_URI = table("table_target_avatar");
        public static final Uri contentUri = CONTENT_URI;
        public static final Uri uri = CONTENT_URI;
    }

    /** Group members (table_group_member_relationship, read through view_group_chat_member). */
    public static final class GroupMemberTable {
        public static final Uri CONTENT_URI = table("table_group_member_relationship");
    }

    /** Per-conversation settings (table_chatsetting). */
    public static final class ThreadTable {
        public static final Uri CONTENT_URI = table("table_chatsetting");
    }

    /** Subscribed publishers (table_publisher). */
    public static final class PublisherTable {
        public static final Uri CONTENT_URI = table("table_publisher");
    }

    /** Labels (table_label). */
    public static final class LabelTable {
        public static final Uri TABLE_NAME = table("table_label");
    }

    /** Community search history (community_search_history). */
    public static final class SearchHistory {
        public static final Uri CONTENT_URI = table("community_search_history");
    }

    /**
     * System notifications. The provider's schema has no table for them, so the provider answers
     * no rows and stores nothing under this URI.
     */
    public static final class NotificationTable {
        public static final Uri CONTENT_URI = table("table_notification");
    }
}
