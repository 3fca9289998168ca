/*
 * When the count field loses focus, re-reads it into receiveCount. A zero shows a toast instead of
 * redrawing; any other value redraws the totals. Values above 10 do not arrive here, because
 * ReceiveCountTextWatcher caps them as they are typed.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class ReceiveCountFocusListener implements View.OnFocusChangeListener {
    final CustomDistributionFragment fragment;

    ReceiveCountFocusListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            fragment.receiveCount = Utils.parseStringToInt(fragment.countEditText
                    .getEditableText().toString().trim());
            if (fragment.receiveCount == 0) {
                ShowUtils.showToast(fragment.mContext, R.string.least_receive_distribution_one_str);
            } else {
                fragment.refreshAmounts(fragment.receiveCount);
            }
        }
    }
}
