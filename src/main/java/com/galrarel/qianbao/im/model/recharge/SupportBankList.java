/*
 * A supported-banks result: an integer code, a message, a bankInfo text, and a DataList that
 * splits SupportBank entries into credit and debit lists. DataList getters never return null: they
 * hand back a new empty ArrayList when a list is unset, so callers can iterate directly. getData
 * itself can still return null, so that one level needs a check.
 */
package com.galrarel.qianbao.im.model.recharge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportBankList {

	/**
	 * code reads 0 when unset, so a 0 from the source cannot be told apart from a missing value.
	 */
	private int code;
	private DataList data;
	private String message;
	private String bankInfo;

    public void setCode(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    public void setData(DataList data){
        this.data = data;
    }

    public DataList getData(){
        return data;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        if(message == null){
        	return "";
        }else{
        	return message;
        }
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

	public static class DataList{

		private List<SupportBank> creditList;
		private List<SupportBank> debitList;

		public void setCreditList(List<SupportBank> creditList){
			this.creditList = creditList;
		}

		/**
		 * The fallback list is created on each call and never stored, so adding items to it
		 * changes nothing here; call setCreditList to attach a list.
		 */
		public List<SupportBank> getCreditList(){
			if(creditList == null){
				return new ArrayList<SupportBank>();
			}else{
				return creditList;
			}
		}

		public void setDebitList(List<SupportBank> debitList){
			this.debitList = debitList;
		}

		/**
		 * Two calls on an unset debit list return two distinct empty lists, neither kept by this
		 * object.
		 */
		public List<SupportBank> getDebitList(){
			if(debitList == null){
				return new ArrayList<SupportBank>();
			}else{
				return debitList;
			}
		}
	}

	/**
	 * Static and Serializable, so a SupportBank can be built and serialized without a
	 * SupportBankList. creditFlag, debitFlag and openFlag are strings, not booleans, so callers
	 * compare them as text; their getters return "" when unset.
	 */
	public static class SupportBank implements Serializable {

		private String id;
		private String payType;
		private String bankName;
		private String bankCode;
		private String bankCss;
		private String creditFlag;
		private String debitFlag;
		private String openFlag;
		private String onlinePayUrl;
		private String courseUrl;
		private String bankNum;
		/**
		 * This boolean is separate from creditFlag and debitFlag, and nothing in this class keeps
		 * them consistent.
		 */
		private boolean isDebitCard;
        private String phoneNumber;
        private String realName;
        private String idCardNum;
        private String protocol;

		public void setBankCode(String bankCode){
			this.bankCode = bankCode;
		}

		public String getBankCode(){
			if(bankCode == null){
				return "";
			}else{
				return bankCode;
			}
		}

		public void setBankCss(String bankCss){
			this.bankCss = bankCss;
		}

		public String getBankCss(){
			if(bankCss == null){
				return "";
			}else{
				return bankCss;
			}
		}

		public void setBankName(String bankName){
			this.bankName = bankName;
		}

		public String getBankName(){
			if(bankName == null){
				return "";
			}else{
				return bankName;
			}
		}

		public void setCourseUrl(String courseUrl){
			this.courseUrl = courseUrl;
		}

		public String getCourseUrl(){
			if(courseUrl == null){
				return "";
			}else{
				return courseUrl;
			}
		}

		public void setCreditFlag(String creditFlag){
			this.creditFlag = creditFlag;
		}

		public String getCreditFlag(){
			if(creditFlag == null){
				return "";
			}else{
				return creditFlag;
			}
		}

		public void setDebitFlag(String debitFlag){
			this.debitFlag = debitFlag;
		}

		public String getDebitFlag(){
			if(debitFlag == null){
				return "";
			}else{
				return debitFlag;
			}
		}

		public void setId(String id){
			this.id = id;
		}

		public String getId(){
			if(id == null){
				return "";
			}else{
				return id;
			}
		}

		public void setOnlinePayUrl(String onlinePayUrl){
			this.onlinePayUrl = onlinePayUrl;
		}

		public String getOnlinePayUrl(){
			if(onlinePayUrl == null){
				return "";
			}else{
				return onlinePayUrl;
			}
		}

		public void setOpenFlag(String openFlag){
			this.openFlag = openFlag;
		}

		public String getOpenFlag(){
			if(openFlag == null){
				return "";
			}else{
				return openFlag;
			}
		}

		public void setPayType(String payType){
			this.payType = payType;
		}

		public String getPayType(){
			if(payType == null){
				return "";
			}else{
				return payType;
			}
		}

		/**
		 * bankNum, phoneNumber, realName, idCardNum and protocol return null when unset, unlike
		 * the getters above in this class, which fall back to "".
		 */
		public String getBankNum() {
			return bankNum;
		}

		public void setBankNum(String bankNum) {
			this.bankNum = bankNum;
		}

		public boolean isDebitCard(){
			return isDebitCard;
		}

		/**
		 * Returns this so the call can be chained, for example
		 * list.add(bank.setIsDebitCard(true)), unlike the void setters around it.
		 */
		public SupportBank setIsDebitCard(boolean isDebitCard){
			this.isDebitCard = isDebitCard;
			return this;
		}

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }
    }

}
