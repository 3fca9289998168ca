/*
 * Handles taps in the share screen's face grid. The last grid cell deletes one character, and
 * every other cell inserts the face named by its tag, within the activity's maxLength.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.FaceUtil;

final class ShareFaceItemClickListener implements AdapterView.OnItemClickListener {

	final FriendsCircleShareActivity activity;

	ShareFaceItemClickListener(FriendsCircleShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The last adapter position works as backspace.
		if (position == parent.getAdapter().getCount() - 1) {
			String content = activity.inputText.getText().toString();
			if (content.length() > 0) {
				// A synthetic key-down event with code 67, the delete key, is fed to the input.
				// This lets the EditText remove a whole face span the way a real key press would.
				// It is skipped on empty text.
				KeyEvent event = new KeyEvent(0, 67);
				activity.inputText.onKeyDown(
						KeyEvent.KEYCODE_DEL, event);
			}
		} else {
			int start = activity.inputText.getSelectionStart();
			Editable editable = activity.inputText.getText();
			String faceName = (String) view.getTag();
			// The length check counts the face's raw name. Example: with maxLength 100 and 96
			// characters typed, a 4-character name fits exactly, but a 5-character one shows the
			// over-length toast.
			int inputLength = editable.length() + faceName.length();
			int maxLength = activity.maxLength;

			if (inputLength <= maxLength) {
				editable.insert(start, FaceUtil.getInstance()
						.formatTextToFace(faceName,
								FaceUtil.FACE_TYPE.CHAT_EDITTEXT));
				// The edited text is set back on the input after the insert.
				activity.inputText.setText(editable);
				// The cursor moves past the inserted name's length and is passed through
				// clampSelection before it is set.
				int newSelection = start + faceName.length();
				activity.inputText.setSelection(FriendsCircleShareActivity.clampSelection(activity,
						newSelection));
				activity.inputText.requestFocus();
			} else {
				Toast.makeText(activity.mContext,
						R.string.chat_content_exceed_max_length,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
