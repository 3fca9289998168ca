/*
 * Shows a centred toast whose view is inflated from custom_toast, using the application context
 * rather than the argument. A duration of 0 is Toast.LENGTH_SHORT.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;

public class MyToast {

	/**
	 * 弹出Toast提示
	 * 
	 * @param context 未使用，始终使用应用的Context
	 */
	public static void showNetTimeout(Context context) {
		Toast toast = new Toast(QianbaoApplication.getAppContext());
		View view = ((LayoutInflater) QianbaoApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast, null);
		toast.setDuration(0);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
