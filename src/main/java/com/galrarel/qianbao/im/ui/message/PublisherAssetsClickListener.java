/*
 * Handles two buttons in the publisher chat by view id. One opens the personal assets screen; the
 * other sends a VIEW intent carrying an in-app profit link.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.PersonalAssetsActivity;

final class PublisherAssetsClickListener implements View.OnClickListener {
	final PublisherChatActivity activity;

	PublisherAssetsClickListener(PublisherChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clicks from any other view id fall through with no action.
		switch (v.getId()) {
		case R.id.recommed_to_me_tv:
			activity.startActivity(new Intent(activity.mContext, PersonalAssetsActivity.class));
			break;
		case R.id.taskhall_tv:
			// The link goes to whichever activity is registered for this URI scheme, found by the
			// system at start time.
			Intent profitIntent = new Intent("android.intent.action.VIEW");
			profitIntent.setData(Uri.parse("qbao://app/profit?target=profit&args=0"));
			activity.startActivity(profitIntent);
			break;
		}
	}
}
