/*
 * Forwards a menu tab tap to the PhotoMenuAdapter's listener with the bind-time position and the
 * menu's check flag. The flag is read at click time, so it reflects any change made to that object
 * since binding.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.youhaohuo.model.PhotoMenuInfo;

final class PhotoMenuClickListener implements View.OnClickListener {

    final PhotoMenuAdapter adapter;
    final int position;
    final PhotoMenuInfo menu;

    PhotoMenuClickListener(PhotoMenuAdapter photoMenuAdapter, int position, PhotoMenuInfo menu) {
        adapter = photoMenuAdapter;
        this.position = position;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (adapter.listener != null) {
            adapter.listener.onMenuItemClick(position, menu.isCheck());
        }
    }
}
