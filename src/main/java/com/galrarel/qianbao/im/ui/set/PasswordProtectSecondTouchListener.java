/*
 * Refreshes the second security-question dropdown each time it is pressed. On ACTION_DOWN it
 * builds the question list that excludes the first and third choices and loads it into the second
 * adapter. It then selects the current second question by its index in that filtered list.
 * Returning false lets the spinner go on to handle the touch and open.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class PasswordProtectSecondTouchListener implements View.OnTouchListener {
    final SetPasswordProtectActivity activity;

    PasswordProtectSecondTouchListener(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View onTouch, MotionEvent event) {
        NBSEventTrace.onTouchEvent(onTouch, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ArrayList questionList = this.activity.getRemainingQuestions(this.activity.firstQuestionId, this.activity.thirdQuestionId);
            this.activity.secondQuestionAdapter.setData(questionList);
            // The index must be looked up again after setData, since removing other choices
            // changes positions; the id, not the old position, is what stays fixed.
            this.activity.secondQuestionSpinner.setSelection(SetPasswordProtectActivity.indexOfQuestion(this.activity.secondQuestionId, questionList));
        }
        return false;
    }
}
