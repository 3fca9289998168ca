package com.galrarel.qianbao.sdk.logic.chat;

/**
 * Base of the results handed to MessageListener: the event the response reports (1 a sent chat
 * message, 2 a response-thread message, 5 upload progress, 202 a friend request agreed, 30x group
 * events...) and, for a sent message, the server's response code (1000 success), error code and
 * error message.
 */
public class Response {

	private int rspEvent;
	private int code;
	private int errorCode;
	private String errorMsg;

	public int getEvent() {
		return rspEvent;
	}

	public void setRspEvent(int event) {
		this.rspEvent = event;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[event=" + rspEvent + ", code=" + code + ", errorCode=" + errorCode
				+ ", errorMsg=" + errorMsg + "]";
	}
}
