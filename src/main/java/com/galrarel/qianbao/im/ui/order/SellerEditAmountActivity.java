/*
 * Lets a seller change an order's goods price and carriage. It is started with an OrderDetail
 * extra, and initData uses that order's ids to fetch the current order from the server, whose
 * reply goes to SellerEditAmountLoadSuccessListener. originalAmount and dispatchAmount hold the
 * loaded values, and isModified compares the inputs against them. That comparison drives both the
 * submit button through updateSubmitState and the leave prompt in confirmExit. showSubmitConfirm
 * converts the inputs to cents, builds the request parameters and hands them to
 * SellerEditAmountSubmitListener behind a confirmation dialog that shows the new total.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friends.SoftInputAutoHideActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家改价界面
 * 
 */
public class SellerEditAmountActivity extends  SoftInputAutoHideActivity {
	TextView orderIdView, orderCreateTimeView, submitButton;

	private TextView clearButton;

	MyEditText carriageInput, amountInput;
	OrderDetail orderDetail;

	/**
	 * These hold the goods price without carriage and the carriage, in the hundredths unit that
	 * isModified compares against input × 100; both stay null until initAmounts runs.
	 */
	BigDecimal originalAmount, dispatchAmount;

	/**
	 * 校验输入后弹出确认改价的对话框
	 */
	static void showSubmitConfirm(SellerEditAmountActivity activity) {
		String amountText = activity.amountInput.getText().toString();
		String carriageText = activity.carriageInput.getText().toString();
		// Carriage is checked before price, so when both are invalid only the carriage message
		// appears.
		if (!Utils.isRMB(carriageText)) {
			ShowUtils.showToast("输入运费格式无效");
		} else if (!Utils.isRMB(amountText)) {
			ShowUtils.showToast("输入价格格式无效");
		} else {
			// 乘以100转换为分
			String amountInCent = "" + new BigDecimal(amountText).multiply(new BigDecimal(100)).toBigInteger().intValue();
			String carriageInCent = "" + new BigDecimal(carriageText).multiply(new BigDecimal(100)).toBigInteger().intValue();
			OrderDetail detail = activity.orderDetail;
			JSONObject params = new JSONObject();
			BigDecimal total = BigDecimal.ZERO;
			try {
				params.put("orderId", detail.getOrderId());
				params.put("buyerId", detail.getBuyerId());
				params.put("sellerId", detail.getSellerId());
				params.put("dispatchAmount", carriageInCent);
				// totalAmount is price plus carriage in cents, e.g. 1250 + 500 = 1750; it is put
				// as a BigDecimal, while dispatchAmount is put as a string.
				total = new BigDecimal(amountInCent);
				total = total.add(new BigDecimal(carriageInCent));
				params.put("totalAmount", total);
			} catch (Exception e) {
				e.printStackTrace();
			}
			View view = LayoutInflater.from(activity).inflate(R.layout.seller_edit_amount_confirm, null);
			((TextView) view.findViewById(R.id.amount))
					.setText(Utils.formatQBB2RMB(total.toString(), false, false, true));
			MyPromptDialog dialog = new MyPromptDialog(activity);
			dialog.setButtonVisiableModel(3);
			dialog.setTitle("提示");
			dialog.SetTitleIcon(R.drawable.conform_head_icon);
			dialog.setCustomView(view);
			// The parameters are not sent here; they go to SellerEditAmountSubmitListener along
			// with the order, the total and the carriage in cents.
			dialog.setClickListener(new SellerEditAmountSubmitListener(activity, activity, params, detail, total,
					carriageInCent));
			dialog.showDialog();
		}
	}

	static void updateSubmitState(SellerEditAmountActivity activity) {
		// The button is enabled only when isModified is true, which also requires both fields to
		// be non-empty.
		if (activity.isModified()) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

	static void showOrderInfo(SellerEditAmountActivity activity) {
		activity.orderIdView.setText("订单编号 : " + activity.orderDetail.getOrderId());
		// The creation time is formatted only when present, and then it must be a decimal
		// millisecond timestamp for Long.parseLong.
		if (!TextUtils.isEmpty(activity.orderDetail.getCreateTime())) {
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			activity.orderCreateTimeView.setText("下单时间 : "
					+ timeFormat.format(new Date(Long.parseLong(activity.orderDetail.getCreateTime()))));
		}
	}

	static void initAmounts(SellerEditAmountActivity activity) {
		// Goods price is total minus carriage, e.g. a total of 1750 and carriage of 500 give 1250;
		// both are shown with the last formatQBB2RMB flag false, whereas the confirmation dialog
		// passes true.
		activity.originalAmount = activity.orderDetail.getAmountInQianBao()
				.subtract(activity.orderDetail.getDispatchAmount());
		activity.dispatchAmount = activity.orderDetail.getDispatchAmount();
		activity.amountInput.setText(Utils.formatQBB2RMB(activity.originalAmount.toString(), false, false, false));
		activity.carriageInput.setText(Utils.formatQBB2RMB(activity.dispatchAmount.toString(), false, false, false));
	}

	public static void launch(BaseActivity activity, int reqCode, OrderDetail orderDetail) {
		Intent intent = new Intent();
		intent.setClass(activity, SellerEditAmountActivity.class);
		intent.putExtra("data", orderDetail);
		activity.startActivityForResult(intent, reqCode);
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                result = true;
                break;
            default:
                result =  super.onOptionsItemSelected(item);
        }

        return result;
    }
	@Override
	public void onBackPressed() {
		this.confirmExit();
	}

