/*
 * Shows the amount won from a redeemed code, passed in as the "money" string extra, and offers a
 * share button that opens the outside-share flow with the invite link and SMS description from
 * QianbaoShare.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.share.QianbaoShare;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

public class CheckMoneyScuessActivity extends BaseActivity implements View.OnClickListener{

	private TextView moneyText;
	
	public static void start(Activity act, String money){
		Intent intent = new Intent(act, CheckMoneyScuessActivity.class);
		intent.putExtra("money", money);
		act.startActivity(intent);		
	}
	
	@Override
	public void initViews(Context context, View view) {
		mActionBar.setTitle("兑换奖金");
		String money = getIntent().getStringExtra("money");
		moneyText = (TextView)findViewById(R.id.tv_check_money_scuess);
		// A missing extra passes null, which TextView shows as empty text.
		moneyText.setText(money);
		findViewById(R.id.bt_check_money_share).setOnClickListener(this);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.change_money_scuess_activity;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Only the share button is wired to this listener, so every click shares without checking
		// which view fired.
		QianbaoShareActivity.shareOutSite(this, "分享兑换奖金", "", QianbaoShare.getInviteurl(), QianbaoShare.getDescsms());
	}
}
