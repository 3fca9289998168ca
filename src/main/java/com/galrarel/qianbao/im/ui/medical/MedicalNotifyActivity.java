/*
 * Lists medical-chat notifications for either the doctor role or the patient role, chosen by the
 * "INTENT_IS_DOCTOR" extra. A CursorLoader with id 10 reads conversation rows whose msg_type
 * matches the role, newest first, and feeds them to NotifyCursorAdapter. Content changes reload
 * the list at most once per 500 ms. The overflow menu opens a bottom sheet with three actions, and
 * a long press opens a delete dialog. Those listeners receive this activity and can call
 * markAllNotifyRead, clearAllNotify and showItemMenu. isDoctor selects both the query and how each
 * row is rendered.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.BottomDialog;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊通知列表
 * 
 */
public class MedicalNotifyActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = MedicalNotifyActivity.class.getSimpleName();
    protected ListView listView;

    GreetingMsgDao chatManager = null;
    NotifyCursorAdapter adapter = null;
    
    /**
     * Role flag. It is read from the intent in initData and onNewIntent.
     */
    boolean isDoctor = false;

    // 长按列表项时弹出删除通知的操作框
    void showItemMenu(int position) {
        // Positions from the ListView include the one header added in initViews. Position 0 is the
        // header, giving index -1, and is ignored; position 1 maps to cursor row 0.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0) {
            Cursor item = (Cursor) adapter.getItem(index);
            // The thread column of the pressed row is what DeleteNotifyClickListener receives to
            // act on.
            String thread = item.getString(item.getColumnIndex("thread"));
            MySelectedDialog dialog = new MySelectedDialog(this, 1);
            List<DialogItemContent> list = new ArrayList<>();
            Resources resources = getResources();
            DialogItemContent content = new DialogItemContent();
            content.item_content = resources.getString(R.string.msg_center_del_notify);
            list.add(content);
            dialog.setListContent(list);
            dialog.setTitleVisiable(true);
            dialog.setTitle(R.string.operate);
            dialog.setClickListener(new DeleteNotifyClickListener(this, resources, thread));
            dialog.showDialog();
        }
    }

    void markAllNotifyRead() {
        // Acts on the rows of the cursor the adapter currently holds.
        chatManager.markAllRead(adapter.getCursor());
    }

    void clearAllNotify() {
        // For a doctor this builds "msg_type=-100002". It matches every stored row of that type,
        // not only the rows on screen.
        String query = "msg_type=" + getNotifyMsgType();
        chatManager.deleteByWhere(query);
    }
    
    public static void startNotifyActivity(Activity context, boolean isDoctor) {
        Intent intent = new Intent(context, MedicalNotifyActivity.class);
        // With SINGLE_TOP plus CLEAR_TOP, an instance already in the task is brought forward with
        // the activities above it removed, and it gets onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("INTENT_IS_DOCTOR", isDoctor);
        context.startActivity(intent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("消息中心");  
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is the id onOptionsItemSelected handles in case 0.
        MenuItem action = menu.add(0, 0, 0, null);
        action.setIcon(R.drawable.medical_more_icon);
        MenuItemCompat.setShowAsAction(action, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Each tap on the item builds a new BottomDialog. The three actions of the inflated layout
        // each receive that dialog.
        switch (item.getItemId()) {
        case 0:
            BottomDialog dialog = new BottomDialog(this);
            LinearLayout layout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.medical_notify_menu_dialog, null);
            View actionOne= layout.findViewById(R.id.notify_menu_one);
            View actionSecond= layout.findViewById(R.id.notify_menu_two);
            View actionDismiss= layout.findViewById(R.id.notify_menu_three);
            actionOne.setOnClickListener(new ActivityDismissConfirmClickListener(this, dialog));
            actionSecond.setOnClickListener(new ClearAllNotifyClickListener(this, dialog));
            actionDismiss.setOnClickListener(new DismissDialogClickListener(this, dialog));
            
            dialog.setCustomView(layout);
            dialog.setTitleVisible(false);
            dialog.showDialog();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }
        
        return handled;
    }

    @Override
    public void initViews(Context ctx, View parentView) {
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.doctor_actionbar_bg_color)));
        setStatusBarTintResource(R.color.doctor_actionbar_bg_color);
        listView = (ListView) findViewById(R.id.notify_list);
        View emptyView = findViewById(R.id.notify_empty);
        
        
        // The header is a 9 dp light gap above a 1 dp divider line. Because it is a list header,
        // it shifts item positions by one.
        View v = new View(ctx);
        v.setBackgroundColor(Color.parseColor("#f7f7f7"));
        
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPixel(this, 9)));
        
        ImageView im = new ImageView(ctx);
        im.setBackgroundColor(Color.parseColor("#c8c7cc"));
        layout.addView(im, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dpToPixel(this, 1)));
        listView.addHeaderView(layout);
        
        // HeaderViewListAdapter reports empty when the wrapped adapter has no rows, so the empty
        // view still appears with the header present.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new MedicalNotifyItemClickListener(this));
        listView.setOnItemLongClickListener(new MedicalNotifyItemLongClickListener(this));
    }
    
    @Override
    public void initData() {
        // Without the extra, the screen shows the patient role.
        isDoctor = getIntent().getBooleanExtra("INTENT_IS_DOCTOR", false);
        chatManager = GreetingMsgDao.ensureInstance();
        // The adapter starts with no cursor and shows nothing until onLoadFinished hands it one.
        adapter = new NotifyCursorAdapter(mContext);
        listView.setAdapter(adapter);
        // initLoader reuses an existing loader with id 10 if one is already running, for example
        // after a configuration change.
        getSupportLoaderManager().initLoader(10, null, this);
    }

    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The role comes from the new intent; the loader restarts when it changes.
        boolean value = intent.getBooleanExtra("INTENT_IS_DOCTOR", false);
        // The loader restarts only when the role actually changes. For the same role the running
        // query already matches.
        if (value != isDoctor) {
            isDoctor = value;
            getSupportLoaderManager().restartLoader(10, null, this);
        }
    };
    

    @Override
    public void onDestroy() {
        try {
            // The loader is destroyed and the adapter's cursor dropped before super.onDestroy. Any
            // exception from these steps is swallowed, so super.onDestroy still runs.
            getSupportLoaderManager().destroyLoader(10);
            if (adapter != null) {
                adapter.changeCursor(null);
                adapter = null;
            }
        } catch (Throwable ex) {
        }
        super.onDestroy();
    }
    
    final int getNotifyMsgType() {
        // The doctor role maps to -100002 and the patient role to -100003. The loader query and
        // clearAllNotify both use this value, so they always match the same rows.
        return isDoctor ? -100002 : -100003;
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_notify;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds visible rows from the current cursor without querying again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
        Loader<Cursor> loader = null;
        // Only id 10 gets a loader, and any other id returns null.
        if (id == 10) {
            String query = "msg_type=" + getNotifyMsgType();
            // Selects all columns of matching conversation rows, sorted by date descending so the
            // newest notification comes first.
            loader = new CursorLoader(this, DbContract.ConversationTable.CONTENT_URI, new String[] { " * " }, query, null, "date DESC");
            ((CursorLoader) loader).setUpdateThrottle(500);
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        final int loaderId = loader.getId();
        if (loaderId == 10) {
            if (adapter != null) {
                // Dropping the cursor on reset keeps the adapter from reading a cursor the loader
                // is about to close.
                adapter.changeCursor(null);
            }
        }
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        final int loaderId = loader.getId();
        if (loaderId == 10) {
            LogX.getInstance().i(TAG, "onLoadFinished...");
            if (adapter != null) {
                // changeCursor closes the previous cursor and swaps in the new one. The null check
                // covers a load that finishes after onDestroy cleared the adapter.
                adapter.changeCursor(data);
            }
        }
    }

    /**
     * Caches the row's child views. newView fills it and bindView reads it from the view tag.
     */
    static final class ViewHolder {
        ImageView avatar;
        TextView title;
        TextView desc;

        View hint;

        View userDescLayout;
        TextView userDesc;
        TextView userDate;
    }
    
    final class NotifyCursorAdapter extends ResourceCursorAdapter {

        public NotifyCursorAdapter(Context context) {
            // Starts with a null cursor, and the false flag turns off auto-requery, since the
            // loader reloads the data.
            super(context, R.layout.medical_notify_list_item, null, false);
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            // The tag is set in newView, so every recycled row already carries its holder.
            final ViewHolder holder = (ViewHolder) view.getTag();
            final long date = cursor.getLong(cursor.getColumnIndex("date"));
            final int msgSubType = cursor.getInt(cursor.getColumnIndex("msg_subtype"));
            final String body = cursor.getString(cursor.getColumnIndex("body"));
            final int unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
            // 1201: 系统消息
            if (msgSubType == 1201) {
                holder.userDescLayout.setVisibility(View.GONE);
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(body);
                holder.title.setText("系统消息");
            } else {
                // Doctor rows show the body in the description line under a fixed "通知消息" title.
                if (isDoctor) {
                    String text = body;
                    // Subtypes 1208 and 1209 show the body as is. Other subtypes wrap it in the
                    // doctor template string, and the result is parsed as HTML.
                    if (msgSubType != 1208 && msgSubType != 1209) {
                        text = mContext.getString(R.string.medical_chat_doctor_notify_content, body);
                    }
                    holder.userDescLayout.setVisibility(View.GONE);
                    holder.desc.setVisibility(View.VISIBLE);
                    holder.desc.setText(Html.fromHtml(text));
                    holder.title.setText("通知消息");
                } else {
                    // Patient rows hide the description and show the row's date, formatted by
                    // DateUtil.formatSnsDate, in the user layout. The computed text becomes the
                    // title.
                    holder.userDescLayout.setVisibility(View.VISIBLE);
                    holder.desc.setVisibility(View.GONE);
                    String dateStr = DateUtil.formatSnsDate(date);
                    holder.userDate.setText(dateStr);
                    String text = body;
                    // Subtypes 1202 and 1207 use the body as the title. Other subtypes build the
                    // title from target_name_card: "Li" becomes "Li医生", a name already containing
                    // "医生" is kept, and an empty name falls back to "医生".
                    if (msgSubType != 1202 && msgSubType != 1207) {
                        final String targetName = cursor.getString(cursor.getColumnIndex("target_name_card"));
                        String sourceName = "医生";
                        if (!TextUtils.isEmpty(targetName)) {
                            if (!targetName.contains("医生")) {
                                sourceName = targetName + "医生";
                            } else {
                                sourceName = targetName;
                            }
                        }
                        text = mContext.getString(R.string.medical_chat_user_notify_content, sourceName);
                    }
                    holder.title.setText(text);
                }
                
            }
            
            // Only system-message rows (1201) get the system icon. All other subtypes share the
            // message icon.
            if (msgSubType == 1201) {
                holder.avatar.setImageResource(R.drawable.medical_sys_notify);
            } else {
                holder.avatar.setImageResource(R.drawable.medical_msg_notify);
            }

            
            
            // The unread marker shows when unread_count is above zero and is hidden for zero or
            // any negative value.
            if (unreadCount > 0) {
                holder.hint.setVisibility(View.VISIBLE);
            } else {
                holder.hint.setVisibility(View.GONE);
            }
        }

        @Override
        public final View newView(Context context, final Cursor cursor, ViewGroup parent) {
            // The superclass inflates medical_notify_list_item. The holder is then attached as the
            // view's tag for bindView.
            final View view = super.newView(context, cursor, parent);
            final ViewHolder holder = new ViewHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.common_avatar);
            holder.title = (TextView) view.findViewById(R.id.notify_title);
            holder.desc = (TextView) view.findViewById(R.id.notify_desc);
            holder.hint = view.findViewById(R.id.notify_hint);

            holder.userDescLayout = view.findViewById(R.id.notify_user_desc_layout);
            holder.userDesc = (TextView) view.findViewById(R.id.notify_user_desc);
            holder.userDate = (TextView) view.findViewById(R.id.notify_user_date);

            view.setTag(holder);
            return view;
        }
    }

}
