package com.galrarel.qianbao.im.model.assets;

/**
 * MerchantAccount A php_esb_server返回的商家账户信息
 * 
 */
public class MerchantAccount{
	//商家账户
	/**
	 * {"code":0,
	 * "Info":"数字格式错误",
	 * "TotalAssets":1808,
	 * "ReceiveMoney":234,
	 * "CashMoney":555,
	 * "info":"1、闭市前提现到最新金额已经扣减支出；2、账户流水默认请求前五条记录"}
	 */
	private String totalAssets;
	/**
	 * Amounts are kept as strings, so callers must parse them before doing arithmetic.
	 */
	private String receiveMoney;
	private String cashMoney;
	/**
	 * Per the example, this can hold notes on withdrawal and flow requests.
	 */
	private String info;
	private String incomeInfo;
	private String outputInfo;
	
	/**
	 * 获取总资产
	 * @return
	 */
	public String getTotalAssets() {
		return totalAssets;
	}
	/**
	 * 设置总资产
	 * @param totalAssets
	 */	
	public void setTotalAssets(String totalAssets) {
		this.totalAssets = totalAssets;
	}
	
	/**
	 * 获取未到账资金
	 * @return
	 */
	public String getReceiveMoney() {
		return receiveMoney;
	}
	/**
	 * 设置未到账资金
	 * @param receiveMoney
	 */	
	public void setReceiveMoney(String receiveMoney) {
		this.receiveMoney = receiveMoney;
	}
	
	/**
	 * 获取可提现资金
	 * @return
	 */
	public String getCashMoney() {
		return cashMoney;
	}
	/**
	 * 设置可提现资金
	 * @param cashMoney
	 */	
	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	/**
	 * 获取收入
	 * @return
	 */
	public String getIncomeInfo() {
		return incomeInfo;
	}
	
	/**
	 * 设置收入
	 * @param incomeInfo
	 */
	public void setIncomeInfo(String incomeInfo) {
		this.incomeInfo = incomeInfo;
	}
	
	/**
	 * 获取支出
	 * @return
	 */
	public String getOutputInfo() {
		return outputInfo;
	}
	
	/**
	 * 设置支出
	 * @param outputInfo
	 */
	public void setOutputInfo(String outputInfo) {
		this.outputInfo = outputInfo;
	}
}
