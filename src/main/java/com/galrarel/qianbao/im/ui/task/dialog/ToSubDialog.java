/*
 * Task dialog that only supplies the task_to_sub layout to the base dialog.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;

import com.galrarel.qianbao.R;

public final class ToSubDialog extends BaseTaskDialog {
    public ToSubDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.task_to_sub;
    }
}
