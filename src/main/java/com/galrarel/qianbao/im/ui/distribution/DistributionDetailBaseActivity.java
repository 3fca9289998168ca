/*
 * Runs a task-detail screen. initViews reads activityId from the intent and looks up the shared
 * views, initData loads the detail with activityId sent as agentId, and bindItem fills the common
 * fields before calling the subclass hooks for shop, extra info and status. Once a detail is held,
 * a tap on the confirm button goes through a login check; claiming then runs through the reusable
 * receive dialog, an optional trade-password dialog and a fee dialog, and receiveTask posts the
 * claim. Static helpers take the activity explicitly so listener classes can drive dialogs, errors
 * and reloads. Without an activityId the screen finishes and later setup steps return early.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailShopInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.task.dialog.AppointDialog;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.FastBlur;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 买手任务详情基类：加载任务详情、领取任务、交易密码、对比和分享，子类填写各自的展示部分。
 */
public abstract class DistributionDetailBaseActivity extends BaseActivity {

    /**
     * Key from the launching intent; it is sent as agentId when loading the detail and used by
     * subclasses for the share link.
     */
    protected String activityId;
    /**
     * Optional extra read alongside activityId; an empty value does not stop the screen.
     */
    protected String appointId;
    /**
     * The loaded task; share, receiveTask, the fee dialog and the receive dialog dereference it,
     * and the confirm button ignores taps while it is null.
     */
    protected DistributionDetailItem detailItem;

    /**
     * Action bar background whose alpha starts at 0; it stays null on MX2 devices, where no
     * overlay background is installed.
     */
    Drawable actionBarBackground;
    /**
     * Holds the latest prompt; each showPromptDialog call replaces it.
     */
    MyPromptDialog promptDialog;
    /**
     * Trade-password dialog; showErrorMessage checks whether it is showing to decide where an
     * error goes.
     */
    MyPromptDialog pwdDialog;
    /**
     * Created lazily by receiveTaskDirectly and then reused; bindItem pushes each fresh detail
     * into it.
     */
    DistributionReceiveDialog receiveDialog;
    ShareHelper shareHelper;

    ImageView bagImage;
    ImageView detailImage;
    ImageView authImage;
    ImageView detailArrowImage;
    ImageView rentTagLineImage;
    ImageView rentLineImage;
    TextView nameText;
    TextView limitCountText;
    TextView payPriceTagText;
    TextView payPriceText;
    TextView penaltyPriceTagText;
    TextView penaltyPriceText;
    TextView bqBonusText;
    View bonusLayout;
    TextView bonusText;
    TextView bonusDescText;
    TextView rentTagText;
    TextView rentText;
    View appointLayout;
    View appointLine;
    TextView appointText;
    TextView appointEndText;
    TextView appointGetText;
    View detailDescLayout;
    TextView detailDescText;
    View shareRulesLayout;
    TextView shareRulesText;
    TextView listTitleText;
    LinearLayout distributionList;
    TextView compareText;
    TextView confirmText;
    View errorLayout;
    /**
     * Error line inside the password dialog's view; only checkPwdAndGoNext sets it, so it is null
     * until that dialog is built.
     */
    TextView errorMessageText;

    /** 分享 */
    protected abstract void share();

    /** 子类调整公共视图 */
    protected abstract void initSubViews();

    protected abstract void bindShopInfo(DistributionDetailShopInfo shopInfo);

    protected abstract void bindExtraInfo(DistributionDetailItem item);

