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
        if (event.getAction() == 0) {
            ArrayList questionList = this.activity.getRemainingQuestions(this.activity.secondQuestion, this.activity.thirdQuestion);
            this.activity.firstQuestionAdapter.setData(questionList);
            this.activity.firstQuestionSpinner.setSelection(SetPasswordProtectActivity.access$3400(this.activity.firstQuestion, questionList));
        }
        return false;
    }
}
