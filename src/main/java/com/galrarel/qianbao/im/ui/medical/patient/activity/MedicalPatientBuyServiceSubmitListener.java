/*
 * Handles a submitted inquiry. It keeps the result on the activity and stores the problem text and
 * picture as a chat message for each returned problem id. It then lays out the doctor rows from
 * the returned price list. The summed service price becomes both the formatted total and the total
 * view's tag. An empty or missing price list hides the doctor, balance and password sections and
 * relabels the button.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.patient.QuickInquirySubmitResult;
import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

/**
 * ==========
 * 购买服务
 * 提交问诊 请求成功响应监听器
 */
final class MedicalPatientBuyServiceSubmitListener implements Response.Listener {

	final MedicalPatientBuyServiceActivity activity;

	MedicalPatientBuyServiceSubmitListener(MedicalPatientBuyServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(Request request, Object obj) {
		
		QuickInquirySubmitResult result = ((QuickInquirySubmitResult) obj);
		activity.inquiryResult = ((QuickInquirySubmitResult) obj).getData();
		
		List<String> ids = result.getData().getProblemIds();
		// A null id list skips message saving. Each id gets the same description and picture URL,
		// with an empty string when no picture was attached.
		if(ids != null) {
			for(String id : ids) {
				MedicalChatActivity.saveProblemMessage(activity.problemModel.getmProblemDescribe(),(activity.problemModel.getmProblemPic() == null) ? "" : activity.problemModel.getmProblemPic().url, id);
			}
		}
		
		int size = (activity.inquiryResult.getDoctorPriceList() == null) ? 0 : activity.inquiryResult.getDoctorPriceList().size();
		long total = 0;
		if(size == 0) {
			activity.selectDoctorRoot.setVisibility(View.GONE);
			activity.balancePaidLayout.setVisibility(View.GONE);
			activity.passwordLayout.setVisibility(View.GONE);
			activity.okButton.setText("确认");
		} else {
			
			// Rows past the returned count are hidden, so with 2 prices and 3 rows only row 2 is
			// hidden. The row arrays must have at least size entries.
			for(int i = size; i < activity.selectDoctorRelatives.length; i++) {
				activity.selectDoctorRelatives[i].setVisibility(View.GONE);
			}
			
			for(int i = 0; i < size; i++) {
				QuickInquirySubmitResult.DoctorPrice doctorPrice = activity.inquiryResult.getDoctorPriceList().get(i);
				activity.selectDoctorNameTexts[i].setText(doctorPrice.getDoctorName());
				String price = Utils.formatQBB2RMB(String.valueOf(doctorPrice.getServicePrice()), true, true, false);
				// A formatted price equal to "0" shows as free text instead, but the raw price is
				// still added to total.
				if(("0").equals(price)) {
					activity.selectPriceTexts[i].setText("免费");
				} else {
					activity.selectPriceTexts[i].setText(price);
				}
				total += doctorPrice.getServicePrice();
			}
			activity.balanceText.setText(String.format("可用余额%s元", Utils.formatQBB2RMB(String.valueOf(activity.inquiryResult.getLeftAmount()), true, false, false)));
			activity.baoquanText.setText(String.format("宝券余额%s宝券，最多使用%s宝券", activity.inquiryResult.getBqAmount(), activity.inquiryResult.getUseableBqAmount()));
		}
		
		activity.sumPriceText.setText(Utils.formatQBB2RMB(String.valueOf(total), true, true, false));
		activity.sumPriceText.setTag(total);
		activity.hideWaitingDialog();
	}
	
}