    /** 登录后，预约和自定义任务的处理 */
    protected abstract void onDetailBound(DistributionDetailItem item);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so that the content view is inflated with
        // it.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int statusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(" ");
        if (!Utils.isMX2()) {
            actionBarBackground = getResources().getDrawable(R.drawable.actionbar_half_transparent_bg);
            actionBarBackground.setAlpha(0);
            mActionBar.setBackgroundDrawable(actionBarBackground);
            // Below API 17 the drawable gets an explicit callback, through which its later changes
            // can invalidate and redraw the action bar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                actionBarBackground.setCallback(new ActionBarDrawableCallback(this));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_detail_base_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        activityId = getIntent().getStringExtra("activityId");
        appointId = getIntent().getStringExtra("appointId");
        // Without an id nothing can be loaded: the screen finishes and every view field stays
        // null, which bindListener and initData check for.
        if (TextUtils.isEmpty(activityId)) {
            finish();
            return;
        }
        bagImage = (ImageView) findViewById(R.id.iv_detail_bag);
        detailImage = (ImageView) findViewById(R.id.iv_detail_image);
        authImage = (ImageView) findViewById(R.id.iv_auth);
        detailArrowImage = (ImageView) findViewById(R.id.iv_detail_arrow);
        rentTagLineImage = (ImageView) findViewById(R.id.iv_rent_tag_line);
        rentLineImage = (ImageView) findViewById(R.id.iv_rent_line);
        nameText = (TextView) findViewById(R.id.tv_distribution_name);
        limitCountText = (TextView) findViewById(R.id.tv_limit_count);
        payPriceTagText = (TextView) findViewById(R.id.tv_pay_price_tag);
        payPriceText = (TextView) findViewById(R.id.tv_pay_price);
        penaltyPriceTagText = (TextView) findViewById(R.id.tv_penalty_price_tag);
        penaltyPriceText = (TextView) findViewById(R.id.tv_penalty_price);
        bqBonusText = (TextView) findViewById(R.id.tv_bq_bonus);
        bonusLayout = findViewById(R.id.layout_bonus);
        bonusText = (TextView) findViewById(R.id.tv_bonus);
        bonusDescText = (TextView) findViewById(R.id.tv_bonus_desc);
        rentTagText = (TextView) findViewById(R.id.tv_rent_tag);
        rentText = (TextView) findViewById(R.id.tv_rent);
        appointLayout = findViewById(R.id.layout_appoint);
        appointLine = findViewById(R.id.appoint_line);
        appointText = (TextView) findViewById(R.id.tv_appoint);
        appointEndText = (TextView) findViewById(R.id.tv_appoint_end);
        appointGetText = (TextView) findViewById(R.id.tv_appoint_get);
        detailDescLayout = findViewById(R.id.layout_detail_desc);
        detailDescText = (TextView) findViewById(R.id.tv_detail_desc);
        shareRulesLayout = findViewById(R.id.layout_share_rules);
        shareRulesText = (TextView) findViewById(R.id.tv_share_rules);
        listTitleText = (TextView) findViewById(R.id.tv_list_title);
        distributionList = (LinearLayout) findViewById(R.id.distribution_list);
        compareText = (TextView) findViewById(R.id.tv_compare);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        errorLayout = findViewById(R.id.layout_error);
        // shareHelper must exist before the subclass hook and the compare count run right after;
        // the count is written into compareText, which is looked up above.
        shareHelper = new ShareHelper();
        initSubViews();
        shareHelper.refreshCompareCount();
    }

    @Override
    public void bindListener() {
        // bagImage is null only when initViews returned early for a missing id.
        if (bagImage == null) {
            return;
        }
        ((MoveDistanceScrollView) findViewById(R.id.distribution_detail_scrollview))
                .setScrollViewListener(new ScrollAlphaListener(this));
        compareText.setOnClickListener(new CompareClickListener(this));
        detailDescLayout.setOnClickListener(new TaskDescClickListener(this));
        shareRulesLayout.setOnClickListener(new AgentDescClickListener(this));
        errorLayout.setOnClickListener(new RefreshClickListener(this));
        confirmText.setOnClickListener(new ConfirmClickListener());
    }

    @Override
    public void initData() {
        super.initData();
        if (TextUtils.isEmpty(activityId)) {
            return;
        }
        // The image fetcher is created here, so bindItem and bindGoods depend on initData having
        // run first.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        loadDetailTask();
    }

