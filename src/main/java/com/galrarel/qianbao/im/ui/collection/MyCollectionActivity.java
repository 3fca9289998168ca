package com.galrarel.qianbao.im.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 我的收藏：收藏的聊天消息列表（MySnsCollectionFragment）。
 */
public class MyCollectionActivity extends BaseActivity {

    /**
     * Opens the collection from the chat's more panel, for a result: a saved message tapped there goes back
     * under "favorite_chat_msg", and the chat sends it (its REQUEST_FAVORITE, 1002).
     */
    public static void startCollectionTask(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MyCollectionActivity.class), 1002);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.my_collection_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_collection_activity;
    }

    @Override
    public void initViews(Context context, View view) {
        if (getSupportFragmentManager().findFragmentById(R.id.collection_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.collection_container, new MySnsCollectionFragment())
                    .commit();
        }
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        super.initData();
        // The collection rows load avatars and pictures through this page's fetcher (MySnsCollectionFragment).
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
    }
}
