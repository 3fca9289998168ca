/*
 * Plain holder for a list of promotion activities with a total count; every value, including
 * status and top, is kept as a string.
 */
package com.galrarel.qianbao.im.model.ic;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广活动列表
 */
public class PopularizationActivityList{

	public String totalcount;
	public List<PopularizationActivity> popularizationActivities = new ArrayList<PopularizationActivity>();
	
	/**
	 * Non-static, so entries are created through an outer list instance.
	 */
	public class PopularizationActivity {
		public String id;//活动Id
		public String title;//活动名称
		public String imgUrl;//活动图片地址
		public String status;// 活动是否已经取消
		public String detailUrl;// 活动详细内容的URL
		public String rewardDescription;// 推广获取的奖励描述	
		public String createTime;
		public String startTime;//开始时间
		public String endTime;//结束时间
		public String top;//是否置顶
		
		public PopularizationActivity(){}
	}
}
