/*
 * Runs the task helper home screen: it asks the server for a summary model, then fills summary
 * counts, a recommended-task banner, a top-three ranking histogram with yesterday, week and month
 * tabs, and a featured custom task card from it. initViews must run before bindListener and before
 * any data is shown, because it looks up every view and saves the count views' layout colours that
 * showHomeData later restores. The static helpers take the fragment as an argument and work on its
 * package-visible fields, mainly recommendModel, selectedRange and reserveTaskId. A single onClick
 * switch on the view id routes every tap, most of them to other screens.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.util.TypedValue;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.task.task.TaskHelperRecommendModel;
import com.galrarel.qianbao.im.model.task.task.TaskHotTopModel;
import com.galrarel.qianbao.im.model.task.task.TaskItemModel;
import com.galrarel.qianbao.im.model.task.task.TaskTopItemModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.distribution.DistributionDetailActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionHallActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionStatusFilter;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.dialog.FailedDialog;
import com.galrarel.qianbao.im.ui.task.helper.extended.CustomAllActivity;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.HistogramView;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment that registers itself as the click listener for most of its views, so every tap lands
 * in onClick and is told apart by view id.
 */
public final class TaskHelperHomeFragment extends BaseFragment implements View.OnClickListener {
    private View freeCustomView;
    TextView moreText;
    PullToRefreshScrollView rootScrollView;
    EmptyViewLayout emptyView;
    View taskContainer;
    View newTaskContainer;
    View disAdContainer;
    View disArtContainer;
    View distributionContainer;
    View zeroContainer;
    View recommendedContainer;
    View customLayout;
    View top3StatisView;
    TextView operateText;
    TextView taskFinishedText;
    TextView averageTaskText;
    TextView newestCountText;
    TextView adCountText;
    TextView artCountText;
    TextView distributionCountText;
    TextView zeroCountText;
    TextView customNameText;
    TextView customRmbRewardText;
    TextView customBqRewardText;
    TextView customMarginText;
    TextView customDaysText;
    TextView recommendMoreText;
    TextView actionSubText;
    ImageView taskImage;
    ImageView customImage;
    private HistogramView histogramView;
    private RadioGroup staticsTypeGroup;
    RadioButton yesterdayRadio;
    RadioButton weekRadio;
    RadioButton monthRadio;
    TextView topHintText;
    /**
     * Chosen ranking range, one of "yesterday", "week" or "month"; showHomeData may change it when
     * a range has no data, and the tv_more branch of onClick uses it to pick which list to open.
     */
    String selectedRange = "yesterday";
    private ImageView backImage;
    /**
     * Summary model behind every count, list and card on the screen; most readers dereference it
     * directly, so it must be set before they run.
     */
    TaskHelperRecommendModel recommendModel;
    /**
     * The first three entries of the list last shown in the histogram, as a view over that list.
     */
    List<TaskTopItemModel> topItems;
    String reserveTaskId;
    TaskBannerController bannerHelper;
    TextView appointButton;
    /**
     * Scale unit for the histogram (1 or 10000), written by buildAxisLabels and passed on to
     * HistogramView.setData by showTopItems.
     */
    private long unitValue = 0;
    /**
     * Text colours of the five count views as loaded from the layout, in the order newest, ad,
     * art, zero, distribution; showHomeData indexes it in that same order.
     */
    private ColorStateList[] countColors;

    /**
     * Opens the detail screen for the recommended task at position: subType 0 opens
     * DistributionDetailActivity, any other value opens DistributionTaskDetailActivity, both with
     * the task id as a string. Nothing happens when the model or the item is null.
     */
    static void openRecommendedTask(TaskHelperHomeFragment fragment, int position) {
        if (fragment.recommendModel != null) {
            TaskItemModel model = (TaskItemModel) fragment.recommendModel.getTodayReconDtoList().get(position);
            if (model != null) {
                if (model.getSubType() == 0) {
                    DistributionDetailActivity.launch(fragment.mContext, "" + model.getTaskId());
                } else {
                    DistributionTaskDetailActivity.launch(fragment.mContext, "" + model.getTaskId());
                }
            }
        }
    }

