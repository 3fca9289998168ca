/*
 * Handles a tap in the sex-choice list of a BottomDialog. It closes the dialog, maps the tapped
 * label to userInfo.sex and has the activity redisplay it.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.qianbao.im.views.BottomDialog;

final class SexPickListener implements android.widget.AdapterView.OnItemClickListener {
	final UserInfoActivity activity;
	final BottomDialog dialog;
	final ListView listView;

	SexPickListener(UserInfoActivity userInfoActivity, BottomDialog dialog, ListView listView) {
		activity = userInfoActivity;
		this.dialog = dialog;
		this.listView = listView;

	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		dialog.dismissDialog();
		// Only one fixed label maps to "M"; every other item, whatever its text, maps to "F".
		if (((String) listView.getItemAtPosition(position)).equals("\u7537")) {
			activity.userInfo.sex = "M";
		} else {
			activity.userInfo.sex = "F";
		}
		activity.showSex();
	}
}
