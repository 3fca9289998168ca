/*
 * Opens the full-screen picture preview for a feed entry. It builds one picture message per entry
 * in getUserNames, which is used as the full-size URL, and pairs each with the matching getUserIds
 * value. Then it passes the list with the tapped index and entry details to
 * SnsPicturePreviewActivity.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

import java.util.ArrayList;
import java.util.List;

final class FriendsCirclePictureClickListener implements View.OnClickListener {

	final FriendsCircleView view;

	FriendsCirclePictureClickListener(FriendsCircleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Qianbao3Part.onEvent(view.context,
				view.context.getString(R.string.umeng_string_0003009));
		List<String> friendsids = view.circle.getUserIds();
		List<String> avatarsList = view.circle.getUserNames();
		// With no names there is nothing to preview, so the tap is ignored after the analytics
		// event.
		if (avatarsList == null || avatarsList.isEmpty()) {
			return;
		}
		ArrayList list = new ArrayList<>();
		// The tapped picture's tag must be an Integer index into the list. It becomes the
		// preview's starting page.
		int index = (Integer) v.getTag();
		int length = view.circle.getUserNames().size();
		for (int i = 0; i < length; ++i) {
			String bigurl = avatarsList.get(i);
			String friendid = null;
			// The id list may be shorter than the name list or null. Example: with three names and
			// two ids, the third message gets a null friend id.
			if (friendsids != null && friendsids.size() > i) {
				friendid = friendsids.get(i);
			}
			// The small URL comes from ChatUtil.addAvatarSize200. It is used for both the first
			// and third path arguments.
			String smallurl = ChatUtil.addAvatarSize200(bigurl);
			list.add(ChatMsgFactory.createPicMsgWithPaths(friendid,
					smallurl, bigurl, smallurl));
		}
		Intent intent = new Intent(view.getContext(),
				SnsPicturePreviewActivity.class);
		// An ArrayList is Serializable, so it travels through the putExtra(String, Serializable)
		// overload.
		intent.putExtra("datas", list);
		intent.putExtra("index", index);
		intent.putExtra("time", view.timeText.getText().toString());
		intent.putExtra("textcontent", view.circle.content);
		// A null comment list is reported as 0 comments.
		intent.putExtra("commentcount",
				view.circle.comments == null ? 0 : view.circle.comments.size());
		intent.putExtra("userid", view.circle.userId);
		intent.putExtra("uuid", view.circle.feedUuid);
		view.context.startActivity(intent);
	}
}
