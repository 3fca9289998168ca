/*
 * Re-checks the submit state on each text change of the amount input. Empty text and text that
 * passes Utils.isRMB both call updateSubmitState, while malformed text only shows a format toast.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyEditText;

final class SellerEditAmountTextChangeListener implements MyEditText.OnTextChangeListener {

    final SellerEditAmountActivity activity;

    SellerEditAmountTextChangeListener(SellerEditAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChange(MyEditText editText) {
        String input = editText.getText().toString();
        // Empty input is handled like valid input and still updates the submit state. Malformed
        // input skips updateSubmitState and toasts that the amount format is wrong.
        if (TextUtils.isEmpty(input)) {
            SellerEditAmountActivity.updateSubmitState(activity);
        } else if (!Utils.isRMB(input))
            ShowUtils.showToast("金额(元)格式不正确");
        else {
            SellerEditAmountActivity.updateSubmitState(activity);
        }
    }
}
