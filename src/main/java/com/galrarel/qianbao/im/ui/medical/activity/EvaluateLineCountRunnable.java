/*
 * Decides from contentText's current line count whether an evaluation needs the expand toggle:
 * text over one line is folded to a single line and the toggle shown, otherwise the text wraps
 * freely and the toggle is hidden.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;

final class EvaluateLineCountRunnable implements Runnable {
    final MyEvaluateActivity.EvaluateAdapter.EvaluateViewHolder holder;
    final MyEvaluateActivity.EvaluateAdapter adapter;
    EvaluateLineCountRunnable(MyEvaluateActivity.EvaluateAdapter evaluateAdapter, MyEvaluateActivity.EvaluateAdapter.EvaluateViewHolder evaluateViewHolder){adapter = evaluateAdapter; holder = evaluateViewHolder;}

    @Override
    public final void run() {
        if(holder.contentText.getLineCount() > 1){
            holder.contentText.setSingleLine();
            holder.expandToggle.setVisibility(View.VISIBLE);
        }else{
            holder.contentText.setSingleLine(false);
            holder.expandToggle.setVisibility(View.GONE);
        }
    }
}
