/*
 * Carries the tapped row position through PrivilegeManager's check. It calls the fragment's
 * onLoggedIn with that position only when the result is true; a false result does nothing.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class AppointItemLoginCallback implements PrivilegeManager.PrivilegeCallback {

    final int position;

    final AppointItemClickListener clickListener;

    AppointItemLoginCallback(AppointItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public final void onResult(boolean isAuthenticated) {
        if (isAuthenticated) {
            clickListener.fragment.onLoggedIn(position);
        }
    }

}
