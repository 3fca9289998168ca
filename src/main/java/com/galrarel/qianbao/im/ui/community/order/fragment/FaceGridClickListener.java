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

	FaceGridClickListener(FaceFragment paramFaceFragment) {
		fragment = paramFaceFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// The last grid cell acts as a delete key; every other cell inserts the face text held in
		// the view's tag.
		if (paramInt == -1 + paramAdapterView.getAdapter().getCount()) {
			// Deleting from an empty field is skipped, so no key event is sent when there is
			// nothing to remove.
			if (fragment.editText.getText().toString().length() > 0) {
				KeyEvent localKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
				fragment.editText.onKeyDown(KeyEvent.KEYCODE_DEL, localKeyEvent);
			}
		} else {
			int i = fragment.editText.getSelectionStart();
			Editable localEditable = fragment.editText.getText();
			String str = (String) paramView.getTag();
			int j = fragment.lengthLimiter.getMaxLength();
			// The limit is checked against the raw tag text, before any face formatting, so a tag
			// of 4 chars into 96 of 100 still fits.
			if (str.length() + localEditable.length() <= j) {
				localEditable.insert(i, FaceUtil.getInstance().formatTextToFace(str, FaceUtil.FACE_TYPE.CHAT_EDITTEXT));
				fragment.editText.setText(localEditable);
				// The new cursor sits just after the inserted tag text, measured in raw tag
				// characters.
				int k = i + str.length();
				fragment.editText.setSelection(FaceFragment.access$3400(fragment, k));
				fragment.editText.requestFocus();
			} else {
				ShowUtils.showToast(R.string.chat_content_exceed_max_length);
			}
		}
	}
}
