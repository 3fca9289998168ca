/*
 * Clears and hides the custom detail activity's error label as soon as the watched text changes,
 * so a message shown for earlier input vanishes once the user edits it.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 清除错误提示信息
  */
 final  class ClearErrorTextWatcher implements TextWatcher {
    final DistributionCustomDetailActivity activity;
    
    ClearErrorTextWatcher(DistributionCustomDetailActivity customdetailactivity) {
        activity = customdetailactivity;
    }
    @Override
    public final void afterTextChanged(Editable editable) {
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs on every edit, deletions included, so the label is cleared even when
        // the text becomes empty.
        activity.errorMessageView.setText("");
        // The label takes no space while empty.
        activity.errorMessageView.setVisibility(View.GONE);
    }
}
