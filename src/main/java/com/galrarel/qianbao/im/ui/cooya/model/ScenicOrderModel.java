/*
 * Holds one ticket order as plain fields: place and ticket type ids and names, quantity, several
 * integer prices and amounts, buyer contact details, status and its display name, a deadline in
 * milliseconds and a ticket date string. The nested OrderStatus interface lists the integer codes
 * the status field can be compared against. No field is checked or derived, and each value is
 * stored exactly as given.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

public class ScenicOrderModel {
	/**
	 * The codes are not contiguous: 3 is absent and a second group starts at 50. A range check
	 * such as status < PAID therefore mixes unrelated states, so compare against the named
	 * constants instead.
	 */
	public static interface OrderStatus{
		int TO_PAY = 1;
		int BUYING = 2;
		int BOUGHT_FAILED_REFUNDING = 4;
		int PAID = 5;
		int BOUGHT_FAILED_REFUNDED = 6;
		int ORDER_CANCEL = 7;

		int USED = 50;
		int REFUNDING = 51;
		int REFUNDED = 52;
	}
	/**
	 * 景点 ID
	 */
	private long scenicId;
	/**
	 * 景点名称
	 */
	private String scenicName;
	/**
	 * 门票类型Id
	 */
	private long ticketTypeId;
	/**
	 * 门票类型名称
	 */
	private String ticketTypeName;
	/**
	 * 门票数量
	 */
	private int quantity;
	/**
	 * A plain int that is never checked against OrderStatus. statusName is stored separately and
	 * is not derived from it.
	 */
	private int status;
    private String statusName;
	private long orderId;
	/**
	 * 门票单价
	 */
	private int unitPrice;
	private int costPrice;

	private int rmbAmount;

	
	private String tourist;
	private String idCardNo;
	private String phone;
	private String email;
	
	/**
	 * 支付总额
	 */
	private int totalAmount;
	private int bqAmount;
	/**
	 * 订单项目时间戳
	 */
	private long deadlineMsec;
	private String displayOrderNo;
	/**
	 * Only a stored flag; nothing in this class changes any amount based on it.
	 */
	private boolean bqPriority;
	/**
	 * Kept as text with no parsing or format check.
	 */
	private String ticketDate;
	/**
	 * 景点地址
	 */
	private String scenicAddress;

	public long getOrderId() {
		return orderId;
	}

	/**
	 * Overload taking an int, which widens into the long field. Both setters store the same value
	 * for any id within int range.
	 */
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	
	
	
	
	public String getScenicName() {
		return scenicName;
	}

	public void setScenicName(String scenicName) {
		this.scenicName = scenicName;
	}

	public String getTicketTypeName() {
		return ticketTypeName;
	}

	public void setTicketTypeName(String ticketTypeName) {
		this.ticketTypeName = ticketTypeName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Long overload of setOrderId. A call with an int argument picks the int version above, and a
     * call with a long argument picks this one.
     */
    public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public long getDeadlineMsec() {
		return deadlineMsec;
	}

	public void setDeadlineMsec(long deadlineMsec) {
		this.deadlineMsec = deadlineMsec;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTicketDate() {
		return ticketDate;
	}

	public void setTicketDate(String ticketDate) {
		this.ticketDate = ticketDate;
	}

	public String getDisplayOrderNo() {
		return displayOrderNo;
	}

	public void setDisplayOrderNo(String displayOrderNo) {
		this.displayOrderNo = displayOrderNo;
	}

	public String getScenicAddress() {
		return scenicAddress;
	}

	public void setScenicAddress(String scenicAddress) {
		this.scenicAddress = scenicAddress;
	}

	public int getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getTourist() {
		return tourist;
	}

	public void setTourist(String tourist) {
		this.tourist = tourist;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isBqPriority() {
		return bqPriority;
	}

	public void setBqPriority(boolean bqPriority) {
		this.bqPriority = bqPriority;
	}

	public int getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(int costPrice) {
		this.costPrice = costPrice;
	}

	public int getRmbAmount() {
		return rmbAmount;
	}

	public void setRmbAmount(int rmbAmount) {
		this.rmbAmount = rmbAmount;
	}

	public int getBqAmount() {
		return bqAmount;
	}

	public void setBqAmount(int bqAmount) {
		this.bqAmount = bqAmount;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getTicketTypeId() {
		return ticketTypeId;
	}

	public void setTicketTypeId(long ticketTypeId) {
		this.ticketTypeId = ticketTypeId;
	}

	public long getScenicId() {
		return scenicId;
	}

	public void setScenicId(long scenicId) {
		this.scenicId = scenicId;
	}
}
