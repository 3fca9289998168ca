/*
 * Validates the record form before saving: a missing birthday or an empty name shows a prompt
 * toast and stops; otherwise createRecord runs when the activity has no profile and updateRecord
 * when it has one, and the click is logged.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SaveRecordClickListener implements View.OnClickListener {
    final PerfectRecordActivity activity;

    SaveRecordClickListener(PerfectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The birthday is checked first, so with both fields empty only the birthday prompt
        // appears.
        if (TextUtils.isEmpty(this.activity.birthdayText.getText())) {
            ShowUtils.showToast("请选择出生日期！");
            return;
        }
        if (TextUtils.isEmpty(this.activity.nameEdit.getText().toString())) {
            ShowUtils.showToast("请输入档案名称！");
            return;
        }
        if (this.activity.profile == null) {
            this.activity.createRecord();
        } else {
            this.activity.updateRecord();
        }
        CooyaEvents.sendClickEvent("保存 按钮", "native");
    }
}
