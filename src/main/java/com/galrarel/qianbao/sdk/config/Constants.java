/*
 * Builds fixed filesystem paths once, when the class loads: the external storage root, the data
 * directory root, an app folder under external storage, and its log subfolder.
 */
package com.galrarel.qianbao.sdk.config;

import android.os.Environment;

public class Constants {

	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String SYS_DATA_PATH = Environment.getDataDirectory().getAbsolutePath();

	
	public static final String BASE_PATH = SDCARD_PATH + "/qianbao";
	
	public static final String LOG_PATH_SD = BASE_PATH + "/Log/";

}
