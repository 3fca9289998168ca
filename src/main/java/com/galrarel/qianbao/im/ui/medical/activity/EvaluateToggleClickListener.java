/*
 * Flips an evaluation's expand check box each time its toggle is clicked, so checked becomes
 * unchecked and unchecked becomes checked.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EvaluateToggleClickListener implements View.OnClickListener {
    final MyEvaluateActivity.EvaluateAdapter.EvaluateViewHolder holder;
    final MyEvaluateActivity.EvaluateAdapter adapter;
    EvaluateToggleClickListener(MyEvaluateActivity.EvaluateAdapter evaluateAdapter, MyEvaluateActivity.EvaluateAdapter.EvaluateViewHolder evaluateViewHolder){adapter = evaluateAdapter; holder = evaluateViewHolder;}

    @Override
    public final void onClick(View v) {
        // Reports the click to the event-trace instrumentation before the toggle is handled.
        NBSEventTrace.onClickEvent(v);
        // A CompoundButton notifies its change listener whenever setChecked alters the state, so
        // each click fires that listener once.
        if(holder.expandCheckBox.isChecked()){
            holder.expandCheckBox.setChecked(false);
        }else{
            holder.expandCheckBox.setChecked(true);
        }
    }
}
