/*
 * Shows one scenic spot fetched by id: start() puts the id in the intent, initViews reads it back
 * and looks up every view, bindListener sends all taps to one ScenicDetailClickListener and scroll
 * events to ScenicScrollListener, and initData asks ScenicApi for the detail with the user's
 * position, delivered to ScenicDetailCallback. The fields are package-private and each helper is
 * given the activity itself, so they can read and fill this state; detailModel, ticketExplainPopup
 * and the offsets below start empty here. initViews has to run before bindListener and initData,
 * because they use scrollView and scenicId, which it sets.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.view.TicketTypeExplainPopup;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;

/**
 * 景点详情: pictures, ticket types to buy, explanation and booking notice. Tabs over the three
 * parts scroll to them; a copy of the tabs stays on top once the ticket part is scrolled past.
 */
public class ScenicDetailActivity extends BaseActivity {

    /**
     * start() writes the id under this key and initViews reads it back under the same key, so both
     * must keep using this constant.
     */
    private static final String EXTRA_SCENIC_ID = "scenicId";

    public static void start(BaseActivity activity, String scenicId) {
        Intent intent = new Intent(activity, ScenicDetailActivity.class);
        intent.putExtra(EXTRA_SCENIC_ID, scenicId);
        activity.startActivity(intent);
    }

    String scenicId;
    ScenicDetailModel detailModel;
    /**
     * Built with the activity object itself, before initViews runs; the same instance serves every
     * id in bindListener, so it has to tell the views apart itself.
     */
    View.OnClickListener clickListener = new ScenicDetailClickListener(this);
    TicketTypeExplainPopup ticketExplainPopup;

    PullToRefreshScrollView scrollView;
    RelativeLayout actionBarRelative;
    Drawable actionBarBackground;
    TextView titleText;
    SimpleDraweeView picImage;
    TextView picCountText;
    TextView nameText;
    TextView addText;
    LinearLayout ticketTypeLayout;
    LinearLayout ticketTypeContentLayout;
    LinearLayout explainLayout;
    LinearLayout noticeLayout;
    TextView introductionText;
    TextView announcementText;
    TextView timeText;
    TextView ticketsText;
    TextView trafficText;
    TextView noticeText;
    TextView costText;
    TextView hintText;
    TextView returnOrChangeText;
    RadioButton ticketTypeRadio;
    RadioButton explainRadio;
    RadioButton noticeRadio;
    View suspendTabGroup;
    RadioButton suspendTicketTypeRadio;
    RadioButton suspendExplainRadio;
    RadioButton suspendNoticeRadio;

    /**
     * Pixel positions this class never assigns; all start at 0, so code reading them before they
     * are set sees every part at offset 0.
     */
    int actionBarHeight;
    int picImageHeight;
    int ticketTypeTop;
    int ticketTypeBottom;
    int explainTop;
    int explainBottom;
    int noticeTop;

    @Override
    protected boolean addWindowFeatures() {
        // The layout has its own action bar that fades in while scrolling.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tourism_detail_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        scenicId = getIntent().getStringExtra(EXTRA_SCENIC_ID);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
        actionBarRelative = (RelativeLayout) findViewById(R.id.action_bar_relative);
        // mutate() gives this view its own drawable state, so setting alpha here does not also
        // fade other views that share the same background resource.
        actionBarBackground = actionBarRelative.getBackground().mutate();
        actionBarBackground.setAlpha(0);
        titleText = (TextView) findViewById(R.id.title_text);
        // With the background at alpha 0 as well, the top bar starts invisible over the picture
        // until something raises both alphas.
        titleText.setAlpha(0);
        picImage = (SimpleDraweeView) findViewById(R.id.pic_image);
        picCountText = (TextView) findViewById(R.id.pic_count_text);
        nameText = (TextView) findViewById(R.id.name_text);
        addText = (TextView) findViewById(R.id.add_text);
        ticketTypeLayout = (LinearLayout) findViewById(R.id.ticket_type_layout);
        ticketTypeContentLayout = (LinearLayout) findViewById(R.id.ticket_type_content_layout);
        explainLayout = (LinearLayout) findViewById(R.id.explain_layout);
        noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
        introductionText = (TextView) findViewById(R.id.introduction_text);
        announcementText = (TextView) findViewById(R.id.announcement_text);
        timeText = (TextView) findViewById(R.id.time_text);
        ticketsText = (TextView) findViewById(R.id.tickets_text);
        trafficText = (TextView) findViewById(R.id.traffic_text);
        noticeText = (TextView) findViewById(R.id.notice_text);
        costText = (TextView) findViewById(R.id.cost_text);
        hintText = (TextView) findViewById(R.id.hint_text);
        returnOrChangeText = (TextView) findViewById(R.id.return_or_change_text);
        ticketTypeRadio = (RadioButton) findViewById(R.id.ticket_type_radio);
        explainRadio = (RadioButton) findViewById(R.id.explain_radio);
        noticeRadio = (RadioButton) findViewById(R.id.notice_radio);
        suspendTabGroup = findViewById(R.id.suspend_tab_group);
        suspendTicketTypeRadio = (RadioButton) findViewById(R.id.suspend_ticket_type_radio);
        suspendExplainRadio = (RadioButton) findViewById(R.id.suspend_explain_radio);
        suspendNoticeRadio = (RadioButton) findViewById(R.id.suspend_notice_radio);
    }

    @Override
    public void bindListener() {
        // Both the inline tab and its suspended copy are listed for each part, so either copy
        // reaches the same listener; every id here must exist in the layout, because findViewById
        // gives null for a missing one and the loop would then throw.
        int[] clickable = {R.id.back_img, R.id.pic_image, R.id.add_text, R.id.ticket_type_radio,
                R.id.suspend_ticket_type_radio, R.id.explain_radio, R.id.suspend_explain_radio,
                R.id.notice_radio, R.id.suspend_notice_radio};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(clickListener);
        }
        scrollView.setScrollViewListener(new ScenicScrollListener(this));
    }

    @Override
    public void initData() {
        // With no known location both coordinates become 0 instead of failing; each coordinate
        // checks the shared static separately.
        double longitude = QianbaoMapUtil.qianbaoLocation == null ? 0 : QianbaoMapUtil.qianbaoLocation.getLongitude();
        double latitude = QianbaoMapUtil.qianbaoLocation == null ? 0 : QianbaoMapUtil.qianbaoLocation.getLatitude();
        ScenicApi.loadScenicDetail(this, mErrorListener, new ScenicDetailCallback(this), scenicId, longitude, latitude);
    }
}
