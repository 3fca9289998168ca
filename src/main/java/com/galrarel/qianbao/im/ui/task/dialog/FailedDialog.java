/*
 * Task dialog with no behaviour beyond the base; it only supplies the task_appoint_failed layout.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;

import com.galrarel.qianbao.R;

public final class FailedDialog extends BaseTaskDialog {

    public FailedDialog(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.task_appoint_failed;
    }
}
