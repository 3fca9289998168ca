/*
 * Item-click callback for the NewSignInDetailActivity list; the handler takes no action, so
 * tapping a row changes nothing here.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.view.View;
import android.widget.AdapterView;

final class SignDetailItemClickListener implements
		AdapterView.OnItemClickListener {

	final NewSignInDetailActivity activity;

	SignDetailItemClickListener(NewSignInDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
