/*
 * Reads and writes the location upload interval in a named shared-preference file, and asks
 * SyncService to fetch the server's setting.
 */
package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.Intent;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.service.SyncService;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

/**
 * 
 * @description 定位上传周期获取和设置
 *
 */
public class LBSConfig {
	public final String lsbConfigName = "lsbConfig"; //定位上传周期设置文件名		
	public final String lsbInterval = "interval";// 间隔时间
	/**
	 * Returned by getLSBInterval when no interval has been saved yet.
	 */
	private long DEFAULT_LSB_INTERVAL =2*60; //默认值120
	
	/**
	 * 设置定位上传周期
	 */
	public void saveLSBInterval(long interval){
		SharedPreferencesUtil.save(QianbaoApplication.getInstance(), lsbConfigName, lsbInterval,interval);		
	}
	
	/**
	 * 获取定位上传周期
	 */
	public long getLSBInterval(){
		return SharedPreferencesUtil.getLong(QianbaoApplication.getInstance(), lsbConfigName, lsbInterval, DEFAULT_LSB_INTERVAL);
	}
	
	/**
	 * 获取服务器最新的定位周期配置
	 */
	public static void syncLBSConfig(){
		Context context = QianbaoApplication.getInstance();  
		Intent intent = new Intent(context, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.SYNC_CONFIG");
		// Only the request is sent: SyncService gets the SYNC_CONFIG action, and nothing comes
		// back to the caller.
		context.startService(intent);			
	}
	
}