    /**
     * Sends the home summary request with request id 0, binding the response type and the success
     * and error listeners to this fragment.
     */
    static void loadHomeData(TaskHelperHomeFragment fragment) {
        fragment.getDataFromServer(0, ServerUrl.URL_TASK_HELPER_HOME, new RecommendResponseType(fragment),
                new RecommendResponseListener(fragment), new OrderErrorListener(fragment));
    }

    /**
     * Fills the screen from recommendModel, which must be non-null. The labelled block lets the
     * ranking section stop early with break stats when no range has data, while the custom task
     * card below is still filled.
     */
    static void showHomeData(TaskHelperHomeFragment fragment) {
        int hasWeek = 1;
        // The banner gets the whole recommended list; the "more" link is shown only when there are
        // over three items, so with 4 items it shows and with 3 it is hidden.
        if (fragment.recommendModel.getTodayReconDtoList() != null && !fragment.recommendModel.getTodayReconDtoList().isEmpty()) {
            fragment.recommendedContainer.setVisibility(View.VISIBLE);
            fragment.bannerHelper.updateItems(fragment.recommendModel.getTodayReconDtoList());
            if (fragment.recommendModel.getTodayReconDtoList().size() > 3) {
                fragment.recommendMoreText.setVisibility(View.VISIBLE);
            } else {
                fragment.recommendMoreText.setVisibility(View.GONE);
            }
        } else {
            fragment.recommendedContainer.setVisibility(View.GONE);
        }
        // The subscription status is always forced to subscribed before the counts are shown
        fragment.recommendModel.setSubStatus(1);
        stats: {
            if (fragment.recommendModel.getSubStatus() == 1) {
                // The completed and average counts are set as given by the model, with no "0"
                // handling.
                fragment.taskFinishedText.setText(fragment.recommendModel.getMyCompleteTaskCount());
                fragment.averageTaskText.setText(fragment.recommendModel.getUserAverageTaskCount());
                // A count of exactly "0" is greyed out. The colour is set before the text, and
                // each count first gets back its normal colour from layout.
                fragment.newestCountText.setTextColor(fragment.countColors[0]);
                fragment.adCountText.setTextColor(fragment.countColors[1]);
                fragment.artCountText.setTextColor(fragment.countColors[2]);
                fragment.zeroCountText.setTextColor(fragment.countColors[3]);
                fragment.distributionCountText.setTextColor(fragment.countColors[4]);
                if ("0".equals(fragment.recommendModel.getNewestCount())) {
                    fragment.newestCountText.setTextColor(Color.parseColor("#c2c2c8"));
                }
                if ("0".equals(fragment.recommendModel.getAdvCount())) {
                    fragment.adCountText.setTextColor(Color.parseColor("#c2c2c8"));
                }
                if ("0".equals(fragment.recommendModel.getArtTaskCount())) {
                    fragment.artCountText.setTextColor(Color.parseColor("#c2c2c8"));
                }
                if ("0".equals(fragment.recommendModel.getShareCount())) {
                    fragment.zeroCountText.setTextColor(Color.parseColor("#c2c2c8"));
                }
                if ("0".equals(fragment.recommendModel.getAgentCount())) {
                    fragment.distributionCountText.setTextColor(Color.parseColor("#c2c2c8"));
                }
                fragment.newestCountText.setText(fragment.recommendModel.getNewestCount());
                fragment.adCountText.setText(fragment.recommendModel.getAdvCount());
                fragment.artCountText.setText(fragment.recommendModel.getArtTaskCount());
                fragment.zeroCountText.setText(fragment.recommendModel.getShareCount());
                fragment.distributionCountText.setText(fragment.recommendModel.getAgentCount());
                fragment.operateText.setVisibility(View.GONE);
                TaskHotTopModel taskHotTop = fragment.recommendModel.getTaskHotTop();
                if (taskHotTop != null) {
                    // Fallback order for the selected range: if yesterday is empty the range moves
                    // to week, and if week is also empty it moves to month. The radio button is
                    // checked at the same time so the tab matches the list drawn below.
                    ArrayList<TaskTopItemModel> yesterday = taskHotTop.getYesterday();
                    int hasYesterday;
                    if (yesterday != null && yesterday.size() != 0) {
                        fragment.yesterdayRadio.setVisibility(View.VISIBLE);
                        hasYesterday = 1;
                    } else {
                        fragment.yesterdayRadio.setVisibility(View.GONE);
                        fragment.selectedRange = "week";
                        fragment.weekRadio.setChecked(true);
                        hasYesterday = 0;
                    }
                    ArrayList<TaskTopItemModel> week = taskHotTop.getWeek();
                    if (week != null && week.size() != 0) {
                        fragment.weekRadio.setVisibility(View.VISIBLE);
                    } else {
                        fragment.weekRadio.setVisibility(View.GONE);
                        // hasWeek ends as 0 whenever the week list is empty, whatever the
                        // yesterday list holds; only the range switch to month depends on
                        // hasYesterday.
                        if (hasYesterday == 0) {
                            fragment.selectedRange = "month";
                            fragment.monthRadio.setChecked(true);
                            hasWeek = 0;
                        } else {
                            hasWeek = 0;
                        }
                    }
                    ArrayList<TaskTopItemModel> month = taskHotTop.getMonth();
                    if (month != null && month.size() != 0) {
                        fragment.monthRadio.setVisibility(View.VISIBLE);
                    } else {
                        fragment.monthRadio.setVisibility(View.GONE);
                        // All three lists empty: for example yesterday null, week empty and month
                        // empty hide the ranking panel entirely.
                        if (hasYesterday == 0 && hasWeek == 0) {
                            // No ranking data at all: hide the top 3 statistics
                            fragment.top3StatisView.setVisibility(View.GONE);
                            break stats;
                        }
                    }
                    // Any range other than week or month, including the default, draws the
                    // yesterday list.
                    if ("week".equals(fragment.selectedRange)) {
                        fragment.topHintText.setText(fragment.mContext.getString(R.string.taskhelper_week_top3));
                        fragment.showTopItems(taskHotTop.getWeek());
                    } else if ("month".equals(fragment.selectedRange)) {
                        fragment.topHintText.setText(fragment.mContext.getString(R.string.taskhelper_month_top3));
                        fragment.showTopItems(taskHotTop.getMonth());
                    } else {
                        fragment.topHintText.setText(fragment.mContext.getString(R.string.taskhelper_yesterday_top3));
                        fragment.showTopItems(taskHotTop.getYesterday());
                    }
                    fragment.top3StatisView.setVisibility(View.VISIBLE);
                } else {
                    fragment.top3StatisView.setVisibility(View.GONE);
                }
            } else {
                // Masked view that shows placeholder stars in place of the counts, with the
                // operate text visible.
                fragment.newestCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0F);
                fragment.newestCountText.setText("***");
                fragment.adCountText.setText(fragment.mContext.getString(R.string.taskhelper_ad_task_count, "***"));
                fragment.artCountText.setText(fragment.mContext.getString(R.string.taskhelper_share_task_count, "***"));
                fragment.operateText.setVisibility(View.VISIBLE);
            }
        }
        DistributionDetailItem customDto = fragment.recommendModel.getCustomDto();
        // Featured custom task card: hidden when the model has no custom item, otherwise filled
        // with logo, name, rewards, fee and cycle.
        if (customDto != null) {
            fragment.customLayout.setVisibility(View.VISIBLE);
            // The thumb_bg resource is decoded and passed with the logo URL and target view to the
            // image fetcher.
            fragment.mImageFetcher.loadImage(customDto.getLogoSmallUrl(), fragment.customImage,
                    NBSBitmapFactoryInstrumentation.decodeResource(fragment.mContext.getResources(),
                    R.drawable.thumb_bg));
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(fragment.mContext.getResources(),
                    R.drawable.icon_distribution_custom);
            ImageSpan span = new ImageSpan(fragment.mContext, bitmap, 0);
            // The first four characters are replaced by the "custom" icon
            SpannableString string = new SpannableString("[定制] " + customDto.getTaskName());
            // Flag value 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. Indices 0 to 4 cover the
            // bracketed tag and leave the space after it, so the icon is followed by a gap before
            // the task name.
            string.setSpan(span, 0, 4, 17);
            fragment.customNameText.setText(string);
            String rmbSubsidy = customDto.getRmbSubsidy();
            // Thousands separators are removed before formatting, so "1,200.50" becomes "1200.50";
            // a null or empty value is passed through unchanged.
            String subsidy = !TextUtils.isEmpty(rmbSubsidy) ? customDto.getRmbSubsidy().replace(",", "") : rmbSubsidy;
            fragment.customRmbRewardText.setText(Utils.formatRMBWithSymbol2(subsidy, false, 12, "元"));
            fragment.customBqRewardText.setText(Utils.format(customDto.getBqSubsidy()) + "宝券");
            fragment.customMarginText.setText(customDto.getJoinFee() + "元");
            fragment.customDaysText.setText(customDto.getTaskCycle() + "天");
        } else {
            fragment.customLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends request id 1 with reserveTaskId as the only taskId parameter, binding the result type
     * and the success and error listeners to this fragment.
     */
    static void loadReserveTask(TaskHelperHomeFragment fragment) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", fragment.reserveTaskId);
        fragment.getDataFromServer(1, "https://m.tasks.example/api/v30/task4Client/getReserveTask", params,
                new OrderResultTypeToken(fragment), new OrderSuccessListener(fragment), new OrderRequestErrorListener(fragment));
    }

