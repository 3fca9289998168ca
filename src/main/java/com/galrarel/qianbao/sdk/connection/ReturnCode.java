/*
 * Integer result codes: 200 means success, and 201–205 mean no network, bad parameter, not
 * registered, no connection yet and not logged in.
 */
package com.galrarel.qianbao.sdk.connection;

public class ReturnCode {
	/**
	 * 发送成功
	 */
	public static final int SUCCESS  = 200;
	/**
	 * 没有网络
	 */
	public static final int NONETWORK = 201;
	/**
	 * 参数错误
	 */
	public static final int BADPARAME_REQUEST = 202;
	/**
	 * 没有注册
	 */
	public static final int NOT_REGISTER = 203;
	/**
	 * 还没建立连接
	 */
	public static final int NOT_XMPPCONN = 204;
	/**
	 * 还没登录
	 */
	public static final int NOT_LONIN = 205;
}
