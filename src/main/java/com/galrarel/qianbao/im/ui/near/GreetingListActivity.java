package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.db.DbContract;

/**
 * 打招呼列表：陌生人会话（table_greeting_chatlist，经 view_greeting_chat_list 带出昵称），
 * 按时间倒序，点击进入打招呼聊天。
 */
public class GreetingListActivity extends BaseNearActivity {

    ListView listView;
    SimpleCursorAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GreetingListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_greeting_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("打招呼");
    }

    @Override
    public void initViews(Context self, View layout) {
        listView = (ListView) findViewById(R.id.listview);
        TextView empty = (TextView) findViewById(R.id.empty_text);
        listView.setEmptyView(empty);
        adapter = new SimpleCursorAdapter(this, R.layout.greeting_list_item, null,
                new String[] {"target_name", "body"}, new int[] {R.id.name, R.id.content}, 0) {
            @Override
            public void setViewText(TextView v, String text) {
                if (v.getId() == R.id.name && (text == null || text.length() == 0)) text = "陌生人";
                super.setViewText(v, text);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cursor cursor = getContentResolver().query(DbContract.ConversationTable.CONTENT_URI, null, null, null,
                "sort_date DESC");
        Cursor old = adapter.swapCursor(cursor);
        if (old != null) old.close();
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            Cursor old = adapter.swapCursor(null);
            if (old != null) old.close();
        }
        super.onDestroy();
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new GreetingListItemClickListener(this));
    }
}
