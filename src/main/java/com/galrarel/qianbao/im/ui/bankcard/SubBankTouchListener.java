/*
 * Touch listener that clears focus from the keyword field on each ACTION_DOWN. It returns false,
 * so the touch still reaches the view's own handling.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SubBankTouchListener implements View.OnTouchListener {
    final SubBankListActivity activity;

    SubBankTouchListener(SubBankListActivity subBankListActivity) {
        this.activity = subBankListActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.keywordEdit.clearFocus();
        }
        return false;
    }
}
