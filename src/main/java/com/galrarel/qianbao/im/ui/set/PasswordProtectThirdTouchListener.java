/*
 * Refreshes the third security-question dropdown each time it is pressed. On ACTION_DOWN it builds
 * the list that excludes the first and second choices and loads it into the third adapter. It then
 * reselects the current third question by its index in that list. Returning false keeps the touch
 * unconsumed, so the spinner still opens normally.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class PasswordProtectThirdTouchListener implements View.OnTouchListener {
    final SetPasswordProtectActivity activity;

    PasswordProtectThirdTouchListener(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View onTouch, MotionEvent event) {
        NBSEventTrace.onTouchEvent(onTouch, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ArrayList questionList = this.activity.getRemainingQuestions(this.activity.firstQuestionId, this.activity.secondQuestionId);
            this.activity.thirdQuestionAdapter.setData(questionList);
            // Selecting by id keeps the user's third choice highlighted even when it moves inside
            // the filtered list.
            this.activity.thirdQuestionSpinner.setSelection(SetPasswordProtectActivity.indexOfQuestion(this.activity.thirdQuestionId, questionList));
        }
        return false;
    }
}
