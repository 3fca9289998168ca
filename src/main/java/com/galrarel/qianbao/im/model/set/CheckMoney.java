/*
 * Holds the result of a withdrawal-eligibility check: a count string, a message string and a
 * nested data object of the same type, so one instance can wrap another.
 */
package com.galrarel.qianbao.im.model.set;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 检测是否可以提现
 */
public class CheckMoney extends QBDataModel {

    private String count;
    
    private String Msg;
    
    private CheckMoney data;

    public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public CheckMoney getData() {
		return data;
	}

	public void setData(CheckMoney data) {
		this.data = data;
	}
	

    @Override
	public String toString() {
		// Prints count and the nested data through its own toString; Msg is left out of the text.
		return "CheckMoney [count=" + count + ", data=" + data + "]";
	}
}
