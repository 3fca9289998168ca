/*
 * Opens the chat for a tapped evaluation, passing its user id and problem id to
 * MedicalChatActivity.start.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.medical.MedicalChatActivity;

final class MyEvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final MyEvaluateActivity activity;
    MyEvaluateItemClickListener(MyEvaluateActivity activity2){activity = activity2;}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The row position indexes evaluateList directly, so that list must stay in the same order
        // and length as the rows shown.
        MedicalChatActivity.start(activity, activity.evaluateList.get(position).getUserId(),
                activity.evaluateList.get(position).getProblemId(), null, true);
    }
}
