/*
 * Validates an amount EditText after each edit, restoring the text held before the edit and moving
 * the cursor to the end when the new text is rejected. In the money_et1 field the text must pass
 * Utils.isRMB and is multiplied by 100 before it is compared with maxAmount; other fields compare
 * the parsed text directly. Empty text is always accepted.
 */
package com.galrarel.qianbao.im.ui.order;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

public final class MoneyInputWatcher implements TextWatcher {

    private EditText editText;
    private BigDecimal maxAmount;
    /**
     * Text as it stood just before the current edit; beforeTextChanged refreshes it on every
     * change so that a rejected edit can be undone.
     */
    private String lastText = "";

    public MoneyInputWatcher(EditText editText, BigDecimal maxAmount) {
        this.editText = editText;
        this.maxAmount = maxAmount;
        Spannable spannable = editText.getText();
        Selection.setSelection(spannable, spannable.length());
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        lastText = sequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Detached while it edits the field, so its own setText calls do not re-enter
        // afterTextChanged; each exit path must attach it again.
        editText.removeTextChangedListener(this);
        String text = s.toString();
        int id = editText.getId();
        if (!TextUtils.isEmpty(text)) {
            if (!Utils.isRMB(text) && id == R.id.money_et1) {
                ShowUtils.showToast("退款金额格式不正确");
                editText.setText(lastText);
                Spannable spannable = editText.getText();
                Selection.setSelection(spannable, spannable.length());
                editText.addTextChangedListener(this);
                return;
            }

            BigDecimal money = new BigDecimal(text);
            if (id == R.id.money_et1) {
                // Example: with maxAmount 1000, typing 12.5 gives 1250, which exceeds it, so the
                // field goes back to its previous text.
                money = money.multiply(new BigDecimal(100));
            }

            if (money.compareTo(maxAmount) > 0) {
                editText.setText(lastText);
                Spannable spannable = editText.getText();
                Selection.setSelection(spannable, spannable.length());
                if (id == R.id.money_et1) {
                    ShowUtils.showToast("退款金额不得大于订单金额(" + Utils.formatQBB2RMB(maxAmount.toString(), false, false, false) + "元)");
                } else if (id == R.id.money_et2) {
                    ShowUtils.showToast("退款宝券不得大于订单宝券(" + maxAmount.toString() + "宝券)");
                }
            }
        }

        editText.addTextChangedListener(this);
    }
}
