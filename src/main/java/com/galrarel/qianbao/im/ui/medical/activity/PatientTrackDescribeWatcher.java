package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Shows the live character count against the 20-character limit.
 */
final class PatientTrackDescribeWatcher implements TextWatcher {

    final PatientTrackDescribeClickListener activity;
    final TextView countView;

    PatientTrackDescribeWatcher(PatientTrackDescribeClickListener activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This checks the length the text will have after the change, so the warning shows on the
        // edit that passes the limit.
        if (s.length() - count + after > 20) {
            ShowUtils.showToast(this.activity.activity.mContext, "描述内容不能超过20个字");
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.countView.setText(s.toString().length() + "/20");
    }
}
