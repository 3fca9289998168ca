/*
 * Lists the consultations of one health record in a pull-to-refresh list. initViews reads the
 * profile, fills the header, and sets up the list, its adapter and the empty view. bindListener
 * attaches the ask button, item clicks and refresh to listener classes. initData makes the first
 * loadDetail call; results go to RecordDetailListCallback and failures go to the shared error
 * listener.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.medical.adapter.MedicalRecordAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

/**
 * 问诊记录: the consultations of one health record; a consultation opens its chat, and a new one
 * is started with the ask button.
 */
public class RecordDetailActivity extends BaseActivity {

    private static final String EXTRA_PROFILE = "EXTRA_PROFILE";

    public static void start(BaseActivity activity, ProfileModel profile) {
        Intent intent = new Intent(activity, RecordDetailActivity.class);
        // The extra is put even when the profile is null, but initViews reads the profile's name
        // right away, so a profile must be passed.
        intent.putExtra(EXTRA_PROFILE, (android.os.Parcelable) profile);
        activity.startActivity(intent);
    }

    ProfileModel profile;
    PullToRefreshListView mPullToRefresh;
    ListView listView;
    MedicalRecordAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.cooya_record_detail_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        mActionBar.setTitle(profile.getName());
        ((TextView) findViewById(R.id.profile_text)).setText(profile.getName() + "  " + profile.getSexTrans() + "  " + profile.getAge());
        mPullToRefresh = (PullToRefreshListView) findViewById(R.id.record_list);
        // Only a pull from the top refreshes; there is no pull-up loading at the end of the list.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = mPullToRefresh.getRefreshableView();
        recordAdapter = new MedicalRecordAdapter();
        listView.setAdapter(recordAdapter);
        EmptyViewLayout emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        emptyView.setButtonClickListener(new DetailEmptyButtonListener(this));
        // The list shows emptyView whenever the adapter has no rows, and that view's button goes
        // to DetailEmptyButtonListener.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.ask_button).setOnClickListener(new AskButtonClickListener(this));
        listView.setOnItemClickListener(new DetailItemClickListener(this));
        mPullToRefresh.setOnRefreshListener(new DetailRefreshListener(this));
    }

    @Override
    public void initData() {
        loadDetail();
    }

    final void loadDetail() {
        // Loads the items for this record's id, with an empty string as the third argument. The
        // method is not private, so other classes in the package can call it to reload.
        HomeApi.loadMedicalItems(this, profile.getReocrdId(), "", mErrorListener, new RecordDetailListCallback(this));
    }
}
