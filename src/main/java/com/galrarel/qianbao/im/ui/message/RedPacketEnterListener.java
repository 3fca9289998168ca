/*
 * Decides from the server's entrance info whether the red-packet entrance icon shows, and
 * schedules it to appear and disappear through the fragment's handler.
 */
package com.galrarel.qianbao.im.ui.message;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.RedPacketEnterInfo;
import com.galrarel.qianbao.im.ui.subscribe.RedPacketManager;

final class RedPacketEnterListener implements  com.android.volley.Response.Listener {
	final MsgCenterFragment fragment;

	RedPacketEnterListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(com.android.volley.Request request, Object response) {
		RedPacketEnterInfo resp = (RedPacketEnterInfo) response;
		// Without a picture URL the response is ignored and the icon keeps its current state.
		if (resp != null && resp.data != null && !TextUtils.isEmpty(resp.data.pic)) {
			boolean needDisplay = false;
			// optype 0 uses the server's isdisplay flag directly; any other optype uses the start
			// and end times.
			if (resp.data.optype == 0) {
				needDisplay = resp.data.isdisplay == 1 ? true : false;
			} else {
				long cur = System.currentTimeMillis();
				long start = RedPacketManager.getInstance().parseTimeMillis(resp.data.start);
				long end = RedPacketManager.getInstance().parseTimeMillis(resp.data.end);
				// Inside the window the icon shows now and 257 hides it at end, e.g. start 1000,
				// end 5000, now 2000 hides it after 3000 ms; before the window, 256 is posted for
				// start with the window length as obj; after end nothing is scheduled.
				if (cur > start && cur < end) {
					needDisplay = true;
					fragment.handler.sendEmptyMessageDelayed(257, end - cur);
				} else if(cur < start){
					Message msg = fragment.handler.obtainMessage(256);
					msg.obj = end - start;
					fragment.handler.sendMessageDelayed(msg, start - cur);
				}
			}
			// The image loads whether or not the icon is visible.
			fragment.assistantCenterIcon.setVisibility(needDisplay ? View.VISIBLE : View.GONE);
			Glide.with(fragment.getActivity()).load(resp.data.pic)
					.placeholder(R.drawable.shop_icon_default).into(fragment.assistantCenterIcon);
		}
	}
}