	private void confirmExit() {
		// Leaves without asking when nothing changed, which includes the time before the order has
		// loaded.
		if (!isModified()) {
			this.finish();
		} else {
			MyPromptDialog dialog = new MyPromptDialog(mContext);
			dialog.setButtonVisiableModel(3);
			dialog.setTitle("提示");
			dialog.SetTitleIcon(R.drawable.conform_head_icon);
			dialog.setMsg("未完成编辑，确定离开？");
			dialog.setClickListener(new SellerEditAmountDialogListener(this));
			dialog.showDialog();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// 初始化数据加载器
		this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		orderDetail = getIntent().getParcelableExtra("data");

		OrderDetail inData = orderDetail;

		showWaitingDialog();
		JSONObject params = new JSONObject();
		try {
			// The OrderDetail extra set by launch is needed here, because its ids are read without
			// a null check.
			params.put("orderId", inData.getOrderId());
			params.put("buyerId", inData.getBuyerId());
			// The seller id is the signed-in user, not the id held in the passed order.
			params.put("sellerId", HomeUserInfo.getInstance().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getDataFromServer(ServerUrl.URL_SELLER_ORDER_INFO, params, new SellerEditAmountOrderTypeToken(this),
				new SellerEditAmountLoadSuccessListener(this), mErrorListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setTheme(R.style.QBTheme_Holo_Darkblue);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("修改价格");
	}

	@Override
	public void initViews(Context context, View rootView) {
		orderIdView = (TextView) findViewById(R.id.orderId);
		orderCreateTimeView = (TextView) findViewById(R.id.orderCreateTime);
		clearButton = (TextView) findViewById(R.id.clear);
		submitButton = (TextView) findViewById(R.id.submit);
		carriageInput = (MyEditText) findViewById(R.id.newCarriage);
		amountInput = (MyEditText) findViewById(R.id.newAmount);
	}

	

	@Override
	public void bindListener() {
		clearButton.setOnClickListener(new SellerEditAmountZeroClickListener(this));
		submitButton.setOnClickListener(new SellerEditAmountConfirmClickListener(this));

		SellerEditAmountTextChangeListener watcher = new SellerEditAmountTextChangeListener(this);
		carriageInput.addTextChangeListener(watcher);
		amountInput.addTextChangeListener(watcher);
	}

	final boolean isModified() {
		String amountText = amountInput.getText().toString();
		String carriageText = carriageInput.getText().toString();
		BigDecimal amount = BigDecimal.ZERO;
		BigDecimal carriage = BigDecimal.ZERO;

		// A parse failure leaves the value at zero; if the price fails, carriage is not parsed
		// either and also stays zero, and format errors are reported later by showSubmitConfirm.
		try {
			 amount = new BigDecimal(amountText).multiply(new BigDecimal(100));
			 carriage = new BigDecimal(carriageText).multiply(new BigDecimal(100));
		} catch (Exception e) {
		}

		// Before the order loads nothing counts as modified, so submit stays disabled.
		if (this.originalAmount == null || this.dispatchAmount == null) {
			return false;
		}
		// compareTo ignores scale, so an original of 1250 equals the input "12.50" (1250.00 after
		// ×100) and the form counts as unchanged.
		if (this.originalAmount.compareTo(amount) == 0 
				&& this.dispatchAmount.compareTo(carriage) == 0) {
			return false;
		}

		// Empty fields are checked only after the comparison, and they make the form count as
		// unchanged, which disables submit.
		if (TextUtils.isEmpty(amountText)) {
			return false;
		}

		if (TextUtils.isEmpty(carriageText)) {
			return false;
		}

		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.seller_edit_amount;
	}

}
