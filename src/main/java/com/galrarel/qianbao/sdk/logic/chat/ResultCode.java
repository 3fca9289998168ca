/*
 * Integer result codes: zero for success, negative values for failures.
 */
package com.galrarel.qianbao.sdk.logic.chat;


public class ResultCode {
	public static final int FAIL = -1;
	public static final int SERVER_TIMEOUT = -2;
	public static final int SUCCESS = 0;
}
