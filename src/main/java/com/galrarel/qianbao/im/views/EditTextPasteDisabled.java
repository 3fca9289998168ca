/*
 * An edit text in which every context-menu action does nothing. Each action reports itself handled
 * and shows the tip as a toast if one is set.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 禁用粘贴功能提示
 */
public class EditTextPasteDisabled extends MyEditText {

	private String tip;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public EditTextPasteDisabled(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextPasteDisabled(Context context) {
		super(context);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (tip != null) {
			ShowUtils.showToast(getContext(), tip);
		}
		// Returning true without calling super consumes every menu item id, paste included.
		return true;
	}

}
