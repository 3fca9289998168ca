/*
 * Result of a user identity check: a success flag, an error code and message, the ID number and
 * real name, and the raw response. Every String getter maps null to "", so a missing name and an
 * empty one look the same.
 */
package com.galrarel.qianbao.im.model.recharge;

public class UserAuthInfo {

	private String errorCode;
	private String errorMsg;
	private String idNumber;
	private String realName;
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

	public void setIdNumber(String idNumber){
		this.idNumber = idNumber;
	}

	public String getIdNumber(){
		if(idNumber == null){
			return "";
		}else{
			return idNumber;
		}
	}

	public void setRealName(String realName){
		this.realName = realName;
	}

	public String getRealName(){
		if(realName == null){
			return "";
		}else{
			return realName;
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

	/**
	 * Because success defaults to false, an object whose setSuccess was never called reports
	 * failure.
	 */
	public boolean getSuccess(){
		return success;
	}

}
