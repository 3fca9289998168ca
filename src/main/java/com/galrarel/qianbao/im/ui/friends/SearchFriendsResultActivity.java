/*
 * Lists the users passed in through the intent by their display names; tapping a row opens that
 * user's page. start packs the Friend list as parcelables, and initViews unpacks it into results.
 * The names list is built from results in the same order, so a row's index is also its index in
 * results.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 查找好友的结果列表：显示传入的用户，点击进入个人页。
 */
public class SearchFriendsResultActivity extends BaseActivity {

    static final String EXTRA_RESULTS = "results";

    final String tag = "SearchFriendsResultActivity";
    PullToRefreshListView refreshListView;
    /**
     * Filled once in initViews; its order matches the adapter's rows.
     */
    ArrayList<Friend> results = new ArrayList<Friend>();

    @SuppressWarnings("unchecked")
    public static void start(Activity activity, ArrayList<Friend> results) {
        Intent intent = new Intent(activity, SearchFriendsResultActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_RESULTS, new ArrayList<android.os.Parcelable>(results));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_box;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("查找结果");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews(Context self, View layout) {
        ArrayList<android.os.Parcelable> extra = getIntent().getParcelableArrayListExtra(EXTRA_RESULTS);
        // Only Friend entries are kept, and a missing extra leaves the list empty.
        if (extra != null) for (android.os.Parcelable p : extra) if (p instanceof Friend) results.add((Friend) p);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
        ArrayList<String> names = new ArrayList<String>();
        for (Friend f : results) names.add(f.getDisplayName());
        refreshListView.getRefreshableView().setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void bindListener() {
        refreshListView.setOnRefreshListener(new SearchFriendsResultRefreshListener(this));
        refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header views in position: with one header, a
                // tap on position 1 is results index 0. A tap on a header gives a negative index
                // and is ignored.
                int index = position - refreshListView.getRefreshableView().getHeaderViewsCount();
                if (index >= 0 && index < results.size())
                    SnsUserActivity.launch(SearchFriendsResultActivity.this, results.get(index).userId);
            }
        });
    }
}
