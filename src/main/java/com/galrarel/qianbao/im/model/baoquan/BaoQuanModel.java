/*
 * Holds one flow record as strings, filled either by setters or by copying from a history record.
 * The string getters return "" for a null field. getAmount parses the change amount into a
 * BigDecimal and falls back to zero. The class is Serializable, so instances can be passed as a
 * Serializable extra.
 */
package com.galrarel.qianbao.im.model.baoquan;

import com.galrarel.qianbao.im.model.assets.BaoQuanHistoryModel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 【资产】宝券流水
 */
public class BaoQuanModel implements Serializable
{
	private String accountCode;
	private String accountWorkflowType;
	private String busiId;
	private String changeAmount;
	private String createTime;
	private String modifyTime;
	private String summary;
	private String userId;
	private String workflowId;

	public BaoQuanModel() {
	}

	/**
	 * Copies only the description, time, amount and business id; the business id becomes
	 * workflowId. accountCode, accountWorkflowType, busiId, modifyTime and userId stay null, so
	 * their getters return "".
	 */
	public BaoQuanModel(BaoQuanHistoryModel.RecordInfo recordInfo) {
		super();
		this.summary = recordInfo.getBizDesc();
		this.createTime = recordInfo.getCreateTime();
		this.changeAmount = recordInfo.getCouponAmount();
		this.workflowId = recordInfo.getBizId();
	}

	public void setAccountCode(String accountCode) { this.accountCode = accountCode; }
	public String getAccountCode() { return accountCode == null ? "" : accountCode; }

	public void setAccountWorkflowType(String accountWorkflowType) { this.accountWorkflowType = accountWorkflowType; }
	public String getAccountWorkflowType() { return accountWorkflowType == null ? "" : accountWorkflowType; }

	public void setBusiId(String busiId) { this.busiId = busiId; }
	public String getBusiId() { return busiId == null ? "" : busiId; }

	public void setChangeAmount(String changeAmount) { this.changeAmount = changeAmount; }
	/**
	 * Parses changeAmount on every call. A null, empty or non-numeric value such as "abc" makes
	 * new BigDecimal throw, the catch swallows it, and zero is returned; "12.50" yields 12.50 with
	 * scale 2.
	 */
	public BigDecimal getAmount() {
		BigDecimal amount = BigDecimal.ZERO;
		try {
			amount = new BigDecimal(changeAmount);
		} catch (Exception e) {
		}
		return amount;
	}
	/**
	 * Unlike getAmount, this returns the raw text, with "" when the field is null.
	 */
	public String getChangeAmount() { return changeAmount == null ? "" : changeAmount; }

	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getCreateTime() { return createTime == null ? "" : createTime; }

	public void setModifyTime(String modifyTime) { this.modifyTime = modifyTime; }
	public String getModifyTime() { return modifyTime == null ? "" : modifyTime; }

	public void setSummary(String summary) { this.summary = summary; }
	public String getSummary() { return summary == null ? "" : summary; }

	public void setUserId(String userId) { this.userId = userId; }
	public String getUserId() { return userId == null ? "" : userId; }

	public void setWorkflowId(String workflowId) { this.workflowId = workflowId; }
	public String getWorkflowId() { return workflowId == null ? "" : workflowId; }
}
