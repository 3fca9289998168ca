/*
 * Appointment buttons on TaskHelperHomeFragment read their row position from the tag stored under
 * the view's own id, then go through PrivilegeManager. When isAuthenticated is set, checkPrivilege
 * runs and OrderLoginCallback continues only on success. Otherwise openRecommendedTask runs at
 * once.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class OrderButtonClickListener implements View.OnClickListener {

    final TaskHelperHomeFragment fragment;

    OrderButtonClickListener(TaskHelperHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int position = (Integer) v.getTag(v.getId());
        if (PrivilegeManager.getInstance(fragment.getActivity()).isAuthenticated) {
            PrivilegeManager.getInstance(fragment.getActivity()).checkPrivilege(new OrderLoginCallback(this, position));
        } else {
            TaskHelperHomeFragment.openRecommendedTask(fragment, position);
        }
    }

}
