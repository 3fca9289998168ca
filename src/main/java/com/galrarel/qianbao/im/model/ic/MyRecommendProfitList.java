/*
 * Plain holder for a page of referral earnings: totals kept as strings plus a list of entries,
 * each a MyRecommendProfit made only of string fields.
 */
package com.galrarel.qianbao.im.model.ic;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendProfitList {
	
	public String totalMoney="";
	public String totalcount;
	public List<MyRecommendProfit> myRecommendProfits = new ArrayList<MyRecommendProfit>();
	
	/**
	 * Not static, so a new entry needs an outer list instance, as in list.new MyRecommendProfit().
	 */
	public class MyRecommendProfit {

		public final static String MALE_STR = "M";
		public final static String FEMALE_STR = "F";
		public String userId;
		public String avatar;//用户头像
		public String amount;//分成金额
		public String gainDescription;//收益说明
		public String nickName;
		public String phoneNum;

		public String walletWorkflowId;
		public String remarkName;
		public String realName;
		public String createTime;

		public String presenteeUserId;
		
		public MyRecommendProfit(){}
	}
}
