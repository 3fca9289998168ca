/*
 * Carries the tapped position through PrivilegeManager's check. It opens the recommended task for
 * that position only on a true result; a false result is ignored.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class OrderLoginCallback implements PrivilegeManager.PrivilegeCallback {

    final int position;

    final OrderButtonClickListener clickListener;

    OrderLoginCallback(OrderButtonClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public final void onResult(boolean isAuthenticated) {
        if (isAuthenticated) {
            TaskHelperHomeFragment.openRecommendedTask(clickListener.fragment, position);
        }
    }

}
