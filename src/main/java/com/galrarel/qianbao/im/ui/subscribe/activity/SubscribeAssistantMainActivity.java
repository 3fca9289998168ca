/*
 * Shows the subscription assistant home screen: an auto-rotating image banner, a list of services
 * and a two-link footer. requestData asks the presenter for home page info, and
 * getHomePageInfoSuccess passes the result to setData, setBanner and setFooter. Those three need
 * mAdapter from setRecyclerView and the banner views from initViews to exist first. Actions from
 * ServiceAdapter come back through a SubscribeActionListener and go to the presenter or to
 * UpgradeServiceActivity, while banner and footer taps go to SubscribeRouter.openPage. The banner
 * keeps its data in mDataList, which ViewFlowAdapter and the click handler share, and shows it as
 * an endless list by taking positions modulo the data count.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.image.loader.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.model.subscriber.SubscriberHomeItem;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.subscribe.adapter.ServiceAdapter;
import com.galrarel.qianbao.im.ui.subscribe.dialog.SubscribeDialogs;
import com.galrarel.qianbao.im.ui.subscribe.listener.SubscribeActionListener;
import com.galrarel.qianbao.im.ui.subscribe.presenter.HomePagePresenter;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;
import com.galrarel.qianbao.im.ui.subscribe.view.HomePageView;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.collection.CollectionUtils;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAssistantMainActivity extends BaseSubscribeActivity<HomePagePresenter> implements HomePageView, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private static final String TAG = SubscribeAssistantMainActivity.class.getSimpleName();


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in setRecyclerView; setData and setFooter dereference it, so it must exist before
     * home page data arrives.
     */
    private ServiceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setViews() {

        // The list is built before the banner views, and both must be ready before
        // getHomePageInfoSuccess fills them.
        mActionBar.setTitle(R.string.title_subscribe_main);
        setRecyclerView();
        initViews();
    }

    @Override
    protected void requestData() {
        super.requestData();
        getPresenter().requestHomePageInfo();
    }

    /**
     * Footer row is created once and reused across loads; it holds the left link, a divider and
     * the right link.
     */
    LinearLayout mFooter;
    private void setFooter(SubscriberHomeItem.DataBean.BottomAdInfoBean item) {
        // Height is the dp_48 dimension, and the horizontal orientation puts the children side by
        // side.
        if(mFooter == null) {
            mFooter = new LinearLayout(this);
            mFooter.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp_48)));
            mFooter.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Old children are cleared first, so a reload replaces the links instead of adding a
        // second set; with a null item the footer is added empty.
        mFooter.removeAllViews();
        if(item != null) {
            mFooter.addView(createTextViewWithListener(item.leftDesc, item.leftUrl, item.leftLinkType));
            mFooter.addView(createPartingLine());
            // The right label has fixed text and always passes type -10 to the router; only its
            // URL comes from item.
            mFooter.addView(createTextViewWithListener("优选公众号", item.rightUrl, -10));
        }
        // Runs on every load and hands the same mFooter instance to the adapter each time.
        mAdapter.addFooter(mFooter);
    }

    private View createPartingLine() {
        View view = new View(this);
        // Thin vertical divider of width line_dp and height dp_30, centered vertically within the
        // 48dp row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.line_dp), getResources().getDimensionPixelSize(R.dimen.dp_30));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(getResources().getColor(R.color.line_color));
        view.setLayoutParams(layoutParams);
        return view;
    }

    private TextView createTextViewWithListener(String text, final String url, final int type) {
        TextView tv = createTextView(text);
        setTextViewListenter(tv, url,type);
        return tv;
    }

    private void setTextViewListenter(TextView tv, final String url, final int type) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the tracing agent before navigating.
                NBSEventTrace.onClickEvent(v);
                SubscribeRouter.openPage(SubscribeAssistantMainActivity.this, type, url);
            }
        });
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(this);
        // Zero width with weight 1 gives each label an equal share of the width left over after
        // the divider, so two labels split it half and half.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(layoutParams);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextColor(getResources().getColor(R.color.color_35353f));
        // getDimensionPixelSize already converts sp to pixels, so the size is applied in raw
        // pixels to avoid scaling it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
        tv.setText(text);
        return tv;
    }

    final void subsriberService(String serviceId) {
        // Subscribing goes through the presenter's startLoginForRequest with this activity rather
        // than straight to a subscribe call.
        getPresenter().startLoginForRequest(this, serviceId);
    }

    final void unsubscriberService(String serviceId) {
        // Reached only from the confirm callback of the unsubscribe dialog in the list listener.
        getPresenter().unsubscribe(serviceId);
    }

    private void setRecyclerView() {
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager2);

        mAdapter = new ServiceAdapter(mRecyclerView);
        // The adapter receives the RecyclerView itself, and showUnsubscribe is set on it before
        // any data is added.
        mAdapter.showUnsubscribe();
        mAdapter.setListener(new SubscribeActionListener() {
            @Override
            public void subsriber(String serviceId) {
                subsriberService(serviceId);
            }

            @Override
            public void unsubscriber(final ServiceinfoBean bean) {
                // Unsubscribing asks for confirmation first and names the service; only the
                // dialog's confirm callback calls unsubscriberService with the bean's service id.
                SubscribeDialogs.getInstance().showUnsubscribeDialog(SubscribeAssistantMainActivity.this, bean.name, new AlertDialogUtils.Callback() {
                    @Override
                    public void onClick() {
                        unsubscriberService(bean.serviceid);
                    }
                });
            }

            @Override
            public void upgrade(ServiceinfoBean bean) {
                // Upgrade opens UpgradeServiceActivity for a result and passes it the whole bean.
                UpgradeServiceActivity.startForResult(SubscribeAssistantMainActivity.this, bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Same menu as the manager screen; its content item opens the rules page in
        // BaseHtmlActivity.
        getMenuInflater().inflate(R.menu.menu_subscribe_assistant, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Base handling runs first, but its return value is ignored and true is returned for every
        // item.
        super.onOptionsItemSelected(item);
        switch(item.getItemId()) {
            case R.id.content:
                BaseHtmlActivity.start(this, "https://api.example/rule.htm");
                break;
        }
        return true;
    }
    private void setBanner(List<SubscriberHomeItem.DataBean.BannerinfoBean> banner) {
        // An empty banner list hides the whole banner container; otherwise the container is shown
        // and filled.
        if(CollectionUtils.isEmpty(banner))
            mBanner.setVisibility(View.GONE);
        else {
            mBanner.setVisibility(View.VISIBLE);
            setBannarData(banner);
        }
    }

    /**
     * Container for the banner, whose visibility follows whether banner data exists; the viewflow
     * and indicator are found separately in initViews.
     */
    @Bind(R.id.banner)
    View mBanner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_assistant_main;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubscribeAssistantMainActivity.class));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void getHomePageInfoSuccess(SubscriberHomeItem subscriberHomeItem) {
        // With null data nothing is updated, so the previous list, banner and footer stay as they
        // were.
        if(subscriberHomeItem.data != null) {
            setData(subscriberHomeItem.data.serviceInfos);
            setBanner(subscriberHomeItem.data.bannerInfos);
            setFooter(subscriberHomeItem.data.bottomAdInfo);
        }

    }
    private void setData(List<ServiceinfoBean> serviceInfos) {
        // The list is cleared before adding, so an empty or missing serviceInfos leaves it empty.
        mAdapter.clear();
        if(!CollectionUtils.isEmpty(serviceInfos))
            mAdapter.addAll(serviceInfos);
    }

    @Override
    public void unSubscribeReponse(QBDataModel resp) {
        ShowUtils.showToast(this, R.string.unsubscribe_success);
    }

    /**
     * Banner data shared by ViewFlowAdapter and the banner click handler; setBannarData replaces
     * its contents in place, so the same list instance is kept.
     */
    ArrayList<SubscriberHomeItem.DataBean.BannerinfoBean> mDataList = new ArrayList<>();
    ViewFlow viewFlow;
    private ViewFlowAdapter viewFlowAdapter;
    GestureDetector mGestureDetector;
    /**
     * Touch state for the banner: onHorizontal marks a gesture judged to be a horizontal swipe,
     * and touchStartX/Y hold the ACTION_DOWN coordinates.
     */
    boolean onHorizontal = false;
    float touchStartX = 0;
    float touchStartY = 0;
    private CircleFlowIndicator mIndicator;
    private void initViews() {
        mIndicator = (CircleFlowIndicator) findViewById(R.id.indicator);
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        // The constructor runs setData while mDataList is still empty, which only sets count to 0;
        // viewFlow must already be assigned by then.
        viewFlowAdapter = new ViewFlowAdapter();
        viewFlow.setFlowIndicator(mIndicator);
        viewFlow.setAdapter(viewFlowAdapter);
        // Scrolling stays off until setData finds more than one banner.
        viewFlow.setCanScroll(false);
        viewFlow.setTimeSpan(5000L);
        viewFlowAdapter.setData();
        viewFlow.setOnViewFlowClickListener(new ViewFlow.OnViewFlowClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(mDataList != null && mDataList.size() > 0) {
                    int realPosition=0;
                    int count=mDataList.size();
                    if(count > 0) {
                        // The adapter reports Integer.MAX_VALUE items, so the view position is
                        // folded back into the data; for example, position 3001 with 3 banners
                        // gives index 1.
                        realPosition = position%count;
                    }
                    SubscriberHomeItem.DataBean.BannerinfoBean bean = mDataList.get(realPosition);
                    SubscribeRouter.openPage(SubscribeAssistantMainActivity.this, bean.linkType, bean.url);
                }

            }
        });
        // YScrollDetector makes onTouchEvent return true only for scroll events whose vertical
        // distance exceeds the horizontal one.
        mGestureDetector = new GestureDetector(mContext, new YScrollDetector());
        viewFlow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                NBSEventTrace.onTouchEvent(view, event);
                // Each gesture starts with onHorizontal cleared and the down point recorded; up
                // and cancel clear the flag again.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onHorizontal = false;
                        touchStartX = event.getX();
                        touchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        onHorizontal = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        onHorizontal = false;
                        break;
                    default:
                        break;
                }

                if (viewFlow.onTouch) {
                    float moveDx = event.getX() - touchStartX;
                    float moveDy = event.getY() - touchStartY;
                    // A gesture counts as horizontal only if scrolling is enabled, the x movement
                    // beats the y movement and it exceeds 10 px; dx 15 with dy 4 qualifies, dx 8
                    // does not.
                    if (viewFlow.isCanScroll() && Math.abs(moveDy) < Math.abs(moveDx) && Math.abs(moveDx) > 10) {
                        onHorizontal = true;
                    }
                    // A release with under 5 px of x movement that was not a swipe counts as a
                    // tap: the item click fires, the flag is reset and the event is consumed.
                    if (!onHorizontal && event.getAction() == MotionEvent.ACTION_UP && Math.abs(moveDx) < 5) {
                        viewFlow.onItemClick();
                        viewFlow.onTouch = false;
                        return true;
                    }
                }
                // let the parent intercept only vertical scrolls
                if (onHorizontal || !mGestureDetector.onTouchEvent(event)) {
                    // Horizontal swipes, and any event the detector does not flag as a vertical
                    // scroll, stop the parent from intercepting.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
                view.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false in both branches still lets ViewFlow's own touch handling run.
                return false;
            }
        });
    }
    /**
     * 设置banner信息
     */
    public void setBannarData(List<SubscriberHomeItem.DataBean.BannerinfoBean> list) {
        // A null list keeps the old banners but still refreshes the indicator and adapter.
        if(list!=null){
            mDataList.clear();
            mDataList.addAll(list);
        }
        mIndicator.requestLayout();
        viewFlow.setFlowIndicator(mIndicator);
        // setData recomputes count and restarts auto-play from the new list.
        viewFlowAdapter.setData();
    }

    /**
     * Shows mDataList as an endless sequence: getCount reports Integer.MAX_VALUE when the list is
     * non-empty, and getItem and getView map positions with modulo count.
     */
    public class ViewFlowAdapter extends BaseAdapter {
        /**
         * Equals mDataList.size() as of the last setData call and is the divisor for every modulo
         * lookup.
         */
        public int count;

        public ViewFlowAdapter() {
            initdefault();
        }

        /**
         * Auto-play interval passed to setTimeSpan; it is the same value initViews sets.
         */
        public final int AUTO_PALY_FLOW = 5000;

        public void initdefault(){
            setData();
        }

        public void setData() {
            if (mDataList != null && mDataList.size() > 0) {
                count=mDataList.size();
                viewFlow.setDateCount(count);
                // Starting far from position 0 lets the user swipe backward; 3 banners start at
                // 3000, and 3000 % 3 = 0 is the first banner.
                viewFlow.setSelection(count * 1000); // 设置开始位置
                // The timer is stopped first and restarted only when there is more than one
                // banner; a single banner stays still and cannot be swiped.
                viewFlow.stopAutoFlowTimer();
                if(count>1) {
                    viewFlow.setCanScroll(true);
                    viewFlow.setTimeSpan(AUTO_PALY_FLOW);
                    viewFlow.startAutoFlowTimer();
                }else{
                    viewFlow.setCanScroll(false);
                }
            }else{
                // With no data only count is reset; the timer and scroll setting are left as they
                // were.
                count=0;
            }
        }
        @Override
        public int getCount() {
            // 设置成最大值
            return mDataList.isEmpty()?0:Integer.MAX_VALUE;
        }


        @Override
        public SubscriberHomeItem.DataBean.BannerinfoBean getItem(int position) {
            // Returns null when there is no data instead of dividing by a zero count.
            return mDataList!=null&&count>0?mDataList.get( (position % count) ):null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            if (convertView == null) {
                // A new ImageView is made only when there is none to reuse; it fills the width and
                // crops the image to fit.
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER;
                imageView.setLayoutParams(llp);
            } else {
                imageView = (ImageView) convertView;
            }
            // Reached only while the list is non-empty, with count set from it by setData.
            SubscriberHomeItem.DataBean.BannerinfoBean bean = mDataList.get(position%count);
            // The image loads from its URL into the reused view and shows thumb_bg until it
            // arrives.
            ImageFetcher.with(SubscribeAssistantMainActivity.this).load(bean.imgurl).placeholder(R.drawable.thumb_bg).into(imageView);
            return imageView;
        }

    }
    /**
     * Flags only scrolls where vertical movement dominates: distanceX 2 with distanceY 9 returns
     * true, and equal distances return false.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(Math.abs(distanceY)>Math.abs(distanceX)){
                return true;
            }
            return false;
        }
    }
}
