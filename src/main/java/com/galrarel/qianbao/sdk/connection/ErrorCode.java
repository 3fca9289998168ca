/*
 * Values compared against a login reply's EC field; zero means success and negative values mean
 * failure.
 */
package com.galrarel.qianbao.sdk.connection;

public interface ErrorCode {
	
	public static final int Success = 0; 
	
	public static final int AuthFailed = -1; 
	
	 public static final int LoginOnAnotherDevice = -2;
	 
	 public static final int ServerIsBusyNeedReNavigate = -3;

}
