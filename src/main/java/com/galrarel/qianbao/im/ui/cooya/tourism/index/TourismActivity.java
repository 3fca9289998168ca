/*
 * Shows the tourism index screen: a pull-to-refresh list of header sections and area products
 * loaded through TourismIndexApi, under a custom action bar that turns from transparent to solid
 * white as the list scrolls. The package's callback and listener classes read and write this
 * activity's package-private fields directly, so these fields are the shared state of the whole
 * screen. initViews builds the list and its adapter over displayItems, bindListener attaches
 * clicks, scrolling and tab changes, and initData starts the first load through reloadData.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.DividerItemDecoration;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.cooya.home.activity.MyHomeActivity;
import com.galrarel.qianbao.im.ui.cooya.model.TourismAreaModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.adapter.TourismAdapter;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TourismActivity extends BaseActivity
  implements View.OnClickListener, UiMarker
{

  @Bind({R.id.back_ll})
  LinearLayout mBackLl;

  @Bind({R.id.back_img})
  ImageView mBackImg;

  @Bind({R.id.bottom_line})
  View mBottomLine;

  @Bind({R.id.title_tv})
  TextView mTitleTv;

  @Bind({R.id.right_ll})
  LinearLayout mRightIcon;

  @Bind({R.id.action_bar_rl})
  RelativeLayout mActionBarRl;

  @Bind({R.id.tourism_rg})
  RadioGroup mTourismRg;

  @Bind({R.id.tourism_week_rb})
  RadioButton mTourismWeekRb;

  @Bind({R.id.tourism_holiday_rb})
  RadioButton mTourismHolidayRb;

  @Bind({R.id.recycler_view})
  PullToRefreshRecyclerView mPullToRefreshRecyclerView;

  @Bind({R.id.tourism_go_to_top_button})
  ImageView mGoToTopImage;
  /**
   * The adapter is handed displayItems itself, so callbacks change that list in place and then
   * call notifyDataSetChanged.
   */
  TourismAdapter adapter;
  TourismIndexApi dataLoader;
  List<Object> displayItems = new ArrayList();
  RecyclerView recyclerView;
  LinearLayoutManager layoutManager;
  // number of finished index requests; the list is filled once both have returned
  int loadedCount = 0;

  /**
   * Tab code sent with area requests: 2 for the week tab and 3 for the holiday tab, as
   * TourismCheckListener maps them.
   */
  int tabType = 2;

  /**
   * Page of area products to request next. It goes back to 1 on a reload or a tab switch.
   */
  int pageNum = 1;

  /**
   * White drawable behind the custom action bar. The scroll listener sets its alpha to 0 for
   * transparent or 255 for solid.
   */
  Drawable actionBarBackground;

  /**
   * Header sections built by TourismDataCallback, ending with the "title" marker.
   */
  List<Object> topItems;

  /**
   * Area products gathered so far. null means the next MoreDataCallback result replaces the list
   * instead of appending to it.
   */
  List<TourismAreaModel> areaItems;

  /**
   * Scroll distance beyond which the go-to-top button shows. It stays 0 until HeaderHeightSetter
   * runs.
   */
  int goToTopOffset = 0;

  int actionBarHeight = Utils.dpToPixel(this, 55);

  /**
   * The action bar turns solid once scrollOffset passes this minus actionBarHeight, which is 200
   * dp minus 55 dp, or 145 dp.
   */
  int scrollThreshold = Utils.dpToPixel(this, 200);

  int bannerHeight = Utils.dpToPixel(this, 756);

  /**
   * Running sum of every vertical scroll delta, used as the distance from the top of the list.
   */
  int scrollOffset = 0;

  /**
   * Action bar look: 0 means transparent, 1 means solid. The scroll listener changes the views
   * only when this flag changes.
   */
  int actionBarState = 0;
  int scrollFlag = 0;

  public static void launch(Context context)
  {
    context.startActivity(new Intent(context, TourismActivity.class));
  }

  @Override
  protected boolean addWindowFeatures()
  {
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // Turns off the window title, because the layout draws its own action bar in mActionBarRl.
    return false;
  }

  @Override
  public void initViews(Context context, View view)
  {
    // Binding has to come first, since every step below uses the bound views.
    ButterKnife.bind(this);
    this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
    this.mImageFetcher.addImageCache(this);
    this.dataLoader = new TourismIndexApi(this);
    this.recyclerView = this.mPullToRefreshRecyclerView.getRefreshableView();
    // Posted so that the height is read after the list has been measured; read any earlier, it
    // would be 0.
    this.recyclerView.post(new HeaderHeightSetter(this));
    this.layoutManager = new LinearLayoutManager(this);
    this.adapter = new TourismAdapter(this, this.dataLoader);
    this.adapter.setItems(this.displayItems);
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setLayoutManager(this.layoutManager);
    DividerItemDecoration divider = new DividerItemDecoration.DividerBuilder(this).adapter(this.adapter).color(getResources().getColor(R.color.tourism_gray_f6f7f8)).build();
    this.recyclerView.addItemDecoration(divider);
    this.mPullToRefreshRecyclerView.setAllowOverScroll(true);
    this.mPullToRefreshRecyclerView.setDirectReset(true);
    this.mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
    // BOTH turns on pull-down and pull-up, which PullRefreshListener maps to reload and next page.
    this.mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
    LoadingLayoutProxy labels = (LoadingLayoutProxy)this.mPullToRefreshRecyclerView.getLoadingLayoutProxy();
    labels.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
    labels.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
    labels.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
    labels.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
    labels.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
    labels.reset();
    this.mPullToRefreshRecyclerView.setOnRefreshListener(new PullRefreshListener(this));
    this.actionBarBackground = new ColorDrawable(getResources().getColor(R.color.white));
    // The bar starts fully transparent and matches actionBarState 0.
    this.actionBarBackground.setAlpha(0);
    this.mActionBarRl.setBackgroundDrawable(this.actionBarBackground);
  }

  /**
   * Sets up a new tab before its first page loads. The radio group is shown only when the first
   * visible item's view type is 5 or 6, the same rule the scroll listener uses. The page goes back
   * to 1 and areaItems is cleared, so the request TourismCheckListener sends next replaces the old
   * tab's products instead of adding to them.
   */
  public final void switchTab(int tabType)
  {
    int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
    int viewType = this.adapter.getItemViewType(firstPosition);
    if ((viewType != 6) && (viewType != 5))
      this.mTourismRg.setVisibility(View.GONE);
    else
      this.mTourismRg.setVisibility(View.VISIBLE);
    this.tabType = tabType;
    this.pageNum = 1;
    if (tabType == 2)
      this.mTourismWeekRb.setChecked(true);
    else
      this.mTourismHolidayRb.setChecked(true);
    this.areaItems = null;
  }

  @Override
  public void initData()
  {
    reloadData();
  }

  /**
   * Starts a full reload. All state is reset before both requests go out, so neither callback
   * mixes in old data. loadedCount goes back to 0, so the list is filled only once both the top
   * request and the page-one area request have returned.
   */
  final void reloadData()
  {
    this.pageNum = 1;
    this.loadedCount = 0;
    this.displayItems.clear();
    this.topItems = null;
    this.areaItems = null;
    this.dataLoader.loadTop(new TourismDataCallback(this));
    this.dataLoader.loadAreaProducts(new AreaListCallback(this), this.tabType, this.pageNum);
  }

  @Override
  public void bindListener()
  {
    this.mGoToTopImage.setOnClickListener(this);
    this.mBackLl.setOnClickListener(this);
    this.mRightIcon.setOnClickListener(this);
    this.mActionBarRl.setOnClickListener(this);
    this.recyclerView.setOnScrollListener(new TourismScrollListener(this));
    this.mTourismRg.setOnCheckedChangeListener(new TourismCheckListener(this));
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.tourism_activity;
  }

  @Override
  public void onClick(View view)
  {
    // Reports the click to the NBS event tracer before it is handled.
    NBSEventTrace.onClickEvent(view);
    switch (view.getId())
    {
    case R.id.back_ll:
      finish();
      break;
    case R.id.right_ll:
      MyHomeActivity.launch(this);
      break;
    case R.id.tourism_go_to_top_button:
      // Scrolls smoothly back to the first item, the top of the header sections.
      this.recyclerView.smoothScrollToPosition(0);
      break;
    default:
      break;
    }
  }
}
