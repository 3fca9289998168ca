/*
 * Holds process-wide flags: a switch for writing log files and a fixed release flag.
 */
package com.galrarel.qianbao.sdk.config;

public class GlobalVariable {

	public static boolean isAllowWriteLogFile = false;
	
	public static final boolean is_Release = true;

}
