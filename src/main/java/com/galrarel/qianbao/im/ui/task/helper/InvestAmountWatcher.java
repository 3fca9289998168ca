/*
 * Keeps the investment amount field formatted as the user types, and copies it with a yuan suffix
 * into the fundFormat label. Text filled from the balance is left as it is. A leading zero clears
 * the field, and more than 7 digits removes the last typed character. Any other input is
 * reformatted, and the cursor is moved to the end.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.text.Editable;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

final class InvestAmountWatcher extends TaskHelperSelectFragment.SimpleTextWatcher {
    final TaskHelperSelectFragment fragment;

    InvestAmountWatcher(TaskHelperSelectFragment taskHelperSelectFragment) {
        taskHelperSelectFragment.super();
        fragment = taskHelperSelectFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = editable.toString();
        if (fragment.skipNextFormat) {
            // text came from the balance: put the cursor before the decimal part
            int i = s.substring(0, s.indexOf(".")).length();
            fragment.investFundsEdit.setSelection(i);
            fragment.skipNextFormat = false;
        } else if (TextUtils.isEmpty(s)) {
            fragment.fundFormat.setText("");
        } else if (s.startsWith("0")) {
            editable.clear();
        } else {
            // Separators are not counted as digits, so "1,234,567" counts as 7 and is accepted,
            // while an eighth digit triggers the deletion below.
            int j = s.replaceAll(",", "").length();
            int k = fragment.investFundsEdit.getSelectionStart();
            int l = fragment.investFundsEdit.getSelectionEnd();
            // This applies only to a plain cursor (no selection) that is not at the start. The
            // character before the cursor is removed, which runs this watcher again on the shorter
            // text.
            if (j > 7 && k > 0 && k >= l) {
                editable.delete(k - 1, l);
                ShowUtils.showToast(fragment.mContext, "投入资金最多可输入7位");
            } else {
                String s1 = Utils.formatRMBWithoutdecimal(s.replaceAll(",", ""));
                // setText is called only when formatting changed the text. That call re-enters
                // this watcher, which then finds the text already formatted and stops.
                if (!s.equals(s1)) {
                	fragment.investFundsEdit.setText(s1);
                	fragment.investFundsEdit.setSelection(s1.length());
                }
                fragment.fundFormat.setText(s1 + "元");
            }
        }
    }
}
