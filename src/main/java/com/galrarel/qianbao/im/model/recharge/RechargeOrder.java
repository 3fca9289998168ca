/*
 * Result of one recharge: order id, amount text, success and sent flags, and an error message. The
 * string getters turn null into "", while both flags read false until set.
 */
package com.galrarel.qianbao.im.model.recharge;

public class RechargeOrder{
	private String orderId;
	private String rechargeAmount;
	/**
	 * success and send are independent flags, so an order can be sent but not successful, or the
	 * reverse; nothing here ties them together.
	 */
	private boolean success;
	private boolean send;
	private String errorMsg;
	public boolean isSend() {
		return send;
	}

	public void setIsSend(boolean send) {
		this.send = send;
	}

	public void setOrderId(String orderId){
		this.orderId = orderId;
	}

	public String getOrderId(){
		if(orderId == null){
			return "";
		}else{
			return orderId;
		}
	}

	public void setRechargeAmount(String rechargeAmount){
		this.rechargeAmount = rechargeAmount;
	}

	public String getRechargeAmount(){
		if(rechargeAmount == null){
			return "";
		}else{
			return rechargeAmount;
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public void setIsSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMsg(){
		if(errorMsg == null){
			return "";
		}else{
			return errorMsg;
		}
	}

	public void setErrorMsg(String errorMsg){
		this.errorMsg = errorMsg;
	}
}
