/*
 * Shows the detail page for one distribution task and runs the booking steps for booking-type
 * tasks. The base activity's hooks fill the labels, reward rows and action button. onDetailBound
 * then opens either a cancel-booking dialog or a date-and-count picker. The static helpers take
 * the activity as an argument and pass it to listener objects. Those listeners use shared fields:
 * the chosen date in mYear/mMonth/mDay, and mError and mTradePwdDialog for the password step. The
 * booking state comes from the "appointmentStatus" launch extra: 0 not booked, 1 booked, 2
 * claimed.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailShopInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.helper.DatePickerPopup;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 任务详情页面
 */
public class DistributionTaskDetailActivity extends DistributionDetailBaseActivity {

	/**
	 * Created the first time onDetailBound shows the picker and reused after that; its allowed
	 * date range is set again on each showing.
	 */
	private DatePickerPopup mSevenDayPopup;
	/**
	 * Points at the error label inside the most recent trade-password dialog, so a listener that
	 * only holds the activity can write to it.
	 */
	TextView mError;
	/**
	 * Replaced each time showTradePasswordDialog runs, so it always refers to the latest password
	 * dialog.
	 */
	MyPromptDialog mTradePwdDialog;

	/**
	 * Overwritten in onDetailBound by the item's booking window dates; both are parsed as
	 * yyyy-MM-dd.
	 */
	private String mStartTime = "2016-11-30";
	private String mOverTime = "2016-12-20";
	/**
	 * mMonth is zero-based, as Calendar.MONTH returns it, which is why the confirm dialog prints
	 * mMonth + 1; onDetailBound sets all three from the booking start date.
	 */
	int mYear = 2016, mMonth = 11, mDay = 30;

	//不足两位时补0
	static String padToTwoDigits(String value) {
		// Only a single character gets a leading zero: "7" becomes "07", while "12" and longer
		// values come back unchanged.
		return value.length() < 2 ? "0" + value : value;
	}

	//取消预约
	static void cancelAppoint(DistributionTaskDetailActivity activity, DistributionDetailItem item) {
		// The cancel request carries the task id and the activity's appointId, which
		// startForAppoint passes in as an extra.
		HashMap map = new HashMap<>();
		map.put("taskId", "" + item.getId());
		map.put("appointId", activity.appointId);
		// Parsing, success and failure are each handled by a separate listener object that keeps a
		// reference to the activity.
		activity.getDataFromServer(1, ServerUrl.URL_CANCEL_APPIONT_TASK, map, new CancelAppointParser(activity),
				new CancelAppointResponseListener(activity, item), new TaskDetailErrorListener(activity));
	}

