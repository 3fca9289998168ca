package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;

/**
 * 附近入口：选择“附近的人”或“附近的店”，选择后本页关闭。
 */
public class NearbyEntryActivity extends BaseNearActivity {

    View nearPeopleEntry, storeSearchEntry;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NearbyEntryActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_entry;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("附近");
    }

    @Override
    public void initViews(Context self, View layout) {
        nearPeopleEntry = findViewById(R.id.near_people_entry);
        storeSearchEntry = findViewById(R.id.near_store_entry);
    }

    @Override
    public void bindListener() {
        nearPeopleEntry.setOnClickListener(new NearPeopleClickListener(this));
        storeSearchEntry.setOnClickListener(new StoreSearchClickListener(this));
    }
}
