/*
 * Lets a seller enter shipping details for an order and submit them. The order either arrives as a
 * parcelable extra and is shown at once by fillDetail, or is fetched from the server by order and
 * buyer id with the reply handed to SellerDispatchDetailResponseListener. Picking a courier comes
 * back through onActivityResult under request code 4660, which sets express, shows or hides the
 * name and waybill fields and switches editable. updateSubmitState then sets the submit button
 * from that state. The package-private static helpers and fields give the separate listener
 * classes access to this state.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.order.Express;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.AutoFitTextView;
import com.galrarel.qianbao.im.views.MoreTextViewAutoSplit;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SellerDispatchActivity extends BaseActivity {
	private RecyclingImageView mainImage;
	private TextView productName, orderId, orderCreateTime, phoneNum, submit;

	private MoreTextViewAutoSplit address;
	private AutoFitTextView orderAmount, carriage;

	private TextView consignee;

	private TextView label1Star, label2Star, label3Star;

	TextView dispatchCorpId;
	MyEditText dispatchCorpName;

	private View dispatchCorpNameWrapper;

	MyEditText dispatchSeq;

	private View dispatchSeqWrapper;

	/**
	 * The courier chosen in the picker stays null until the first successful result in
	 * onActivityResult; code "other" means the name is typed by hand and "dummy" means no shipping
	 * details are needed.
	 */
	Express express;
	/**
	 * 是否需要填写物流信息（选择dummy物流时为false）
	 */
	boolean editable = true;
	
	/**
	 * The order being shipped is set by fillDetail and read by submitDispatch for the order, buyer
	 * and seller ids.
	 */
	OrderDetail orderDetail;

	/**
	 * Static entry point that lets another class hand a loaded order to the private fillDetail.
	 */
	static void showOrderDetail(SellerDispatchActivity activity, OrderDetail detail) {
		activity.fillDetail(detail);
	}

	/**
	 * 提交发货信息
	 */
	static void submitDispatch(SellerDispatchActivity activity) {
		activity.showWaitingDialog();
		JSONObject params = new JSONObject();
		try {
			// Assumes orderDetail and express are both set, which holds once an order is shown and
			// a courier picked; a JSONException is only printed, so the request still goes out
			// with the fields added before it.
			params.put("orderId", activity.orderDetail.getOrderId());
			params.put("buyerId", activity.orderDetail.getBuyerId());
			params.put("sellerId", activity.orderDetail.getSellerId());
			params.put("dispatchCorpId", activity.express.getCode());
			// For "other" the typed name is sent untrimmed; for every other code, including
			// "dummy", the courier's own name is used.
			if (activity.express.getCode().equals("other")) {
				params.put("dispatchCorpName", activity.dispatchCorpName.getText().toString());
			} else {
				params.put("dispatchCorpName", activity.express.getName());
			}
			// After a "dummy" pick this field was cleared in onActivityResult, so an empty waybill
			// number is sent.
			params.put("dispatchSeq", activity.dispatchSeq.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.getDataFromServer(ServerUrl.URL_SELLER_DISPATCH_ORDER, params, QBStringDataModel.class,
				new SellerDispatchRejectSuccessListener(activity), new SellerDispatchErrorListener(activity));
	}

	/**
	 * 校验物流信息，不合法时提示并返回false
	 */
	static boolean checkDispatchInput(SellerDispatchActivity activity) {
		// When editable is false (the "dummy" courier) every check is skipped and the input is
		// accepted.
		if (activity.editable) {
			if (TextUtils.isEmpty(activity.dispatchCorpId.getText().toString())) {
				ShowUtils.showToast("请选择物流公司");
				return false;
			}
			// The courier-field check comes first, so express is read only once that field has
			// text; in this class that text is set only together with express.
			if (activity.express.getCode().equals("other")
					&& TextUtils.isEmpty(activity.dispatchCorpName.getText().toString().trim())) {
				ShowUtils.showToast("请输入物流公司名");
				return false;
			}
			// The value is not trimmed here, while updateSubmitState trims it: "SF123 " enables
			// the submit button there but fails the pattern below.
			String orderNo = activity.dispatchSeq.getText().toString();
			if (TextUtils.isEmpty(orderNo)) {
				ShowUtils.showToast("请输入运单编号");
				return false;
			}
			// 运单编号只能由字母和数字组成
			if (!orderNo.matches("^[a-zA-Z\\d]+$")) {
				ShowUtils.showToast("运单编号格式不正确");
				return false;
			}
		}
		return true;
	}

	/**
	 * 跳转到发货界面
	 */
	public static void launchByIds(BaseActivity activity, int requestCode, String orderId, String buyerId) {
		// Only ids are passed, so initData has to fetch the order from the server before anything
		// can be shown.
		Intent intent = new Intent();
		intent.setClass(activity, SellerDispatchActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("buyerId", buyerId);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 跳转到发货界面，传入orderdetail信息
	 */
	public static void launchWithDetail(BaseActivity activity, OrderDetail data) {
		Intent intent = new Intent();
		intent.setClass(activity, SellerDispatchActivity.class);
		// The result comes back to the caller under the fixed request code 4662, not a
		// caller-chosen one.
		intent.putExtra("data", data);
		activity.startActivityForResult(intent, 4662);
		
	}

	@Override
	public void initData() {
		super.initData();
		// 初始化数据加载器
		this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
		mImageFetcher.addImageCache(this);
		Object orderDetail = getIntent().getParcelableExtra("data");
		// A missing extra, or one that is not an OrderDetail, falls back to loading the order by
		// id.
		if (orderDetail == null || !(orderDetail instanceof OrderDetail)){
			String orderId = getIntent().getStringExtra("orderId");
			String buyerId = getIntent().getStringExtra("buyerId");
			//请求orderdetail
			showWaitingDialog();
			JSONObject params = new JSONObject();
			try {
				params.put("orderId", orderId);
				params.put("buyerId", buyerId);
				// The seller id is always the signed-in user, not a value from the intent.
				params.put("sellerId", HomeUserInfo.getInstance().getUserId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The reply is parsed with the type given by SellerDispatchOrderDetailType and handed
			// to SellerDispatchDetailResponseListener; failures go to the inherited
			// mErrorListener.
			getDataFromServer(
					ServerUrl.URL_SELLER_ORDER_INFO,
					params,
					new SellerDispatchOrderDetailType(this),
					new SellerDispatchDetailResponseListener(this),
					mErrorListener);
		}else{
			this.orderDetail = getIntent().getParcelableExtra("data");
			fillDetail(this.orderDetail);
		}
	}
	/**
	 * 返回时询问是否退出
	 */
	@Override
	public void onBackPressed() {
		// Always asks before leaving, even when nothing has been entered.
		showLeaveDialog();
	}

	private void showLeaveDialog() {
		MyPromptDialog dialog = new MyPromptDialog(mContext);
		dialog.setButtonVisiableModel(3);
		dialog.setTitle("提示");
		dialog.SetTitleIcon(R.drawable.conform_head_icon);
		dialog.setMsg("未完成编辑，确定离开？");
		dialog.setClickListener(new SellerDispatchExitListener(this));
		dialog.showDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setTheme(R.style.QBTheme_Holo_Darkblue);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setTitle("发货");
	}
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                showLeaveDialog();
                result = true;
                break;
            default:
                result =  super.onOptionsItemSelected(item);
        }

        return result;
    }
	@Override
	public void initStatusBar() {
		super.initStatusBar();
		setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
	}

	@Override
	public void initViews(Context context, View rootView) {
		mainImage = (RecyclingImageView) findViewById(R.id.mainImg);
		productName = (TextView) findViewById(R.id.productName);
		orderAmount = (AutoFitTextView) findViewById(R.id.orderAmount);
		carriage = (AutoFitTextView) findViewById(R.id.carriage);
		orderId = (TextView) findViewById(R.id.orderId);
		orderCreateTime = (TextView) findViewById(R.id.orderCreateTime);
		consignee = (TextView) findViewById(R.id.consignee);
		phoneNum = (TextView) findViewById(R.id.phoneNum);
		address = (MoreTextViewAutoSplit) findViewById(R.id.address);
		submit = (TextView) findViewById(R.id.submit);

		dispatchCorpId = (TextView) findViewById(R.id.dispatchCorpId);
		// TYPE_NULL keeps the courier field from taking typed input; its text is filled only from
		// the picker result.
		dispatchCorpId.setInputType(InputType.TYPE_NULL);
		dispatchCorpName = (MyEditText) findViewById(R.id.dispatchCorpName);
		dispatchCorpNameWrapper = findViewById(R.id.dispatchCorpNameWraper);
		dispatchSeq = (MyEditText) findViewById(R.id.dispatchSeq);
		dispatchSeqWrapper = findViewById(R.id.dispatchSeqWraper);

		label1Star = (TextView) findViewById(R.id.label1Star);
		label2Star = (TextView) findViewById(R.id.label2Star);
		label3Star = (TextView) findViewById(R.id.label3Star);
	}

	@Override
	public void bindListener() {
		SellerDispatchTextChangeListener textChangeListener = new SellerDispatchTextChangeListener(this);
		dispatchCorpId.setOnClickListener(new SellerDispatchExpressClickListener(this));
		dispatchCorpName.addTextChangeListener(textChangeListener);
		dispatchSeq.addTextChangeListener(textChangeListener);
		submit.setOnClickListener(new DispatchSubmitClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.seller_dispatch_order;
	}

	/**
	 * Shows the entered waybill number for confirmation; what each button does is decided by
	 * SellerDispatchDialogListener.
	 */
	public final void confirmOrderNo() {
		String orderNo = this.dispatchSeq.getText().toString();
		// 自定义对话框
		MyPromptDialog dialog = new MyPromptDialog(mContext);
		dialog.setButtonVisiableModel(3);
		dialog.setTitle("请确认运单编号");
		dialog.SetTitleIcon(R.drawable.conform_head_icon);
		dialog.setMsg(String.format("运单编号：%s(提交后不可修改)", orderNo));
		dialog.setClickListener(new SellerDispatchDialogListener(this));
		dialog.showDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 4660 is handled; data is read without a null
		// check, so that result must carry the courier extra.
		if (requestCode == 4660 && resultCode == RESULT_OK) {
			// 获取选择的物流公司
			express = (Express) data.getSerializableExtra("data"); // the picker returns it as a Serializable
			dispatchCorpId.setText(express.getName());
			// The typed courier name is cleared on every pick, so a name typed for an earlier
			// "other" choice is not kept.
			dispatchCorpName.setText("");
			// Three cases: "other" shows both the name and waybill fields; "dummy" hides both,
			// clears the waybill and turns editable off; any other code hides only the name field.
			if(express.getCode().equals("other")){
				dispatchCorpNameWrapper.setVisibility(View.VISIBLE);
				dispatchSeqWrapper.setVisibility(View.VISIBLE);
				setEditMode(View.VISIBLE);
				
			}else if(express.getCode().equals("dummy")){
				dispatchCorpNameWrapper.setVisibility(View.GONE);
				dispatchSeqWrapper.setVisibility(View.GONE);
				dispatchSeq.setText("");
				setEditMode(View.INVISIBLE);
			}else{
				dispatchCorpNameWrapper.setVisibility(View.GONE);
				dispatchSeqWrapper.setVisibility(View.VISIBLE);
				setEditMode(View.VISIBLE);
			}
			// Runs after editable and the fields change, so the button matches the new courier;
			// with "dummy" it is enabled at once.
			updateSubmitState();
		}

	}
	/**
	 * 显示订单详情
	 */
	private void fillDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
		this.mImageFetcher
				.loadImage(ChatUtil.toAvatarUrlOrNull(this.orderDetail.getProductUrl()), mainImage, BitmapUtil.getDefaultBitmap());
		this.productName.setText(this.orderDetail.getProductTitle());

		// A negotiated amount shows a fixed text in place of the price; carriage is shown either
		// way.
		if (orderDetail.isAmountNegotiated()) {
			this.orderAmount.setText("总价:面议");
		} else {
			this.orderAmount.setText(Utils.formatQB(this.mContext, "总价:$%s", this.orderDetail.getAmountInQianBao().toString(),
					R.drawable.icon_qb02));
		}

		this.carriage.setText(Utils.formatQB(this.mContext, "含运费:$%s", this.orderDetail.getDispatchAmount().toString(),
				R.drawable.icon_qb02));
		this.orderId.setText("订单编号 : " + this.orderDetail.getOrderId());
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// createTime must be a decimal millisecond timestamp string, because Long.parseLong throws
		// NumberFormatException on null or other text.
		this.orderCreateTime.setText("下单时间 : "
				+ timeFormat.format(new Date(Long.parseLong(this.orderDetail.getCreateTime()))));

		this.consignee.setText("收货人:" + this.orderDetail.getConsignee());
		this.phoneNum.setText(this.orderDetail.getPhoneNum());
		String fullAddress = this.orderDetail.getFullAddress();
		// An empty address leaves the view's existing text unchanged.
		if (!TextUtils.isEmpty(fullAddress)) {
			this.address.setText("收货地址:" + fullAddress);
		}
	}
	
	/**
	 * editable is true only for View.VISIBLE; INVISIBLE hides the second and third required-field
	 * stars while keeping their space in the layout.
	 */
	private void setEditMode(int editMode){
		this.editable = editMode == View.VISIBLE;
		this.label2Star.setVisibility(editMode);
		this.label3Star.setVisibility(editMode);
	}
	
	final void updateSubmitState(){
		// Without shipping details the button is always enabled. Otherwise it needs a courier, a
		// non-blank typed name when the code is "other", and a non-blank waybill number. The
		// short-circuit on an empty courier field keeps express from being read before one is
		// picked.
		if (!editable){
			submit.setEnabled(true);
		}else{
			boolean valid = true;
			if (TextUtils.isEmpty(dispatchCorpId.getText()) || 
					((express.getCode().equals("other") && TextUtils.isEmpty(dispatchCorpName.getText().toString().trim()))) || 
						TextUtils.isEmpty(dispatchSeq.getText().toString().trim())){
		            	valid = false;
			}
			 if (valid){
		            submit.setEnabled(true);
			 }else{
		            submit.setEnabled(false);
			 }
		}
	}

}
