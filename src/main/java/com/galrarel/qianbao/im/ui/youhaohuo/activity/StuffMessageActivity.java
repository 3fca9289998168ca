/*
 * Shows the messages handed over by `start` as a Serializable extra named "array". `initData`
 * reads them back: an empty or null list shows only the empty text, otherwise a vertical list with
 * `MineMessageAdapter` and an item listener built with this activity. `updateMessageStatus` sends
 * a new status for one message id with the current user id, passing the position and id to its
 * response listener. The back button finishes the screen.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.MineMessageAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * stuff消息界面
 */
public class StuffMessageActivity extends BaseActivity{
    List<MineMessageInfo> messages;
    private TextView backButton;
    private RecyclerView recyclerView;
    private TextView emptyView;
    MineMessageAdapter adapter;

    // Sends the new status of a message to the server
    static void updateMessageStatus(StuffMessageActivity activity, String status, String messageId, int position) {
        String userId = HomeUserInfo.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        params.put("messageId", messageId);
        // Position and message id go to the response listener; failures go to
        // StuffMessageErrorListener.
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_MINE_MESSAGE_UPDATE, params, new StuffMessageResponseType(activity),
                new StuffMessageReadResponseListener(activity, position, messageId), new StuffMessageErrorListener(activity));
    }

    public static void start(Context context, List<MineMessageInfo> messages){
        Bundle bundle = new Bundle();
        // The cast succeeds only when the runtime list implements Serializable, as the ArrayList
        // from StuffActivity does; any other list type throws ClassCastException.
        bundle.putSerializable("array", (Serializable) messages);
        Intent intent = new Intent(context, StuffMessageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean addWindowFeatures() {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        backButton = (TextView) findViewById(R.id.tv_back);
        // The back listener is bound here rather than in bindListener; the field is set during
        // construction, so it is already non-null.
        backButton.setOnClickListener(backListener);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        emptyView = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.stuff_activity_mine_message;
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras is assumed non-null, which holds when the activity is opened through start.
        messages = (List<MineMessageInfo>) getIntent().getExtras().getSerializable("array");
        // For a null or empty list no layout manager or adapter is set, so adapter stays null.
        if(messages == null || messages.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MineMessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new StuffMessageItemListener(this));
    }

    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StuffMessageActivity.this.finish();
        }
    };
}
