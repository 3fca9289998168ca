/*
 * Chat adapter that adds two view types for messages whose subType is -801201: type 36 with the
 * left view when msgChannel is 0, and type 37 with the right view for any other channel. All other
 * messages and types fall back to ChatMsgAdapter. Removing a message also deletes it through the
 * chat manager and, when the list becomes empty, deletes the thread's stored messages.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Context;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.ui.message.ChatMedicalDefLeftView;
import com.galrarel.qianbao.im.ui.message.ChatMedicalDefRightView;
import com.galrarel.qianbao.im.ui.message.ChatMsgAdapter;
import com.galrarel.qianbao.im.ui.message.ChatView;

public final class MedicalChatMessageAdapter extends ChatMsgAdapter {

	public MedicalChatMessageAdapter(Context ctx) {
		super(ctx, null);
	}

	@Override
	public final int getItemViewType(int index) {
		ChatMsg msg = getMessage(index);
		// The value -1 means no custom type. For example, channel 0 with subType -801201 gives 36,
		// channel 1 gives 37, and any other subType defers to the parent.
		int type = -1;
		if (msg.msgChannel == 0) {
			if (-801201 == msg.subType) {
				type = 36;
			}
		} else {
			if (-801201 == msg.subType) {
				type = 37;
			}
		}
		if (type < 0) {
			type = super.getItemViewType(index);
		}
		return type;
	}

	@Override
	public final ChatView createViewForType(int type) {
		ChatView view = null;
		switch (type) {
		case 36:
			view = new ChatMedicalDefLeftView(context, this);
			break;
		case 37:
			view = new ChatMedicalDefRightView(context, this);
			break;
		default:
			break;
		}
		// A null view means the type is neither 36 nor 37.
		if (view == null) {
			view = super.createViewForType(type);
		}
		return view;
	}
	@Override
	public final void removeMessage(int pos, ChatMsg msg) {
		int lastIndex = getCount();
		messages.remove(pos);
		notifyDataSetChanged();
		chatManager.deleteMsgById(msg.id, msg.msgType);
		// The count is checked after the removal, so deleting the last message also clears the
		// thread in the database.
		if (getCount() == 0) {
			chatManager.deleteThreadMsgsInDb(msg.thread);
		}
	}
}
