/*
 * Gift picker for a live room. It splits LivePresentList's gifts into ten-cell pages in a
 * ViewPager with a dot indicator and tracks the chosen gift. On send, it checks the price against
 * LiveState.peasNum before passing the gift and a combo count to a PresentSendListener. Combo
 * gifts swap the send button for a countdown button, whose taps extend one combo under a shared
 * comboId. onSendSuccess later deducts the price, and the helper listeners in this package read
 * and write the package-private fields.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.adapter.GridPagerAdapter;
import com.galrarel.qianbao.im.ui.live.adapter.LivePresentAdapter;
import com.galrarel.qianbao.im.ui.live.components.views.LivePresentCountDownButton;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveAsyncTask;
import com.galrarel.qianbao.im.ui.live.livemedia.LivePresentList;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PresentDialog extends Dialog implements View.OnClickListener, LivePresentCountDownButton.CountDownListener {
	private GridPagerAdapter pagerAdapter;
	private List<LivePresentBean> presents;
	/**
	 * Holds one GridView per page and is rebuilt by populateGrids. GiftSelectListener walks this
	 * list to update every adapter.
	 */
	List<GridView> gridViews;
	private ViewPager pager;
	RadioGroup indicator;
	private TextView beanCountText;
	private Button sendButton;
	private LinearLayout beanCountLayout;
	/**
	 * Null until a cell is picked. It survives page rebuilds because createGridView hands it to
	 * each new adapter.
	 */
	LivePresentBean selectedGift;
	private LivePresentCountDownButton countDownButton;
	Context context;
	Dialog rechargeDialog;
	private PresentSendListener sendListener;
	/**
	 * comboing is true while countdown taps add to the current combo. comboCount is the value
	 * passed to onSend and restarts at 1 for every new combo.
	 */
	boolean comboing = false;
	int comboCount = 1;

	public interface PresentSendListener {
		void onSend(LivePresentBean livePresentBean, int comboCount);
	}

	public PresentDialog(Context context) {
		super(context, R.style.live_present_dialog);
		this.context = context;
		setContentView(R.layout.live_dialog_present);
		findViewById(R.id.view).setOnClickListener(this);
		this.pager = (ViewPager) findViewById(R.id.vp_present);
		this.indicator = (RadioGroup) findViewById(R.id.rg_indicator);
		this.beanCountLayout = (LinearLayout) findViewById(R.id.ll_beancount);
		this.beanCountText = (TextView) findViewById(R.id.tv_beancount);
		this.beanCountText.getPaint().setFlags(8);
		this.sendButton = (Button) findViewById(R.id.btn_send);
		this.countDownButton = (LivePresentCountDownButton) findViewById(R.id.btn_countdown);
		this.beanCountLayout.setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
		this.countDownButton.setOnClickListener(this);
		this.countDownButton.setCountDownListener(this);
		this.rechargeDialog = DialogFactory.showPromptDialog(this.context, "当前Q豆余额不足，购买Q豆才可以继续送礼，是否去购买", "取消", "去充值", new RechargeClickListener(this));
		// Gifts are read synchronously first. Only an empty result starts LoadPresentsTask, which
		// calls loadPresents again when it finishes.
		loadPresents();
		if (this.presents.size() == 0) {
			LiveAsyncTask loadTask = new LoadPresentsTask(this, this.context);
			Void[] params = new Void[0];
			if (!(loadTask instanceof AsyncTask)) {
				loadTask.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
			}
		}
		updateBeanCount(LiveState.peasNum);
	}

	/**
	 * Refreshes the balance on every show, because onSendSuccess only updates the text while the
	 * dialog is showing.
	 */
	protected final void onStart() {
		super.onStart();
		updateBeanCount(LiveState.peasNum);
	}

	public final void resetCombo() {
		this.comboCount = 1;
		this.comboing = false;
		resetSendButton();
	}

	/**
	 * Copies the current list into a new ArrayList and rebuilds all pages, so it can run again
	 * after the async load.
	 */
	public final void loadPresents() {
		this.presents = new ArrayList();
		List<LivePresentBean> presents = LivePresentList.getPresentList();
		this.presents.addAll(presents);
		populateGrids();
	}

	/**
	 * Cuts the gifts into pages of ten. Example: 23 gifts give pages of 10, 10 and 3, with 7
	 * placeholders added to the last. Exactly 20 gifts give two full pages and no padded page. An
	 * empty list still yields one page of ten placeholders.
	 */
	private void populateGrids() {
		int count = 0;
		this.gridViews = new ArrayList();
		List<LivePresentBean> currentGridPresents = new ArrayList();
		for (LivePresentBean present : this.presents) {
			currentGridPresents.add(present);
			count++;
			if (count == 10) {
				this.gridViews.add(createGridView(currentGridPresents));
				currentGridPresents = new ArrayList();
				count = 0;
			}
		}
		if (this.presents.size() == 0 || currentGridPresents.size() > 0) {
			fillPlaceholders(currentGridPresents);
			this.gridViews.add(createGridView(currentGridPresents));
		}
		this.pagerAdapter = new GridPagerAdapter(this.gridViews);
		this.pager.setAdapter(this.pagerAdapter);
		setupIndicator(this.gridViews.size());
	}

	// pads the last page with empty slots so every page holds ten cells
	private static void fillPlaceholders(List<LivePresentBean> currentGridPresents) {
		int fillSize = 10 - currentGridPresents.size();
		for (int i = 0; i < fillSize; i++) {
			LivePresentBean placeholder = new LivePresentBean();
			placeholder.setGiftId(-1);
			currentGridPresents.add(placeholder);
		}
	}

	/**
	 * Five columns give two rows for the ten cells of a page. The top padding is 8 dp and the row
	 * spacing is half that, using integer division.
	 */
	private GridView createGridView(List<LivePresentBean> presents) {
		int horizontal = (int) DisplayMetricsUtils.dp2px(8.0f);
		GridView grid = new GridView(this.context);
		grid.setGravity(Gravity.CENTER);
		grid.setSelector(R.color.transparent);
		grid.setNumColumns(5);
		grid.setPadding(0, horizontal, 0, 0);
		grid.setVerticalSpacing(horizontal / 2);
		grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LivePresentAdapter adapter = new LivePresentAdapter(this.context, presents);
		adapter.setSelectedPresent(this.selectedGift);
		grid.setAdapter(adapter);
		adapter.setOnPresentSelectedListener(new GiftSelectListener(this));
		return grid;
	}

	/**
	 * A single page hides the dots entirely. Otherwise the old dots are removed and one 8 dp dot
	 * per page is added, 8 dp apart. The radio mark is replaced by an empty drawable so only the
	 * background shows the state, and the first dot is checked.
	 */
	private void setupIndicator(int size) {
		if (size <= 1) {
			this.indicator.setVisibility(View.GONE);
			return;
		}
		this.indicator.setVisibility(View.VISIBLE);
		this.pager.addOnPageChangeListener(new PageIndicatorListener(this, size));
		this.indicator.removeAllViews();
		for (int i = 0; i < size; i++) {
			RadioButton radioButton = new RadioButton(this.context);
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams((int) DisplayMetricsUtils.dp2px(8.0f), (int) DisplayMetricsUtils.dp2px(8.0f));
			if (i > 0) {
				layoutParams.setMargins((int) DisplayMetricsUtils.dp2px(8.0f), 0, 0, 0);
			}
			radioButton.setLayoutParams(layoutParams);
			radioButton.setButtonDrawable(new ColorDrawable());
			radioButton.setBackgroundResource(R.drawable.oval_indicator_sel);
			// TouchConsumer swallows every touch, so the dots only follow the pager and cannot be
			// toggled by hand.
			radioButton.setOnTouchListener(new TouchConsumer(this));
			this.indicator.addView(radioButton);
		}
		((RadioButton) this.indicator.getChildAt(0)).setChecked(true);
	}

	private void updateBeanCount(long newBeanCount) {
		this.beanCountText.setText(String.valueOf(newBeanCount));
	}

	/**
	 * The send button always starts a new send sequence, while the countdown button continues the
	 * current combo.
	 */
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			case R.id.view:
				dismiss();
				return;
			case R.id.btn_send:
				sendPresent(true);
				return;
			case R.id.btn_countdown:
				sendPresent(false);
				return;
			case R.id.ll_beancount:
				Intent intent = new Intent(this.context, QBaoTVHtmlViewerActivity.class);
				intent.putExtra("url", "https://m.livestream.example/wap/user-qbeans.htm");
				this.context.startActivity(intent);
				dismiss();
				return;
			default:
				return;
		}
	}

	/**
	 * Resetting first cancels any running countdown, so a reopened dialog starts with the plain
	 * send button. The null check covers a field that is not yet set.
	 */
	public final void dismiss() {
		if (this.countDownButton != null) {
			resetSendButton();
		}
		super.dismiss();
	}

	/**
	 * The checks run in order. With no selection, a toast is shown. If the price is above
	 * LiveState.peasNum, the recharge prompt is shown unless it is already showing. Otherwise the
	 * gift goes to sendListener, and the balance is deducted later in onSendSuccess.
	 */
	private void sendPresent(boolean isFirstSend) {
		if (this.selectedGift == null) {
			Toast.makeText(this.context, "未选中礼物", Toast.LENGTH_SHORT).show();
		} else if (this.selectedGift.getPrice() > LiveState.peasNum) {
			if (!this.rechargeDialog.isShowing()) {
				this.rechargeDialog.show();
			}
		} else {
			if (this.sendListener != null) {
				// Gifts with ifCombo 0 or gifType 1 never combo: each send gets a new comboId and
				// count 1, and the send button stays in place.
				if (this.selectedGift.getIfCombo() == 0 || this.selectedGift.getGifType() == 1) {
					String comboId = UUID.randomUUID().toString();
					this.selectedGift.setComboId(comboId);
					this.comboing = false;
					this.comboCount = 1;
					this.sendListener.onSend(this.selectedGift, this.comboCount);
				} else {
					this.countDownButton.startCountDown();
					this.sendButton.setVisibility(View.GONE);
					this.countDownButton.setVisibility(View.VISIBLE);
					// A new combo starts on a send-button tap, when the gift has no comboId, or
					// after comboing was cleared. Otherwise the count grows under the same id.
					// Example: one send tap followed by two countdown taps gives counts 1, 2 and 3
					// with a single comboId.
					if (isFirstSend || this.selectedGift.getComboId() == null || !this.comboing) {
						this.comboing = true;
						this.comboCount = 1;
						String comboId = UUID.randomUUID().toString();
						this.selectedGift.setComboId(comboId);
						this.sendListener.onSend(this.selectedGift, this.comboCount);
					} else {
						this.comboCount++;
						this.countDownButton.restartScaleAnimation();
						this.sendListener.onSend(this.selectedGift, this.comboCount);
					}
				}
			}
			Log.i("DDD", new StringBuilder("sendPresent isFirstSend=").append(isFirstSend).append(" ... title=").append(this.selectedGift.getTitle()).append(" ... comboId=").append(this.selectedGift.getComboId()).append(" ... isComboing=").append(this.comboing).append(" ... comboCount=").append(this.comboCount).toString());
		}
	}

	/**
	 * Called on gift selection, by resetCombo and by dismiss.
	 */
	public final void resetSendButton() {
		this.countDownButton.cancelCountDown();
		this.sendButton.setVisibility(View.VISIBLE);
		this.countDownButton.setVisibility(View.GONE);
	}

	@Override
	public final void onCountDown(int second) {
		// -1 hides the countdown button. comboing stays true, but the next send-button tap passes
		// isFirstSend true, so a fresh combo still starts.
		if (second == -1) {
			this.sendButton.setVisibility(View.VISIBLE);
			this.countDownButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Deducts the confirmed gift's price: a balance of 100 and a price of 30 leave 70. If the
	 * price exceeds the balance, the balance is left unchanged.
	 */
	public final void onSendSuccess(PresentEntity presents) {
		Log.i("DDD", new StringBuilder("~~~sendPresentSuccess  ... title=").append(presents.getGiftname()).append(" ... isComboing=").append(this.comboing).append(" ... comboCount=").append(presents.getClickNum()).toString());
		long currentBeanCount = LiveState.peasNum;
		if (presents.getPrice() <= currentBeanCount) {
			LiveState.peasNum = currentBeanCount - presents.getPrice();
			if (isShowing()) {
				updateBeanCount(LiveState.peasNum);
			}
		}
	}

	public final void setSendListener(PresentSendListener sendListener) {
		this.sendListener = sendListener;
	}
}
