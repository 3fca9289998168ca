/*
 * After each edit, this enables the send menu item only when the report text is not empty and
 * updates the length counter with the current length and the activity's maxLength.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.R;

final class ReportLengthWatcher implements TextWatcher {

    final ReportGoodsActivity activity;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    ReportLengthWatcher(ReportGoodsActivity reportGoodsActivity) {
        this.activity = reportGoodsActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is read from contentEdit, not from the Editable passed in.
        String obj = this.activity.contentEdit.getText().toString();
        boolean z = !"".equals(obj);
        // sendMenuItem can be null, so it is toggled only when it is set.
        if (this.activity.sendMenuItem != null) {
            this.activity.sendMenuItem.setEnabled(z);
        }
        // The length is counted in Java chars: typing "abc" with a maxLength of 200 fills the
        // string with 3 and 200.
        int length = obj.length();
        this.activity.lengthText.setText(this.activity.getString(R.string.sns_input_length, Integer.valueOf(length), Integer.valueOf(this.activity.maxLength)));
    }
}
