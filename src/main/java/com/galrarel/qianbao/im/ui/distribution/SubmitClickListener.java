/*
 * Submit button handler for the study screen that decides between the puzzle check and the next
 * step.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.task.helper.VerifyPuzzleActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/*package*/ final class SubmitClickListener implements View.OnClickListener {

    final OneTimeTaskStudyActivity activity;

    /*package*/ SubmitClickListener(OneTimeTaskStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With the ad queue empty, a visible answer group needs a choice first (-1 means none is
        // checked), and a new-type task goes straight to VerifyPuzzleActivity. Every other case
        // posts message 1 to uiHandler.
        if (activity.adQueue.isEmpty() && activity.answerGroup.getVisibility() == View.VISIBLE) {
            if (activity.answerGroup.getCheckedRadioButtonId() == -1) {
                ShowUtils.showToast("请选择答案");
            } else {
                VerifyPuzzleActivity.start(activity);
            }
        } else if (activity.adQueue.isEmpty() && activity.taskResult.isNewTaskType()) {
            VerifyPuzzleActivity.start(activity);
        } else {
            activity.uiHandler.sendEmptyMessage(1);
        }
    }

}
