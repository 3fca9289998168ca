/*
 * Receives the result of a PrivilegeManager check made from the home fragment and, only when the
 * check passes, opens CustomAllActivity from the fragment's host activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.helper.extended.CustomAllActivity;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

/**
 * @Description: 权限检查监听器
 */
final class OpenCustomAllCallback implements PrivilegeManager.PrivilegeCallback {
    final TaskHelperHomeFragment owner;

    OpenCustomAllCallback(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onResult(boolean result) {
        // A failed check does nothing.
        if (result) {
            CustomAllActivity.start(owner.getActivity());
        }
    }
}