    /** 加载任务详情 */
    void loadDetailTask() {
        // Hiding the error layout first lets a retry start from a clean state; the activity id
        // goes to the server under the agentId key.
        errorLayout.setVisibility(View.GONE);
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("agentId", activityId);
        getDataFromServer(1, ServerUrl.URL_GET_DISTRIBUTION_DETAIL, params, new DetailResponseType(this),
                new DetailResponseListener(this), new DetailErrorListener(this));
    }

    /** 加载用户余额 */
    void loadUserBalance() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Uses the base class's shared error listener, unlike the detail load, which has its own.
        getDataFromServer(1, "https://agent.example/agent/api/v35/getUserBalance", params, QBStringDataModel.class,
                new BalanceResponseListener(this), mErrorListener);
    }

    /** 展示任务详情 */
    void bindItem(DistributionDetailItem item) {
        // A null detail shows the error layout, whose tap is handled by RefreshClickListener.
        if (item == null) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        mImageFetcher.loadImage(item.getLogoSmallUrl(), detailImage, R.drawable.thumb_bg, new ImageLoadCallback(this));
        nameText.setText(item.getTaskName());
        limitCountText.setText("剩余名额" + item.getStock());
        payPriceText.setText(Utils.formatRMBWithSymbol2(item.getJoinFee(), false, 12, "元"));
        penaltyPriceText.setText(Utils.formatRMBWithSymbol2(item.getPenalty(), false, 12, "元"));
        // Goods and the two hooks run before updateStatusButton, so a subclass override of the
        // button sees every other field already bound.
        bindGoods(item.getGoodsInfos());
        bindShopInfo(item.getShopDto());
        bindExtraInfo(item);
        updateStatusButton(item);
        // An already opened receive dialog gets the new detail, so the stock and status shown in
        // it stay current after a reload.
        if (receiveDialog != null) {
            receiveDialog.setItem(item);
        }
    }

    private void bindGoods(ArrayList<DistributionDetailGoodsInfo> goodsInfos) {
        // Old rows are removed first, so rebinding after a reload does not stack duplicates.
        distributionList.removeAllViews();
        if (goodsInfos == null || goodsInfos.isEmpty()) {
            listTitleText.setVisibility(View.GONE);
            distributionList.setVisibility(View.GONE);
            return;
        }
        listTitleText.setVisibility(View.VISIBLE);
        distributionList.setVisibility(View.VISIBLE);
        for (DistributionDetailGoodsInfo info : goodsInfos) {
            // With a null root the attach flag has no effect; the row is added below with full
            // width and wrap height.
            View view = LayoutInflater.from(mContext).inflate(R.layout.distribution_goods_item, null, true);
            // A null entry still adds an empty row, with no click handling.
            if (info != null) {
                mImageFetcher.loadImage(info.getMainImg(), (ImageView) view.findViewById(R.id.goods_icon), R.drawable.thumb_bg);
                ((TextView) view.findViewById(R.id.tv_goods_name)).setText(info.getSpuName());
                String viewPrice = info.getViewPrice();
                // Thousands separators are stripped before formatting; for example, 1,299.00
                // becomes 1299.00.
                if (viewPrice != null) {
                    viewPrice = viewPrice.replaceAll(",", "");
                }
                ((TextView) view.findViewById(R.id.tv_goods_price)).setText(Utils.formatRMBWithSymbol2(viewPrice, true, 12, 12));
                view.setOnClickListener(new GoodsShopClickListener(this, info));
            }
            distributionList.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** 按任务状态设置底部按钮 */
    protected void updateStatusButton(DistributionDetailItem item) {
        // Visibility and enabled state are reset first, so a rebind after a status change starts
        // from the same state.
        compareText.setVisibility(View.VISIBLE);
        confirmText.setEnabled(true);
        // Only status 4 leaves the button enabled; 1, 2 and 3 disable it with their own labels,
        // and any other value falls to the disabled default.
        switch (item.getStatus()) {
            case 4:
                confirmText.setText("立即领取");
                break;
            case 1:
                confirmText.setEnabled(false);
                confirmText.setText("已领取");
                break;
            case 2:
                confirmText.setEnabled(false);
                confirmText.setText("已领完");
                break;
            case 3:
                confirmText.setEnabled(false);
                confirmText.setText("已结束");
                break;
            default:
                confirmText.setEnabled(false);
                confirmText.setText("未开始");
                break;
        }
    }

    /** 领取任务 */
    void receiveTask(int count, float rate, String payPwd) {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // The claim uses the item's own id as taskId, not the activityId used for loading; the
        // rate is sent via String.valueOf, so 0.5f becomes "0.5".
        params.put("taskId", detailItem.getId());
        params.put("receiveCount", String.valueOf(count));
        params.put("joinFeeRate", String.valueOf(rate));
        // The password parameter is sent only when one was entered.
        if (!TextUtils.isEmpty(payPwd)) {
            params.put("tradePassCode", payPwd);
        }
        getDataFromServer(1, ServerUrl.URL_RECEIVE_DISTRIBUTION_TASK_NEW, params, QBStringDataModel.class,
                new DistributionResponseListener(this), new DistributionErrorListener(this));
    }

    /** 输入交易密码后再领取 */
    void checkPwdAndGoNext(DistributionDetailItem item, int count, float rate) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_helper_confirm_received_trade_pwd, null);
        EditText pwdEdit = (EditText) view.findViewById(R.id.pwd_et);
        // this dialog asks the password alone: its hint lines stay hidden
        view.findViewById(R.id.tv_buyer_hint).setVisibility(View.GONE);
        view.findViewById(R.id.tv_money_hint).setVisibility(View.GONE);
        // Kept in a field so showErrorMessage can write a failure into this dialog while it is
        // showing.
        errorMessageText = (TextView) view.findViewById(R.id.error_message);
        pwdEdit.addTextChangedListener(new SearchTextWatcher(this));
        pwdDialog = new MyPromptDialog(mContext);
        pwdDialog.hideTitleLayout();
        pwdDialog.setCustomView(view);
        pwdDialog.setNeedCloseInput();
        pwdDialog.setNeedDismissDialog(false);
        pwdDialog.setCanceledOnTouchOutside(false);
        pwdDialog.setConfirmButtonText(R.string.ok_btn);
        pwdDialog.setCancelButtonText(R.string.cancel_str);
        // PayPasswordClickListener gets the password field together with the count and rate this
        // dialog was opened for.
        pwdDialog.setClickListener(new PayPasswordClickListener(this, pwdEdit, count, rate));
        pwdDialog.showDialog();
    }

    /** 打开代理说明 */
    void showDetailDiologFragment(String url) {
        // An empty url is ignored; otherwise the page opens in HTMLViewerActivity.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(mContext, HTMLViewerActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /** 背景模糊 */
    void blurBackground(Bitmap bitmap) {
        // Without a bitmap the repeating cover is used; otherwise blurring runs off the main
        // thread in BlurTask.
        if (bitmap == null) {
            bagImage.setImageResource(R.drawable.task_detail_cover_bg_repeat);
            return;
        }
        new BlurTask().execute(bitmap);
    }

    /** 随滚动改变返回按钮 */
    void updateBackButton(int alpha) {
        // Looks up the platform action bar title by its system id name; getIdentifier yields 0
        // when it is absent and findViewById then returns null, hence the check. Alpha runs from 0
        // to 255; for example, 128 gives half-transparent white.
        TextView title = (TextView) findViewById(android.content.res.Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
        if (title != null) {
            title.setTextColor(Color.argb(alpha, 255, 255, 255));
        }
    }

    static void showRentDialog(DistributionDetailBaseActivity activity, int count, float rate) {
        AppointDialog dialog = new AppointDialog(activity.mContext);
        dialog.setTitle("推送服务费");
        // the fee of the copies claimed, as the claim dialog totals it: rent × count × rate
        BigDecimal total = new BigDecimal(activity.detailItem.getRent()).multiply(new BigDecimal(count)).multiply(new BigDecimal(rate));
        dialog.setFormattedText(Utils.formatRMB(total), R.string.distribution_rent_tips);
        // TaskActionCallback gets the dialog plus the same count and rate the fee was computed
        // from.
        dialog.setCallback(new TaskActionCallback(activity, dialog, count, rate));
        dialog.show();
    }

    static void showErrorMessage(DistributionDetailBaseActivity activity, String message) {
        // The error goes into the password dialog only while that dialog exists and is showing;
        // otherwise, including after it was closed, a modal prompt is shown.
        if (activity.errorMessageText != null && activity.pwdDialog != null && activity.pwdDialog.isShowing()) {
            activity.errorMessageText.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText(message);
        } else {
            showPromptDialog(activity, message);
        }
    }

    static void showPromptDialog(DistributionDetailBaseActivity activity, String message) {
        // A new dialog is built on every call and replaces the stored one.
        activity.promptDialog = new MyPromptDialog(activity.mContext);
        activity.promptDialog.setTitle("提示");
        activity.promptDialog.setMsg(message);
        activity.promptDialog.setConfirmButtonText("确定");
        activity.promptDialog.setButtonVisiableModel(MyPromptDialog.ONLY_BUTTONCONFIRM_VISIABLE);
        activity.promptDialog.setClickListener(new DialogConfirmListener(activity));
        activity.promptDialog.showDialog();
    }

    /** 文章推广任务领取成功 */
    static void onArtReceived(DistributionDetailBaseActivity activity) {
        // The receive dialog is closed before the reload, so the refreshed detail and status come
        // from the server.
        if (activity.receiveDialog != null) {
            activity.receiveDialog.dismissDialog();
        }
        activity.loadDetailTask();
    }

    /** 打开领取对话框 */
    static void receiveTaskDirectly(DistributionDetailBaseActivity activity) {
        // The dialog and its callback are created once; later calls only swap in the current
        // detail before showing it again.
        if (activity.receiveDialog == null) {
            activity.receiveDialog = new DistributionReceiveDialog(activity, activity.detailItem);
            activity.receiveDialog.callback = new DistributionOperationListener(activity);
        } else {
            activity.receiveDialog.setItem(activity.detailItem);
        }
        activity.receiveDialog.showDialog();
    }

    final class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Taps are ignored until a detail is loaded; after that, the login check runs with
            // LoginSuccessListener as its follow-up.
            if (detailItem != null) {
                checkLoginQB(new LoginSuccessListener(DistributionDetailBaseActivity.this));
            }
        }
    }

    /** 分享、领取状态和对比数量 */
    final class ShareHelper {
        void share() {
            DistributionDetailBaseActivity.this.share();
        }

        /**
         * Acts only on true: the button is locked to the claimed label and an open receive dialog
         * shows the success result; false leaves everything as it is.
         */
        void setReceived(boolean received) {
            if (received) {
                confirmText.setEnabled(false);
                confirmText.setText("已领取");
                if (receiveDialog != null) {
                    receiveDialog.showReceiveResult(true);
                }
            }
        }

        void refreshCompareCount() {
            // The count comes from the DistributionStatusCache singleton: 3 gives 对比(3), while 0
            // or less gives the plain label.
            int count = DistributionStatusCache.getInstance().getCount();
            compareText.setText(count > 0 ? "对比(" + count + ")" : "对比");
        }
    }

    final class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            try {
                // Blurs with radius 25; running out of memory or any exception yields null instead
                // of a crash.
                return FastBlur.fastblur(DistributionDetailBaseActivity.this, params[0], 25);
            } catch (OutOfMemoryError e) {
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // On null, the background keeps whatever it showed before.
            if (result != null) {
                bagImage.setImageBitmap(result);
            }
        }
    }
}
