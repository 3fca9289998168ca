/*
 * Shows a merchant's total, frozen and transferable assets, plus a short list of recent account
 * records with a footer that opens more details. On creation the theme is picked by Utils.isMX2.
 * initViews then shows zeros, requests the latest six records and requests the asset totals. On
 * non-MX2 devices the action bar background starts fully transparent and grows opaque as
 * assetsLayout moves up during touch moves. When a screen started with request code 1 returns
 * RESULT_OK, both requests run again and an amount-change broadcast is sent. showRecordList is
 * static and reaches into the activity's fields to rebuild the record views and adjust
 * scrollOffset.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.AssetsRecordItem;
import com.galrarel.qianbao.im.model.assets.MerchantAssetsModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.fortune.MerchantFragment;
import com.galrarel.qianbao.im.ui.recharge.InfoActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merchant's assets
 */
public class MerchantAssetsActivity extends BaseActivity {

	MoveDistanceScrollView scrollView;
	RelativeLayout rootView;
	LinearLayout assetsLayout;
	ImageView expansionIconClosed;
	ImageView expansionIconOpened;
	LinearLayout assetsDetailsLayout;

	LinearLayout recordDetailsLayout;

	TextView transferIntoText;
	TextView transferOutText;

	TextView totalAssetsText;
	TextView freezeText;
	TextView canCashText;
	TextView canCashTipText;

	LinearLayout recordParent;
	TextView emptyText;

	MerchantAssetsModel assetsModel;

	Drawable actionBarBackground;

	boolean hasLoaded = false;

	boolean isTopVisible = true;

	int pendingOffset = 0;
	int scrollOffset = 0; // 偏移值

	/**
	 * onActivityResult compares against this field through this.requestCode, because its own
	 * parameter has the same name and hides it.
	 */
	final int requestCode = 1;

	private Drawable.Callback drawableCallback = new MerchantActionBarDrawableCallback(this);

	MoveDistanceScrollView.ScrollViewListener scrollListener = new ScrollChangedListener(this);

	/**
	 * initialTop and lastAlpha both use -1 to mean "not yet measured". The computed alpha fraction
	 * is never negative, so the first call to updateActionBarAlpha always applies an alpha.
	 */
	private float initialTop = -1;
	private float lastAlpha = -1;

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new StickyLayoutListener(this);

	int emptyHeight = 0;

