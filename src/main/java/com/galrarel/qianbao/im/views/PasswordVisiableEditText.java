/*
 * A RelativeLayout that wraps a password field and a toggle view inflated from edittext_password.
 * isPwdVisiable drives initPassword, which sets both the field's input type and the toggle's
 * background. The flag changes through a toggle tap or through setPwdVisiable. Until one of these
 * runs, the field keeps whatever input type the layout gave it.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public class PasswordVisiableEditText  extends RelativeLayout {

	private TextView changePasswordVisiableTv;
	boolean isPwdVisiable = false;
	MyEditText passwordEdit;
	public PasswordVisiableEditText(Context context) {
		super(context);
		init();
	}

	public PasswordVisiableEditText(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PasswordVisiableEditText(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.edittext_password, null);
		passwordEdit = (MyEditText) view.findViewById(R.id.password_et);
		passwordEdit.setCustomIcon(null);
		passwordEdit.setLeftView(view.findViewById(R.id.ic_code));
		changePasswordVisiableTv = (TextView)view.findViewById(R.id.chang_pwd_visiable);
		changePasswordVisiableTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// After the flag flips and the input type changes, the cursor is moved to the end
				// of the text, so typing continues after the last character.
				isPwdVisiable = !isPwdVisiable;
				initPassword();
				
				Spannable spanText = passwordEdit.getText();
				Selection.setSelection(spanText, spanText.length());
			}
		});
		addView(view);
	}
	
	final void initPassword(){
		if(isPwdVisiable){
			// VISIBLE_PASSWORD shows the characters as typed. The background switches to the
			// selector offered for hiding them again.
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			changePasswordVisiableTv.setBackgroundResource(R.drawable.password_disvisible_btn_selector);
		}else{
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			changePasswordVisiableTv.setBackgroundResource(R.drawable.password_visible_btn_selector);
		}
	}
	
	public void setPwdVisiable(boolean isPwdVisiable){
		this.isPwdVisiable=isPwdVisiable;
		initPassword();
	}
	
	/**
	 * Returns the inner field so callers can read or edit the password text.
	 */
	public EditText getPasswordEdit(){
		return passwordEdit;
	}
}
