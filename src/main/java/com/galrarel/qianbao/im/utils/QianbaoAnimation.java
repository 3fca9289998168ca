/*
 * Static helpers that set an Activity's enter and exit animations through
 * overridePendingTransition, each guarded by an API-level check. The methods form mirrored pairs
 * that share one resource pair: leftIn with rightOut, leftOut with rightIn, upIn with downOut, and
 * upOut with downIn.
 */
package com.galrarel.qianbao.im.utils;

import android.app.Activity;
import android.os.Build;

import com.galrarel.qianbao.R;

public class QianbaoAnimation {

	/**
	 * Call this right after startActivity or finish, since it applies to the pending transition.
	 * The first resource is the incoming screen's animation and the second is the outgoing one's.
	 */
	public static void leftIn(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
	}
	
	public static void leftOut(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
		}
	}
	
	
	public static void rightIn(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
		}
	}
	
	public static void rightOut(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
	}
	
	
	
	/**
	 * The upward entry of the new screen pairs with a downward exit of the current one, and
	 * downOut reuses this exact pair.
	 */
	public static void upIn(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_down_out);
		}
	}
	
	public static void upOut(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_up_out);
		}
	}
	
	
	public static void downIn(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_down_in, R.anim.activity_up_out);
		}
	}
	
	public static void downOut(Activity activity){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			activity.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_down_out);
		}
	}
}
