/*
 * Shows a city picker: a pull-to-refresh list of cities loaded from the server, a header row with
 * the located city, a letter bar that jumps within the list, and a search box with its own result
 * list. initViews builds the header and both adapters and starts a refresh, and onRefresh requests
 * the city data with listeners that hold this activity. Picking a listed city or the located city
 * stores code, name, latitude and longitude through BaoyueDBUtils and opens BaoyueMainAvtivity
 * with the "url" extra.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.CityAdapter;
import com.galrarel.qianbao.im.model.baoyue.BaoyueCity;
import com.galrarel.qianbao.im.model.baoyue.BaoyueCityResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BaoyueDBUtils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.views.BladeView;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class BaoyueCiySelectActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, BladeView.OnItemClickListener, EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Opens BaoyueMainAvtivity directly with the current located city and coordinates turned to
     * text. Unlike initViews, it does not check for an empty code or zero coordinates.
     */
    public static void launch(Activity act, String url) {
        String city = QianbaoMapUtil.getCurrentCity();
        String code = QianbaoMapUtil.getCurrentCityCode();
        double lon = QianbaoMapUtil.qianbaoLocation.getLongitude();
        double lat = QianbaoMapUtil.qianbaoLocation.getLatitude();
        BaoyueMainAvtivity.launch(act, url, city, code, String.valueOf(lon), String.valueOf(lat));
    }

    @ViewInject(R.id.magiclv_huodong_manager)
    protected PullToRefreshListView mPullListView;
    protected ListView mListView;
    protected EmptyViewLayout mEmptyView;
    TextView mGpsNameText;
    TextView mGpsHintText;
    CityAdapter mCityAdapter;

    private View mHeadView;

    private String mUrl;
    LinearLayout mHotLayout;
    private LinearLayout mGpsLayout;

    @ViewInject(R.id.lsb_city)
    private BladeView mBladeView;
    @ViewInject(R.id.lv_baoyue_search)
    ListView mSearchListView;

    @ViewInject(R.id.et_baoyue_search)
    EditText mSearchEdit;

    CityAdapter mSearchAdapter;

    /**
     * Backing data for the main adapter; list positions minus the header count index into it (see
     * onItemClick).
     */
    ArrayList<BaoyueCity> mCities = new ArrayList<BaoyueCity>();
    /**
     * Backing data for the search adapter, separate from mCities.
     */
    ArrayList<BaoyueCity> mSearchResults = new ArrayList<BaoyueCity>();
    boolean mMustSelect = false;



    @Override
    public void initViews(Context context, View contentView) {
        // This URL is passed on to BaoyueMainAvtivity by both selection paths.
        mUrl = getIntent().getStringExtra("url");
        mMustSelect = getIntent().getBooleanExtra("must", false);

        LoadingLayoutProxy proxy = (LoadingLayoutProxy) mPullListView.getLoadingLayoutProxy();
        proxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);

        proxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setRefreshingLabel("");
        mListView = mPullListView.getRefreshableView();

        mHeadView = this.getLayoutInflater().inflate(R.layout.baoyue_city_head, null);
        mGpsLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_baoyue_gps);
        mHotLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_baoyue_hot);
        mGpsNameText = (TextView) mHeadView.findViewById(R.id.tv_baoyue_city_gps_name);
        mGpsHintText = (TextView) mHeadView.findViewById(R.id.tv_baoyue_city_gps_hint);

        // 填充定位的城市，坐标
        String city = QianbaoMapUtil.getCurrentCity();
        String code = QianbaoMapUtil.getCurrentCityCode();
        double lon = QianbaoMapUtil.qianbaoLocation.getLongitude();
        double lat = QianbaoMapUtil.qianbaoLocation.getLatitude();

        // A location counts as failed when the code is empty or either coordinate is exactly 0.
        // The hint then stays hidden, and onClick checks that hint, so the located-city row
        // ignores taps.
        if (TextUtils.isEmpty(code) || lon == 0 || lat == 0) {
            mGpsNameText.setText("定位失败");
            mGpsHintText.setVisibility(View.GONE);
        } else {
            mGpsNameText.setText(city);
            mGpsHintText.setVisibility(View.VISIBLE);
        }

        // The leading "1" is a placeholder: the ImageSpan over range 0 to 1 draws the search icon
        // in its place.
        SpannableStringBuilder ssb = new SpannableStringBuilder("1输入城市名查询");
        ssb.setSpan(new ImageSpan(this, R.drawable.icon_search, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSearchEdit.setHint(ssb);

        // The header is added before the adapter is set, an order older ListView versions require,
        // and it shifts every list position by the header count.
        mListView.addHeaderView(mHeadView);

        mEmptyView = new EmptyViewLayout(this);
        mEmptyView.setButtons("", "重新加载", this);
        // The empty view's buttons call back into this activity, whose two handlers retry the
        // load.
        mListView.setEmptyView(mEmptyView);

        mCityAdapter = new CityAdapter(mContext, mCities);
        mPullListView.setAdapter(mCityAdapter);
        // Starts the first load; bindListener and both empty-view handlers make the same call.
        mPullListView.setRefreshingOnCreate(null);
        
        mSearchAdapter = new CityAdapter(mContext, mSearchResults);
        mSearchListView.setAdapter(mSearchAdapter);
        
    }



    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayOptions(16, 16);
        mActionBar.setTitle("城市选择");
    }
    
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.baoyue_actionbar_color);
    }

    @Override
    public void bindListener() {
        mPullListView.setOnRefreshListener(this);
        mPullListView.setOnItemClickListener(this);
        mPullListView.setRefreshingOnCreate(null);
        mGpsLayout.setOnClickListener(this);
        mBladeView.setOnItemClickListener(this);
        mSearchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.baoyue_ciyselect_activity;
    }




    /**
     * Both empty-view buttons retry the same way, by starting the refresh again.
     */
    @Override
    public void loadFailClickListener(View v) {
        mPullListView.setRefreshingOnCreate(null);
    }

    @Override
    public void noDataClickListener(View v) {
        mPullListView.setRefreshingOnCreate(null);
    }



    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each refresh sends a new request whose response is parsed as BaoyueCityResponse; the
        // success and error listeners both hold this activity.
        getDataFromServer(1, "http://m.citydata.example/config/city.json", BaoyueCityResponse.class,  new CityLoadListener(this), new CityLoadErrorListener(this));
        
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int arg2, long id) {
        // Position 0 is ignored. For others, the header count is subtracted to index mCities, e.g.
        // with one header, position 3 selects mCities.get(2). A position past the end of mCities
        // makes get throw.
        if (arg2 > 0) {
            int i = mListView.getHeaderViewsCount();
            int where = i > 0 ? arg2 - i : arg2;

            BaoyueCity city = mCities.get(where);
            if (city != null) {
                selectCity(city);
            }
        }
    }

    /**
     * Saves the choice before launching, then finishes so back navigation skips the picker. Code
     * and name are prefixed with "" to become strings, and lon comes before lat to match the
     * launch argument order.
     */
    final void selectCity(BaoyueCity city) {
        BaoyueDBUtils.setValue(BaoyueDBUtils.CITY_CODE, "" + city.getCode());
        BaoyueDBUtils.setValue(BaoyueDBUtils.CITY_NAME, "" + city.getCity());
        BaoyueDBUtils.setValue(BaoyueDBUtils.USER_LAT, city.getLat());
        BaoyueDBUtils.setValue(BaoyueDBUtils.USER_LON, city.getLon());
        BaoyueMainAvtivity.launch(this, mUrl, city.getCity(), "" + city.getCode(), city.getLon(), city.getLat());
        finish();
    }

    @Override
    public void onItemClick(String s) {
        // Jumps to the first city whose getCityChar begins with s, ignoring case, offset by the
        // header count. indexOf returns the first equal element. An empty getCityChar
        // throws on substring.
        for (BaoyueCity city : mCities) {
            if (s.equalsIgnoreCase(city.getCityChar().substring(0, 1))) {
                int position = mCities.indexOf(city);
                mListView.setSelection(position + mListView.getHeaderViewsCount());
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_baoyue_gps:
                // Acts only while the hint is shown, which initViews allows only after a
                // successful location.
                if (mGpsHintText.isShown()) {
                    String city = QianbaoMapUtil.getCurrentCity();
                    String code = QianbaoMapUtil.getCurrentCityCode();
                    double lon = QianbaoMapUtil.qianbaoLocation.getLongitude();
                    double lat = QianbaoMapUtil.qianbaoLocation.getLatitude();
                    // Stores the fresh location, then reads the same four values back from
                    // BaoyueDBUtils for the launch, with coordinates stored as text, e.g. 31.2 as
                    // "31.2". Unlike selectCity, this path does not call finish().
                    BaoyueDBUtils.setValue(BaoyueDBUtils.CITY_CODE, code);
                    BaoyueDBUtils.setValue(BaoyueDBUtils.CITY_NAME, city);
                    BaoyueDBUtils.setValue(BaoyueDBUtils.USER_LAT, String.valueOf(lat));
                    BaoyueDBUtils.setValue(BaoyueDBUtils.USER_LON, String.valueOf(lon));
                    final String url = mUrl;
                    BaoyueMainAvtivity.launch(this, url, BaoyueDBUtils.getValue(BaoyueDBUtils.CITY_NAME),
                            "" + BaoyueDBUtils.getValue(BaoyueDBUtils.CITY_CODE),
                            BaoyueDBUtils.getValue(BaoyueDBUtils.USER_LON), BaoyueDBUtils.getValue(BaoyueDBUtils.USER_LAT));
                }
                break;
        }

    }

}
