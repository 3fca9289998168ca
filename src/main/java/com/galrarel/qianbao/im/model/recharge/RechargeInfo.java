/*
 * Recharge page data extending QBDataModel: an info text, a page tip and a list of RechargeChannel
 * entries, each with a type, a URL and min/max limit strings. The data field has the same type as
 * its holder, so one class describes both an outer object and the inner one reached through
 * getData().
 */
package com.galrarel.qianbao.im.model.recharge;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class RechargeInfo extends QBDataModel {

	private String info;
	/**
	 * getData returns null when no inner object is set, and an inner object can itself hold
	 * another one, so code walking the chain stops at the first null.
	 */
	private RechargeInfo data;
	private String pageTip;
	private ArrayList<RechargeChannel> rechargeType;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public RechargeInfo getData() {
		return data;
	}

	public void setData(RechargeInfo data) {
		this.data = data;
	}

	public ArrayList<RechargeChannel> getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(ArrayList<RechargeChannel> rechargeType) {
		this.rechargeType = rechargeType;
	}

	/**
	 * Being static, a RechargeChannel can be created without an enclosing RechargeInfo; its limits
	 * are strings and must be parsed before an amount can be compared against them.
	 */
	public static class RechargeChannel {

		String rType;
		String rUrl;
        String rechargeMinLimit;
        String rechargeMaxLimit;

		public String getrType() {
			return rType;
		}

		public void setrType(String rType) {
			this.rType = rType;
		}

		public String getrUrl() {
			return rUrl;
		}

		public void setrUrl(String rUrl) {
			this.rUrl = rUrl;
		}

        public String getRechargeMinLimit() {
            return rechargeMinLimit;
        }

        public void setRechargeMinLimit(String rechargeMinLimit) {
            this.rechargeMinLimit = rechargeMinLimit;
        }

        public String getRechargeMaxLimit() {
            return rechargeMaxLimit;
        }

        public void setRechargeMaxLimit(String rechargeMaxLimit) {
            this.rechargeMaxLimit = rechargeMaxLimit;
        }
    }

	public String getPageTip() {
		return pageTip;
	}

	public void setPageTip(String pageTip) {
		this.pageTip = pageTip;
	}
}
