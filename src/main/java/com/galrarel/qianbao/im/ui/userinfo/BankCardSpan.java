/*
 * Clickable, underlined span in a fixed color, placed in UserInfoActivity's text. When tapped it
 * records the click, opens AddBankCardActivity with cardType 1 and then fires a stat request.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.ui.mepage.data.FloorRequestLauncher;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;

final class BankCardSpan extends ClickableSpan {

	final UserInfoActivity activity;

	BankCardSpan(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(activity, AddBankCardActivity.class);
		intent.putExtra("cardType", 1);
		activity.startActivity(intent);
		// The launcher object is not kept, so any work it does has to happen in its constructor;
		// it runs after the new activity has been started.
		new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.authKey);
	}

	@Override
	public final void updateDrawState(TextPaint ds) {
		// Super applies the default span styling first, and the color and underline set below then
		// override it.
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#F49E1F"));
		ds.setUnderlineText(true);
	}
}
