/*
 * Keeps the screen width, height and density in static fields that init fills from the context's
 * display metrics. It also offers dp/px conversions, screenshots of an activity or view,
 * orientation checks and the status bar height. Before init, getWidth and getHeight fall back to
 * the system metrics and the density stays at 1.5. The instance conversions use that default until
 * init or the static getValue refreshes it.
 */
package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galrarel.qianbao.im.QianbaoApplication;

public class ScreenUtil {

	public static int SCREEN_WIDTH = 0;

	public static int SCREEN_HEIGHT = 0;

	public static float SCREEN_DENSITY = 1.5f;

	private  static Context mContext = null;

	private static DisplayMetrics dm = null;

	private static Display display = null;

	private static ScreenUtil util = null;

	/**
	 * Lays out the decor view at the full display size, then passes its drawing cache to
	 * Bitmap.createBitmap.
	 */
	public static Bitmap shot(Activity activity) {
		View v = activity.getWindow().getDecorView();
		Display display = activity.getWindowManager().getDefaultDisplay();
		v.layout(0, 0, display.getWidth(), display.getHeight());
		v.setDrawingCacheEnabled(true);
		Bitmap bmp = v.getDrawingCache();

		return Bitmap.createBitmap(bmp);
	}

	/**
	 * Unlike the activity version, this builds the drawing cache explicitly and keeps the view's
	 * current layout.
	 */
	public static Bitmap shot(View v) {
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bmp = v.getDrawingCache();
		return Bitmap.createBitmap(bmp);
	}

	/**
	 * 初始化屏幕宽高和密度
	 * @param context
	 */
	public static void init(Context context) {
		// getValue(Context, int) later reuses this stored context and only keeps its own argument
		// when none is stored yet.
		mContext = context;
		dm = mContext.getResources().getDisplayMetrics();

		SCREEN_WIDTH = dm.widthPixels;

		SCREEN_HEIGHT = dm.heightPixels;

		SCREEN_DENSITY = dm.density;

		LogX.getInstance().d("show", SCREEN_WIDTH + ";" + SCREEN_HEIGHT + ";" + SCREEN_DENSITY);
	}

	public static int getWidth() {
		if (SCREEN_WIDTH == 0) {
			// Before init, the width is read from the system display metrics.
			SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
		}
		return SCREEN_WIDTH;
	}

	/**
	 * 获取屏幕宽度，单位是Dp
	 * @return
	 */
	public int getDipWidth() {
		// Divides by the full density, so 1080 px at density 2.75 gives about 392.
		return (int) (ScreenUtil.SCREEN_WIDTH / ScreenUtil.SCREEN_DENSITY);
	}

	/**
	 * Same fallback as getWidth: a zero height means init has not run, so the system metrics are
	 * read and kept.
	 */
	public static int getHeight() {
		if (SCREEN_HEIGHT == 0) {
			SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
		}
		return SCREEN_HEIGHT;
	}

	/**
	 * The int cast truncates: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4 (4.5 cut down).
	 */
	public int getValue(int value) {
		return (int)(ScreenUtil.SCREEN_DENSITY * value);
	}
	
	/**
	 * Re-reads the density on every call, so later instance conversions use the real value even if
	 * init never ran.
	 */
	public static int getValue(Context context, int value) {
		
		
		if(mContext == null){
			
			mContext = context;
		}
		dm = mContext.getResources().getDisplayMetrics();
		
		ScreenUtil.SCREEN_DENSITY = dm.density;
    	
		return (int)(ScreenUtil.SCREEN_DENSITY * value); 
	}

	/**
	 * Inverse of getValue with truncation: 100 px at density 3 gives 33.
	 */
	public int getDpValue(int value) {
		return (int) (value / ScreenUtil.SCREEN_DENSITY);
	}

	/**
	 * Returns 1 for portrait, 0 for landscape, and 1 for a square display where width equals
	 * height.
	 */
	public int getPorL(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 

		double x = dm.widthPixels; 
		double y = dm.heightPixels; 

		if (y > x) {  
			// 竖屏
			return 1;
		} 
		if (y < x) {  
			// 横屏
			return 0;
		}
		return 1;
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatuHeight(Activity activity) {
		// The top of the window's visible frame is used as the status bar height.
		Rect rect = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}

	/**
	 * Adds an empty, full-width ImageView at the top of the content FrameLayout. Nothing happens
	 * if the content view is not found.
	 */
	public static void setActivityTopRound(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();  
		FrameLayout layout = (FrameLayout) decorView  
				.findViewById(android.R.id.content);  
		if(layout != null) {
			ImageView img = new ImageView(activity);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.TOP);
			layout.addView(img, layoutParams);

		}
	}
	
	public static boolean isPortrait(){
    	// Reads the orientation from the application's configuration, so no activity is needed.
    	return QianbaoApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
	
}
