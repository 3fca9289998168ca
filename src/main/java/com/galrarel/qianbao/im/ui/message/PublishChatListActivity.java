/*
 * Lists chat rows from the chat message provider whose msg_type is 3 and fold is 0, pinned rows
 * first and then by sort_date, newest first. initData creates the adapter, attaches it to the list
 * and starts loader 0. onLoadFinished swaps each new cursor into the adapter, and onLoaderReset
 * and onDestroy clear it. A long-press opens showItemMenu, which reads the pressed row and hands
 * it to a dialog listener. While binding, the first row's date is also recorded in
 * MsgCenterFragment.lastPubMsgTime and in per-user shared preferences.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.drag.TipsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号聊天列表
 *
 */
public class PublishChatListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks {
    private static final String TAG = ChatVcardDetailActivity.class.getSimpleName();
    /**
     * Columns are read by name through getColumnIndex in bindView and showItemMenu. Removing one
     * here would make getColumnIndex return -1 and break those reads.
     */
    final String[] projection = {
            "_id",
            "body",
            "date",
            "msg_channel",
            "msg_type",
            "msg_content_type",
            "msg_subtype",
            "send_msg_status",
            "user_id",
            "group_id",
            "thread",
            "unread_count",
            "target_name",
            "target_avatar_url",
            "top_level",
            "group_name",
            "group_display_name",
            "group_avatar",
            "fold" };
    private TipsView tipsView;

    ListView listView = null;
    ChatListAdapter adapter = null;
    ChatlistManager chatManager = null;
    com.android.bitmapfun.ImageFetcher imageFetcher;
    /**
     * Used as the row name when target_name is empty. It is loaded in initData before the loader
     * can deliver any rows.
     */
    private String unknownNickname = null;

    // Shows the long-press operation menu (mark read/unread, pin, delete) for a list item
    static void showItemMenu(PublishChatListActivity activity, int position) {
        // CursorAdapter.getItem moves the adapter's cursor to the position and returns it, so the
        // reads below come from the pressed row. That same cursor is passed to the click listener.
        Cursor item = (Cursor) activity.adapter.getItem(position);
        int id = item.getInt(item.getColumnIndex("_id"));
        int msgType = item.getInt(item.getColumnIndex("msg_type"));
        int topLevel = item.getInt(item.getColumnIndex("top_level"));
        int unreadCount = item.getInt(item.getColumnIndex("unread_count"));
        String thread = item.getString(item.getColumnIndex("thread"));
        MySelectedDialog dialog = new MySelectedDialog(activity.mContext, 1);
        List<DialogItemContent> list = new ArrayList<>();
        // Labels follow the row's state. With unread_count 3 the first entry offers mark read, and
        // with 0 it offers mark unread. A top_level of exactly 1 offers cancel-pin; any other
        // value offers set-pin.
        int readResId = unreadCount > 0 ? R.string.msg_center_mark_read : R.string.msg_center_mark_unread;
        Resources resources = activity.getResources();
        DialogItemContent readContent = new DialogItemContent();
        readContent.item_content = resources.getString(readResId);
        list.add(readContent);
        int topResId = topLevel == 1 ? R.string.msg_center_cancel_top : R.string.msg_center_set_top;
        DialogItemContent topContent = new DialogItemContent();
        topContent.item_content = resources.getString(topResId);
        list.add(topContent);
        DialogItemContent deleteContent = new DialogItemContent();
        deleteContent.item_content = resources.getString(R.string.msg_center_del_chat);
        // The order read, pin, delete fixes the item positions that PublishChatDialogClickListener receives.
        list.add(deleteContent);
        dialog.setListContent(list);
        dialog.setTitleVisiable(true);
        dialog.setTitle(R.string.operate);
        dialog.setClickListener(new PublishChatDialogClickListener(activity, resources, thread, item, id, msgType));
        dialog.showDialog();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        final int id = loader.getId();
        // Only loader id 0 is ever created, and results for any other id are ignored. changeCursor
        // closes the cursor it replaces.
        switch (id) {
            case 0:
                LogX.getInstance().i(TAG, "onLoadFinished...");
                adapter.changeCursor(cursor);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // The title is a fixed string literal, not a resource.
        mActionBar.setTitle("\u516c\u4f17\u53f7");
    }

    @Override
    public void initViews(final Context context, final View viewRoot) {
        // 查找视图
        listView = (ListView) findViewById(R.id.msg_center_list);
        tipsView = (TipsView) findViewById(R.id.tips);
        // The tips view receives a listener built around this activity. Its behaviour lives in
        // PublishChatScrollListener.
        tipsView.setScrollListener(new PublishChatScrollListener(this));
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new PublishChatItemClickListener(this));
        listView.setOnItemLongClickListener(new PublishChatItemLongClickListener(this));
        listView.setOnScrollListener(new PublishChatScrollStateListener(this));
    }

