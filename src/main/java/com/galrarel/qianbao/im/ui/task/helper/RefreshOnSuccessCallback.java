/*
 * Privilege-check callback for the home fragment that calls openCustomTask only when the check
 * succeeds; a failed check leaves the fragment untouched.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

/**
 * @Description: 权限检查监听器
 */
final class RefreshOnSuccessCallback implements PrivilegeManager.PrivilegeCallback {
    final TaskHelperHomeFragment owner;

    RefreshOnSuccessCallback(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            owner.openCustomTask();
        }
    }
}
