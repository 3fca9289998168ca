/*
 * Redeems a bonus code typed by the user. Tapping the button closes the keyboard and, when the
 * code is not blank, asks SecurityBindingChecker to ensure a mobile number is bound; the checker
 * calls back onMobileReady, which sends the code to the server. The reply goes to
 * CheckMoneyResponseListener or CheckMoneyErrorListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.set.CheckMoney;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;

public class CheckMoneyActivity extends BaseActivity implements View.OnClickListener, SecurityBindingChecker.MobileCallback, UiMarker {

	private TextView codeText;
	
	@Override
	public void initViews(Context context, View view) {
		mActionBar.setTitle("兑换奖金");
		codeText = (TextView)findViewById(R.id.tv_check_money_input);
		findViewById(R.id.tv_check_money).setOnClickListener(this);
	}
	@Override
	public void bindListener() {
	}
	@Override
	public int getLayoutId() {
		return R.layout.check_money;
	}
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.tv_check_money:
			Utils.closeKeyBoard(this);
			if(TextUtils.isEmpty(codeText.getText().toString().trim())){
				Toast.makeText(mContext, "请输入兑换码", Toast.LENGTH_SHORT).show();
			} else {
				SecurityBindingChecker binding = new SecurityBindingChecker(this);
				// This activity is passed as the callback, so the code request is sent only
				// through onMobileReady.
				binding.ensureMobileBound(this, R.string.conversion_permission_tips);
			}
			break;
		}
	}
	@Override
	public final void onMobileReady() {
		// Re-checks the trimmed code, because onMobileReady is an entry point separate from
		// onClick.
		String code = codeText.getText().toString().trim();
		if(TextUtils.isEmpty(code)){
			Toast.makeText(mContext, "请输入兑换码", Toast.LENGTH_SHORT).show();
		} else {
			showWaitingDialog();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("code", code);
			// Sends only the trimmed code, with no sign, and uses its own error listener instead
			// of mErrorListener.
			getDataFromServer(1, ServerUrl.URL_EXPIRY, params, CheckMoney.class, new CheckMoneyResponseListener(this),new CheckMoneyErrorListener(this));
		}
	}
}
