/*
 * Screen for subscribing to, or renewing, the task helper VIP plan. initData requests the user's
 * current privileges and the plan price list; their listener classes call back into
 * refreshSubscribeState and showPricing to fill the labels. The three plan layouts map to
 * selectedIndex 0, 1 and 2, which index the pricing list as year, three months and one month.
 * onSub needs privilegeInfo to be set, builds an order summary and opens a trade password dialog,
 * and requestSubscription posts the chosen pricing id with the password.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.model.task.PrivilegeInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.task.dialog.TradePwdDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * "任务助手VIP"页面
 */
public class TaskHelperSubVipActivity extends BaseActivity {
	
	private static final String TAG = TaskHelperSubVipActivity.class.getSimpleName();
	
	/**一年订阅时间布局*/
	@ViewInject(R.id.rl_year_sub)
	private RelativeLayout yearSubLayout;
	/**三个月订阅时间布局*/
	@ViewInject(R.id.rl_3month_sub)
	private RelativeLayout threeMonthSubLayout;
	/**一个月订阅时间布局*/
	@ViewInject(R.id.rl_month_sub)
	 private RelativeLayout monthSubLayout;
	
	@ViewInject(R.id.line1)
	private TextView firstLine;
	@ViewInject(R.id.line2)
	private TextView secondLine;
	@ViewInject(R.id.line3)
	private TextView thirdLine;
	@ViewInject(R.id.line4)
	private TextView fourthLine;
	/**描述控件*/
	@ViewInject(R.id.tv_desc)
	private TextView descriptionText;
	/**订阅按钮控件*/
	@ViewInject(R.id.btn_sub)
	private TextView subscribeButton;
	/**用户名控件*/
	@ViewInject(R.id.tv_name)
	private TextView nameText;
	/**价格控件*/
	@ViewInject(R.id.tv_fee)
	private TextView feeText;
	/** 一年对应的价格控件*/
	@ViewInject(R.id.tv_year_money)
	private TextView yearMoneyText;
	/**  三个月对应的价格控件*/
	@ViewInject(R.id.tv_3month_money)
	private TextView threeMonthMoneyText;
	/** 一个月对应的价格控件 */
	@ViewInject(R.id.tv_month_money)
	private TextView monthMoneyText;
	
	/** 套餐价格信息*/
	PrivilegeInfo privilegeInfo;
	/**选中的套餐下标*/
	int selectedIndex = 0;
	
