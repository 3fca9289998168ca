/*
 * Long-press listener that hands the row position to the fragment's static item-menu helper and
 * returns true, consuming the event so no normal item click follows.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;
import android.widget.AdapterView;

final class MsgItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MsgCenterFragment fragment;

	MsgItemLongClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		MsgCenterFragment.showItemMenu(fragment, position);
		return true;
	}
}
