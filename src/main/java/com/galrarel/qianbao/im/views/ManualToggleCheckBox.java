package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * This CheckBox can only be toggled manually, calling {@link CheckBox#toggle()}
 * will have no effect.
 */
public class ManualToggleCheckBox extends CheckBox {

	public ManualToggleCheckBox(Context context) {
		this(context, null);
	}

	public ManualToggleCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ManualToggleCheckBox(Context context, AttributeSet attrs , int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Overridden so programmatic toggles are ignored; the checked state changes only through
	 * setChecked.
	 */
	@Override
	public void toggle() {
		// Do nothing
	}
	
}