    @Override
    public void initData() {
        chatManager = ChatlistManager.getInstance();
        imageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        imageFetcher.addImageCache(this);
        // Fade-in is turned off for images loaded by this fetcher.
        imageFetcher.setImageFadeIn(false);

        unknownNickname = getString(R.string.chat_nickname_unknown);
        adapter = new ChatListAdapter(mContext);
        listView.setAdapter(adapter);
        // The adapter has to be set before this call, because a loader that already holds data may
        // call onLoadFinished right away. An existing loader with id 0 is reused rather than
        // recreated.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_chat_list;
    }

    @Override
    public void onDestroy() {
        LogX.getInstance().i(TAG, "onDestroy...");
        // The loader is destroyed first so it delivers nothing more, and changeCursor(null) then
        // closes the current cursor. Any Throwable during this is swallowed so that
        // super.onDestroy still runs.
        try {
            getSupportLoaderManager().destroyLoader(0);
            if (adapter != null) {
                adapter.changeCursor(null);
                adapter = null;
            }
        } catch (Throwable e) {
        }
        super.onDestroy();
        chatManager = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        switch (id) {
            case 0:
                // Rows with msg_type 3 and fold 0, ordered by top_level and then sort_date, both
                // descending. sort_date is used only for ordering and is not part of the
                // projection.
                loader = new CursorLoader(mContext, DbContract.ChatMessageColumns.CONTENT_URI, projection,
                        "msg_type=3 and fold=0",
                        null, "top_level DESC, sort_date DESC");
                break;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor so nothing reads a cursor the loader is about to close.
        adapter.changeCursor(null);
    }

    final class ChatListAdapter extends ResourceCursorAdapter {

        public ChatListAdapter(Context context) {
            // Starts with no cursor and auto-requery off. Rows arrive only through changeCursor
            // from the loader.
            super(context, R.layout.msg_center_list_item, null, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            // The cursor is already moved to this row. The position is kept for the first-row
            // check near the end.
            int position = cursor.getPosition();
            ViewHolder holder = (ViewHolder) view.getTag();
            String userId = cursor.getString(cursor.getColumnIndex("user_id"));
            cursor.getString(cursor.getColumnIndex("group_id"));
            cursor.getString(cursor.getColumnIndex("thread"));
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            int msg_channel = cursor.getInt(cursor.getColumnIndex("msg_channel"));
            int msg_type = cursor.getInt(cursor.getColumnIndex("msg_type"));
            int msg_ctype = cursor.getInt(cursor.getColumnIndex("msg_content_type"));
            int msg_stype = cursor.getInt(cursor.getColumnIndex("msg_subtype"));
            int status = cursor.getInt(cursor.getColumnIndex("send_msg_status"));
            int unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            String target_avatar_url = cursor.getString(cursor
                    .getColumnIndex("target_avatar_url"));
            String target_name = cursor.getString(cursor.getColumnIndex("target_name"));
            cursor.getString(cursor.getColumnIndex("group_name"));
            cursor.getString(cursor
                    .getColumnIndex("group_display_name"));
            cursor.getString(cursor.getColumnIndex("group_avatar"));
            int top_level = cursor.getInt(cursor.getColumnIndex("top_level"));
            cursor.getInt(cursor.getColumnIndex("fold"));
            // Rows with top_level above 0 are shown through the item layout's selected state.
            holder.itemLayout.setSelected(top_level > 0);
            String nickName = Utils.isEmptyStr(target_name) ? unknownNickname : target_name;
            holder.nameView.setText(nickName);
            holder.avatarView.setController(FrescoImageControllerFactory.staticInstance(target_avatar_url));

            // Counts 1 to 99 are shown as the number, and above that as 99+ (for example 150 shows
            // 99+). Zero or less clears the text and hides the badge. Visibility is changed only
            // when it differs, which matters because views are recycled between rows.
            if (unreadCount > 0) {
                if (holder.unreadCountView.getVisibility() == View.GONE) {
                    holder.unreadCountView.setVisibility(View.VISIBLE);
                }
                if (unreadCount > 99) {
                    holder.unreadCountView.setText("99+");
                } else {
                    holder.unreadCountView.setText(Integer.toString(unreadCount));
                }
            } else {
                if (holder.unreadCountView.getVisibility() == View.VISIBLE) {
                    holder.unreadCountView.setText("");
                    holder.unreadCountView.setVisibility(View.GONE);
                }
            }

            // A content type of 6001 or an empty body gives an empty preview. Status 5 wraps the
            // body in the msg_center_msg_draft format string. Otherwise content types 3, 4 and 7,
            // and type 6 unless its subtype is 401, show the raw body. Every other type is passed
            // through FaceUtil formatting.
            if (msg_ctype != 6001 && !TextUtils.isEmpty(body)) {
                if (status == 5) {
                    String hint = getString(R.string.msg_center_msg_draft, body);
                    holder.lastMsgView.setText(hint);
                } else {
                    if (3 != msg_ctype && 7 != msg_ctype && 4 != msg_ctype
                            && (6 != msg_ctype || 401 == msg_stype)) {
                        CharSequence msp = null;
                        // For channel 0 and type 2 rows sent by a user other than the signed-in
                        // one, the sender name is put in front. For example, target_name A with
                        // body hi becomes "A: hi".
                        if (msg_channel == 0 && msg_type == 2 && !userId.equals(HomeUserInfo.getInstance().getUserId()) && !Utils.isEmptyStr(target_name)) {
                            body = target_name + ": " + body;
                        }
                        msp = FaceUtil.getInstance().formatTextToFace(body, FaceUtil.FACE_TYPE.LIST_TEXTVIEW);
                        holder.lastMsgView.setText(msp);
                    } else {
                        holder.lastMsgView.setText(body);
                    }
                }
            } else {
                holder.lastMsgView.setText("");
            }
            String timeString = DateUtil.formatSnsDate(date);
            holder.timeView.setText(timeString);

            // Row 0 is the first row of the query's order, so its date is taken as the latest
            // public message time. Preferences are written only when that date differs from the
            // static MsgCenterFragment.lastPubMsgTime. The file is named chat_setting_ plus the
            // signed-in user id, and commit writes synchronously.
            if (position == 0) {
                if (date != MsgCenterFragment.lastPubMsgTime) {
                    MsgCenterFragment.lastPubMsgTime = date;
                    SharedPreferences.Editor editor = getSharedPreferences("chat_setting_" + HomeUserInfo.getInstance().getUserId(),
                            Context.MODE_PRIVATE).edit();
                    editor.putLong("last_pubmsg_time", date);
                    editor.commit();
                }
            }
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup parent) {
            // The child views are looked up once per inflated row and cached in the tag. bindView
            // runs on every recycle and reads them from there.
            View view = super.newView(context, cursor, parent);
            ViewHolder holder = new ViewHolder();
            holder.itemLayout = view.findViewById(R.id.msg_center_list_item);
            holder.avatarLayout = view.findViewById(R.id.common_avatar_layout);
            holder.avatarView = (SimpleDraweeView) view.findViewById(R.id.commont_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.msg_center_friend_name);
            holder.timeView = (TextView) view.findViewById(R.id.msg_center_msg_time);
            holder.lastMsgView = (TextView) view.findViewById(R.id.msg_center_last_msg);
            holder.unreadCountView = (TextView) view.findViewById(R.id.msg_center_unread_count);
            view.setTag(holder);
            return view;
        }
    }

    /**
     * Attached as the row view's tag in newView and read back in bindView.
     */
    static final class ViewHolder {
        View itemLayout;
        View avatarLayout;
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView timeView;
        TextView lastMsgView;
        TextView unreadCountView;
    }
}
