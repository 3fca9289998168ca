/*
 * Lists the gifts the current user has sent, under a header showing the user's tyrant value,
 * nickname and avatar. initData requests the header info, and initViews posts SentGiftRefreshTask
 * to run 500 ms later; loadGifts pages by the id of the last loaded gift and hands results to
 * response and error listeners that know whether it was a refresh. setTitleVisible slides the
 * header up or back with SlideAnimation, and the list carries a blank header view of the same
 * height so rows start below the real header.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.model.near.NearUserInfo;
import com.galrarel.qianbao.im.model.near.SentGiftList;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送出的礼物列表界面
 */
public class SentGiftListActivity extends BaseNearActivity {

    /**
     * Shown by the list when there are no gifts; its reload button is wired in bindListener.
     */
    EmptyViewLayout emptyView = null;
    PullToRefreshListView refreshView;
    private ListView listView;
    // 页头部
    LinearLayout headerLayout;
    RecyclingImageView avatarView;
    TextView tyrantValueView, nicknameView;
    // 送出的礼物列表 
    ArrayList<GiftItem> gifts = new ArrayList<GiftItem>();
    // 列表Adapter
    SentGiftAdapter adapter;

    // 显示用户的土豪值、昵称和头像
    static void bindUserInfo(SentGiftListActivity activity, NearUserInfo info) {
        // The value is drawn in red by a foreground span; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
        // text inserted at either edge would not take the color.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("土豪值：");
        SpannableString value = new SpannableString(info.getTyrantValue());
        value.setSpan(new ForegroundColorSpan(Color.parseColor("#fd472b")), 0, value.length(), 33);
        builder.append(value);
        activity.tyrantValueView.setText(builder);
        activity.tyrantValueView.setVisibility(View.VISIBLE);
        activity.nicknameView.setText(info.getNickname());
        // The avatar loads through the image fetcher created in initViews, so initViews must run
        // before this.
        activity.mImageFetcher.loadImage(info.getUserImageUrl(), activity.avatarView, null);
    }

    // 刷新时从头加载，否则从列表最后一项之后加载
    static void loadGifts(SentGiftListActivity activity, boolean refresh) {
        JSONObject jsonObject = new JSONObject();
        String maxId;
        // A refresh sends an empty maxId to start from the top; otherwise the id of the last gift
        // in the list is sent, e.g. with 20 gifts loaded, the 20th item's id. An empty list also
        // sends an empty maxId, so loading more with no gifts requests from the top too.
        if (refresh) {
            maxId = "";
        } else {
            GiftItem lastItem = null;
            if (!activity.gifts.isEmpty()) {
                lastItem = activity.gifts.get(activity.gifts.size() - 1);
            }
            maxId = lastItem != null ? lastItem.getId() : "";
        }
        try {
            jsonObject.put("maxId", maxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The refresh flag goes to both listeners so each can tell a refresh from a load-more.
        activity.getDataFromServer(ServerUrl.URL_INTEREST_TRADE_MYSENDINFOS, jsonObject, SentGiftList.class,
                new SentGiftListResponseListener(activity, refresh),
                new SentGiftListErrorListener(activity, refresh));
    }

    static void setTitleVisible(SentGiftListActivity activity, boolean expanded) {
        // A still-attached animation already heading to the same state is left running, so
        // repeated scroll calls do not restart it; one heading the other way is cancelled and
        // cleared before the new one starts from the current margin.
        View header = activity.headerLayout;
        SlideAnimation animation = (SlideAnimation) header.getAnimation();
        if (animation != null) {
            if (animation.isExpanded() == expanded) {
                return;
            }
            animation.cancel();
            header.clearAnimation();
        }
        header.startAnimation(new SlideAnimation(header, expanded));
    }

    /**
     * 启动此画面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SentGiftListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sent_gift_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("送出的礼物");
    }

    @Override
    public void initViews(Context self, View layout) {
        // The image fetcher must exist before bindUserInfo loads the avatar.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        headerLayout = (LinearLayout) findViewById(R.id.chatTopLayout);
        avatarView = (RecyclingImageView) findViewById(R.id.avatar);
        avatarView.setRound(true);
        tyrantValueView = (TextView) findViewById(R.id.tuhaozhi);
        nicknameView = (TextView) findViewById(R.id.name);

        // The spacer takes the fixed header's layout height so the first row starts below it; this
        // relies on that height being a fixed pixel value.
        int height = headerLayout.getLayoutParams().height;
        View headerSpaceView = new View(self);
        LinearLayout headerContenaView = new LinearLayout(self);
        LinearLayout.LayoutParams fl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, height);
        headerContenaView.addView(headerSpaceView, fl);

        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        refreshView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
        listView = refreshView.getRefreshableView();
        listView.addHeaderView(headerContenaView);
        listView.setEmptyView(emptyView);
        refreshView.setAllowOverScroll(true);
        refreshView.setDirectReset(true);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        // Pulling from the start and from the end each get their own pull label, while both share
        // one release label and one refreshing label.
        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) refreshView
                .getLoadingLayoutProxy();
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();

        // The adapter gets the same gifts list that loadGifts pages through.
        adapter = new SentGiftAdapter(this, gifts);
        listView.setAdapter(adapter);

        // The handler is bound to this thread's looper, so the task runs on the UI thread 500 ms
        // later.
        new Handler().postDelayed(new SentGiftRefreshTask(this), 500L);
    }

    @Override
    public void initData() {
        super.initData();
        // Header info is requested for the logged-in user's id; failures go to the base class's
        // shared error listener.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ServerUrl.URL_INTEREST_ACCOUNT_MYGIFT, jsonObject, NearUserInfo.class,
                new SentGiftUserInfoListener(this), mErrorListener);
    }

    @Override
    public void bindListener() {
        // Each listener gets this activity so it can reach the views and static helpers above.
        emptyView.setButtons(null, "重新加载", new SentGiftEmptyClickListener(this));
        refreshView.setOnRefreshListener(new SentGiftRefreshListener(this));
        listView.setOnItemClickListener(new SentGiftItemClickListener(this));
        listView.setOnScrollListener(new SentGiftScrollListener(this));
    }

    /**
     * Animates the header's top margin rather than transforming the view, so the layout around it
     * moves too; the header's layout params must be RelativeLayout params for the constructor's
     * cast to hold. expanded true slides to a margin of minus the header height, moving it up out
     * of view; false slides it back to 0.
     */
    static final class SlideAnimation extends Animation {

        private View target;
        private boolean expanded;
        private int startMargin, endMargin;
        private RelativeLayout.LayoutParams layoutParams = null;

        public SlideAnimation(View target, boolean expanded) {
            setDuration(250L);
            this.target = target;
            layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
            this.expanded = expanded;
            // The start is read from the current margin, so a reversed slide continues from where
            // a cancelled one stopped; e.g. with height 120, expanding ends at -120 and collapsing
            // at 0.
            startMargin = layoutParams.topMargin;
            endMargin = expanded ? -layoutParams.height : 0;
        }

        public final boolean isExpanded() {
            return expanded;
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            // Between frames the margin is interpolated: from 0 toward -120 at time 0.5 gives -60.
            // The last frame sets the exact end value, avoiding rounding from the int cast, and
            // detaches the animation so setTitleVisible no longer finds it.
            if (interpolatedTime < 1.0f) {
                layoutParams.topMargin = startMargin
                        + (int) ((endMargin - startMargin) * interpolatedTime);
                target.requestLayout();
            } else {
                layoutParams.topMargin = endMargin;
                target.requestLayout();
                target.clearAnimation();
            }
        }
    }
}
