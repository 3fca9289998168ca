/*
 * Click handler in AddBankCardActivity that opens a DistrictPickerDialog filled from the
 * activity's pListParser result and preselected with its current province and city. The chosen
 * pair comes back through a DistrictSetListener, which reaches the activity through this
 * listener's owner field.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

/**
 * 省市选择
 */
final class DistrictPickClickListener implements View.OnClickListener {

    /**
     * AddBankCardActivity
     */
    final AddBankCardActivity owner;

    /**
     * @param owner AddBankCardActivity
     */
    DistrictPickClickListener(AddBankCardActivity owner) {
        this.owner = owner;
    }
    /**
     * 弹出省市选择框
     * @param view view
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // owner.province and owner.city may still be null before the first pick;
        // DistrictSetListener handles that case when the result arrives.
        DistrictPickerDialog districtPickerDialog = new DistrictPickerDialog(
                owner, new DistrictSetListener(this), owner.pListParser.getResult(), owner.province, owner.city);
        districtPickerDialog.setButtonVisiableModel(3);
        districtPickerDialog.show();
    }
}
