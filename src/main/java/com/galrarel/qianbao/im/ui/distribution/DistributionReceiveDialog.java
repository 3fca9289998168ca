/*
 * Builds a bottom dialog for claiming a distribution task: the constructor inflates the layout
 * once, wires helper listener classes that write back into the package-private count, rate and
 * feeRates fields, and fills the form from the item. Each change of count, whether typed, stepped
 * with minus/plus or re-read on focus loss, and each pick from the horizontal fee-rate list ends
 * in refreshAmounts, which recomputes the reward, deposit, penalty, service charge and voucher
 * labels with BigDecimal. The confirm button starts enabled only for ad types that need no
 * agreement; otherwise it waits for the agreement image to be ticked. showReceiveResult switches
 * between the selection form and the success panel, and showDialog builds its window on the first
 * call and reuses it.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views and the form state; the helper listeners in this package read and write count,
 * rate, feeRates, receiveSucceeded, countEt and callback directly through package-private access.
 */
public final class DistributionReceiveDialog implements View.OnClickListener {
	BaseActivity activity;
	private DistributionDetailItem item;
	private RecyclerView feeRecycler;
	private GoldAmountAdapter joinFeeAdapter;
    private TextView joinFeeMinTv, joinFeeMaxTv, serviceChargeTv;
    View contentView;
    private ImageView animGoldImg;
    private TextView okTv, successTv;
    private View okLayout, selectLayout, rewardBaojuanLayout;
    private LayoutInflater inflater = null;
    private ImageView taskImg, huodongCloseImg, distributionCloseImg;
    private TextView agreeProtocolTv;
    private View agreeProtocolContainer, serviceChargeContainer;
    private ImageView agreeProtocolImg;
    private TextView taskCountTagTv,taskRewardTagTv,taskNameTv,taskRewardTv,taskRewardBaojuanTv,taskMarginTagTv,taskMarginTv;
    private View joinFeeChangeLayout, joinFeeHintLayout;
    private TextView yuETv, weiYueTagTv, weiYueTv;
    private View minusBtn, plusBtn;
    EditText countEt;
    /**
     * Number of shares; starts at 1, is capped at 10 by CountTextWatcher and the plus button, and
     * the minus button never lowers it below 1.
     */
    int count = 1;
    /**
     * Set by showReceiveResult; while true the confirm button dismisses and reports view-progress
     * instead of submitting.
     */
    boolean receiveSucceeded = false;
    /**
     * Selected fee multiplier, reset to 1 by updateView; a value with a fractional part makes
     * refreshAmounts round through calcAmount.
     */
    float rate = 1;
    /**
     * Upper fee rate read from the item and clamped to at least 1; only above 1 are the rate list
     * shown and the min/max labels written.
     */
    private float joinFeeRate = 2;
    /**
     * Rates from 1.0 up to joinFeeRate in 0.1 steps, built by updateView only when joinFeeRate is
     * above 1 and null until then, which FeeRateSelectListener checks.
     */
    List<Float> feeRates;
    /**
     * Created on the first showDialog call and reused by later calls.
     */
    Dialog dialog = null;
    /**
     * Receives submit and view-progress events; the confirm listener skips the call while this is
     * null.
     */
    DistributionReceiveCallback callback = null;
    
	public DistributionReceiveDialog(BaseActivity activity, DistributionDetailItem item) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.item = item;
		
