/*
 * Lets a seller reject a buyer's return or refund request by reusing the text-entry screen of
 * ReportGoodsActivity with a different title, hint, menu label, layout and status-bar colour. The
 * caller passes order, seller and buyer ids and a status code through launch. initActionBar reads
 * the status to pick the title. The confirm handler reads all four extras again to build the audit
 * request, and its reply goes to RefuseRefundResponseListener together with the status and order
 * id.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.goods.ReportGoodsActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefuseRefundActivity extends ReportGoodsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setTheme(R.style.QBTheme_Holo_Darkblue);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		// Only statuses 901 and 920 change the title; any other value, including the default 0
		// when the extra is absent, keeps the title set by the parent.
		int status = getIntent().getIntExtra("status", 0);
		if (status == 901) {
			mActionBar.setTitle("拒绝退货");
		} else if (status == 920) {
			mActionBar.setTitle("拒绝退款");
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.sendMenuItem.setTitle("确认");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.confirmExit();
			result = true;
			break;
		// Item id 1 is handled as the confirm action; the reason is trimmed first, so input made
		// only of spaces counts as empty and no request is sent.
		case 1:
			this.hideKeyboard();
			String rejectCause = this.contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(rejectCause)) {
				ShowUtils.showToast("请填写拒绝原因");
			} else {
				showWaitingDialog();
				String orderId = getIntent().getStringExtra("orderId");
				String sellerId = getIntent().getStringExtra("sellerId");
				String buyerId = getIntent().getStringExtra("buyerId");
				int status = getIntent().getIntExtra("status", 0);
				Map<String, String> map = new HashMap<String, String>();
				map.put("orderId", orderId);
				map.put("sellerId", sellerId);
				map.put("buyerId", buyerId);
				map.put("type", "2");// 2-不同意
				map.put("comment", rejectCause);
				map.put("pwd", "");
				JSONObject params = new JSONObject(map);

				// 发送拒绝退款/退货的网络请求
				getDataFromServer(ServerUrl.URL_SELLER_AUDIT_RETURN, params, QBStringDataModel.class,
						new RefuseRefundResponseListener(this, status, orderId), mErrorListener);
			}
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void initData() {
		super.initData();
		contentEdit.setHint("请填写拒绝原因");
	}

	@Override
	public int getLayoutId() {
		return R.layout.repeate_good_layout;
	}

	@Override
	public void initStatusBar() {
		super.initStatusBar();
		setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
	}

	/**
	 * The screen is started for a result, so the calling activity gets requestCode back when it
	 * finishes; status should be one of the codes initActionBar recognises, otherwise the parent's
	 * title is kept.
	 */
	public static void launch(Activity activity, int requestCode, String orderId, String sellerId, String buyerId,
			int status) {
		Intent intent = new Intent(activity, RefuseRefundActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("buyerId", buyerId);
		intent.putExtra("sellerId", sellerId);
		intent.putExtra("status", status);
		activity.startActivityForResult(intent, requestCode);

	}

}
