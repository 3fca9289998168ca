/*
 * Checks the investment period field and copies it with a day suffix into the dayFormat label. A
 * lone "0" is cleared. A value over 365 loses its last digit and raises a toast, so typing 3, 6, 7
 * leaves "36" and the label shows 36天.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.text.Editable;
import android.text.TextUtils;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class InvestDaysWatcher extends TaskHelperSelectFragment.SimpleTextWatcher {
    final TaskHelperSelectFragment fragment;

    InvestDaysWatcher(TaskHelperSelectFragment taskHelperSelectFragment) {
        taskHelperSelectFragment.super();
        fragment = taskHelperSelectFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = editable.toString();
        if (TextUtils.isEmpty(s))
        {
            fragment.dayFormat.setText("");
        } else
        if (s.length() == 1 && s.equals("0"))
        {
            editable.clear();
        } else
        {
            if (s.length() >= 3 && Integer.parseInt(s) > 365)
            {
                editable.delete(s.length() - 1, s.length());
                ShowUtils.showToast(fragment.mContext, "输入天数不能大于365天");
            }
            // editable is read again so the label reflects any digit just deleted.
            fragment.dayFormat.setText((new StringBuilder()).append(editable.toString()).append("天").toString());
        }
    }
}