	/**提交订阅请求*/
	static void requestSubscription(TaskHelperSubVipActivity activity, String tradePassword, TextView view, MyPromptDialog dialog) {
		// Static and given the activity explicitly, so helper classes such as the dialog callback
		// can call it; the waiting dialog should be hidden by PurchaseResponseListener or
		// mErrorListener.
		activity.showWaitingDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		// The pricing list must hold at least selectedIndex + 1 entries, or get throws
		// IndexOutOfBoundsException.
		params.put("pricingId", activity.privilegeInfo.getPricings().get(activity.selectedIndex).getId());
		params.put("tradePassword", tradePassword);
		// Success goes to PurchaseResponseListener along with the view and dialog that started the
		// purchase; failures go to the activity's shared mErrorListener.
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, "https://magent.taskapp.example/task/assistant/subscription",
				QBDataModel.class, new PurchaseResponseListener(activity, view, dialog), activity.mErrorListener);
		request.addParams(params);
		// Volley's DefaultRetryPolicy here means a 45000 ms timeout, one retry, and a multiplier
		// of 1.0, so the retry waits 45000 + 45000 * 1.0 = 90000 ms.
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(45000, 1, 1.0F));
		activity.executeRequest(request);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate method is Called.");
		super.onCreate(savedInstanceState);
	}
	
	public static void start(Context context) {
		Intent it = new Intent(context, TaskHelperSubVipActivity.class);
		context.startActivity(it);
	}
	
	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_task_helper_sub_vip;
	}

	@Override
	public void initViews(Context context, View parentView) {
		Log.d(TAG, "initViews method is Called.");
		this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		this.mImageFetcher.addImageCache(this);
		nameText.setText(HomeUserInfo.getInstance().getUserNameWithStar());
		// Preselects the year plan so selectedIndex, the highlight and the fee line agree from the
		// start; the fee line copies yearMoneyText, which holds no price until showPricing fills
		// it.
		onBasicSub(parentView);
	}
	
	@Override
	public void initData() {
		super.initData();
		// The privileges request is started first, then the price list request; both send an empty
		// parameter map with method code 0.
		loadMyPrivileges();
		String url = "https://magent.taskapp.example/task/assistant/privilege";
		Map<String,String> params = new HashMap<String, String>();
		getDataFromServer(0, url, params, PrivilegeInfo.class,
				new SubVipPrivilegeListener(TaskHelperSubVipActivity.this), new SubVipRequestErrorListener(
						TaskHelperSubVipActivity.this));
	}
	
	public final void refreshSubscribeState() {
		// An empty privilege list means no active subscription and shows the subscribe wording;
		// otherwise the first entry's end date is shown with renew wording.
		if(MyPrivilegesInfos.getInstance().getData().isEmpty()){
			descriptionText.setText("订阅任务助手享高级功能");
			subscribeButton.setText("立即订阅");
		}else{
			// substring(0, 10) keeps the first ten characters, so a value starting with a
			// yyyy-MM-dd date shows only that date; an end date shorter than ten characters throws
			// StringIndexOutOfBoundsException.
			descriptionText.setText("有效期至：" + MyPrivilegesInfos.getInstance().getData().get(0).getEndDate().substring(0, 10));
			subscribeButton.setText("立即续费");
		}
	}
	
	public final void showPricing(PrivilegeInfo info) {
		// Positions 0, 1 and 2 fill the year, three-month and one-month labels, so the list needs
		// at least three entries in that order.
		yearMoneyText.setText(Utils.formatQB2RMB(info.getPricings().get(0).getPrice()) + "元");
		threeMonthMoneyText.setText(Utils.formatQB2RMB(info.getPricings().get(1).getPrice()) + "元");
		monthMoneyText.setText(Utils.formatQB2RMB(info.getPricings().get(2).getPrice()) + "元");
		// Reselecting the year plan after the prices are filled writes the real year price into
		// the fee line and resets any earlier choice to index 0.
		onBasicSub(yearMoneyText);
	}
	
	public final void loadMyPrivileges() {
		String url = "https://magent.taskapp.example/task/assistant/myPrivileges";
		Map<String,String> params = new HashMap<String, String>();
		getDataFromServer(0, url, params, MyPrivilegesInfos.class,
				new SubVipResponseListener(TaskHelperSubVipActivity.this), new SubVipPrivilegeErrorListener(
						TaskHelperSubVipActivity.this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 999 only redraws the labels from the cached MyPrivilegesInfos; it does not
		// fetch privileges again.
		if (requestCode == 999) {
			refreshSubscribeState();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void bindListener() {
		Log.d(TAG, "bindListener method is Called.");
	}

	@OnClick(R.id.img_back)
	public void onBack(View view) {
		finish();
	}
	
	/**选择一年套餐*/
	@OnClick(R.id.rl_year_sub)
	public void onBasicSub(View view) {
		// selectedIndex is the position in the pricing list that onSub and requestSubscription
		// read.
		selectedIndex = 0;
		firstLine.setVisibility(View.VISIBLE);
		secondLine.setVisibility(View.VISIBLE);
		thirdLine.setVisibility(View.INVISIBLE);
		fourthLine.setVisibility(View.INVISIBLE);
		yearSubLayout.setBackgroundColor(getResources().getColor(R.color.task_helper_vip_select_color));
		threeMonthSubLayout.setBackgroundColor(Color.WHITE);
		monthSubLayout.setBackgroundColor(Color.WHITE);
		// The fee line copies the label text, so it shows whatever that price label currently
		// holds.
		feeText.setText("支付金额：" + yearMoneyText.getText());
	}

	/**选择三个月套餐*/
	@OnClick(R.id.rl_3month_sub)
	public void onOneKeyDoSub(View view) {
		selectedIndex = 1;
		firstLine.setVisibility(View.INVISIBLE);
		secondLine.setVisibility(View.VISIBLE);
		thirdLine.setVisibility(View.VISIBLE);
		fourthLine.setVisibility(View.INVISIBLE);
		yearSubLayout.setBackgroundColor(Color.WHITE);
		threeMonthSubLayout.setBackgroundColor(getResources().getColor(R.color.task_helper_vip_select_color));
		monthSubLayout.setBackgroundColor(Color.WHITE);
		feeText.setText("支付金额：" + threeMonthMoneyText.getText());
	}

	/**选择一个月套餐*/
	@OnClick(R.id.rl_month_sub)
	public void onOneKeyReceiveSub(View view) {
		selectedIndex = 2;
		firstLine.setVisibility(View.INVISIBLE);
		secondLine.setVisibility(View.INVISIBLE);
		thirdLine.setVisibility(View.VISIBLE);
		fourthLine.setVisibility(View.VISIBLE);
		yearSubLayout.setBackgroundColor(Color.WHITE);
		threeMonthSubLayout.setBackgroundColor(Color.WHITE);
		monthSubLayout.setBackgroundColor(getResources().getColor(R.color.task_helper_vip_select_color));
		feeText.setText("支付金额：" + monthMoneyText.getText());
	}

	/**协议布局点击*/
	@OnClick(R.id.rl_xieyi)
	public void onXieyi(View view) {
		BaseHtmlActivity.start(this, "https://magent.taskapp.example/fxShare/fxAgreement.html");
	}

	/**立即订阅*/
	@OnClick(R.id.btn_sub)
	public void onSub(View view) {
		// Stops the purchase when the price list has not loaded or came back with no plans.
		if (privilegeInfo == null || privilegeInfo.getPricings().isEmpty()) {
			ShowUtils.showToast("获取数据异常");
			return;
		}
		String productName = privilegeInfo.getPricings().get(selectedIndex).getName();
		String productPrice = Utils.formatQB2RMB(privilegeInfo.getPricings().get(selectedIndex).getPrice()) + "元";
		// validTime stays null when there is no active subscription, and Utils.getCycleEndDate
		// then receives null with the month count.
		String validTime = null;
		String effectMethod = "生效方式：即时生效";
		// With an active subscription the new period starts after the current one, so its end date
		// becomes the base for the new end date.
		if(!MyPrivilegesInfos.getInstance().getData().isEmpty()){
			effectMethod = "生效方式：当前订阅套餐结束后自动生效";
			validTime = MyPrivilegesInfos.getInstance().getData().get(0).getEndDate();
		}
		
		int subMonth = 0;
		// Converts the plan index to months: 0 gives 12, 1 gives 3, 2 gives 1, and any other index
		// leaves 0.
		switch(selectedIndex) {
			case 0:
				subMonth = 12;
				break;
			case 1:
				subMonth = 3;
				break;
			case 2:
				subMonth = 1;
				break;
		}
		// For example, choosing the three-month plan while subscribed passes that subscription's
		// end date and 3.
		String effectDate = "有效期至：" + Utils.getCycleEndDate(validTime, subMonth);
		
		// The dialog shows the order summary, and SubVipPromptCallback handles what the user does
		// in it.
		TradePwdDialog tradePwdDialog = TradePwdDialog.create(this);
		tradePwdDialog.inflateView()
			.setOrderInfo(new TradePwdDialog.OrderInfo(productName,
					productPrice, effectMethod, effectDate))
			.setCallback(new SubVipPromptCallback(this)).show();
	}
}
