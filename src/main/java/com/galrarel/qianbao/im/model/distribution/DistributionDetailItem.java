/*
 * Serializable bean describing one distribution task as shown in its detail view: identity, status
 * and type codes, cycle, penalty, join fee and rate, reward amounts split by reward kind and by
 * RMB or lucky coin, stock, URLs, source shop and booking times. It nests the task's goods as a
 * list of DistributionDetailGoodsInfo, the shop as a DistributionDetailShopInfo, and a
 * DistributionCustomProfile object. Money amounts and times are kept as strings, and no accessor
 * parses, validates or converts them; every accessor reads or replaces one field.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 派活对象
 */
public class DistributionDetailItem implements Serializable {

	/**
	 * Fixed serialization id, so serialized data stays readable after compatible edits to the
	 * class; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -7078142399553737701L;

	/**
	 * 任务ID
	 */
	protected String id;
	
	/**
	 * 任务状态
	 */
	protected int status;

	/**
	 * 任务名称
	 */
	protected String taskName;

	/**
	 * 任务简要描述
	 */
	protected String taskDesc;
	
	/**
	 * 任务周期
	 */
	protected int taskCycle;
	
	/**
	 * 任务处罚
	 */
	protected String penalty;
	
	/**
	 * 任务接单量
	 */
	protected int receiveCount;

	/**
	 * 任务报名费
	 */
	protected String joinFee;
	
	/**
	 * 任务报名费比率
	 */
	protected float joinFeeRate;
	
	/**
	 * 【下单类:按件计算】的奖励，人民币
	 */
	protected String rmbOnetime;

	/**
	 * 【下单类:按件计算】的奖励，幸运币
	 */
	protected String bqOnetime;

	/**
	 * 【下单类:长期进行】的奖励，人民币
	 */
	protected String rmbDaily;

	/**
	 * 【下单类:长期进行】的奖励，幸运币
	 */
	protected String bqDaily;

	/**
	 * 【转发类:每日转发】的奖励
	 */
	protected String rmbSubsidy;

	/**
	 * 【转发类:每日转发】的奖励
	 */
	protected String bqSubsidy;
	
	/**
	 * 任务库存
	 */
	protected int stock;
	
	/**
	 * 参与该任务上送人账号
	 */
	protected String account;
	
	/**
	 * 任务开启时间
	 */
	protected String onlineTime;

	/**
	 * 任务LOGO图片小图地址
	 */
	protected String logoSmallUrl;
	
	/**
	 * 任务的描述URL
	 */
	protected String agentDescUrl;
	
	/**
	 * 参与任务的协议URL
	 */
	protected String agreeMentsUrl;
	
	/**
	 * 任务来源商家名称
	 */
	protected String shopName;
	
	/**
	 * 任务来源商家ID
	 */
	protected String shopId;
	
	/**
	 * 任务类型
	 */
	protected int taskType;
	
	/**
	 * 推荐人
	 * */
	protected String[] recommonUser;
	
	/**
	 * 月租
	 * */
	private String rent;
	
	/**
	 * 保证金
	 * */
	private String depositCost;
	
	/**
	 * 订单预定开始时间
	 * */
	private String orderBeginValidDate;
	
	/**
	 * 今日是否预约
	 * */
	private int appointmentStatus;
	
	/**
	 * 预约开始时间
	 * */
	private String orderBeginTime;
	
	/**
	 * 预约结束时间
	 * */
	private String orderEndTime;
	
	/**
	 * 预约日期
	 * */
	private String orderDate;
	
	/**
	 * 任务下商品
	 * */
	protected ArrayList<DistributionDetailGoodsInfo> goodsInfos = new ArrayList<DistributionDetailGoodsInfo>();
	
	/**
	 * 商家信息
	 * */
	protected DistributionDetailShopInfo shopDto;
	
	/**
	 * Returns the stored array itself, so a caller that writes into it changes this task's
	 * recommenders; it is null until set.
	 */
	public String[] getRecommonUser() {
		return recommonUser;
	}

	public void setRecommonUser(String[] recommonUser) {
		this.recommonUser = recommonUser;
	}

