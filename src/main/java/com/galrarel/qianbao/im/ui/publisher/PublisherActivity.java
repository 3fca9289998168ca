/*
 * Shows the followed accounts from the local store and rebuilds the list on resume and whenever
 * the waiting dialog closes. initData asks the server for account data through a response
 * listener. A tap opens the chat keyed by the account's user id. A long press opens a two-entry
 * menu whose choice goes to a dialog click listener, and unsubscribe sends the server request for
 * it.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.ArrayListAdapter;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.publisher.Channel;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * "公众号": the public accounts the user follows, kept locally and synced with the server on
 * opening. A tap opens the account's chat; a long press offers its page or unfollowing.
 * Reached from the contacts screen.
 */
public class PublisherActivity extends BaseActivity {

    /**
     * Null until initData runs. While it is null, refreshList does nothing.
     */
    PublisherDao publisherManager;
    private ArrayListAdapter<Publisher> adapter;
    private ListView listView;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PublisherActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.publisher_list_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("公众号");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Id 1 is the entry added in onCreateOptionsMenu, so the two ids must stay equal.
        if (item.getItemId() == 1) {
            SelectedPublisherActivity.launch(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Group 0, item id 1, order 1. The id is what onOptionsItemSelected matches.
        menu.add(0, 1, 1, R.string.add_publisher);
        return true;
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.publisher_list);
        listView.setEmptyView(findViewById(R.id.publisher_list_empty));
        adapter = new ArrayListAdapter<Publisher>(this, R.layout.publisher_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The list may hand back a recycled row. Every field shown must be set here, or
                // the row would keep the previous account's name or avatar.
                View row = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.publisher_list_item, parent, false);
                Publisher p = getItem(position);
                ((TextView) row.findViewById(R.id.publisher_item_name)).setText(p.getNickName());
                // Loads the avatar's thumbnail url and shows the default head bitmap until it
                // arrives.
                mImageFetcher.loadImage(ChatUtil.toThumbUrl(p.getAvatarPic()),
                        (ImageView) row.findViewById(R.id.publisher_item_avatar), BitmapUtil.getDefaultHeadBitmap());
                return row;
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Publisher p = adapter.getItem(position);
                // The chat key is built from the user id with the same 3 and 0 that the detail
                // screen uses for its chat key.
                PublisherChatActivity.startPublisherChat(PublisherActivity.this, p.getUserId(),
                        ChatUtil.buildChatKey(p.getUserId(), 3, 0), p.getAvatarPic(), p.getNickName());
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showItemMenu(adapter.getItem(position).getUserId());
                // Returning true consumes the long press, so the ordinary item click does not fire
                // as well.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The fetcher gets a cache bound to this activity. The rows in getView load their avatars
        // through it.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        publisherManager = PublisherDao.getInstance();
        // Request code 0. The response is parsed as QBDataResponse of Channel, and failures go to
        // the shared error listener.
        getDataFromServer(0, ServerUrl.IM_SUBSCRIBE, new TypeToken<QBDataResponse<Channel>>() { },
                new PublisherSubscribeResponseListener(this), mErrorListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the store on every resume, so changes made while this screen was hidden show
        // up.
        refreshList();
    }

    @Override
    public void hideWaitingDialog() {
        super.hideWaitingDialog();
        // Re-reading the store whenever the waiting dialog closes updates the list after any
        // request that used that dialog.
        refreshList();
    }

    private void refreshList() {
        if (publisherManager == null) {
            return;
        }
        List<Publisher> list = publisherManager.getSubscribedPublishers();
        // The adapter is cleared first. A null list from the store therefore leaves the list
        // empty, and the empty view shows.
        adapter.clear();
        if (list != null) {
            adapter.addAll(list);
        }
    }

    private void showItemMenu(String pubId) {
        MySelectedDialog dialog = new MySelectedDialog(this, 1);
        List<DialogItemContent> items = new ArrayList<DialogItemContent>();
        DialogItemContent detail = new DialogItemContent();
        detail.item_content = "查看资料";
        items.add(detail);
        DialogItemContent cancel = new DialogItemContent();
        cancel.item_content = "取消关注";
        items.add(cancel);
        dialog.setListContent(items);
        dialog.setTitleVisiable(false);
        // The listener receives the account id and the dialog, so the chosen entry can act on this
        // account.
        dialog.setClickListener(new PublisherDialogClickListener(this, pubId, dialog));
        dialog.showDialog();
    }

    /**
     * Static so the dialog click listener can call it. It sends the id as pubid with request code
     * 1. The response listener keeps the same id to act on that account once the server answers.
     */
    static void unsubscribe(PublisherActivity activity, String pubId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pubid", pubId);
        activity.getDataFromServer(1, ServerUrl.IM_UNSUBSCRIBE, params, QBDataModel.class,
                new PublisherUnsubscribeResponseListener(activity, pubId), activity.mErrorListener);
    }
}
