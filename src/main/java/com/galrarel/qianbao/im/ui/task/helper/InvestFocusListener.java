/*
 * Focus listener for the investment amount field, registered in bindListener. Its onFocusChange
 * ignores its arguments and changes no state.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

final class InvestFocusListener implements android.view.View.OnFocusChangeListener {
    final TaskHelperSelectFragment fragment;

    InvestFocusListener(TaskHelperSelectFragment taskHelperSelectFragment) {
        fragment = taskHelperSelectFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
    }
}
