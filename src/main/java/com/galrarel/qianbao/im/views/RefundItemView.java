/*
 * A row with a title, a content text, an optional bottom note and a star marker. Its look comes
 * from XML attributes, and its tap behavior depends on cur_type. A tap on the row or its content
 * opens a service-type or goods-status radio dialog, starts a reason-picking or
 * explanation-editing activity for a result, or does nothing. Dialog choices are written into
 * contentView and passed to the SelectedChangeInterface callback. Activity results come back only
 * when the host activity forwards them to onActivityResult.
 */
package com.galrarel.qianbao.im.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.CancelReasonItem;
import com.galrarel.qianbao.im.ui.order.CancelOrderRefundReasonActivity;
import com.galrarel.qianbao.im.ui.order.RefundExplainActivity;

/**
 * 订单退款等类似页面标准布局
 *
 */
public class RefundItemView extends RelativeLayout{
	// 申请服务
	public static final int TYPE_APPLY_FOR_SERVICE = 0;
	// 货物状态
	public static final int TYPE_GOODS_STATUS = 1;
	// 退货原因或者退款原因，取消原因
	public static final int TYPE_REFUND_REASON = 2;
	// 退款金额
	public static final int TYPE_REFUND_MONEY = 3;
	// 退款说明
	public static final int TYPE_REFUND_EXPLAIN = 4;
	
	/**
	 * onActivityResult tells the two returned results apart by these request codes.
	 */
	public static final int REQUEST_CODE_REFUND_REASON = 1000;
	public static final int REQUEST_CODE_REFUND_EXPLAIN = 1001;
	
	/**
	 * Labels put on the dialog radio buttons and written into contentView. They are also the
	 * strings handed to notifyPage.
	 */
	public static String service_content_refund = "仅退款";
    public static String service_content_refundandreturn = "退货退款";
    public static String goods_status_not_receive = "未收到货";
    public static String goods_status_received = "已收到货";
    
	private TextView titleView;

	TextView contentView;
	private View layout1;
	private ImageView rightImg;
	private TextView starView;
	private TextView bottomView;
	
	private View rootView;
	private Activity mContext;
	
	/**
	 * Set only from the XML attribute in the two-argument constructor. It selects the click
	 * behavior in RefundItemClickListener and whether initViews hides the star. No setter changes
	 * it.
	 */
	private int cur_type = 0;
	
	// 这里缓存下最后一次点选的reason item
	private CancelReasonItem selectedCancelReasonItem = null;

	private LayoutInflater layoutInflater = null;

	/**
	 * Default text sizes in sp, converted to pixels by spToPx when no attribute supplies a size.
	 */
	private int refundTitleSizeDef = 16;

	private int refundContentSizeDef = 16;

	private int refundBottomSizeDef = 14;

	private String refundTitleNameTxt;

	private String refundContentTxt;

	private String refundBottomTxt;

	private int refundTitleSize;

	private int refundContentSize;

	private int refundBottomSize;

	/**
	 * Color resource ids, resolved to color values in the constructors when no attribute gives a
	 * color.
	 */
	private int refundTitleColorDef = R.color.refund_title_color;
	private int refundContentColorDef = R.color.refund_content_color;
	private int refundBottomColorDef = R.color.refund_bottom_color;

	private int refundTitleColor;

	private int refundContentColor;

	private int refundBottomColor;

	/**
	 * Background resource id applied to layout1 in initViews.
	 */
	private int layout_bg;
	
	/**
	 * Gates every click. When false, onClick still traces the event but starts no dialog or
	 * activity.
	 */
	private boolean isCanChangeSelected = true;
	/**
	 * Variant set through setType. It picks the value passed to the reason activity and the title
	 * given to the explanation editor.
	 */
	private int type = 0;
	
	/**
	 * This constructor reads no attributes, so the default sizes and colors apply, layout_bg stays 0
	 * and cur_type stays TYPE_APPLY_FOR_SERVICE. The context must be an Activity or the cast throws.
	 */
	public RefundItemView(Context context) {
		super(context);
		refundTitleSize = spToPx(refundTitleSizeDef);
		refundContentSize = spToPx(refundContentSizeDef);
		refundBottomSize = spToPx(refundBottomSizeDef);
		refundTitleColor = getResources().getColor(refundTitleColorDef);
		refundContentColor = getResources().getColor(refundContentColorDef);
		refundBottomColor = getResources().getColor(refundBottomColorDef);
		initViews();
		mContext = (Activity)context;
	}
	
