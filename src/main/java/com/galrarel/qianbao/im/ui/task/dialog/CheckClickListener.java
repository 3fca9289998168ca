/*
 * Flips an OrderedPromptDialog's checked flag and swaps its check image to match.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

final class CheckClickListener implements View.OnClickListener {
    final OrderedPromptDialog dialog;

    CheckClickListener(OrderedPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // checked starts false, so the first tap sets it true and shows the checked drawable, and
        // the second tap restores the normal one.
        dialog.checked = !dialog.checked;
        if (dialog.checked) {
            dialog.checkImage.setImageResource(R.drawable.task_onekey_checked);
        } else {
            dialog.checkImage.setImageResource(R.drawable.task_onekey_normal);
        }
    }
}