    /**
     * Layout that initViews reads its views from.
     */
    public final int getLayoutId() {
        return R.layout.taskhelper_home_fragment;
    }

    /**
     * Looks up every view and sets up the pull-to-refresh scroll view. It must run before
     * bindListener and showHomeData, which use these fields without null checks.
     */
    public final void initViews(Context context, View view) {
        this.moreText = (TextView) view.findViewById(R.id.tv_more);
        this.recommendMoreText = (TextView) view.findViewById(R.id.tv_recommend_more);
        this.backImage = (ImageView) view.findViewById(R.id.iv_back);
        this.rootScrollView = (PullToRefreshScrollView) view.findViewById(R.id.root_view);
        this.emptyView = (EmptyViewLayout) view.findViewById(R.id.empty_view);
        this.taskContainer = view.findViewById(R.id.task_container);
        this.newTaskContainer = view.findViewById(R.id.new_task_container);
        this.disAdContainer = view.findViewById(R.id.dis_ad_container);
        this.disArtContainer = view.findViewById(R.id.dis_art_container);
        this.distributionContainer = view.findViewById(R.id.distribution_container);
        this.zeroContainer = view.findViewById(R.id.zero_container);
        this.recommendedContainer = view.findViewById(R.id.task_recommended_container);
        this.customLayout = view.findViewById(R.id.task_custom_layout);
        this.top3StatisView = view.findViewById(R.id.view_top3_statis);
        this.taskImage = (ImageView) view.findViewById(R.id.task_img);
        this.customImage = (ImageView) view.findViewById(R.id.task_custom_img);
        this.operateText = (TextView) view.findViewById(R.id.tv_operate);
        this.taskFinishedText = (TextView) view.findViewById(R.id.tv_task_finished);
        this.averageTaskText = (TextView) view.findViewById(R.id.tv_average_task);
        this.newestCountText = (TextView) view.findViewById(R.id.tv_onnew_count);
        this.adCountText = (TextView) view.findViewById(R.id.tv_ad_count);
        this.artCountText = (TextView) view.findViewById(R.id.tv_art_count);
        this.distributionCountText = (TextView) view.findViewById(R.id.tv_distribution_count);
        this.zeroCountText = (TextView) view.findViewById(R.id.tv_zero_count);
        // Saved right after the count views are found and before any data sets a colour, so these
        // are the layout colours; showHomeData uses them to undo the grey it applies to a "0"
        // count on an earlier refresh.
        this.countColors = new ColorStateList[]{this.newestCountText.getTextColors(), this.adCountText.getTextColors(),
                this.artCountText.getTextColors(), this.zeroCountText.getTextColors(), this.distributionCountText.getTextColors()};
        this.customNameText = (TextView) view.findViewById(R.id.task_custom_name);
        this.customRmbRewardText = (TextView) view.findViewById(R.id.tv_custom_rmb_reward);
        this.customBqRewardText = (TextView) view.findViewById(R.id.tv_custom_bq_reward);
        this.customMarginText = (TextView) view.findViewById(R.id.tv_custom_task_margin);
        this.customDaysText = (TextView) view.findViewById(R.id.tv_ad_custom_recycler);
        this.histogramView = (HistogramView) view.findViewById(R.id.histogram_view);
        this.staticsTypeGroup = (RadioGroup) view.findViewById(R.id.rg_statics_type);
        this.yesterdayRadio = (RadioButton) view.findViewById(R.id.rb_yesterday);
        this.weekRadio = (RadioButton) view.findViewById(R.id.rb_week);
        this.monthRadio = (RadioButton) view.findViewById(R.id.rb_month);
        this.topHintText = (TextView) view.findViewById(R.id.tv_top_hint);
        this.actionSubText = (TextView) view.findViewById(R.id.action_sub);
        // The subscription action starts hidden.
        this.actionSubText.setVisibility(View.GONE);
        this.freeCustomView = view.findViewById(R.id.iv_free_customization);
        View findViewById = view.findViewById(R.id.layout_banner);
        // The banner controller is built on the banner layout and given a listener bound to this
        // fragment.
        this.bannerHelper = new TaskBannerController(findViewById, getActivity(), new OrderButtonClickListener(this));
        this.rootScrollView = (PullToRefreshScrollView) view.findViewById(R.id.root_view);
        this.rootScrollView.setAllowOverScroll(true);
        this.rootScrollView.setDirectReset(true);
        this.rootScrollView.setScrollingWhileRefreshingEnabled(true);
        // Refresh only starts from a pull at the top.
        this.rootScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) this.rootScrollView.getLoadingLayoutProxy();
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        // Labels are set before the reset so the loading layouts show them from the first pull.
        loadingLayoutProxy.reset();
        this.rootScrollView.setRefreshingOnCreate(null);
    }

    /**
     * Starts the authentication check with a callback bound to this fragment before the base class
     * loads its data.
     */
    public final void initData() {
        PrivilegeManager.getInstance(getActivity()).checkAuthenticate(new VipGuideShowCallback(this));
        super.initData();
    }

    /**
     * Shows a tappable tips image below the subscription action. The -2 sizes are
     * ViewGroup.LayoutParams.WRAP_CONTENT, and the popup is focusable.
     */
    public final void showTipsPopup() {
        ImageView imageView = new ImageView(this.mContext);
        imageView.setImageResource(R.drawable.btn_tips);
        PopupWindow popupWindow = new PopupWindow(imageView, -2, -2, true);
        // The click listener receives the popup so that it can act on that popup.
        imageView.setOnClickListener(new VipGuideClickListener(this, popupWindow));
        // Touches outside the popup are not passed to it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(imageView);
        popupWindow.showAsDropDown(this.actionSubText);
    }

    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    /**
     * Connects the empty view retry, pull-to-refresh, ranking tab changes and histogram taps to
     * listeners bound to this fragment, and sends every plain click to onClick.
     */
    public final void bindListener() {
        super.bindListener();
        this.emptyView.setButtons(null, "重新加载", new EmptyViewRetryListener(this));
        this.rootScrollView.setOnRefreshListener(new RecommendTasksRefreshListener(this));
        this.backImage.setOnClickListener(this);
        this.moreText.setOnClickListener(this);
        this.recommendMoreText.setOnClickListener(this);
        this.actionSubText.setOnClickListener(this);
        this.recommendedContainer.setOnClickListener(this);
        this.customLayout.setOnClickListener(this);
        this.disAdContainer.setOnClickListener(this);
        this.disArtContainer.setOnClickListener(this);
        this.newTaskContainer.setOnClickListener(this);
        this.distributionContainer.setOnClickListener(this);
        this.zeroContainer.setOnClickListener(this);
        this.operateText.setOnClickListener(this);
        this.freeCustomView.setOnClickListener(this);
        // Tab changes go to a listener bound to this fragment.
        this.staticsTypeGroup.setOnCheckedChangeListener(new TopRankTabCheckedListener(this));
        this.histogramView.setHistogramListener(new HistogramClickHandler(this));
    }

    /**
     * Draws the first three items of a ranking list as bars labelled with names cut to six
     * characters. A list that is null or has fewer than three items leaves the histogram
     * unchanged.
     */
    public final void showTopItems(ArrayList<TaskTopItemModel> arrayList) {
        if (arrayList != null && arrayList.size() >= 3) {
            this.topItems = arrayList.subList(0, 3);
            List arrayList2 = new ArrayList();
            int[] iArr = new int[this.topItems.size()];
            // The first item's count sets the scale of the chart.
            int receiveCount = ((TaskTopItemModel) arrayList.get(0)).getReceiveCount();
            for (int i = 0; i < this.topItems.size(); i++) {
                String name = ((TaskTopItemModel) this.topItems.get(i)).getName();
                String substring = name.length() > 6 ? name.substring(0, 6) : name;
                iArr[i] = ((TaskTopItemModel) this.topItems.get(i)).getReceiveCount();
                arrayList2.add(substring);
            }
            // Must run before setData, because it sets unitValue, which setData receives.
            List buildAxisLabels = buildAxisLabels(((TaskTopItemModel) arrayList.get(0)).getReceiveCount());
            // Small counts get a fixed top of 12, matching the 0 to 12 labels buildAxisLabels
            // makes for them; otherwise the top is 1.1 times the first count, rounded up.
            if (((double) receiveCount) * 1.1d < 10.0d) {
                this.histogramView.setData(12, this.unitValue, arrayList2, buildAxisLabels, iArr);
            } else {
                this.histogramView.setData((int) Math.ceil(((double) receiveCount) * 1.1d), this.unitValue, arrayList2, buildAxisLabels, iArr);
            }
        }
    }

    /**
     * Builds five evenly spaced axis labels from 0 to 1.1 times the top count and sets unitValue.
     * The parameter is reused as the loop counter after f is computed.
     */
    private List<String> buildAxisLabels(int i) {
        float f = (float) (((double) i) * 1.1d);
        String[] strArr = new String[5];
        String[] strArr2 = new String[]{"次", "万次"};
        long[] jArr = new long[]{1, 10000};
        // Under 10 the labels are fixed at 0, 3, 6, 9 and 12 with the first suffix, whatever the
        // count is.
        if (f < 10.0f) {
            for (i = 0; i < 5; i++) {
                strArr[i] = (i * 3) + strArr2[0];
            }
            this.unitValue = jArr[0];
        } else if (f <= 10000.0f) {
            double d = ((double) f) / 4.0d;
            for (i = 0; i < 5; i++) {
                strArr[i] = ((int) (((double) i) * d)) + strArr2[0];
            }
            this.unitValue = jArr[0];
        } else {
            this.unitValue = jArr[1];
            String str = strArr2[1];
            double d2 = ((((double) f) / 10000.0d) / 4.0d);
            NumberFormat instance = NumberFormat.getNumberInstance();
            instance.setMaximumFractionDigits(1);
            strArr[0] = "0" + str;
            for (i = 1; i < 5; i++) {
                strArr[i] = instance.format(((double) i) * d2) + str;
            }
        }
        return Arrays.asList(strArr);
    }

    /**
     * Stops the banner animation before the base class tears the fragment down.
     */
    public final void onDestroy() {
        this.bannerHelper.stopAnim();
        super.onDestroy();
    }

    /**
     * Shows the newest count at 36sp, or a smaller placeholder message when that count is empty or
     * "0". The ad and share counts are put into their format strings.
     */
    public final void updateContorlView() {
        if (TextUtils.isEmpty(this.recommendModel.getNewestCount()) || "0".equals(this.recommendModel.getNewestCount())) {
            this.newestCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            this.newestCountText.setText("敬请期待更多任务上新");
        } else {
            this.newestCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0f);
            this.newestCountText.setText(this.recommendModel.getNewestCount());
        }
        this.adCountText.setText(this.mContext.getString(R.string.taskhelper_ad_task_count, new Object[]{this.recommendModel.getAdvCount()}));
        this.artCountText.setText(this.mContext.getString(R.string.taskhelper_share_task_count, new Object[]{this.recommendModel.getShareCount()}));
        this.operateText.setVisibility(View.GONE);
    }

    /**
     * Opens the distribution hall with the given filter, unless the count that goes with that
     * filter is exactly "0": agent count for pending, ad count for ongoing, art task count for
     * finished. Nothing opens when there is no model.
     */
    private void openDistributionHall(String str) {
        if (this.recommendModel != null && ((!DistributionStatusFilter.statusPending.equals(str) || !"0".equals(this.recommendModel.getAgentCount())) && ((!DistributionStatusFilter.statusOngoing.equals(str) || !"0".equals(this.recommendModel.getAdvCount())) && (!DistributionStatusFilter.statusFinished.equals(str) || !"0".equals(this.recommendModel.getArtTaskCount()))))) {
            DistributionHallActivity.startWithFilter(this.mContext, str);
        }
    }

    /**
     * The dismiss callback receives the dialog itself so that it can act on it.
     */
    public final void showTaskDialog() {
        FailedDialog failedDialog = new FailedDialog(this.mContext);
        failedDialog.setCallback(new PopupDismissCallback(this, failedDialog));
        failedDialog.show();
    }

    /**
     * Opens the custom task detail using the custom item's id as a string; nothing happens without
     * a custom item.
     */
    final void openCustomTask() {
        DistributionDetailItem customDto = this.recommendModel.getCustomDto();
        if (customDto != null) {
            DistributionTaskDetailActivity.launch(this.mContext, new StringBuilder().append(customDto.getId()).toString());
        }
    }

    public final void onClick(View view) {
        int i = 1;
        // Each click is passed to NBSEventTrace before it is handled.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                return;
            case R.id.tv_more:
                // Opens the full ranking list for the selected range; any value other than
                // yesterday or month opens the week list.
                if ("yesterday".equals(this.selectedRange)) {
                    TaskHelperTopListActivity.start(this.mContext, this.selectedRange, this.recommendModel.getTaskHotTop().getYesterday());
                    return;
                } else if ("month".equals(this.selectedRange)) {
                    TaskHelperTopListActivity.start(this.mContext, this.selectedRange, this.recommendModel.getTaskHotTop().getMonth());
                    return;
                } else {
                    TaskHelperTopListActivity.start(this.mContext, this.selectedRange, this.recommendModel.getTaskHotTop().getWeek());
                    return;
                }
            case R.id.action_sub:
                TaskHelperSubVipActivity.start(this.mContext);
                return;
            case R.id.new_task_container:
                // The newest tasks screen opens only when the newest count is non-empty and not
                // "0".
                if (this.recommendModel != null && !TextUtils.isEmpty(this.recommendModel.getNewestCount()) && !"0".equals(this.recommendModel.getNewestCount())) {
                    this.mContext.startActivity(new Intent(this.mContext, TaskHelperNewestActivity.class));
                }
                return;
            case R.id.dis_ad_container:
                openDistributionHall(DistributionStatusFilter.statusOngoing);
                return;
            case R.id.distribution_container:
                openDistributionHall(DistributionStatusFilter.statusPending);
                return;
            case R.id.dis_art_container:
                openDistributionHall(DistributionStatusFilter.statusFinished);
                return;
            case R.id.zero_container:
                if (this.recommendModel != null) {
                    // i becomes 0 for an empty or "0" share count, and in that case the tap does
                    // nothing.
                    if (TextUtils.isEmpty(this.recommendModel.getShareCount()) || "0".equals(this.recommendModel.getShareCount())) {
                        i = 0;
                    }
                    if ("zero".equals("zero") && i == 0) {
                        return;
                    }
                    TaskHelperTaskListActivity.start(this.mContext, "zero");
                    return;
                }
                return;
            case R.id.task_recommended_container:
                // Opens the first recommended item: taskType 0 goes to DistributionDetailActivity,
                // any other value to DistributionTaskDetailActivity.
                if (this.recommendModel != null) {
                    TaskItemModel taskItemModel = (TaskItemModel) this.recommendModel.getTodayReconDtoList().get(0);
                    if (taskItemModel != null) {
                        if (taskItemModel.getTaskType() == 0) {
                            DistributionDetailActivity.launch(this.mContext, new StringBuilder().append(taskItemModel.getTaskId()).toString());
                            return;
                        } else {
                            DistributionTaskDetailActivity.launch(this.mContext, new StringBuilder().append(taskItemModel.getTaskId()).toString());
                            return;
                        }
                    }
                    return;
                }
                return;
            case R.id.tv_recommend_more:
                TaskHelperRecommandListActivity.start(this.mContext, this.recommendModel.getTodayReconDtoList());
                return;
            case R.id.task_custom_layout:
                // When PrivilegeManager.isAuthenticated is set, the custom task goes through
                // checkPrivilege with a callback bound to this fragment; otherwise the custom task
                // opens directly.
                if (PrivilegeManager.getInstance(getActivity()).isAuthenticated) {
                    PrivilegeManager.getInstance(getActivity()).checkPrivilege(new RefreshOnSuccessCallback(this));
                    return;
                } else {
                    openCustomTask();
                    return;
                }
            case R.id.tv_order:
                // The dialog shows the margin of the first recommended item after formatQBB2RMB.
                AppointDialog appointDialog = new AppointDialog(this.mContext);
                appointDialog.setCallback(new OrderDialogListener(this, appointDialog));
                appointDialog.setFormattedText(Utils.formatQBB2RMB(((TaskItemModel) this.recommendModel.getTodayReconDtoList().get(0)).getMargins(), true, false, false) + "", R.string.appiont_money);
                appointDialog.show();
                return;
            case R.id.iv_free_customization:
                // Same privilege pattern as the custom task card: isAuthenticated leads to
                // checkPrivilege with a callback, otherwise CustomAllActivity starts directly.
                if (PrivilegeManager.getInstance(getActivity()).isAuthenticated) {
                    PrivilegeManager.getInstance(getActivity()).checkPrivilege(new OpenCustomAllCallback(this));
                    return;
                } else {
                    CustomAllActivity.start(getActivity());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sets the appoint button for status "0" (enabled), "1" (disabled) or "2" (disabled with a
     * check icon); any other status leaves the button as it was.
     */
    static void updateAppointButton(TaskHelperHomeFragment fragment, String status) {
        if ("0".equals(status)) {
            fragment.appointButton.setEnabled(true);
            fragment.appointButton.setText("预约");
            // Drawables are cleared here so that an icon from an earlier "2" status does not stay
            // on the button.
            fragment.appointButton.setCompoundDrawables(null, null, null, null);
            fragment.appointButton.setBackgroundResource(R.drawable.red_round_corner_button);
            fragment.appointButton.setTextColor(fragment.mContext.getResources().getColor(R.color.common_color_fd472b));
        } else if ("1".equals(status)) {
            fragment.appointButton.setEnabled(false);
            fragment.appointButton.setText("已预约");
            fragment.appointButton.setCompoundDrawables(null, null, null, null);
            fragment.appointButton.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.white));
            fragment.appointButton.setTextColor(fragment.mContext.getResources().getColor(R.color.common_color_7bcf54));
        } else if ("2".equals(status)) {
            fragment.appointButton.setEnabled(false);
            Drawable drawable = fragment.mContext.getResources()
                    .getDrawable(R.drawable.icon_green_complete);
            if (drawable != null) {
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the drawable's minimum size before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            fragment.appointButton.setCompoundDrawables(drawable, null, null, null);
            fragment.appointButton.setText("已领");
            fragment.appointButton.setBackgroundColor(fragment.mContext.getResources().getColor(R.color.white));
            fragment.appointButton.setTextColor(fragment.mContext.getResources().getColor(R.color.common_color_7bcf54));
        }
    }
}
