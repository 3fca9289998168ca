/*
 * Shows a distribution task's detail on top of the shared base screen. It fills in the name, the
 * subsidy rows, the shop badge, the promote label and the share link, and adds an add-to-compare
 * button. The base class drives loading and binding and calls back into these overrides. The
 * screen can be opened plainly or for a result, and on finish it reports RESULT_OK only when
 * resultChanged was set.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailShopInfo;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

/**
 * 分销任务详情页面
 */
public class DistributionDetailActivity extends DistributionDetailBaseActivity {

    /** 对比数据是否有变化 */
    boolean resultChanged = false;

    /**
     * Opens the screen for the given activity id; the base class finishes at once when the id is
     * empty.
     */
    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, DistributionDetailActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    public static void launch(Context context, String activityId) {
        start(context, activityId);
    }

    /**
     * Same extra as start, but with request code 35, so the caller receives the RESULT_OK that
     * finish sets when resultChanged is true.
     */
    public static void launchForResult(Activity activity, String activityId) {
        Intent intent = new Intent(activity, DistributionDetailActivity.class);
        intent.putExtra("activityId", activityId);
        activity.startActivityForResult(intent, 35);
    }

    final void refreshCompareCount() {
        // shareHelper is only created once initViews has found a non-empty activity id, so this
        // can be called safely on a screen that finished early.
        if (shareHelper != null) {
            shareHelper.refreshCompareCount();
        }
    }

    @Override
    public void finish() {
        // Without the flag no result is set here, leaving the caller with whatever result was set
        // before, by default RESULT_CANCELED.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void share() {
        // Dereferences detailItem, so sharing needs the detail to have been loaded; the link is
        // built from the task type and activityId.
        QianbaoShareActivity.shareInSiteNoWeixin(this, "您只需要选择任一种分享方式即可", "示例网-分销来袭、全民皆商",
                "https://agent.example/agent/" + detailItem.getTaskType() + "/" + activityId + ".html",
                detailItem.getLogoSmallUrl(), "", "我正在示例做分销，快来和我一起分销赚钱吧", -1);
    }

    @Override
    protected void initSubViews() {
        // Runs from the base initViews after every view has been looked up and before the compare
        // count is first shown.
        detailDescText.setText("分销详情");
        shareRulesText.setText("代理说明");
        authImage.setOnClickListener(new ShopIndexClickListener(this));
        // The add-to-compare button is made visible and wired only by this screen.
        View addCompare = findViewById(R.id.tv_add_compare);
        addCompare.setVisibility(View.VISIBLE);
        addCompare.setOnClickListener(new AddToCompareClickListener(this));
    }

    @Override
    protected void bindShopInfo(DistributionDetailShopInfo shopInfo) {
        // The shop badge shows only when the detail carries shop info; its click listener was set
        // in initSubViews.
        if (shopInfo == null) {
            authImage.setVisibility(View.GONE);
        } else {
            authImage.setVisibility(View.VISIBLE);
            authImage.setImageResource(R.drawable.icon_master);
        }
    }

    @Override
    protected void bindExtraInfo(DistributionDetailItem item) {
        nameText.setText(item.getTaskName());
        // Each subsidy row is hidden when its value is empty or null, so a task with only an RMB
        // subsidy shows the bonus layout but no coupon line.
        if (TextUtils.isEmpty(item.getBqSubsidy())) {
            bqBonusText.setVisibility(View.GONE);
        } else {
            bqBonusText.setVisibility(View.VISIBLE);
            bqBonusText.setText(Utils.format(item.getBqSubsidy()) + "宝券奖励");
        }
        if (TextUtils.isEmpty(item.getRmbSubsidy())) {
            bonusLayout.setVisibility(View.GONE);
        } else {
            bonusLayout.setVisibility(View.VISIBLE);
            bonusDescText.setText("奖励");
            bonusText.setText(Utils.formatRMBWithSymbol2(item.getRmbSubsidy(), false, 12, "元"));
        }
    }

    @Override
    protected void updateStatusButton(DistributionDetailItem item) {
        // The base switch runs first; status 4 is the only one it leaves enabled, and for an
        // ad-article task this only swaps the label while the button stays enabled.
        super.updateStatusButton(item);
        if (item.getStatus() == 4 && DistributionType.fromCode(item.getTaskType()).isAdArt()) {
            confirmText.setText("立即推广");
        }
    }

    @Override
    protected void onDetailBound(DistributionDetailItem item) {
        // Opens the shared claim dialog through the base helper, which creates it on first use and
        // afterwards only refreshes its item.
        receiveTaskDirectly(this);
    }
}
