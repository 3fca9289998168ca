/*
 * Turns the chosen task type radio button into the fragment's taskType code. rb_task_unlimited
 * gives -1, rb_task_pic 1, rb_task_vedio 2, rb_task_share 3 and rb_distribution 4; these are the
 * same codes the recommend adapter labels. An unknown id keeps the previous value, and
 * submitInvestment later sends the code as text.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.FlowRadioGroup;

final class TaskTypeCheckedListener implements FlowRadioGroup.OnCheckedChangeListener {
    final TaskHelperSelectFragment fragment;

    TaskTypeCheckedListener(TaskHelperSelectFragment taskHelperSelectFragment) {
        fragment = taskHelperSelectFragment;
    }

    @Override
    public final void onCheckedChanged(FlowRadioGroup group, int i) {
        switch (i) {
            case R.id.rb_task_unlimited:
            	fragment.taskType = -1;
                break;
            case R.id.rb_task_pic:
            	fragment.taskType = 1;
                break;
            case R.id.rb_task_vedio:
            	fragment.taskType = 2;
                break;
            case R.id.rb_task_share:
            	fragment.taskType = 3;
                break;
            case R.id.rb_distribution:
            	fragment.taskType = 4;
                break;
            default:
                break;
        }
    }
}
