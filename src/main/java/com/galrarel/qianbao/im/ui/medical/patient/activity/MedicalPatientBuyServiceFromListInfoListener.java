/*
 * Fills the repurchase screen from a payment-info response for a single doctor who is already
 * chosen. It stores the data on the activity, keeps only the first doctor row, hides the doctor
 * picker, and writes the name, price, balance, voucher and total texts.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.patient.PayInfoModel;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * ==========
 * 购买服务
 * 获取 支付信息 监听器
 */
final class MedicalPatientBuyServiceFromListInfoListener implements Response.Listener {

	final MedicalPatientBuyServiceFromServiceListActivity activity;

	MedicalPatientBuyServiceFromListInfoListener(MedicalPatientBuyServiceFromServiceListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(Request request, Object obj) {
		activity.payInfo = ((PayInfoModel) obj).getData();
		
		// The loop starts at 1 so row 0 stays visible, because it is the only row a repurchase
		// uses.
		for (int i = 1; i < activity.selectDoctorRelatives.length; i++) {
			activity.selectDoctorRelatives[i].setVisibility(View.GONE);
		}
		activity.selectDoctorRoot.setVisibility(View.GONE);
		
		activity.selectDoctorNameTexts[0].setText(activity.payInfo.getDoctorName());
		activity.selectPriceTexts[0].setText(Utils.formatQBB2RMB(String.valueOf(activity.payInfo.getServicePrice()), true, true, false));
		activity.balanceText.setText(String.format("可用余额%s元", activity.payInfo.getLeftAmount()));
		activity.baoquanText.setText(String.format("宝券余额%s宝券，最多使用%s宝券", activity.payInfo.getBqAmount(), activity.payInfo.getUseableBqAmount()));
		activity.sumPriceText.setText(Utils.formatQBB2RMB(String.valueOf(activity.payInfo.getServicePrice()), true, true, false));
		// The raw, unformatted service price is kept as the tag alongside the formatted total
		// text.
		activity.sumPriceText.setTag(activity.payInfo.getServicePrice());
		
		activity.hideWaitingDialog();
	}

}
