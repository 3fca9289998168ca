/*
 * Refreshes the first security-question dropdown each time it is pressed. On ACTION_DOWN it asks
 * the activity for the questions not taken by the second and third choices and loads them into the
 * first adapter. It then reselects the current first question by id, because its index moves as
 * the other two choices change. Returning false leaves the touch unconsumed, so the spinner still
 * opens with the refreshed list.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class PasswordProtectFirstTouchListener implements View.OnTouchListener {
    final SetPasswordProtectActivity activity;

    PasswordProtectFirstTouchListener(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View onTouch, MotionEvent event) {
        NBSEventTrace.onTouchEvent(onTouch, event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ArrayList questionList = this.activity.getRemainingQuestions(this.activity.secondQuestionId, this.activity.thirdQuestionId);
            this.activity.firstQuestionAdapter.setData(questionList);
            // Example: with questions A, B, C and D, where B and C are chosen elsewhere, the list
            // becomes A, D, and a first choice of D is selected at index 1.
            this.activity.firstQuestionSpinner.setSelection(SetPasswordProtectActivity.indexOfQuestion(this.activity.firstQuestionId, questionList));
        }
        return false;
    }
}
