/*
 * Builds a bottom popup for booking a task: a date picker embedded under a date label, a count
 * field with minus and plus buttons, a close icon and an OK label. The constructor wires helper
 * listener classes that share state with this object through package-private fields such as
 * receiveCount, countEdit, datePicker, listener, activity and popupWindow. The window itself is
 * created on the first show and reused after that. Date changes rewrite the label as year年MM月DD日,
 * and ReceiveCountConfirmListener hands the chosen date and count to the
 * DatePickerConfirmListener.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.graphics.drawable.ColorDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.DatePicker;

/**
 * 任务预约的点击窗
 */
public final class DatePickerPopup implements View.OnClickListener, DatePicker.OnDateChangedListener {

	private LayoutInflater inflater = null;

	/** 接单数量 */
	int receiveCount = 1;

	/**
	 * These fields are package-private so the helper listeners in this package can read the count
	 * field, date picker, callback, activity and popup window directly.
	 */
	final DatePicker datePicker;
	final DatePickerConfirmListener listener;
	EditText countEdit;
	BaseActivity activity;
	PopupWindow popupWindow;

	private final View dialogView;
	private TextView receiveTimeText;
	private ImageView closeButton;
	private LinearLayout contentArea;
	private TextView okText;
	private View minusButton;
	private View plusButton;

	private View popView;

	public DatePickerPopup(BaseActivity activity, DatePickerConfirmListener listener, int year, int monthOfYear, int dayOfMonth) {
		this.activity = activity;
		this.listener = listener;
		inflater = LayoutInflater.from(activity);
		// The picker layout is inflated on its own and is later added into the popup's content
		// area.
		dialogView = inflater.inflate(R.layout.date_picker_dialog, null);
		datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
		// Passing this as the change listener routes picker changes to onDateChanged below.
		datePicker.init(year, monthOfYear, dayOfMonth, this);
		// popView is still null at this point, so this block always runs, building the popup views
		// once per instance.
		if (popView == null) {
			popView =inflater.inflate(R.layout.task_appoint_popview, null);
		closeButton=(ImageView) popView.findViewById(R.id.iv_close);
		receiveTimeText=(TextView) popView.findViewById(R.id.receive_time_tv);
		okText=(TextView) popView.findViewById(R.id.ok_tv);
		minusButton=popView.findViewById(R.id.minus_btn);
		plusButton=popView.findViewById(R.id.plus_btn);
		countEdit=(EditText) popView.findViewById(R.id.count_et);
		contentArea=(LinearLayout) popView.findViewById(R.id.content_area);
		// Embeds the picker at full width and at its own height inside the content area.
		contentArea.addView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		closeButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		// The OK label, the text watcher and the focus listener are separate classes that read and
		// write this object's fields.
		okText.setOnClickListener(new ReceiveCountConfirmListener(this));
		countEdit.addTextChangedListener(new ReceiveCountTextWatcher(this));
		countEdit.setOnFocusChangeListener(new ReceiveCountFocusListener(this));
		// The picker month is 0-based, so one is added before padding; for example month index 2
		// and day 5 give 03月05日.
		receiveTimeText.setText(String.valueOf(datePicker.getYear()) + "年"
				+ formatTwoDigits(String.valueOf(datePicker.getMonth() + 1)) + "月"+formatTwoDigits(String.valueOf(datePicker.getDayOfMonth())) + "日");
		// Setting "1" fires ReceiveCountTextWatcher, which re-reads receiveCount from the field.
		countEdit.setText("1");
		}
	}

	public DatePicker getDatePicker() {
		return datePicker;
	}

	public EditText getCountEdit() {
		return countEdit;
	}

	/**
	 * Left-pads a one-character string with a zero, so "3" becomes "03" while "12" comes back
	 * unchanged.
	 */
	private static String formatTwoDigits(String text) {
		return text.length() < 2 ? "0" + text : text;
	}

	/**
	 * Moves the picker to a new date; the month is 0-based, as in DatePickerConfirmListener.
	 */
	public void updateDate(int year, int month, int day) {
		datePicker.updateDate(year, month, day);
	}

	public void show(View parent) {
		// Built on the first show and reused afterwards, together with its dismiss listener.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setTouchable(true);
			popupWindow.setFocusable(true);
			// A transparent background drawable combined with outside-touchable lets a tap outside
			// the popup dismiss it.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setOutsideTouchable(true);
			// Lets the popup window resize when the keyboard opens for the count field.
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}
		// Dims the activity to 40% opacity while the popup is open; PopupDismissListener restores
		// the alpha to 1.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.4f;
		activity.getWindow().setAttributes(lp);
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.iv_close:
			popupWindow.dismiss();
			break;
		case R.id.minus_btn:
			// Minus only lowers values of 2 or more, so 1 (or 0) stays as it is.
			int currentReceiptCount = Utils.parseStringToInt(countEdit.getEditableText().toString().trim());
			if (currentReceiptCount >= 2) {
				countEdit.setText(String.valueOf(currentReceiptCount - 1));
			}
			// Moves the cursor to the end of the text, even when the value did not change.
			Spannable etextable = countEdit.getText();
			Selection.setSelection(etextable, etextable.length());
			break;
		case R.id.plus_btn:
			int currentReceiptCount1 = Utils.parseStringToInt(countEdit.getEditableText().toString().trim());
			// Plus stops at 10, the same cap ReceiveCountTextWatcher enforces on typed input; 9
			// becomes 10, and 10 stays 10.
			if (currentReceiptCount1 < 10) {
				countEdit.setText(String.valueOf(currentReceiptCount1 + 1));
			}
			Spannable etextable2 = countEdit.getText();
			Selection.setSelection(etextable2, etextable2.length());
			break;
		default:
			break;

		}
	}

	/**
	 * Receives the chosen date and count when the popup is confirmed.
	 */
	public interface DatePickerConfirmListener {

		/**
		 * Called when the chosen date and count are confirmed.
		 * 
		 * @param year
		 *            the year that was set
		 * @param monthOfYear
		 *            the month that was set (0-11)
		 * @param dayOfMonth
		 *            The day of the month that was set.
		 * @param count
		 *            the receive count that was entered
		 */
		void onDateConfirmed(int year, int monthOfYear, int dayOfMonth, int count);
	}

	/**
	 * Called upon a date change.
	 * 
	 * @param view
	 *            the view associated with this listener
	 * @param year
	 *            the year that was set
	 * @param monthOfYear
	 *            the month that was set (0-11)
	 * @param dayOfMonth
	 *            The day of the month that was set.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Re-initialises the picker with the reported date and this listener, then rebuilds the
		// label from the picker's values in the constructor's format.
		datePicker.init(year, monthOfYear, dayOfMonth, this);
		StringBuilder sb = new StringBuilder().append(String.valueOf(datePicker.getYear())).append("年")
				.append(formatTwoDigits(String.valueOf(datePicker.getMonth() + 1))).append("月")
				.append(formatTwoDigits(String.valueOf(datePicker.getDayOfMonth()))).append("日");
		// receiveTimeText is assigned only after the first init call in the constructor, so a
		// change reported that early would find it null.
		if (receiveTimeText != null) {
			receiveTimeText.setText(sb);
		}
	}

}
