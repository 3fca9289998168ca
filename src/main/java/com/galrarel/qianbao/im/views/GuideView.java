/*
 * Shows a one-time, full-screen guide image as a dialog and records in the default
 * SharedPreferences that it has been shown. show() builds the dialog only when hasShow() finds no
 * flag for the key made from the prefix and the resource id, then sets that flag right after
 * showing it. A tap anywhere on the image dismisses the dialog.
 */
package com.galrarel.qianbao.im.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

public class GuideView {
	
	Dialog mDialog = null;

	private final String SP_KEY_GUIDE_PREFIX="guide_";
	
	/**
	 * Reads the flag stored under the given key; a key that was never written reads as false, so a
	 * guide counts as unseen until show() stores true.
	 */
	public boolean hasShow(Activity activity,String guideName){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);  
		return settings.getBoolean(guideName, false);  
	}
	
	/**
	 * 展示引导
	 * @param activity
	 * @param resId 要展示的引导资源图片Id
	 */
	public void show(Activity activity,int resId){
		String guideName = SP_KEY_GUIDE_PREFIX+resId;
		// A non-positive id is skipped, so resId 0 never shows a dialog or writes a flag;
		// otherwise the key is e.g. "guide_" plus 2130837504.
		if(!hasShow(activity, guideName) && resId>0){
			final Dialog dialog = new Dialog(activity, R.style.guide_dialog_style);
			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(resId);
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					dialog.dismiss();
				}
			});
			
			// Each call replaces mDialog; the click handler dismisses the dialog it belongs to.
			mDialog = dialog;
			Window win = mDialog.getWindow();
			// Pinning the window to the top-left with no offset and MATCH_PARENT size makes the
			// dialog cover the whole screen.
			win.setGravity(Gravity.LEFT | Gravity.TOP);
			WindowManager.LayoutParams params = win.getAttributes();
			params.x = 0; 
			params.y = 0;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			win.setAttributes(params);	
			mDialog.setContentView(imageView, new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			mDialog.show();
			
			// The flag is written only after show(), so later calls with the same resId skip the
			// dialog even if the user never tapped it; commit() writes synchronously.
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(guideName, true);
			editor.commit();
		}
	}
	
	/**
	 * Sets params to the full screen width and the screen height minus the top of the visible
	 * frame, e.g. 1920 - 60 = 1860 pixels.
	 */
	private void setParams(Activity activity,ViewGroup.LayoutParams params) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.height = dm.heightPixels - rect.top;
        params.width =  dm.widthPixels;
	}
	
	
}
