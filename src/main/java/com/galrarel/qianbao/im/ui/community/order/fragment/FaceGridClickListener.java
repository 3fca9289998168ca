/*
 * Handles taps on an emoticon grid that edits the owning FaceFragment's text field. The last cell
 * works as a delete key and sends a backspace key event when the field has text. Any other cell
 * inserts its tag string, shown as a face, at the cursor if the result stays within the fragment's
 * length limit.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 表情点击事件
 */
final class FaceGridClickListener implements AdapterView.OnItemClickListener {

	final FaceFragment fragment;

	FaceGridClickListener(FaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The delete cell is the last adapter position. For example, with 21 items, position 20
		// deletes.
		if (position == -1 + parent.getAdapter().getCount()) {
			if (fragment.editText.getText().toString().length() > 0) {
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
				fragment.editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
			}
		} else {
			int selection = fragment.editText.getSelectionStart();
			Editable text = fragment.editText.getText();
			String face = (String) view.getTag();
			int maxLength = fragment.lengthLimiter.getMaxLength();
			// The limit is checked against the raw tag length plus the current text length. For
			// example, with a limit of 100, 95 characters of text and a 6-character tag, the total
			// is 101, so a toast is shown and nothing is inserted.
			if (face.length() + text.length() <= maxLength) {
				text.insert(selection, FaceUtil.getInstance().formatTextToFace(face, FaceUtil.FACE_TYPE.CHAT_EDITTEXT));
				fragment.editText.setText(text);
				// The cursor moves past the insertion by the raw tag length, and clampCursor then
				// keeps it inside the text.
				int cursor = selection + face.length();
				fragment.editText.setSelection(FaceFragment.clampCursor(fragment, cursor));
				fragment.editText.requestFocus();
			} else {
				ShowUtils.showToast(R.string.chat_content_exceed_max_length);
			}
		}
	}
}
