/*
 * Expands or folds an evaluation's text as its expand check box changes state: checked lets
 * contentText wrap over all its lines, and unchecked folds it back to a single line.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.widget.CompoundButton;

final class EvaluateCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    final MyEvaluateActivity.EvaluateAdapter.EvaluateViewHolder holder;
    final MyEvaluateActivity.EvaluateAdapter adapter;
    EvaluateCheckedChangeListener(MyEvaluateActivity.EvaluateAdapter evaluateAdapter, MyEvaluateActivity.EvaluateAdapter.EvaluateViewHolder evaluateViewHolder){adapter = evaluateAdapter; holder = evaluateViewHolder;}

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if(isChecked){
            holder.contentText.setSingleLine(false);
        }else{
            holder.contentText.setSingleLine();
        }
    }
}
