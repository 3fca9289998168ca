/*
 * Clears and hides the activity's shared error line on every text change, during the edit rather
 * than after it; the before and after callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 输入框文本变化的时候重置错误提示语*/
final class TaskDetailTextWatcher implements TextWatcher {

    final DistributionTaskDetailActivity activity;

    TaskDetailTextWatcher(DistributionTaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    public final void afterTextChanged(Editable editable) {

    }

    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        activity.mError.setText("");
        activity.mError.setVisibility(View.GONE);
    }
}
