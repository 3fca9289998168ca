/*
 * Shows merchant search results in a pull-to-refresh list. start passes the sort type and district
 * id, and initViews reads them and sets up the list, empty view and pull labels. initData attaches
 * a MerchantAdapter over the shared merchants list, and bindListener wires paging, item taps and
 * the search button. loadMerchants is the request path used by retry and pull-up: it shows the
 * waiting dialog and empty view, then hands the current district, keyword, page and sort type to
 * CarWashApi, with SearchDataCallback receiving the result.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.distribution.mine.ListBaseAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantActivity extends BaseActivity {

    private static String EXTRA_SORT_TYPE = "SORT_TYPE";
    private static String EXTRA_DISTRICT_ID = "DISTRICT_ID";

    /**
     * initViews reads both values back with a default of 0 when an extra is absent.
     */
    public static void start(Context context, int sortType, int districtId) {
        Intent intent = new Intent(context, SearchMerchantActivity.class);
        intent.putExtra(EXTRA_SORT_TYPE, sortType);
        intent.putExtra(EXTRA_DISTRICT_ID, districtId);
        context.startActivity(intent);
    }

    /**
     * Reads districtId, keyword, page and sortType at call time, so callers must change them
     * first; pull-up, for example, increments page before calling. The empty view is reset to
     * state 0 before each request.
     */
    static void loadMerchants(SearchMerchantActivity activity) {
        activity.showWaitingDialog();
        activity.listView.setEmptyView(activity.emptyView);
        activity.emptyView.setState(0);
        activity.carService.loadMerchants("" + activity.districtId, activity.keyword, activity.page, activity.sortType, new SearchDataCallback(activity));
    }

    /**
     * Filters from the index screen; page counts pull-up loads and is sent unchanged in each
     * request.
     */
    int sortType;
    int districtId;
    int page;

    @Bind(R.id.merchant_list)
    PullToRefreshListView pullToRefresh;
    ListView listView;
    MerchantAdapter adapter;

    EmptyViewLayout emptyView;

    @Bind(R.id.search_icon)
    ImageView mSearchIcon;
    @Bind(R.id.search_et)
    MyEditText mSearchEt;
    @Bind(R.id.search_btn)
    TextView mSearchBtn;

    /**
     * Shared with MerchantAdapter and MerchantItemClickListener, so tapping position i opens
     * merchants.get(i).
     */
    List<CarMerchantModel> merchants = new ArrayList<>();
    CarWashApi carService = new CarWashApi(this);
    /**
     * Also used by getView to highlight the match in each merchant name.
     */
    String keyword;

    @Override
    public void initViews(Context context, View view) {
        // Binding must come first, because every @Bind field used below, such as pullToRefresh, is
        // null until it runs.
        ButterKnife.bind(this);
        mActionBar.setTitle("搜索商户");
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        Intent intent = getIntent();
        sortType = intent.getIntExtra(EXTRA_SORT_TYPE, 0);
        districtId = intent.getIntExtra(EXTRA_DISTRICT_ID, 0);

        listView = pullToRefresh.getRefreshableView();
        pullToRefresh.setAllowOverScroll(true);
        pullToRefresh.setDirectReset(true);
        pullToRefresh.setScrollingWhileRefreshingEnabled(true);

        emptyView = new EmptyViewLayout(this);
        // RetryClickListener serves both the load-failed and the no-data buttons.
        emptyView.setButtons("", "重新加载", new RetryClickListener(this));

        mSearchEt.setCustomIcon(R.drawable.icon_login_delet1);

        LoadingLayoutProxy proxy = (LoadingLayoutProxy) pullToRefresh.getLoadingLayoutProxy();

        // Pull-from-start and pull-from-end get their own pull labels but share the release label;
        // the refreshing label is set without a mode.
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                Mode.PULL_FROM_START);

        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                Mode.PULL_FROM_END);

        proxy.reset();
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on listView having been set by initViews.
        adapter = new MerchantAdapter(this, merchants);
        listView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        pullToRefresh.setOnRefreshListener(new SearchRefreshListener(this));
        listView.setOnItemClickListener(new MerchantItemClickListener(this));
        mSearchBtn.setOnClickListener(new KeywordSearchClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_search_merchant_activity;
    }

    public final class MerchantAdapter extends ListBaseAdapter {

        public MerchantAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            //初始化ViewHolder
            if (view == null) {
                view = inflater.inflate(R.layout.car_index_item, null, false);
                view.setTag(new ViewHolder(view));
            }
            ViewHolder holder = (ViewHolder) view.getTag();

            //绑定holder
            CarMerchantModel merchant = (CarMerchantModel) getItem(i);

            mImageFetcher.loadImage(merchant.getEntImg(),
                    holder.mMerchantIcon, R.drawable.default_pic);

            // When the keyword occurs in the name, its first occurrence is colored. For the name
            // "A洗车店" and the keyword "洗车", indexOf gives 1, so characters 1 to 3 (end exclusive)
            // are spanned; otherwise the name is set as plain text.
            String entName = merchant.getEntName();
            SpannableString spannableString = new SpannableString(entName);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFE3824);
            if (entName.indexOf(keyword) != -1) {
                spannableString.setSpan(colorSpan, entName.indexOf(keyword), entName.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mMerchantName.setText(spannableString);
            } else {
                holder.mMerchantName.setText(entName);
            }
            holder.mMerchantAdds.setText(merchant.getEntAddress());
            holder.mDistanceTv.setText(merchant.getEntDistance());

            holder.mSoldAmountTv.setText("" + merchant.getOrderNum());
            holder.mEvaluateAmountTv.setText("" + merchant.getCommentNum());

            return view;
        }

        /**
         * Holds one row's six views, bound from the row view by the matching view binder.
         */
        class ViewHolder {
            @Bind(R.id.merchant_icon)
            ImageView mMerchantIcon;
            @Bind(R.id.merchant_name)
            TextView mMerchantName;
            @Bind(R.id.merchant_adds)
            TextView mMerchantAdds;
            @Bind(R.id.distance_tv)
            TextView mDistanceTv;
            @Bind(R.id.evaluate_amount_tv)
            TextView mEvaluateAmountTv;
            @Bind(R.id.sold_amount_tv)
            TextView mSoldAmountTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind clears the activity's bound fields after the base teardown.
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