	ViewTreeObserver.OnGlobalLayoutListener recordLayoutListener = new HeaderLayoutListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it is in effect when the base class builds the
		// window and inflates the layout.
		if (!Utils.isMX2()) {
			setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
		} else {
			setTheme(R.style.QBTheme_Holo_MX2Background);
		}
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("NewApi")
	@Override
	public void initViews(Context context, View view) {
		scrollView = (MoveDistanceScrollView) findViewById(R.id.scrollview);
		scrollView.setScrollViewListener(scrollListener);
		rootView = (RelativeLayout) findViewById(R.id.root_view);
		assetsLayout = (LinearLayout) findViewById(R.id.assets_layout);
		expansionIconClosed = (ImageView) findViewById(R.id.expansion_icon_closed);
		expansionIconOpened = (ImageView) findViewById(R.id.expansion_icon_opened);
		assetsDetailsLayout = (LinearLayout) findViewById(R.id.assets_details_layout);

		recordDetailsLayout = (LinearLayout) findViewById(R.id.record_details_layout);
		transferIntoText = (TextView) findViewById(R.id.transfer_into);
		transferOutText = (TextView) findViewById(R.id.transfer_out);

		totalAssetsText = (TextView) findViewById(R.id.total_assets);
		freezeText = (TextView) findViewById(R.id.freeze);
		canCashText = (TextView) findViewById(R.id.can_cash);
		canCashTipText = (TextView) findViewById(R.id.can_cash_tv);

		recordParent = (LinearLayout) findViewById(R.id.record_parent);
		emptyText = (TextView) findViewById(R.id.empty);
		if (Utils.isMX2()) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)assetsLayout.getLayoutParams();
			params.topMargin = Utils.dpToPixel(this, 15);
		}
		assetsDetailsLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(layoutListener);

		// Initialize data

		updateAssetsText();

		// Records are requested before the asset totals. Only loadAssetsData shows the waiting
		// dialog.
		loadRecordData();

		loadAssetsData();
	}

	@Override
	public void initStatusBar() {
		super.initStatusBar();
		setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();

		mActionBar.setTitle(R.string.merchant_assets);
		if (!Utils.isMX2()) {
			actionBarBackground = getResources().getDrawable(
					R.drawable.actionbar_half_transparent_bg);
			// Starts invisible, and updateActionBarAlpha raises it. On API levels below 17 the
			// drawable also gets drawableCallback. The drawable is only created off MX2, and the
			// other alpha code checks the same condition.
			actionBarBackground.setAlpha(0);
			mActionBar.setBackgroundDrawable(actionBarBackground);
			if (Build.VERSION.SDK_INT < 17)
				actionBarBackground.setCallback(drawableCallback);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Uses the same MX2 test as initActionBar, so updateActionBarAlpha only runs when
		// actionBarBackground has been created.
		if (!Utils.isMX2() && ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Update ActionBar's alpha based on assetsLayout's position on
			// screen
			updateActionBarAlpha();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The first call records assetsLayout's top relative to the status bar as initialTop. Later
	 * calls turn the upward travel into a fraction of initialTop, capped at 1. Example: initialTop
	 * 300 and a current top of 150 give 150/300 = 0.5, so alpha is 127. A top of -100 gives
	 * min(400, 300)/300 = 1, so alpha is 255. An unchanged fraction skips setAlpha.
	 */
	final void updateActionBarAlpha() {
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		int[] location = new int[2];
		assetsLayout.getLocationInWindow(location);
		if (initialTop == -1) {
			initialTop = location[1] - statusBarHeight;
		}
		float top = location[1] - statusBarHeight;
		float offset = Math.min(initialTop - top, initialTop);
		offset = Math.abs(offset / initialTop);
		if (lastAlpha != offset) {
			lastAlpha = offset;
			int alpha = (int) (offset * 255);
			actionBarBackground.setAlpha(alpha);
		}
	}

	/**
	 * Account type 2 gets roll-in/roll-out labels and type 3 gets recharge/cash labels. Any other
	 * type keeps the labels from the layout. Before assetsModel arrives, all three amounts show
	 * "0". The array order is total, trade receivable (shown in freezeText) and transferable.
	 */
	final void updateAssetsText() {
		int accountType = HomeUserInfo.getInstance().getAccountType();
		if (accountType == 2) {
			transferIntoText.setText(R.string.roll_in);
			transferOutText.setText(R.string.roll_out);
			canCashTipText.setText(R.string.can_roll_out_tv);
		} else if (accountType == 3) {
			transferIntoText.setText(R.string.recharge);
			transferOutText.setText(R.string.cash);
			canCashTipText.setText(R.string.can_cash_money);
		}

		String[] temp = new String[] { "0", "0", "0" };
		if (assetsModel != null) {
			temp[0] = Utils.formatQBB2RMB(assetsModel.getMerchantTotalAssts(),
					true, false, false);
			temp[1] = Utils.formatQBB2RMB(assetsModel.getTradeReceivableAmount(),
					true, false, false);
			temp[2] = Utils.formatQBB2RMB(assetsModel.getCanTransferAmount(), true, false, false);
		}
		totalAssetsText.setText(AmountFormatter.formatAmount(temp[0]));
		freezeText.setText(AmountFormatter.formatAmount(temp[1]));
		canCashText.setText(AmountFormatter.formatAmount(temp[2]));
	}

	@Override
	public void bindListener() {
		assetsLayout.setOnClickListener(new ToggleAnimationClickListener(this));

		transferIntoText.setOnClickListener(new RollInClickListener(this));

		transferOutText.setOnClickListener(new RollOutClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.merchant_assets_main;
	}

	/**
	 * The request body is an empty JSON object. Failures go to the inherited mErrorListener, while
	 * records use their own error listener.
	 */
	private void loadAssetsData() {
		showWaitingDialog();

		JSONObject json = new JSONObject();
		getDataFromServer(ServerUrl.URL_MERCHANT_ASSETS, json,
				new MerchantAssetsTypeToken(this),
				new MerchantAssetsResponseListener(this), mErrorListener);
	}

	private void loadRecordData() {
		JSONObject json = new JSONObject();

		try {
			// The page size is sent as the string "6", not a number. JSONObject.put throws only
			// for a null key or a non-finite number, so the catch does not run here.
			json.put("pageSize", "6");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		getDataFromServer(ServerUrl.URL_RECHARGE_RECORD_DETAIL_BY_NUM, json,
				new LatestRecordTypeToken(this),
				new LatestRecordResponseListener(this),
				new LatestRecordErrorListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return for request code 1 refreshes both lists and broadcasts the
		// amount change. Other results are ignored.
		if (RESULT_OK == resultCode) {
			if (requestCode == this.requestCode) {
				loadRecordData();

				loadAssetsData();

				MerchantFragment.sendAmountChangeBroadcast();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 0 is the value that onOptionsItemSelected matches to open the instruction
		// screen.
		MenuItem settings = menu.add(Menu.NONE, 0, 0, null);
		settings.setIcon(R.drawable.icon_topbar_info);
		settings.setTitle("资金使用说明");
		MenuItemCompat.setShowAsAction(settings,
				MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Until the assets response has set assetsModel, tapping the item does nothing but
			// still consumes the event.
			if (assetsModel != null) {
				Intent intent = new Intent(this, InfoActivity.class);
				intent.putExtra("info", assetsModel.getCashInstruction());
				intent.putExtra("title", "资金使用说明");
				intent.putExtra("isMerchant", true);
				startActivity(intent);
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	// Fills the recent record list, or shows the empty view when there are no records
	static void showRecordList(MerchantAssetsActivity activity, List list) {
		if (list != null && list.size() != 0) {
			// Showing records removes the empty view's height from scrollOffset. If the view is
			// currently visible, its measured height is used. Otherwise the stored emptyHeight is
			// used.
			if (activity.emptyText.getVisibility() == View.VISIBLE) {
				activity.scrollOffset -= activity.emptyText.getHeight();
			} else {
				activity.scrollOffset -= activity.emptyHeight;
			}
			activity.emptyText.setVisibility(View.GONE);
			activity.recordParent.setVisibility(View.VISIBLE);
			activity.recordParent.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			for (AssetsRecordItem item : (List<AssetsRecordItem>) list) {
				View view = inflater.inflate(R.layout.merchant_record_item, null);
				TextView typeText = (TextView) view.findViewById(R.id.record_type);
				TextView dateText = (TextView) view.findViewById(R.id.record_date);
				TextView amountText = (TextView) view.findViewById(R.id.record_amount);
				typeText.setText(item.getTitle());
				dateText.setText(item.getCreateTime());
				String amount;
				if (TextUtils.isEmpty(item.getAmount())) {
					amount = "0";
				} else {
					amount = item.getAmount();
				}
				// An empty amount is treated as "0". A non-numeric amount would make the
				// BigDecimal constructor throw NumberFormatException.
				BigDecimal decimal = new BigDecimal(amount);
				String sign = "";
				// Zero and positive amounts share one color, but only positive ones get a "+"
				// prefix. For example, "12.5" is shown with "+", while "0" and "-3" get no added
				// sign.
				if (decimal.compareTo(BigDecimal.ZERO) == 0) {
					amountText.setTextColor(Color.parseColor("#ff362c"));
				} else if (decimal.compareTo(BigDecimal.ZERO) > 0) {
					sign = "+";
					amountText.setTextColor(Color.parseColor("#ff362c"));
				} else {
					amountText.setTextColor(Color.parseColor("#7bcf54"));
				}
				amountText.setText(sign + Utils.formatQBB2RMB(amount, true, false, true));
				view.setOnTouchListener(new RecordItemTouchListener(activity, view, item));
				activity.recordParent.addView(view);
			}
			// The size check above guarantees at least one item, so the last child exists here.
			// Its divider is hidden before the footer is appended.
			activity.recordParent.getChildAt(activity.recordParent.getChildCount() - 1)
					.findViewById(R.id.line).setVisibility(View.GONE);
			View footer = inflater.inflate(R.layout.merchant_record_list_foot, null);
			activity.recordParent.addView(footer);
			footer.setOnClickListener(new MerchantDetailsClickListener(activity));
			// The layout listener is added after the rows and footer are in place, so it observes
			// the finished list.
			activity.recordParent.getViewTreeObserver()
					.addOnGlobalLayoutListener(activity.recordLayoutListener);
		} else {
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.recordParent.setVisibility(View.GONE);
		}
	}

}
