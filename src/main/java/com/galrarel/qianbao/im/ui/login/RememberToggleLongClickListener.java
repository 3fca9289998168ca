/*
 * A long press on any row flips the account adapter's delete mode, whatever the position.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按账号列表：切换删除模式。
 */
final class RememberToggleLongClickListener implements AdapterView.OnItemLongClickListener {
    final LoginActivity activity;

    RememberToggleLongClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // getDeleteMode is unboxed, so it must not be null.
        activity.userAdapter.setDeleteMode(!activity.userAdapter.getDeleteMode().booleanValue());
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
