/*
 * Holds a list of monthly amount records. Each record carries a type code and a "year-month"
 * string, and its month number is cached whenever that string is set.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class MyHomeChargeModel extends QBDataModel {

	private List<Data> data;
	
	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}
	
	public static class Data extends QBDataModel{
		public static final int PHONE_TYPE = 1;
		public static final int SDM_TYPE = 2;
		
		private String arcAmount;
		private String bqAmount;
		private String month;
		private String rmbAmount;
		private int type;
		
		private int curMonth;

		public String getArcAmount() {
			return arcAmount;
		}

		public void setArcAmount(String arcAmount) {
			this.arcAmount = arcAmount;
		}

		public String getBqAmount() {
			return bqAmount;
		}

		public void setBqAmount(String bqAmount) {
			this.bqAmount = bqAmount;
		}

		public String getMonth() {
			return month;
		}

		public void setMonth(String month) {
			this.month = month;
			// Parses the text after the first dash as the month, so "2017-08" gives 8. With no
			// dash, indexOf returns -1 and the whole string is parsed. A null or non-numeric value
			// throws.
			curMonth = Integer.parseInt(month.substring(month.indexOf("-")+1));
		}

		public String getRmbAmount() {
			return rmbAmount;
		}

		public void setRmbAmount(String rmbAmount) {
			this.rmbAmount = rmbAmount;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		
		
	}
}
