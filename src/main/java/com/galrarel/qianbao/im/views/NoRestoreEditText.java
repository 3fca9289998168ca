/*
 * An EditText that lets the normal state restore run and then overwrites the restored text with
 * the empty_string resource.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galrarel.qianbao.R;

/**
 * 将输入框清空的edittext
 * 
 */
public class NoRestoreEditText extends EditText {

	public NoRestoreEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NoRestoreEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoRestoreEditText(Context context) {
		super(context);
	}

	//将输入框清空
	@Override
	public void onRestoreInstanceState(Parcelable state) {

		// The text is set after super, because the restore itself would otherwise replace it.
		super.onRestoreInstanceState(state);

		this.setText(R.string.empty_string);

	}

}
