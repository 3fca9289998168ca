/*
 * Watches the payment amount field. Before each edit it saves the current text into
 * activity.remark. After the edit it does one of three things: it hides the fee layout when the
 * text is empty, restores the saved text when the new text fails Utils.isRMB, or otherwise
 * recomputes the total. While the field is empty, the total shows a gray 0 元 and the bao quan
 * label is cleared. The submit state is refreshed on every change.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.im.utils.Utils;

final class PaymentAmountTextWatcher implements TextWatcher {

    final AspectantPaymentActivity activity;

    PaymentAmountTextWatcher(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.remark = s.toString();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(AspectantPaymentActivity.buildSizedColorText("0", android.graphics.Color.GRAY, 18));
            builder.append(AspectantPaymentActivity.buildSizedColorText("元", android.graphics.Color.GRAY, 15));
            activity.totalText.setText(builder);
            activity.canPayBaoquanText.setText("");
        }
        AspectantPaymentActivity.updateSubmitEnabled(activity);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = s.toString();
        if (TextUtils.isEmpty(str)) {
            activity.orderFeeLayout.setVisibility(View.GONE);
        } else if (!Utils.isRMB(str)) {
            // This call fires the watcher again with the text from before the edit, so an invalid
            // keystroke is undone.
            activity.paymentCountEdit.setText(activity.remark);
        } else {
            AspectantPaymentActivity.refreshTotal(activity, str);
        }
    }
}
