/*
 * Drives the car wash home list. initData clears items and seeds it with two placeholder lists,
 * one holding an empty CarPackageModel and one holding an empty CarWashDistrictModel, then shows a
 * waiting dialog and asks CarWashApi to locate the city. loadData requests merchants for the
 * current keyword, pageIndex and sortType, and setKeyword and setSortType restart from page 0 only
 * when their value changes. Once loadState equals 3, showMerchantsIfLoaded appends the merchants,
 * or the marker string "empty", to items and refreshes the adapter that received items in
 * initViews.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.PaintedItemDecoration;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.model.car.CarWashDistrictModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.WrapContentLinearLayoutManager;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车主页
 */
public class CarWashIndexActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    private RecyclerView recyclerView;
    /**
     * Holds mixed content: indexes 0 and 1 hold the package and district lists set up in initData,
     * and later entries are merchants from merchantList or the string "empty".
     */
    List<Object> items = new ArrayList<>();
    List<Object> displayItems = new ArrayList<>();
    CarWashAdapter adapter;
    List<CarPackageModel> packageList;
    List<CarWashDistrictModel> districtList = new ArrayList<>();
    List<CarMerchantModel> merchantList;

    CarWashApi presenter = new CarWashApi(this);

    /**
     * Set to 0 in initData; showMerchantsIfLoaded does nothing unless this is exactly 3.
     */
    int loadState;
    int pageIndex = 0;
    int sortType = 1;
    String keyword = "";

    // Shows the merchants once the load state has reached 3
    static void showMerchantsIfLoaded(CarWashIndexActivity activity) {
        if (activity.loadState == 3) {
            activity.hideWaitingDialog();
            if (activity.merchantList != null && !activity.merchantList.isEmpty()) {
                activity.items.addAll(activity.merchantList);
            } else {
                activity.items.add("empty");
            }
            activity.displayItems.clear();
            // Relies on initData having filled indexes 0 and 1; if items is empty, get(0) throws
            // IndexOutOfBoundsException. Example: with two merchants, items becomes [packages,
            // districts, m1, m2] while displayItems is only [packages, districts].
            activity.displayItems.add(activity.items.get(0));
            activity.displayItems.add(activity.items.get(1));
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, CarWashIndexActivity.class));
    }

    @Override
    public void initViews(Context context, View contentView) {
        // Must run before mPullToRefreshRecyclerView is read on the lines below, because only the
        // binder assigns that field.
        ButterKnife.bind(this);

        mActionBar.setTitle("洗车");

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        adapter = new CarWashAdapter(this);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // The divider decoration is given the same adapter, so it can only be built after the
        // adapter exists.
        recyclerView.addItemDecoration(new PaintedItemDecoration.DividerBuilder(this)
                .adapter(adapter)
                .color(getResources().getColor(R.color.common_color_e6e6e6))
                .build());

        mPullToRefreshRecyclerView.setAllowOverScroll(true);
        mPullToRefreshRecyclerView.setDirectReset(true);
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // BOTH allows pulling from the start and from the end. The pull and release labels below
        // are set separately for PULL_FROM_START and PULL_FROM_END, while the refreshing label is
        // set without a mode argument.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) mPullToRefreshRecyclerView.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();
        mPullToRefreshRecyclerView.setOnRefreshListener(new IndexRefreshListener(this));

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        loadState = 0;

        pageIndex = 0;
        items.clear();

        // These locals shadow the packageList and districtList fields, so only items receives them
        // and the fields keep their earlier values.
        List<CarPackageModel> packageList = new ArrayList<>();
        packageList.add(new CarPackageModel());
        items.add(packageList);

        List<CarWashDistrictModel> districtList = new ArrayList<>();
        districtList.add(new CarWashDistrictModel());
        items.add(districtList);

        showWaitingDialog();
        presenter.locateCity(new ConfigLoadCallback(this));
    }

    public final void loadData(){
        showWaitingDialog();
        presenter.loadMerchants(keyword, null, pageIndex, sortType, new PagedListCallback(this));
    }


    public final void setKeyword(String keyword){
        // Compares contents. Only a changed keyword resets to page 0 and reloads.
        if (!TextUtils.equals(keyword, this.keyword)){
            // TextUtils.equals treats two nulls as equal but null and "" as different, so calling
            // setKeyword(null) while keyword is "" reloads and then passes null to loadMerchants.
            this.keyword = keyword;
            pageIndex = 0;
            loadData();
        }
    }

    public final void setSortType(int value){
        if (sortType != value){
            sortType = value;
            pageIndex = 0;
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls mPullToRefreshRecyclerView through the activity's
        // binder.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_index_activity;
    }
}
