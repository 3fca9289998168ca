/*
 * Extends the task-goods model with the user's own reward subtotals, penalty, follow flag,
 * last-forward deadline and completion, order count, forwarding progress toward a target, actual
 * gains, settlement estimate, cancel reason and today's finished subtask ids. Its SerializedName
 * annotation maps the JSON key goodsTotalNum onto orderNum for Gson. For Android Parcel transfer,
 * writeToParcel writes the superclass state first and then this class's fields in a fixed order.
 * The Parcel constructor reads them back in exactly that order after the superclass has read its
 * own, so the two sequences must be edited together.
 */
package com.galrarel.qianbao.im.model.distribution;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DistributionGoodsDetailModel extends DistributionGoodsModel implements Parcelable{

	/**
	 * A public field of this same type, so one instance can hold another nested model, read and
	 * written directly without an accessor.
	 */
	public DistributionGoodsDetailModel data;
	
	/**用户拥有的 - 按件计算 - 人民币奖励*/
	private String rmbOnetimeSub;
	
	/**用户拥有的 - 按件计算 - 幸运币奖励*/
	private String bqOnetimeSub;
	
	/**用户拥有的 - 每日 - 人民币奖励*/
	private String rmbDailySub;
	
	/**用户拥有的 - 每日 - 幸运币奖励*/
	private String bqDailySub;
	
	/**商家id*/
	private String shopId;
	
	/**
	 * 商家处罚
	 * */
	private String penalty;
	
	/**
	 * 是否关注该任务
	 * */
	private int concern;
	
	/**
	 * 末条转发截止时间
	 * */
	private String lastFinshTime;
	
	/**
	 * 末条是否完成
	 * */
	private int isLastFinshed = 0;
	
	/**
	 * 下单量
	 * */
	@SerializedName("goodsTotalNum")
	private int orderNum;
	
	/**
	 * 已参与转发指数
	 * */
	private int shareClickNum;
	
	/**
	 * 转发指数目标值
	 * */
	private int shareClickTarget;
	
	/**
	 * 转发奖励
	 * */
	private String extraSubsidy;
	
	/**
	 * 转发实际收益
	 * */
	private String extraActualGain;
	
	/**
	 * 实际收益
	 * */
	private String rmbActualGain;
	
	/**
	 * Paired with rmbActualGain, following the rmb and bq naming of the reward fields above.
	 */
	private String bqActualGain;
	
	/**
	 * 预计结算周期
	 * */
	private String expectSettleTime;
	
	/**
	 * 取消原因
	 * */
	private String cancelDesc;
	
	/**
	 * 当日完成的子任务ID集合
	 * */
	private ArrayList<Integer> todayFinishTask;

    /**
     * Under Gson the value comes from the JSON key goodsTotalNum, not orderNum, because of the
     * SerializedName annotation.
     */
    public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getShareClickNum() {
		return shareClickNum;
	}

	public void setShareClickNum(int shareClickNum) {
		this.shareClickNum = shareClickNum;
	}

	public int getShareClickTarget() {
		return shareClickTarget;
	}

	public void setShareClickTarget(int shareClickTarget) {
		this.shareClickTarget = shareClickTarget;
	}

	public String getExtraSubsidy() {
		return extraSubsidy;
	}

	public void setExtraSubsidy(String extraSubsidy) {
		this.extraSubsidy = extraSubsidy;
	}

	public String getExtraActualGain() {
		return extraActualGain;
	}

	public void setExtraActualGain(String extraActualGain) {
		this.extraActualGain = extraActualGain;
	}

	public String getBqDailySub() {
		return bqDailySub;
	}

	public void setBqDailySub(String bqDailySub) {
		this.bqDailySub = bqDailySub;
	}

	public String getRmbDailySub() {
		return rmbDailySub;
	}

	public void setRmbDailySub(String rmbDailySub) {
		this.rmbDailySub = rmbDailySub;
	}

	public String getRmbOnetimeSub() {
		return rmbOnetimeSub;
	}

	public void setRmbOnetimeSub(String rmbOnetimeSub) {
		this.rmbOnetimeSub = rmbOnetimeSub;
	}

	public String getBqOnetimeSub() {
		return bqOnetimeSub;
	}

	public void setBqOnetimeSub(String bqOnetimeSub) {
		this.bqOnetimeSub = bqOnetimeSub;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getCancelDesc() {
		return cancelDesc;
	}

	public void setCancelDesc(String cancelDesc) {
		this.cancelDesc = cancelDesc;
	}

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}

	public ArrayList<Integer> getTodayFinishTask() {
		return todayFinishTask;
	}

	public void setTodayFinishTask(ArrayList<Integer> todayFinishTask) {
		this.todayFinishTask = todayFinishTask;
	}

	public String getRmbActualGain() {
		return rmbActualGain;
	}

	public void setRmbActualGain(String rmbActualGain) {
		this.rmbActualGain = rmbActualGain;
	}

	public String getBqActualGain() {
		return bqActualGain;
	}

	public void setBqActualGain(String bqActualGain) {
		this.bqActualGain = bqActualGain;
	}

	public String getExpectSettleTime() {
		return expectSettleTime;
	}

	public int getIsLastFinshed() {
		return isLastFinshed;
	}

	public void setIsLastFinshed(int isLastFinshed) {
		this.isLastFinshed = isLastFinshed;
	}

	public void setExpectSettleTime(String expectSettleTime) {
		this.expectSettleTime = expectSettleTime;
	}

	public String getLastFinshTime() {
		return lastFinshTime;
	}

	public void setLastFinshTime(String lastFinshTime) {
		this.lastFinshTime = lastFinshTime;
	}

	/**
	 * Needed because declaring the Parcel constructor removes Java's implicit no-argument
	 * constructor.
	 */
	public DistributionGoodsDetailModel() {
		super();
	}

	@Override
	public int describeContents() {
		// Zero tells Android the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass fields go first because the Parcel constructor calls super(p_source) before
		// reading the fields below.
		super.writeToParcel(dest, flags);
		dest.writeString(rmbOnetimeSub);
		dest.writeString(bqOnetimeSub);
		dest.writeString(rmbDailySub);
		dest.writeString(bqDailySub);
		dest.writeString(shopId);
		dest.writeString(penalty) ;
		// Ints and strings alternate here; reading any of them with the wrong type or order
		// misaligns every later value.
		dest.writeInt(concern);
		dest.writeInt(isLastFinshed);
		dest.writeString(lastFinshTime);
		dest.writeInt(orderNum);
		dest.writeInt(shareClickNum);
		dest.writeInt(shareClickTarget);
		dest.writeString(extraSubsidy);
		dest.writeString(extraActualGain);
		dest.writeString(rmbActualGain);
		dest.writeList(todayFinishTask);
	}

	public int getConcern() {
		return concern;
	}

	public void setConcern(int concern) {
		this.concern = concern;
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild instances; each call delegates
	 * to the Parcel constructor, and newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<DistributionGoodsDetailModel> CREATOR = new Parcelable.Creator<DistributionGoodsDetailModel>() {
		@Override
		public final DistributionGoodsDetailModel createFromParcel(final Parcel p_source) {
			return new DistributionGoodsDetailModel(p_source);
		}

		@Override
		public final DistributionGoodsDetailModel[] newArray(final int p_size) {
			return new DistributionGoodsDetailModel[p_size];
		}
	};

	/**
	 * This is the Creator's only path back from a Parcel; super(p_source) must stay the first read
	 * so the superclass consumes its values before these.
	 */
	public DistributionGoodsDetailModel(Parcel p_source) {
		super(p_source);
		rmbOnetimeSub = p_source.readString();
		bqOnetimeSub = p_source.readString();
		rmbDailySub = p_source.readString();
		bqDailySub = p_source.readString();
		shopId = p_source.readString();
		penalty = p_source.readString();
		concern = p_source.readInt();
		isLastFinshed = p_source.readInt();
		lastFinshTime = p_source.readString();
		orderNum = p_source.readInt();
		shareClickNum = p_source.readInt();
		shareClickTarget = p_source.readInt();
		extraSubsidy = p_source.readString();
		extraActualGain = p_source.readString();
		rmbActualGain = p_source.readString();
		// readList appends into the list passed in, so todayFinishTask is never null after
		// unparceling; a list written as null comes back empty.
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		p_source.readList(arrayList, Integer.class.getClassLoader());
		todayFinishTask = arrayList;
	}
}
