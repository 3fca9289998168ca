/*
 * Shows an end-of-broadcast summary. The caller passes figures into updateStats, which formats the
 * elapsed time and two counts into the text views. The two buttons forward to the LiveOverListener
 * given through setListener, and the leave button also reports whether the check box is ticked.
 * show() sizes the window before displaying it.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

public final class LiveOverDialog extends Dialog implements View.OnClickListener {
	private CheckBox keepCheckBox;
	private LiveOverListener listener;
	private TextView admiresText;
	private TextView watchNumberText;
	private TextView totalTimeText;

	public LiveOverDialog(Context context) {
		super(context, R.style.live_common_dialog);
		setContentView(R.layout.dialog_live_over);
		this.totalTimeText = (TextView) findViewById(R.id.live_total_time);
		this.admiresText = (TextView) findViewById(R.id.live_get_admires);
		this.watchNumberText = (TextView) findViewById(R.id.live_watch_number);
		this.keepCheckBox = (CheckBox) findViewById(R.id.live_check_box);
		findViewById(R.id.live_leave).setOnClickListener(this);
		findViewById(R.id.live_keep_on).setOnClickListener(this);
	}

	/**
	 * startTime must come from the SystemClock.elapsedRealtime() clock, because the duration is
	 * the difference of the two in milliseconds. Example: 3,725,000 ms gives hour 1, minute 2 and
	 * second 5, shown as "01:02:05". 125,000 ms pads the hour to "00", so the short form "02:05"
	 * is used.
	 */
	public final void updateStats(long startTime, int admires, int onlinePeople) {
		long second = (SystemClock.elapsedRealtime() - startTime) / 1000;
		long hour = second / 3600;
		long minute = second % 3600 / 60;
		second %= 3600;
		second %= 60;
		String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
		String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
		String secondStr = second < 10 ? "0" + second : String.valueOf(second);
		String totalTime = (hourStr.equals("00")) ? minuteStr + ":" + secondStr : hourStr + ":" + minuteStr + ":" + secondStr;
		this.totalTimeText.setText(totalTime);
		this.admiresText.setText(TextFormatter.formatCount(admires));
		this.watchNumberText.setText(TextFormatter.formatCount(onlinePeople));
	}

	public final void setListener(LiveOverListener listener) {
		this.listener = listener;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// A click is dropped with no effect when RapidClickGuard.isRapidClick() returns true, or
		// when no listener has been set yet.
		if (!RapidClickGuard.isRapidClick()) {
			if (this.listener != null) {
				switch (view.getId()) {
					case R.id.live_leave:
						this.listener.onLeaveOver(this.keepCheckBox.isChecked());
						return;
					case R.id.live_keep_on:
						this.listener.onKeepOn();
						return;
				}
			}
		}
	}

	/**
	 * Puts a fixed 260 by 335 dp size into the window's layout attributes and a fully transparent
	 * background on the window, then shows the dialog.
	 */
	public final void show() {
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) DisplayMetricsUtils.dp2px(260.0f);
		lp.height = (int) DisplayMetricsUtils.dp2px(335.0f);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		super.show();
	}

	public interface LiveOverListener {
		void onKeepOn();

		void onLeaveOver(boolean checked);
	}
}
