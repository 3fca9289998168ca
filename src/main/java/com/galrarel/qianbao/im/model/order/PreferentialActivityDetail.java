/*
 * A Serializable holder for one promotion activity's ID, name, type label and reward text lines.
 * It has getters only, so its fields are filled by whatever deserializes it and otherwise stay 0
 * or null.
 */
package com.galrarel.qianbao.im.model.order;

import java.io.Serializable;
import java.util.List;

public class PreferentialActivityDetail implements Serializable {

	private long actId;// 活动ID
	private String actName;// 活动名称
	private String label;// 类型名称
	private List<String> rewardValue;// 活动内容

	public long getActId() {
		return actId;
	}

	public String getActName() {
		return actName;
	}

	public String getLabel() {
		return label;
	}

	public List<String> getRewardValue() {
		return rewardValue;
	}

}