	//预约确认对话框
	static void showAppointConfirmDialog(DistributionTaskDetailActivity activity, String orderDate,
			DistributionDetailItem item, int count) {
		// The date printed in the message comes from mYear/mMonth/mDay, not from the orderDate
		// argument; with mMonth 0 it shows month 1.
		MyPromptDialog dialog = new MyPromptDialog(activity.mContext);
		dialog.setNeedCloseInput();
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setWebMsg(activity.getString(R.string.appoint_confirm_tips,
				activity.mYear + "年" + (activity.mMonth + 1) + "月" + activity.mDay + "日", String.valueOf(count),
				item.getRent(), item.getDepositCost()));
		dialog.setTitle("您确定要预约此任务？");
		// The buttons do not close the dialog themselves, which is why the dialog object is handed
		// to the click listener below.
		dialog.setNeedDismissDialog(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setButtonVisiableModel(3);
		dialog.showDialog();
		// The listener carries orderDate, item and count forward to the next booking step.
		dialog.setClickListener(new TaskDetailConfirmDialogListener(activity, orderDate, item, count, dialog));
	}

	//提交预约请求
	static void appointTask(DistributionTaskDetailActivity activity, String tradePassCode, DistributionDetailItem item,
			String orderDate, int count) {
		// The waiting dialog opens before the request is sent; the success listener or
		// mErrorListener gets the outcome.
		activity.showWaitingDialog();
		HashMap<String, String> map = new HashMap<>();
		// The request sends the task id, the booked count, the entered trade password and the
		// chosen order date.
		map.put("taskId", item.getId());
		map.put("receiveCount", String.valueOf(count));
		map.put("tradePassCode", tradePassCode);
		map.put("orderDate", orderDate);
		QBaoJsonRequest request = new QBaoJsonRequest<>(1, ServerUrl.URL_APPIONT_TASK, QBDataModel.class,
				new TaskDetailAppointResponseListener(activity, item, orderDate), activity.mErrorListener);
		request.addParams(map);
		// Waits 45 seconds with no retry, so a slow booking call is sent only once.
		request.setRetryPolicy(new DefaultRetryPolicy(45000, 0, 1.0F));
		activity.executeRequest(request);
	}

	//输入交易密码对话框
	static void showTradePasswordDialog(DistributionTaskDetailActivity activity, String orderDate,
			DistributionDetailItem item, int count) {
		View view = LayoutInflater.from(activity.mContext)
				.inflate(R.layout.task_helper_confirm_received_trade_pwd, null);
		// The hint below shows rent times count, computed with BigDecimal so no binary rounding
		// creeps in: rent "2.50" and count 3 give "7.50元".
		EditText pwdEdit = (EditText) view.findViewById(R.id.pwd_et);
		((TextView) view.findViewById(R.id.tv_buyer_hint)).setText("任务助手-任务预约金");
		((TextView) view.findViewById(R.id.tv_money_hint))
				.setText(Html.fromHtml(activity.getString(R.string.appoint_pay_fee,
				new BigDecimal(item.getRent()).multiply(new BigDecimal(String.valueOf(count))) + "元")));
		// Storing the error label and dialog on the activity lets the text watcher and click
		// listener, which only hold the activity, reach them.
		activity.mError = (TextView) view.findViewById(R.id.error_message);
		pwdEdit.addTextChangedListener(new TaskDetailTextWatcher(activity));
		activity.mTradePwdDialog = new MyPromptDialog(activity.mContext);
		activity.mTradePwdDialog.hideTitleLayout();
		activity.mTradePwdDialog.setCustomView(view);
		activity.mTradePwdDialog.setNeedCloseInput();
		// Confirm does not dismiss the dialog, so the click listener decides when it closes.
		activity.mTradePwdDialog.setNeedDismissDialog(false);
		activity.mTradePwdDialog.setCanceledOnTouchOutside(false);
		activity.mTradePwdDialog.setConfirmButtonText(R.string.ok_btn);
		activity.mTradePwdDialog.setCancelButtonText(R.string.cancel_str);
		// The listener receives the password field plus the item, date and count that the booking
		// needs.
		activity.mTradePwdDialog.setClickListener(new TaskDetailPayPwdDialogListener(activity, pwdEdit, item, orderDate, count));
		activity.mTradePwdDialog.showDialog();
	}

	/**
	 * Status 0 leads updateStatusButton to show the not-booked "预约" button.
	 */
	public static void startByActivityId(Context context, String activityId) {
		Intent startIntent = new Intent(context, DistributionTaskDetailActivity.class);
		startIntent.putExtra("activityId", activityId);
		startIntent.putExtra("appointmentStatus", 0);
		context.startActivity(startIntent);
	}

	/**
	 * Status 1 marks the task as already booked, and appointId is what cancelAppoint later sends.
	 */
	public static void startForAppoint(Context context, String activityId, String appointId) {
		Intent startIntent = new Intent(context, DistributionTaskDetailActivity.class);
		startIntent.putExtra("activityId", activityId);
		startIntent.putExtra("appointmentStatus", 1);
		startIntent.putExtra("appointId", appointId);
		context.startActivity(startIntent);
	}

	public static void launch(Context context, String activityId) {
		startByActivityId(context, activityId);
	}

	@Override
	protected final void share() {
		final String shareContentTitle = "您只需要选择任一种分享方式即可";//模板标题
		final String defaultShareContentInit = "示例网-分销来袭、全民皆商";//话术标题
		// Needs detailItem to be loaded already, because the share link is built from its task
		// type and from activityId.
		final String defaultShareContentFinalUrl = "https://agent.example/agent/" + detailItem.getTaskType() + "/" + activityId + ".html";//url
		final String shareContentImg = detailItem.getLogoSmallUrl();//logo
		final String shareContentIntro = "我正在示例做分销，快来和我一起分销赚钱吧";//文案信息
		QianbaoShareActivity.shareInSiteNoWeixin(this, shareContentTitle, defaultShareContentInit, defaultShareContentFinalUrl, shareContentImg, "", shareContentIntro, -1);
	}

	@Override
	protected final void initSubViews() {

		// payPriceTagText is set again later in bindExtraInfo, and that later value is the one
		// shown.
		payPriceTagText.setText("保证金");
		detailArrowImage.setVisibility(View.GONE);

		detailDescText.setText("任务描述");
		shareRulesText.setText("用户条例");

	}

	@Override
	protected final void bindShopInfo(DistributionDetailShopInfo distributionDetailShopInfo) {
		// A null shop info hides the badge; any non-null shop info shows the same fixed icon.
		if (distributionDetailShopInfo == null) {
			authImage.setVisibility(View.GONE);
		} else {
			authImage.setVisibility(View.VISIBLE);
			authImage.setImageResource(R.drawable.icon_master);
		}
	}

	@Override
	protected final void updateStatusButton(DistributionDetailItem detailItem) {
		// super sets the base button state first. Booking tasks are then forced to status 4, which
		// changes the item itself, so they always take the claimable branch whatever status the
		// server sent.
		super.updateStatusButton(detailItem);
		DistributionType distributionType = DistributionType.fromCode(detailItem.getTaskType());
		//预约任务单独设置为可领取状态
		if (distributionType.isAdAppoint()) {
			detailItem.setStatus(4);
		}
		// Only status 4 is handled here; for any other status the button keeps what super set.
		switch (detailItem.getStatus()) {
			case 4://任务可领取
				compareText.setVisibility(View.GONE);
				if (distributionType.isAdArt()) {//文章类型
					confirmText.setText("立即推广");
				} else if (distributionType.isAdAppoint()) {
					TextView textView = confirmText;
					// The booking state is read from the launch extra, not from the server data.
					// Statuses 0 and 1 are written back into the item so that onDetailBound can
					// branch on them.
					int appointmentStatus = getIntent().getIntExtra("appointmentStatus", 0);
					if (detailItem != null) {
						//未预约
						if (appointmentStatus == 0) {
							appointGetText.setVisibility(View.GONE);
							detailItem.setAppointmentStatus(0);
							textView.setEnabled(true);
							textView.setText("预约");
							textView.setBackgroundResource(R.drawable.task_filter_ok_btn_selector);
						}
						//已预约
						else if (appointmentStatus == 1) {
							detailItem.setAppointmentStatus(1);
							textView.setEnabled(true);
							if (!TextUtils.isEmpty(detailItem.getOrderDate())) {
								appointGetText.setVisibility(View.VISIBLE);
								appointGetText.setText("预约领取时间"
										+ DateUtil.formatDateYMD(detailItem.getOrderDate()));
							} else {
								appointGetText.setVisibility(View.GONE);
							}
							textView.setText("取消预约");
							textView.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
						}
						//已领取
						else if (appointmentStatus == 2) {
							// Status 2 disables the button, and the item's own appointment status
							// is left unchanged here.
							textView.setEnabled(false);
							if (!TextUtils.isEmpty(detailItem.getOrderDate())) {
								appointGetText.setVisibility(View.VISIBLE);
								appointGetText.setText("预约领取时间"
										+ DateUtil.formatDateYMD(detailItem.getOrderDate()));
							} else {
								appointGetText.setVisibility(View.GONE);
							}
							textView.setText("已领");
							textView.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_7bcf54));
						}
					}
				} else if (distributionType.isAdCustom()) {//自定义类型
					confirmText.setText("开始自定义");
				} else {
					confirmText.setText("立即领取");
				}
				break;
		}
	}

	@Override
	protected final void bindExtraInfo(DistributionDetailItem itemInfo) {
		// The wording defaults to wage and deposit. It is only adjusted, and the title only set,
		// when the task name is non-empty.
		DistributionType distributionType = DistributionType.fromCode(itemInfo.getTaskType());
		CharSequence bonusName = "工资";
		CharSequence bonusSubTag = "保证金";
		if (!TextUtils.isEmpty(itemInfo.getTaskName())) {
			if (distributionType.isAdArt()) {
				bonusName = "推广工资";
				bonusSubTag = "押金";
			} else {
				penaltyPriceTagText.setText("失败罚金");
			}
			// With a type icon, the ImageSpan covers exactly the title characters: title "AB" and
			// name "X" give "AB X" with the span on indexes 0 to 2, so the icon replaces "AB" and
			// the space stays before the name.
			if (distributionType.getIconId() != 0) {
				Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), distributionType.getIconId());
				ImageSpan imgSpan = new ImageSpan(mContext, bm, ImageSpan.ALIGN_BASELINE);
				SpannableString spanString = new SpannableString(distributionType.getTitle() + " "
						+ itemInfo.getTaskName());
				spanString.setSpan(imgSpan, 0, distributionType.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				nameText.setText(spanString);
			} else {
				nameText.setText(itemInfo.getTaskName());
			}

		}

		// Replaces the label that initSubViews set, using the type-specific wording.
		payPriceTagText.setText(bonusSubTag);

		// 宝券奖励
		if (TextUtils.isEmpty(itemInfo.getBqSubsidy())) {
			bqBonusText.setVisibility(View.GONE);
		} else {
			bqBonusText.setVisibility(View.VISIBLE);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(Utils.format(itemInfo.getBqSubsidy()));
			builder.append("宝券");
			builder.append(bonusName);
			bqBonusText.setText(builder);
		}

		// 人民币奖励
		if (TextUtils.isEmpty(itemInfo.getRmbSubsidy())) {
			// An empty RMB subsidy hides the whole bonus row; otherwise it shows the amount with a
			// 元 suffix.
			bonusLayout.setVisibility(View.GONE);
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(Utils.formatRMBWithSymbol2(itemInfo.getRmbSubsidy(), false, 12, "元"));
			bonusDescText.setText(bonusName);
			bonusLayout.setVisibility(View.VISIBLE);
			bonusText.setText(builder);
		}
		// The distribution list and share rules are hidden for every task type on this page.
		listTitleText.setVisibility(View.GONE);
		distributionList.setVisibility(View.GONE);
		shareRulesLayout.setVisibility(View.GONE);
		if (distributionType.isAdArt()) {
			if (!TextUtils.isEmpty(itemInfo.getRent())) {
				rentTagText.setVisibility(View.VISIBLE);
				rentTagLineImage.setVisibility(View.VISIBLE);
				rentText.setVisibility(View.VISIBLE);
				rentLineImage.setVisibility(View.VISIBLE);
				rentText.setText(Utils.formatRMBWithSymbol2(itemInfo.getRent(), false, 12, "元"));
			}
		} else if (distributionType.isAdRecommend()) {
			String rent = itemInfo.getRent();
			// The fee row only appears when rent is above zero. compareTo ignores scale, so "0.00"
			// stays hidden, and a non-numeric rent throws NumberFormatException.
			if (!TextUtils.isEmpty(rent) && new BigDecimal(rent).compareTo(BigDecimal.ZERO) > 0) {
				rentTagText.setText(getString(R.string.push_service_charge));
				rentTagText.setVisibility(View.VISIBLE);
				rentTagLineImage.setVisibility(View.VISIBLE);
				rentText.setVisibility(View.VISIBLE);
				rentLineImage.setVisibility(View.VISIBLE);
				rentText.setText(Utils.formatRMBWithSymbol2(itemInfo.getRent(), false, 12, "元"));
			}
			//推荐类型不展示名额
			limitCountText.setVisibility(View.INVISIBLE);
		} else if (distributionType.isAdAppoint()) {
			appointLayout.setVisibility(View.VISIBLE);
			appointLine.setVisibility(View.VISIBLE);
			// Booking tasks show the raw rent string with 元 appended, without the formatting used
			// in the other branches.
			appointText.setText(itemInfo.getRent() + "元");
			appointEndText.setText("预约截止" + DateUtil.formatDateYMD(itemInfo.getOrderEndTime()));
			appointGetText.setText("预约领取时间" + DateUtil.formatDateYMD(itemInfo.getOrderDate()));
			//预约状态，加载不同的labels
			int appointmentStatus = getIntent().getIntExtra("appointmentStatus", 0);
			//已预约、已领取，显示预约领取时间
			if (appointmentStatus == 1
					|| appointmentStatus == 2) {
				if (!TextUtils.isEmpty(itemInfo.getOrderDate())) {
					appointGetText.setVisibility(View.VISIBLE);
				} else {
					appointGetText.setVisibility(View.GONE);
				}
			} else {//未预约，则隐藏日期
				appointGetText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected final void onDetailBound(final DistributionDetailItem itemInfo) {
		// Booked booking tasks get a cancel confirmation, unbooked ones get the date picker, and
		// custom-type tasks open DistributionCustomActivity.
		DistributionType distributionType = DistributionType.fromCode(itemInfo.getTaskType());
		if (distributionType.isAdAppoint()) {
			// This reads the appointment status that updateStatusButton wrote into the item from
			// the launch extra.
			if (itemInfo.getAppointmentStatus() == 1) {
				MyPromptDialog cancelDialog = new MyPromptDialog(DistributionTaskDetailActivity.this);
				cancelDialog.setNeedCloseInput();
				cancelDialog.setConfirmButtonText("确定");
				cancelDialog.setCancelButtonText("我再想想");
				cancelDialog.setMsg("\n取消后预约金不予退还。");
				cancelDialog.setTitle("您确定要取消预约？");
				cancelDialog.setNeedDismissDialog(false);
				cancelDialog.setCanceledOnTouchOutside(false);
				cancelDialog.setButtonVisiableModel(3);
				cancelDialog.showDialog();
				cancelDialog.setClickListener(new TaskCancelDialogListener(DistributionTaskDetailActivity.this, itemInfo, cancelDialog));
			} else if (itemInfo.getAppointmentStatus() == 0) {

				// If either date is empty, the picker is silently not shown.
				mStartTime = itemInfo.getOrderBeginValidDate();

				mOverTime = itemInfo.getOrderEndTime();

				if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mOverTime)) {
					final Calendar startCal = Calendar.getInstance();
					final Calendar overCal = Calendar.getInstance();
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date start = format.parse(mStartTime);
						Date ove = format.parse(mOverTime);
						// An end date before the start date returns without showing anything; only
						// a parse failure shows a toast.
						if (ove.before(start)) {
							return;
						}
						startCal.setTime(start);
						overCal.setTime(ove);
					} catch (ParseException e) {
						ShowUtils.showToast("日期数据解析异常");
						return;
					}
					// The picker opens on the first allowed day, and the confirm dialog later
					// reads these same fields.
					mYear = startCal.get(Calendar.YEAR);
					mMonth = startCal.get(Calendar.MONTH);
					mDay = startCal.get(Calendar.DAY_OF_MONTH);
					// Built once with the activity as the pick listener's context, then reused on
					// later taps.
					if (mSevenDayPopup == null) {
						mSevenDayPopup = new DatePickerPopup((BaseActivity) mContext, new TaskDetailDatePickListener(DistributionTaskDetailActivity.this),
								mYear, mMonth, mDay);
					}
					// Limits the selectable dates to the booking window from start to end, and
					// resets the count to 1 before showing the picker under the action button.
					mSevenDayPopup.getDatePicker().setMinDate(startCal.getTimeInMillis());
					mSevenDayPopup.getDatePicker().setMaxDate(overCal.getTimeInMillis());

					mSevenDayPopup.updateDate(mYear, mMonth, mDay);

					mSevenDayPopup.getCountEdit().setText("1");
					mSevenDayPopup.show(confirmText);
					mSevenDayPopup.getDatePicker().setMinDate(startCal.getTimeInMillis());
					mSevenDayPopup.getDatePicker().setMaxDate(overCal.getTimeInMillis());
					mSevenDayPopup.getCountEdit().setText("1");
					mSevenDayPopup.show(confirmText);
				}
			}
		} else if (distributionType.isAdCustom()) {//自定义类型
			// Custom tasks move straight to their own screen instead of booking.
			DistributionCustomActivity.start(this, itemInfo);
		}
	}

}
