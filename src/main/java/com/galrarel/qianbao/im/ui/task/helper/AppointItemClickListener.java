/*
 * Row taps on the appointment list pass through PrivilegeManager before an item opens. When the
 * manager reports isAuthenticated, checkPrivilege runs and AppointItemLoginCallback continues only
 * on a positive result. Otherwise the fragment's onLoggedIn is called at once with the tapped
 * position.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class AppointItemClickListener implements AdapterView.OnItemClickListener {

    final AppointListFragment fragment;

    AppointItemClickListener(AppointListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PrivilegeManager.getInstance(fragment.getActivity()).isAuthenticated) {
            PrivilegeManager.getInstance(fragment.getActivity()).checkPrivilege(new AppointItemLoginCallback(this, position));
        } else {
            fragment.onLoggedIn(position);
        }

    }

}
