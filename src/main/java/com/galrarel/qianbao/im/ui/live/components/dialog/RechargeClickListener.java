/*
 * Click listener handed to the recharge prompt that PresentDialog builds. It opens
 * QBaoTVHtmlViewerActivity with a "url" extra for the bean purchase page, then dismisses both the
 * prompt and the gift dialog.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;

final class RechargeClickListener implements View.OnClickListener {
	final PresentDialog presentDialog;

	RechargeClickListener(PresentDialog presentDialog) {
		this.presentDialog = presentDialog;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(this.presentDialog.context, QBaoTVHtmlViewerActivity.class);
		intent.putExtra("url", "https://m.livestream.example/wap/user-qbeans.htm");
		this.presentDialog.context.startActivity(intent);
		this.presentDialog.rechargeDialog.dismiss();
		this.presentDialog.dismiss();
	}
}