	public RefundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The recycle in finally returns the TypedArray even if reading an attribute throws.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefundItemView);
		try {
			// Values are read by position within R.styleable.RefundItemView, and each falls back
			// to its default when the attribute is absent.
			refundTitleNameTxt = a.getString(0);
			refundContentTxt = a.getString(3);
			refundBottomTxt = a.getString(6);
			layout_bg = a.getResourceId(9, R.color.transparent);
			
			// Sizes come back in pixels and initViews applies them as pixels.
			refundTitleSize = a.getDimensionPixelSize(1, spToPx(refundTitleSizeDef));
			refundContentSize = a.getDimensionPixelSize(4, spToPx(refundContentSizeDef));
			refundBottomSize = a.getDimensionPixelSize(7, spToPx(refundBottomSizeDef));
			
			refundTitleColor = a.getColor(2, getResources().getColor(refundTitleColorDef));
			refundContentColor = a.getColor(5, getResources().getColor(refundContentColorDef));
			refundBottomColor = a.getColor(8, getResources().getColor(refundBottomColorDef));
			cur_type = a.getInteger(10, TYPE_APPLY_FOR_SERVICE);
		} finally {
			a.recycle();
		}
		// initViews must run after the fields above are filled, because it applies them to the
		// inflated children.
		initViews();
		// mContext is only used when a click starts an activity, and no click can arrive before
		// construction ends.
		mContext = (Activity)context;
	}
	
	private void initViews(){
		layoutInflater = LayoutInflater.from(getContext());
		// Inflated with attachToRoot true, so the layout's views become children of this
		// RelativeLayout and rootView is this view itself.
		rootView = layoutInflater.inflate( R.layout.refund_view_layout, this, true);
		titleView = (TextView)rootView.findViewById(R.id.text1);
		contentView = (TextView)rootView.findViewById(R.id.text2);
		bottomView = (TextView)rootView.findViewById(R.id.bottom_tv);
		starView = (TextView)rootView.findViewById(R.id.star);
		layout1 = rootView.findViewById(R.id.layout1);
		
		// With layout_bg 0, this removes layout1's background.
		layout1.setBackgroundResource(layout_bg);
		
		// Title and content take the XML strings as hints, not text. So getTitle falls back to the
		// hint, and getContent stays empty until something is chosen.
		titleView.setHint(refundTitleNameTxt);
		contentView.setHint(refundContentTxt);
		setBottomTxt(refundBottomTxt);
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, refundTitleSize);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, refundContentSize);
		bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, refundBottomSize);
		
		titleView.setTextColor(refundTitleColor);
		contentView.setTextColor(refundContentColor);
		bottomView.setTextColor(refundBottomColor);
		
		// One listener serves both the content text and the whole row, so a tap on either goes the
		// same way.
		RefundItemClickListener itemClickListener = new RefundItemClickListener();
		contentView.setOnClickListener(itemClickListener);
		this.setOnClickListener(itemClickListener);
		
		// Only TYPE_REFUND_EXPLAIN hides the star; every other type keeps it.
		switch (cur_type) {
		case TYPE_REFUND_EXPLAIN:
			starView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Example: with a scaled density of 1.5, 16 sp gives 24 px and 14 sp gives 21 px. A fractional
	 * result is rounded to the nearest pixel.
	 */
	private int spToPx(int sp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				getResources().getDisplayMetrics()));
	}
	
	public void setBottomTxt(String txt){
		// Empty or null text sets the bottom line to GONE, so it takes no space at all.
		if(TextUtils.isEmpty(txt)){
			bottomView.setVisibility(View.GONE);
		}else{
			bottomView.setVisibility(View.VISIBLE);
			bottomView.setText(txt);
		}
	}
	
	public void setType(int type){
		this.type = type;
	}
	
	public void setContentTxt(String content) {
		contentView.setText(content);
	}
	
	/**
	 * Returns an empty string until a choice or setContentTxt has put text in.
	 */
	public String getContent(){
		return contentView.getText().toString();
	}
	public String getHint(){
		return contentView.getHint().toString();
	}
	
	/**
	 * Returns the title text, or the hint when no text is set. setTitleText and the constructors
	 * write only the hint, so the hint is the usual source.
	 */
	public String getTitle(){
		String titleText = titleView.getText().toString();
		if(TextUtils.isEmpty(titleText)){
			titleText = titleView.getHint().toString();
		}
		return titleText;
	}
	
	public void setTitleText(String titleText){
		titleView.setHint(titleText);
	}
	
	/**
	 * The text is cleared first, because a TextView shows its hint only while its text is empty.
	 */
	public void setHintContent(String content) {
		contentView.setText("");
		contentView.setHint(content);
	}
	
	/**
	 * Passing true keeps clicks active; passing false makes onClick start nothing.
	 */
	public void setContentDisable(boolean isCanChangeSelected){
		this.isCanChangeSelected = isCanChangeSelected;
	}
	
	public CancelReasonItem getSelectedReasonItem() {
		return selectedCancelReasonItem;
	}
	
	/**
	 * The stored item is handed to the reason activity on the next TYPE_REFUND_REASON click.
	 */
	public void setSelectedReasonItem(CancelReasonItem selectedCancelReasonItem) {
		this.selectedCancelReasonItem = selectedCancelReasonItem;
	}
	
	class RefundItemClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			// The event is traced before the isCanChangeSelected gate, so disabled taps are traced
			// too.
			NBSEventTrace.onClickEvent(v);
			if(isCanChangeSelected ){
				switch(cur_type) {
				case TYPE_APPLY_FOR_SERVICE:
					showSelectServiceDialog();
					break;
				case TYPE_GOODS_STATUS:
					isGetGoods();
					break;
				case TYPE_REFUND_REASON:
					// Types 0, 1 and 2 each pass a different value as the third argument. Any
					// other type starts nothing.
					if (type == 0) {
						CancelOrderRefundReasonActivity
								.startForResult(
										mContext,
										REQUEST_CODE_REFUND_REASON,
										12,
										selectedCancelReasonItem);
					} else if (type == 1) {
						CancelOrderRefundReasonActivity.startForResult(mContext,
								REQUEST_CODE_REFUND_REASON,
								2,
								selectedCancelReasonItem);
					} else if (type == 2) {
						CancelOrderRefundReasonActivity.startForResult(
								mContext, REQUEST_CODE_REFUND_REASON,
								3,
								selectedCancelReasonItem);
					}
					break;
				case TYPE_REFUND_MONEY:
					break;
				case TYPE_REFUND_EXPLAIN:
					// Types 0 and 2 get the refund-explanation title and prompt; every other type
					// gets the return-explanation ones. The current content is passed as the
					// starting text.
					if(type != 0 && type != 2){
						RefundExplainActivity.start(mContext, "退货说明", contentView.getText().toString(), "请输入退货说明", false, REQUEST_CODE_REFUND_EXPLAIN, true);
					}else{
						RefundExplainActivity.start(mContext, "退款说明", contentView.getText().toString(), "请输入退款说明", false, REQUEST_CODE_REFUND_EXPLAIN, true);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Android does not call this itself. The activity held in mContext receives the result and has
	 * to forward it here. Results other than RESULT_OK are ignored, leaving the content and the
	 * stored reason unchanged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_REFUND_REASON) {
				// The returned item replaces the stored one even when null, but the content text
				// changes only for a non-null item.
				selectedCancelReasonItem = (CancelReasonItem)data.getSerializableExtra("data");
				if (selectedCancelReasonItem != null) {
					contentView.setText(selectedCancelReasonItem.getName());
				}
			} else if(requestCode == REQUEST_CODE_REFUND_EXPLAIN){
				// The edited explanation is kept in refundContentTxt and shown as the content
				// text.
				refundContentTxt = data.getStringExtra("data");
				contentView.setText(refundContentTxt);
			}
		}
	}

	/**
	 * The flag outlives each dialog, so reopening the picker checks the button chosen last. It
	 * starts false, which checks the not-received button.
	 */
	MyPromptDialog isGetGoodsDialog = null;
	boolean isGetGoods = false;
	private void isGetGoods() {
		// A fresh view and dialog are built on every click. Both pickers share the is_get_goods
		// layout and only relabel its two buttons.
		View v = layoutInflater.inflate(R.layout.is_get_goods, null);
		isGetGoodsDialog = new MyPromptDialog(getContext());
		isGetGoodsDialog.setButtonVisiableModel(4);
		isGetGoodsDialog.setTitle("请选择货物状态");
		isGetGoodsDialog.setCustomView(v);
		isGetGoodsDialog.setCanceledOnTouchOutside(false);
		isGetGoodsDialog.showDialog();
		RadioButton buttonStatus1 = (RadioButton) v.findViewById(R.id.goods_status_value1);
		RadioButton buttonStatus2 = (RadioButton) v.findViewById(R.id.goods_status_value2);

		RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);

		buttonStatus1.setText(goods_status_not_receive);
		buttonStatus2.setText(goods_status_received);

		// The listener is registered before the setChecked call below, so a check made there can
		// pass through it too, updating contentView and notifying like a user choice.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String status = goods_status_not_receive;
				if (checkedId == R.id.goods_status_value1) {
					// Not received shows a note under the row. Received passes an empty string,
					// which hides the bottom line.
					setBottomTxt("卖家已发货，请先查看物流信息，或联系卖家");
					status = goods_status_not_receive;
					isGetGoods = false;
				} else if (checkedId == R.id.goods_status_value2) {
					setBottomTxt("");
					status = goods_status_received;
					isGetGoods = true;
				}
				contentView.setText(status);
				notifyPage(status);
			}
		});
		if(isGetGoods){
			buttonStatus2.setChecked(true);
		}else{
			buttonStatus1.setChecked(true);
		}
		// Clicking either button closes the dialog. The check change is handled before the click
		// listener runs, and tapping the already checked button just closes it.
		buttonStatus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				isGetGoodsDialog.dismissDialog();
			}
		});

		buttonStatus2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				isGetGoodsDialog.dismissDialog();
			}
		});
	}
	
	MyPromptDialog selectServiceDialog = null;
	
	/**
	 * Last chosen service: 0 for refund only, 1 for refund and return. Reopening the dialog checks
	 * the matching button.
	 */
	int servicePos = 0;
	private void showSelectServiceDialog(){
		View v = layoutInflater.inflate(R.layout.is_get_goods, null);
		selectServiceDialog = new MyPromptDialog(getContext());
		selectServiceDialog.setButtonVisiableModel(4);
		selectServiceDialog.setTitle("请选服务类型");
		selectServiceDialog.setCustomView(v);
		selectServiceDialog.setCanceledOnTouchOutside(false);
		selectServiceDialog.showDialog();
		RadioButton buttonStatus1 = (RadioButton) v.findViewById(R.id.goods_status_value1);
		RadioButton buttonStatus2 = (RadioButton) v.findViewById(R.id.goods_status_value2);

		RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);

		buttonStatus1.setText(service_content_refund);
		buttonStatus2.setText(service_content_refundandreturn);

		// As in the goods dialog, the listener is set before the setChecked call below, and each
		// change also stores servicePos.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String service_content = service_content_refund;
				if (checkedId == R.id.goods_status_value1) {
					service_content = service_content_refund;
					servicePos = 0;
				} else if (checkedId == R.id.goods_status_value2) {
					service_content = service_content_refundandreturn;
					servicePos = 1;
				}
				contentView.setText(service_content);
				notifyPage(service_content);
			}
		});
		if(servicePos == 0){
			buttonStatus1.setChecked(true);
		}else{
			buttonStatus2.setChecked(true);
		}
		buttonStatus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				selectServiceDialog.dismissDialog();
			}
		});

		buttonStatus2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				selectServiceDialog.dismissDialog();
			}
		});
	}
	
	SelectedChangeInterface mSelectedChangeInterface = null;
	/**
	 * Receives the label chosen in either radio dialog.
	 */
	public interface SelectedChangeInterface {
		public void selectedChange(String result);
	}
	
	public void setSelectedChange(SelectedChangeInterface mSelectedChangeInterface){
		this.mSelectedChangeInterface = mSelectedChangeInterface;
	}
	
	/**
	 * Does nothing when no callback has been registered through setSelectedChange.
	 */
	final void notifyPage(String result){
		if(mSelectedChangeInterface != null){
			mSelectedChangeInterface.selectedChange(result);
		}
	}
}
