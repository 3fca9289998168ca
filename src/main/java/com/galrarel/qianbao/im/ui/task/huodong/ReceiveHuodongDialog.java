/*
 * Builds and shows a bottom-anchored dialog for receiving an activity. It fills its views from a
 * HuodongDetail820 and from the balance in HomeUserInfo, and the user sets a count by typing or
 * with the minus and plus buttons. ReceiveConfirmClickListener handles confirm: it stores the
 * count in receiveCount and hands it to listener, and receive() can later resend that same count.
 * The window is built on the first showDialog() and reused after that.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.Dialog;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.task.task.HuodongDetail820;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

public final class ReceiveHuodongDialog implements View.OnClickListener {
	
	View view = null;

	private LayoutInflater inflater = null;

	BaseActivity activity;
	
	private ImageView taskImg;

	private TextView taskNameTv;

	private TextView taskTypeTv;

	TextView taskRewardTv;

	TextView taskRewardBaojuanTv;
	
	private View taskRewardBaojuanLayout;
	
	HuodongDetail820 huodongDetail;

	TextView taskMarginTv;

	private TextView yuETv;

	private TextView limitTv;

	/**
	 * Last confirmed count; starts at 1 and is overwritten on each confirm, with 0 when the input
	 * cannot be parsed.
	 */
	int receiveCount = 1;

	private View okButton;

	private View minusButton;

	private View plusButton;

	private ImageView closeButton;

	EditText countEditText;
	
	/**
	 * Created by the first showDialog() and reused, so the window settings are applied only once.
	 */
	Dialog dialog = null;

	/**
	 * Gets the confirmed count; it is null by default, and then confirm and receive() call
	 * nothing.
	 */
	OnCountSelectListener listener = null;

	public interface OnCountSelectListener {
		void onCountSelected(int count);
	}

	/**
	 * The task must not be null, since its margins and reward are parsed below before updateView
	 * runs.
	 */
	public ReceiveHuodongDialog( BaseActivity activity, HuodongDetail820 task) {
		
		this.activity = activity;
		
		inflater = LayoutInflater.from(this.activity );
		
		this.huodongDetail = task;

		if (view == null) {
			view = inflater.inflate(R.layout.receive_huodong_dialog, null);

			okButton = view.findViewById(R.id.ok_tv);
			okButton.setOnClickListener(new ReceiveConfirmClickListener(this));

			taskImg = (ImageView) view.findViewById(R.id.task_img);

			
			closeButton = (ImageView) view.findViewById(R.id.iv_huodong_close);
			closeButton.setOnClickListener(new ClickDelegate(this));
			taskNameTv = (TextView) view.findViewById(R.id.task_name_tv);
			taskTypeTv = (TextView) view.findViewById(R.id.task_type_tv);
			taskRewardTv = (TextView) view.findViewById(R.id.task_reward_tv);
			taskRewardBaojuanTv = (TextView) view.findViewById(R.id.task_reward_baojuan_tv);
			taskRewardBaojuanLayout = view.findViewById(R.id.task_reward_baojuan_layout);
			taskMarginTv = (TextView) view.findViewById(R.id.task_margin_tv);

			yuETv = (TextView) view.findViewById(R.id.yu_e_tv);
			limitTv = (TextView) view.findViewById(R.id.limite_tv);

			minusButton = view.findViewById(R.id.minus_btn);
			plusButton = view.findViewById(R.id.plus_btn);

			countEditText = (EditText) view.findViewById(R.id.count_et);

			minusButton.setOnClickListener(this);
			plusButton.setOnClickListener(this);
			

			// Both values are parsed to integers once and handed, with this dialog, to the count
			// field's text watcher and focus listener.
			BigDecimal margins = new BigDecimal(Utils.parseStringToInt(huodongDetail.getMargins()));
			BigDecimal rewards = new BigDecimal(Utils.parseStringToInt(huodongDetail.getReward()));
			countEditText.addTextChangedListener(new AmountTextWatcher(this, margins, rewards));
			countEditText.setOnFocusChangeListener(new AmountFocusListener(this, margins, rewards));
		}

		updateView();

	}

	/**
	 * Rereads every label from huodongDetail and the shared balance; a null detail only shows a
	 * toast and leaves the views as they were.
	 */
	public final void updateView() {
		if (huodongDetail == null) {
			ShowUtils.showToast("页面数据不正常");
			return;
		}
		
		activity.getImageFetcher().loadImage(huodongDetail.getActivityImgUrl(), taskImg, R.drawable.thumb_bg);
		taskNameTv.setText(huodongDetail.getActivityName());
		taskRewardTv.setText(""+Utils.formatQBB2RMB(huodongDetail.getReward(), true,false,false));
		taskMarginTv.setText(""+Utils.formatQBB2RMB(huodongDetail.getMargins(), true,false,false));
		
		// Ids below AppConfig.maxMaxCacheBytesPlaceholder are labelled by ads type (1 gives the
		// image-task label, any other value the video-task label); all other ids get the
		// share-task label.
		if(huodongDetail.getId() < AppConfig.maxMaxCacheBytesPlaceholder) {
			if (huodongDetail.getAdsType() == 1) {
				taskTypeTv.setText("图片任务");
			} else {
				taskTypeTv.setText("视频任务");
			}
		} else {
			taskTypeTv.setText("分享任务");
		}
		
		// The balance is read from HomeUserInfo when this runs, so a later update from
		// BalanceResponseListener appears only after updateView runs again.
		yuETv.setText(""+Utils.formatQBB2RMB(HomeUserInfo.getInstance().getBalance(), true,false,false));
		limitTv.setText(huodongDetail.getLimitInfo());
		// The limit row is hidden when the limit text is null or empty.
		if (TextUtils.isEmpty(huodongDetail.getLimitInfo())) {
			view.findViewById(R.id.limite_layout).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.limite_layout).setVisibility(View.VISIBLE);
		}
		
		taskRewardBaojuanTv.setText(Utils.format(huodongDetail.getExtraReward()));
		
		// The extra-reward row is shown only when getBqNumBigDecimal is above zero; its text is
		// set in both cases.
		if(huodongDetail.getBqNumBigDecimal().compareTo(BigDecimal.ZERO) > 0) {
			taskRewardBaojuanLayout.setVisibility(View.VISIBLE);
		} else {
			taskRewardBaojuanLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only minus and plus change the count; the cursor move below runs after every click.
		switch (v.getId()) {
		case R.id.minus_btn:
			int count = Utils.parseStringToInt(countEditText.getEditableText().toString().trim());
			
			// Minus stops at 1: a count of 5 becomes 4, and a count of 1 or less is left
			// unchanged.
			if (count >= 2) {
				countEditText.setText(String.valueOf(count - 1));
			}

			break;
		case R.id.plus_btn:
			count = Utils.parseStringToInt(countEditText.getEditableText().toString().trim());;
			// Plus stops at 1000: a count of 999 becomes 1000, and a count of 1000 stays.
			if (count < 1000) { // 限1000次接单
				countEditText.setText(String.valueOf(count + 1));
			}
			break;
		default:
			break;
		}
		
		// Keeps the cursor after the last digit, so typing continues at the end of the number.
		Spannable etext = countEditText.getText();
		Selection.setSelection(etext, etext.length());
	}

	/** 以上次确认的份数再次领取，例如余额提示确认之后 */
	final void receive() {
		// Does nothing when no listener is set or the last confirm left 0.
		if (listener != null && receiveCount > 0) {
			listener.onCountSelected(receiveCount);
		}
	}

	public final void showDialog() {
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.task_filter_Dialog_style);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			dialog.addContentView(view, new LinearLayout.LayoutParams(-1, -2));
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.task_filter_style); // 添加动画
			WindowManager.LayoutParams params = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(dm);

			// Height is capped at nine tenths of the screen: if ScreenUtil.getHeight() gives 1920
			// the cap is 1728, so a dialogHeight of 1390 (dp2px(462f) at 1386, plus 4) is used as
			// is; with a screen height of 1280 the cap of 1152 applies instead.
			int screenHeight = ScreenUtil.getHeight() * 9 / 10;

			int dialogHeight = (int)(DisplayMetricsUtils.dp2px(462f) + 4f);
			if (dialogHeight > screenHeight) {
				params.height = screenHeight;
			} else {
				params.height = dialogHeight;
			}

			// The width is the full width of the default display.
			params.width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			params.x = 0;
			// The window sits at the bottom (a y of the display height put it below the screen,
			// where the navigation bar's insets took the content's whole width).
			params.gravity = android.view.Gravity.BOTTOM;
			params.y = 0;
			dialog.onWindowAttributesChanged(params);
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.show();
	}

	/**
	 * Does nothing if showDialog() has never run.
	 */
	public final void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}

}
