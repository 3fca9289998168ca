/*
 * Data holder for invitation and sharing texts: a referral code, a code picture, per-channel
 * descriptions, an invite link and several share strings. Every field is public and also has a
 * getter and setter, so code may read or write either way and both reach the same value. A nested
 * InviteContent sits in data, and toString prints most fields into one bracketed line for logging.
 */
package com.galrarel.qianbao.im.model.ic;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class InviteContent extends QBDataModel {

	/**
	 * Fields are public, so assigning them directly skips the setters; nothing in this class tells
	 * the two paths apart or checks the values.
	 */
	public String recommendCode;
	public String codePic;
	public String sign;
	public String descWechat;
	public String descSms;
	public String descQQ;
	public String descWechatcircle;
	public String inviteUrl;
	public String spreadDesc;
	public String productShare;
	public String signShare;
	public String taskShare;
	public String  springShare;
	/**
	 * Same class as the outer object, so contents can nest one inside another; it is null until
	 * assigned.
	 */
	public InviteContent data;
	public String billShare;
	
	public String getProductShare() {
		return productShare;
	}

	public void setProductShare(String productShare) {
		this.productShare = productShare;
	}

	public String getSignShare() {
		return signShare;
	}

	public void setSignShare(String signShare) {
		this.signShare = signShare;
	}

	public String getTaskShare() {
		return taskShare;
	}

	public void setTaskShare(String taskShare) {
		this.taskShare = taskShare;
	}

	public String getSpreadDesc() {
		return spreadDesc;
	}

	public void setSpreadDesc(String spreadDesc) {
		this.spreadDesc = spreadDesc;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public InviteContent getData() {
		return data;
	}

	public void setData(InviteContent data) {
		this.data = data;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	public String getCodePic() {
		return codePic;
	}

	public void setCodePic(String codePic) {
		this.codePic = codePic;
	}

	public String getDescWechat() {
		return descWechat;
	}

	public void setDescWechat(String descWechat) {
		this.descWechat = descWechat;
	}

	public String getDescSms() {
		return descSms;
	}

	public void setDescSms(String descSms) {
		this.descSms = descSms;
	}

	public String getDescQQ() {
		return descQQ;
	}

	public void setDescQQ(String descQQ) {
		this.descQQ = descQQ;
	}

	public String getDescWechatcircle() {
		return descWechatcircle;
	}

	public void setDescWechatcircle(String descWechatcircle) {
		this.descWechatcircle = descWechatcircle;
	}

	public String getInviteUrl() {
		return inviteUrl;
	}

	public void setInviteUrl(String inviteUrl) {
		this.inviteUrl = inviteUrl;
	}

	public String getSpringShare() {
		return springShare;
	}

	public void setSpringShare(String springShare) {
		this.springShare = springShare;
	}

	public String getBillShare() {
		return billShare;
	}

	public void setBillShare(String billShare) {
		this.billShare = billShare;
	}

	/**
	 * Builds the text by plain concatenation, so null fields appear as the word null; it includes
	 * data by calling its toString, which prints any nested chain in full, and it leaves out
	 * springShare and billShare.
	 */
	@Override
	public String toString() {
		return "InviteContent [recommendCode=" + recommendCode + ", codePic="
				+ codePic + ", sign=" + sign + ", descWechat=" + descWechat
				+ ", descSms=" + descSms + ", descQQ=" + descQQ
				+ ", descWechatcircle=" + descWechatcircle + ", inviteUrl="
				+ inviteUrl + ", spreadDesc=" + spreadDesc + ", productShare="
				+ productShare + ", signShare=" + signShare + ", taskShare="
				+ taskShare + ", data=" + data + "]";
	}

}
