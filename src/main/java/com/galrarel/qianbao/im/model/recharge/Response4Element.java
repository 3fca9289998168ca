/*
 * Outcome of a check: a success flag, an error code and message, and the raw response text. The
 * string getters return "" in place of null, and success reads false until set, through getSuccess
 * rather than isSuccess.
 */
package com.galrarel.qianbao.im.model.recharge;

public class Response4Element {

	private String errorCode;
	private String errorMsg;
	private String responseJson;
	private boolean success;

	public void setErrorCode(String errorCode){
		this.errorCode = errorCode;
	}

	public String getErrorCode(){
		if(errorCode == null){
			return "";
		}else{
			return errorCode;
		}
	}

	public void setErrorMsg(String errorMsg){
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg(){
		if(errorMsg == null){
			return "";
		}else{
			return errorMsg;
		}
	}

	public void setResponseJson(String responseJson){
		this.responseJson = responseJson;
	}

	public String getResponseJson(){
		if(responseJson == null){
			return "";
		}else{
			return responseJson;
		}
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean getSuccess(){
		return success;
	}
}
