/*
 * Shows the activity's qbIcon only while the watched field has text, and checks again after every
 * edit.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class FreightInputWatcher implements TextWatcher {

    final FreightTemplateActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    FreightInputWatcher(FreightTemplateActivity freightTemplateActivity) {
        this.activity = freightTemplateActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The whole text is checked after the edit, so any change that leaves the field empty,
        // such as deleting or replacing the text, hides the icon.
        if (TextUtils.isEmpty(editable.toString())) {
            this.activity.qbIcon.setVisibility(View.GONE);
        } else {
            this.activity.qbIcon.setVisibility(View.VISIBLE);
        }
    }
}
