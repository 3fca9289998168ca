/*
 * A progress dialog that defaults to the app's dialog theme and shows the loading_dialog layout in
 * place of the standard content.
 */
package com.galrarel.qianbao.im.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.galrarel.qianbao.R;

public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);

	}
	
	public CustomProgressDialog(Context context) {
		super(context, R.style.QianbaoDialog);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This is set after super.onCreate so the custom layout replaces the content the base
		// dialog built.
		this.setContentView(R.layout.loading_dialog);
	}
}