    	if (contentView == null) {
    		contentView = inflater.inflate(R.layout.distribution_receive_dialog, null);
    		
            feeRecycler = (RecyclerView) contentView.findViewById(R.id.join_fee_recycler);
            // Horizontal, non-reversed layout (orientation 0) for the selectable fee-rate list.
            feeRecycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            
            joinFeeMinTv = (TextView) contentView.findViewById(R.id.join_fee_min_tv);
            joinFeeMaxTv = (TextView) contentView.findViewById(R.id.join_fee_max_tv);
            serviceChargeTv = (TextView) contentView.findViewById(R.id.service_charge_tv);
            animGoldImg = (ImageView) contentView.findViewById(R.id.anim_gold_img);
    		okTv = (TextView) contentView.findViewById(R.id.ok_tv);
    		successTv = (TextView)contentView.findViewById(R.id.tv_distribution_success);
    		// Confirm either submits count and rate or, after success, dismisses and opens
    		// progress.
    		okTv.setOnClickListener(new ReceiveConfirmClickListener(this));
    		okLayout = contentView.findViewById(R.id.rl_distribution_OK_layout);
    		selectLayout = contentView.findViewById(R.id.rl_distribution_select_layout);
    		rewardBaojuanLayout = contentView.findViewById(R.id.task_reward_baojuan_layout);
    		taskImg = (ImageView)contentView.findViewById(R.id.task_img);
    		huodongCloseImg = (ImageView) contentView.findViewById(R.id.iv_huodong_close);
    		distributionCloseImg = (ImageView)contentView.findViewById(R.id.iv_distribution_close);
    		agreeProtocolTv = (TextView)contentView.findViewById(R.id.tv_agree_protocol);
    		agreeProtocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
    		agreeProtocolTv.getPaint().setAntiAlias(true);//抗锯齿
    		agreeProtocolTv.setOnClickListener(this);
    		agreeProtocolContainer = contentView.findViewById(R.id.ll_agree_protocol_container);
    		serviceChargeContainer = contentView.findViewById(R.id.service_charge_container);
    		agreeProtocolImg = (ImageView)contentView.findViewById(R.id.iv_agree_protocol);
    		agreeProtocolImg.setOnClickListener(this);
    		huodongCloseImg.setOnClickListener(new ActivityCloseClickListener(this));
    		distributionCloseImg.setOnClickListener(new DistributionCloseClickListener(this));
    		taskCountTagTv = (TextView)contentView.findViewById(R.id.task_count_tv_tag);
    		taskRewardTagTv = (TextView)contentView.findViewById(R.id.task_reward_tag);
    		taskNameTv = (TextView)contentView.findViewById(R.id.task_name_tv);
    		taskRewardTv = (TextView)contentView.findViewById(R.id.task_reward_tv);
    		taskRewardBaojuanTv = (TextView)contentView.findViewById(R.id.task_reward_baojuan_tv);
    		taskMarginTagTv = (TextView)contentView.findViewById(R.id.task_margin_tv_tag);
    		taskMarginTv = (TextView)contentView.findViewById(R.id.task_margin_tv);
    		joinFeeChangeLayout = contentView.findViewById(R.id.rl_join_fee_change);
    		joinFeeHintLayout = contentView.findViewById(R.id.rl_join_fee_hint);
    		yuETv = (TextView)contentView.findViewById(R.id.yu_e_tv);
    		weiYueTagTv = (TextView)contentView.findViewById(R.id.wei_yue_tv_tag);
    		weiYueTv = (TextView)contentView.findViewById(R.id.wei_yue_tv);
    		minusBtn = contentView.findViewById(R.id.minus_btn);
    		plusBtn = contentView.findViewById(R.id.plus_btn);
    		countEt = (EditText) contentView.findViewById(R.id.count_et);
    		minusBtn.setOnClickListener(this);
    		plusBtn.setOnClickListener(this);
    		contentView.findViewById(R.id.d2).setOnClickListener(this);
    		
    		// Attached before updateView runs, so its setText("1") already triggers this watcher
    		// and a first refreshAmounts.
    		countEt.addTextChangedListener(new CountTextWatcher(this));
            
            // Re-reads the count when the field loses focus, so a value left without further edits
            // still reaches the amounts.
            countEt.setOnFocusChangeListener(new CountFocusChangeListener(this));
    	}
    	// Fills labels and amounts from the item; with a null item only a toast is shown.
    	updateView();
	}
	
	/**
	 * 根据任务信息、赏金份数、入场费率，添加表单收入金额
	 * @param count 份数
	 * @param rate 入场费率
	 */
	final void refreshAmounts(int count, float rate) {
		// A null item leaves every amount label unchanged. Each amount is scaled by count and
		// rate, e.g. penalty 3, count 2, rate 1.5 gives 9.
		if (item!=null) {
			BigDecimal joinFee = new BigDecimal(item.getJoinFee());
			BigDecimal rmbSubsidy = new BigDecimal(item.getRmbSubsidy());
			BigDecimal penalty = new BigDecimal(item.getPenalty());
			BigDecimal counDecimal = new BigDecimal(count);
			// Float.toString keeps the short decimal form, so a rate of 1.1f becomes exactly 1.1
			// rather than the float's binary expansion.
			BigDecimal rateDecimal = new BigDecimal(Float.toString(rate));
			BigDecimal rent = new BigDecimal(item.getRent());
			// True only when rate has no fractional part, e.g. 1.0 or 2.0; such rates use plain
			// multiplication, others use calcAmount's cycle rounding.
			boolean rateComparison = new BigDecimal(rate).subtract(new BigDecimal(String.valueOf((int)rate))).compareTo(BigDecimal.ZERO)==0;
			// 任务金额
			if (rateComparison) {
				SpannableStringBuilder taskStr = new SpannableStringBuilder();
				// Whole rate: subsidy × count × rate, e.g. 5 × 2 × 1 gives 10 yuan.
				taskStr.append(Utils.formatRMBWithSymbol2(String.valueOf(rmbSubsidy.multiply(counDecimal).multiply(rateDecimal)),false,12,"元"));
				taskRewardTv.setText(taskStr);
			} else {
				SpannableStringBuilder taskStr = new SpannableStringBuilder();
				// Fractional rate: the per-share amount is rounded to whole task cycles by
				// calcAmount in cents, then multiplied by count.
				BigDecimal taskRMB = calcAmount(rmbSubsidy, new BigDecimal(item.getRmbOnetime()), rateDecimal, item.getTaskCycle(), 1);
				taskStr.append(Utils.formatRMBWithSymbol2(String.valueOf(taskRMB.multiply(counDecimal)),false,12,"元"));
				taskRewardTv.setText(taskStr);
			}
			// 保证金
			SpannableStringBuilder marginStr = new SpannableStringBuilder();
			// joinFee × count before the rate; the deposit label multiplies it by rate, and the
			// fee range below uses it as its minimum.
			BigDecimal joiinFeeMax = joinFee.multiply(counDecimal);
			marginStr.append(Utils.formatRMBWithSymbol2(String.valueOf(joiinFeeMax.multiply(rateDecimal)),false,12,"元"));
			taskMarginTv.setText(marginStr);
			// 入场费改变
			if (joinFeeRate>1) {
				// The range is written only when a rate list exists: joinFee 50, count 2 and
				// joinFeeRate 2.0 give minimum 100 and maximum 200.
				joinFeeMinTv.setText("最小值" + Utils.formatRMB(String.valueOf(joiinFeeMax)));
				BigDecimal joiinFeeCount = joiinFeeMax.multiply(new BigDecimal(joinFeeRate));
				joinFeeMaxTv.setText("最大值" + Utils.formatRMB(String.valueOf(joiinFeeCount)));
			}
			// 违约金
			BigDecimal wY = penalty.multiply(counDecimal).multiply(rateDecimal);
			SpannableStringBuilder wYStr = new SpannableStringBuilder();
			wYStr.append(Utils.formatRMBWithSymbol2(String.valueOf(wY),false,12,"元"));
			weiYueTv.setText(wYStr);
			// 服务费
			if (DistributionType.fromCode(item.getTaskType()).hasServiceCharge() && rent.compareTo(BigDecimal.ZERO)>0){
				serviceChargeContainer.setVisibility(View.VISIBLE);				
				BigDecimal sC = rent.multiply(counDecimal).multiply(rateDecimal);
				SpannableStringBuilder weiYueStr = new SpannableStringBuilder();
				weiYueStr.append(Utils.formatRMBWithSymbol2(String.valueOf(sC),false,12,"元"));
				serviceChargeTv.setText(weiYueStr);
			}else{
				serviceChargeContainer.setVisibility(View.GONE);
			}
			// 赏金券
			if (TextUtils.isEmpty(item.getBqSubsidy())) {
				rewardBaojuanLayout.setVisibility(View.GONE);
			} else {
				BigDecimal bqTask = new BigDecimal(item.getBqSubsidy());
				BigDecimal bqTaskCount;
				if (rateComparison) {
					// Truncated to whole vouchers, e.g. 2.5 per share × 3 × 1 = 7.5 shows 7.
					bqTaskCount = bqTask.multiply(counDecimal).multiply(rateDecimal).setScale(0,BigDecimal.ROUND_DOWN);
				} else {
					// Fractional rate: calcAmount type 2 works in whole units per share, then
					// count multiplies it.
					bqTaskCount = calcAmount(bqTask, new BigDecimal(item.getBqOnetime()), rateDecimal, item.getTaskCycle(), 2).multiply(counDecimal);
				}
				taskRewardBaojuanTv.setText(Utils.format(bqTaskCount));
				rewardBaojuanLayout.setVisibility(View.VISIBLE);
			}
		}
    }
	
	
	/** calculate rmb or bqamount */
	private static BigDecimal calcAmount(BigDecimal amount, BigDecimal once, BigDecimal rate, int cycle, int type) {
		// Scales amount by rate, takes off the one-time part, rounds the rest down to a multiple
		// of cycle and adds the one-time part back; a cycle of 0 makes divide throw
		// ArithmeticException.
		BigDecimal bCycle = new BigDecimal(String.valueOf(cycle));
		BigDecimal result;
		if (type==2) {
			// Type 2 in whole units: amount 100, rate 1.5, once 10, cycle 3 gives 150 − 10 = 140,
			// 140 / 3 → 46, 46 × 3 = 138, plus 10 is 148.
			result = amount.multiply(rate).subtract(once).divide(bCycle, 0, BigDecimal.ROUND_DOWN).multiply(bCycle).add(once);
		} else {
			// Other types work in cents rounded half up, so 10 yuan becomes 1000.
			BigDecimal amountCent = amount.multiply(new BigDecimal(100)).setScale(0, 4);
			BigDecimal onceCent = once.multiply(new BigDecimal(100)).setScale(0, 4);
			// Example: amount 10, once 1, rate 1.5, cycle 3 gives 1500 − 100 = 1400, / 3 → 466, ×
			// 3 = 1398, + 100 = 1498 cents, then 14.98 yuan with two decimals rounded half up.
			result = amountCent.multiply(rate).subtract(onceCent).divide(bCycle, 0, BigDecimal.ROUND_DOWN).multiply(bCycle).add(onceCent).divide(new BigDecimal(100), 2, 4);
		}
		return result;
    }
	
	/**
	 * Shows the shared user balance with the yuan suffix; a null or empty balance is shown as 0.
	 */
	public final void refreshBalance() {
		SpannableStringBuilder yuEStr = new SpannableStringBuilder();
		String balance = HomeUserInfo.getInstance().getBalance();
		yuEStr.append(Utils.formatRMBWithSymbol2(TextUtils.isEmpty(balance) ? "0": balance, true,12,"元"));
		yuETv.setText(yuEStr);
	}
	
	/**
	 * 是否同意互动项目协议
	 * @param isChecked 是否选中
	 */
	private void setAgreeChecked(boolean isChecked) {
		// Keeps the confirm button's enabled state equal to the agreement image's selected state,
		// so submitting needs a ticked agreement.
		if(isChecked)
        {
			okTv.setEnabled(true);
        	agreeProtocolImg.setSelected(true);
        }
        else
        {
        	okTv.setEnabled(false);
        	agreeProtocolImg.setSelected(false);
        }
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Every count change here goes through setText, which fires CountTextWatcher and so
		// refreshAmounts.
		switch (v.getId()) {
		case R.id.minus_btn:
			int count = Utils.parseStringToInt(countEt.getEditableText().toString().trim());
			// Only values of 2 or more are decremented, so the stepper never goes below 1.
			if(count >= 2){
				countEt.setText(String.valueOf(count - 1));
			}
			Spannable spanText = countEt.getText();
			// setText moves the caret to the start, so it is put back at the end of the number.
			Selection.setSelection(spanText, spanText.length());
			break;
		case R.id.plus_btn:
			int counValue = Utils.parseStringToInt(countEt.getEditableText().toString().trim());
			// Stops at 10, the same cap CountTextWatcher applies to typed input.
			if(counValue < 10){
				countEt.setText(String.valueOf(counValue + 1));
			}
			Spannable posiTxt = countEt.getText();
			Selection.setSelection(posiTxt, posiTxt.length());
			break;
		case R.id.iv_agree_protocol:
			// Flips the agreement, and the confirm button's enabled state with it.
			if (agreeProtocolImg.isSelected()){
				setAgreeChecked(false);
			}else{
				setAgreeChecked(true);
			}
			break;
		case R.id.tv_agree_protocol:
			// Opens the item's agreement URL in the HTML activity under the extra key url.
			Intent intent = new Intent(activity, BaseHtmlActivity.class);
			intent.putExtra("url", item.getAgreeMentsUrl());
			activity.startActivity(intent);
			break;
		}
	}
	
	/**
	 * Builds and styles the window on the first call only; later calls just show it again with the
	 * same content view.
	 */
	public final void showDialog() {
		if (dialog==null ) {
            dialog = new Dialog(activity, R.style.task_filter_Dialog_style);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.addContentView(contentView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.task_filter_style);
            // no frame around the content, which is as high as the window (distribution_root_layout)
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Height is capped at 90% of the screen: a layout height of 2000 on a 1920 screen
            // becomes 1728, while smaller heights are kept.
            int maxHeight = ScreenUtil.getHeight()*9/10;
            int oldheight = contentView.findViewById(R.id.distribution_root_layout).getLayoutParams().height;
    		lp.height = oldheight > maxHeight? maxHeight: oldheight;
            // Spans the full screen width starting at the left edge.
            lp.width = ScreenUtil.getWidth();
            lp.x = 0;
            // The window sits at the bottom of the screen (a y of the screen height put it below
            // the screen, where the navigation bar's insets took the content's whole width).
            lp.gravity = android.view.Gravity.BOTTOM;
            lp.y = 0;
            dialog.onWindowAttributesChanged(lp);
            // A touch outside the window cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }
	
	/**
	 * Does nothing before the first showDialog or while the dialog is hidden.
	 */
	public final void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * 页面数据更新
	 */
	private void updateView() {
		// Without an item no view is touched, so labels keep their previous or layout values.
		if (item == null) {
			ShowUtils.showToast("页面数据不正常");
			return;
		}
		DistributionType taskType = DistributionType.fromCode(item.getTaskType());
		// Ad types without an agreement get the generic labels and an enabled confirm button; ad
		// types with one get the promotion labels and an unticked agreement; all other types also
		// start unticked.
		if (taskType.isAd()) {
			if (!taskType.needsAgreement()) {
				agreeProtocolContainer.setVisibility(View.GONE);
				taskCountTagTv.setText("领取份数");
				taskRewardTagTv.setText("总工资");
				weiYueTagTv.setText("失败罚金");
				taskMarginTagTv.setText("保证金");
				okTv.setEnabled(true);
			} else {
				agreeProtocolTv.setText("艺术品推广协议");
				taskCountTagTv.setText("推广份数");
				taskRewardTagTv.setText("最高推广工资");
				taskMarginTagTv.setText("押金");
				setAgreeChecked(false);
			}
		} else {
			setAgreeChecked(false);
		}
		// Returns to the selection panel, so a reused dialog starts in submit mode again.
		showReceiveResult(false);
		activity.getImageFetcher().loadImage(item.getLogoSmallUrl(), taskImg, R.drawable.thumb_bg);
		taskNameTv.setText(item.getTaskName());
		// Fires CountTextWatcher, which sets count to 1 and refreshes with the previous rate and
		// joinFeeRate; the refresh at the end corrects both.
		countEt.setText("1");
		
		// 入场费改变
		joinFeeRate = item.getJoinFeeRate();
		// Rates of 1 or less hide the range views, and clamping to 1 makes refreshAmounts skip the
		// min/max labels.
		if (joinFeeRate <= 1) {
			joinFeeRate = 1;
			joinFeeChangeLayout.setVisibility(View.GONE);
			joinFeeHintLayout.setVisibility(View.GONE);
		} else {
			joinFeeAdapter = new GoldAmountAdapter(activity);
			joinFeeAdapter.setSelectListener(new FeeRateSelectListener(this));
			feeRecycler.setAdapter(joinFeeAdapter);
			
			// Number of 0.1 steps from 1 to joinFeeRate inclusive: 2.0 gives (2.0 − 1.0) / 0.1 =
			// 10.0, so 11 rates 1.0 to 2.0; the division keeps one decimal and rounds down.
			int stepCount = (int)new BigDecimal(Float.toString(joinFeeRate)).subtract(new BigDecimal(Float.toString(1))).divide(new BigDecimal(Float.toString(0.1f)), 1).doubleValue()+1;
			feeRates = new ArrayList<>();
			for (int i = 0; i < stepCount; i++) {
				Float rateItem = new Float(1.0+i*0.1d);
				feeRates.add(rateItem);
			}
			// Five rates or fewer (joinFeeRate up to 1.4) get 3dp of right padding on the change
			// layout.
			if (feeRates.size()<= 5) {
				joinFeeChangeLayout.setPadding(0, 0, com.jungly.gridpasswordview.Util.dp2px(activity, 3), 0);
			}
			joinFeeAdapter.setAmounts(feeRates);
		}
		// Rate resets to 1, the first rate of the list, before the amounts and balance are
		// refreshed.
		rate = 1;
		refreshAmounts(1, rate);
		refreshBalance();
	}
	
	/**
	 * Replaces the item and rebuilds the form, resetting count, rate and the result panel; with a
	 * null item only the toast runs.
	 */
	public final void setItem(DistributionDetailItem item) {
		this.item = item;
		updateView();
	}
	
	/**
	 * 显示领取结果
	 */
	public final void showReceiveResult(boolean receiveSuccess) {
		// Reads the item's task type first, so item must be set. Success shows the OK panel and
		// turns confirm into a view-progress button, with the success text set only for ad types;
		// failure restores the selection panel and the submit label.
		DistributionType taskType = DistributionType.fromCode(item.getTaskType());
		if(receiveSuccess){
			receiveSucceeded = true;
			if (taskType.isAd()) {
				successTv.setText("恭喜您，领取成功！");
			}
			okLayout.setVisibility(View.VISIBLE);
			selectLayout.setVisibility(View.GONE);
			okTv.setText("查看进度");
		}else {
			receiveSucceeded = false;
			okLayout.setVisibility(View.GONE);
			selectLayout.setVisibility(View.VISIBLE);
			okTv.setText("确定");
		}
	}

	/**
	 * Implemented by the host; onReceive gets the validated count and rate from the confirm
	 * button, and onViewProgress comes right after the dialog is dismissed.
	 */
	public interface DistributionReceiveCallback {
		/**
		 * 查看进度回调
		 */
		void onViewProgress();
		/**
		 * 领取任务回调
		 * @param count 领取份数
		 * @param rate 入场费率
		 */
		void onReceive(int count, float rate);
	}
	
	
}