	/**
	 * The list starts empty at construction, so this is non-null unless setGoodsInfos was given
	 * null; the live list is returned, and additions by the caller show up here.
	 */
	public ArrayList<DistributionDetailGoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	/**
	 * Replaces the reference without copying, so later changes to the passed list are seen by this
	 * object.
	 */
	public void setGoodsInfos(ArrayList<DistributionDetailGoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

	/**
	 * May be null until set; DistributionDetailShopInfo is Serializable, so it is written along
	 * with this task.
	 */
	public DistributionDetailShopInfo getShopDto() {
		return shopDto;
	}

	public void setShopDto(DistributionDetailShopInfo shopDto) {
		this.shopDto = shopDto;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskDesc() {
		return taskDesc;
	}

	public void setTaskDesc(String taskDesc) {
		this.taskDesc = taskDesc;
	}

	public String getRmbSubsidy() {
		return rmbSubsidy;
	}

	public void setRmbSubsidy(String rmbSubsidy) {
		this.rmbSubsidy = rmbSubsidy;
	}

	public String getBqSubsidy() {
		return bqSubsidy;
	}

	public void setBqSubsidy(String bqSubsidy) {
		this.bqSubsidy = bqSubsidy;
	}

	public String getJoinFee() {
		return joinFee;
	}

	public void setJoinFee(String joinFee) {
		this.joinFee = joinFee;
	}
	
	public int getReceiveCount() {
		return receiveCount;
	}

	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}

	public int getTaskCycle() {
		return taskCycle;
	}

	public void setTaskCycle(int taskCycle) {
		this.taskCycle = taskCycle;
	}

	/**
	 * Status is a bare int code whose values are not defined in this class.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * The one-time, daily and subsidy amounts each come as an RMB and a lucky-coin string pair,
	 * returned exactly as stored and possibly null.
	 */
	public String getRmbOnetime() {
		return rmbOnetime;
	}

	public void setRmbOnetime(String rmbOnetime) {
		this.rmbOnetime = rmbOnetime;
	}

	public String getBqOnetime() {
		return bqOnetime;
	}

	public void setBqOnetime(String bqOnetime) {
		this.bqOnetime = bqOnetime;
	}

	public String getRmbDaily() {
		return rmbDaily;
	}

	public void setRmbDaily(String rmbDaily) {
		this.rmbDaily = rmbDaily;
	}

	public String getBqDaily() {
		return bqDaily;
	}

	public void setBqDaily(String bqDaily) {
		this.bqDaily = bqDaily;
	}

	public String getLogoSmallUrl() {
		return logoSmallUrl;
	}

	public void setLogoSmallUrl(String logoSmallUrl) {
		this.logoSmallUrl = logoSmallUrl;
	}

	public String getAgentDescUrl() {
		return agentDescUrl;
	}

	public void setAgentDescUrl(String agentDescUrl) {
		this.agentDescUrl = agentDescUrl;
	}

	public String getAgreeMentsUrl() {
		return agreeMentsUrl;
	}

	public void setAgreeMentsUrl(String agreeMentsUrl) {
		this.agreeMentsUrl = agreeMentsUrl;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	/**
	 * The shop id and name here are separate from shopDto, whose own shopName is not kept in step
	 * with these fields.
	 */
	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}

	/**
	 * The rate is a float while joinFee is text; no code here derives either from the other, so
	 * callers set both.
	 */
	public float getJoinFeeRate() {
		return joinFeeRate;
	}

	public void setJoinFeeRate(float joinFeeRate) {
		this.joinFeeRate = joinFeeRate;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public String getRent() {
		return rent;
	}

	public void setRent(String rent) {
		this.rent = rent;
	}

	public String getDepositCost() {
		return depositCost;
	}

	public void setDepositCost(String depositCost) {
		this.depositCost = depositCost;
	}

	public String getOrderBeginValidDate() {
		return orderBeginValidDate;
	}

	public void setOrderBeginValidDate(String orderBeginValidDate) {
		this.orderBeginValidDate = orderBeginValidDate;
	}

	/**
	 * Today's booking state is an int flag whose values are not defined in this class.
	 */
	public int getAppointmentStatus() {
		return appointmentStatus;
	}

	public void setAppointmentStatus(int appointmentStatus) {
		this.appointmentStatus = appointmentStatus;
	}

	/**
	 * Booking begin and end times are free strings; nothing here checks their format or that the
	 * begin precedes the end.
	 */
	public String getOrderBeginTime() {
		return orderBeginTime;
	}

	public void setOrderBeginTime(String orderBeginTime) {
		this.orderBeginTime = orderBeginTime;
	}

	public String getOrderEndTime() {
		return orderEndTime;
	}

	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * Declared private like the booking fields, so subclasses reach it only through the two
	 * accessors; it is null until set.
	 */
	private DistributionCustomProfile customizationProfileObj;

	public DistributionCustomProfile getCustomizationProfileObj() {
		return customizationProfileObj;
	}

	public void setCustomizationProfileObj(DistributionCustomProfile customizationProfileObj) {
		this.customizationProfileObj = customizationProfileObj;
	}
}
