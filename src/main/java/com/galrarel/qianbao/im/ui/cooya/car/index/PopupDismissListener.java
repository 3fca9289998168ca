/*
 * Unchecks the given toggle button whenever the popup closes, whatever closed it, so the toggle
 * does not stay checked after the popup goes away.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.widget.CompoundButton;
import android.widget.PopupWindow;

//popup关闭监听器
final class PopupDismissListener implements PopupWindow.OnDismissListener {

    private CarWashAdapter.ToolsViewHolder holder;
    private CompoundButton compoundButton;

    PopupDismissListener(CarWashAdapter.ToolsViewHolder holder, CompoundButton compoundButton) {
        this.holder = holder;
        this.compoundButton = compoundButton;
    }

    @Override
    public final void onDismiss() {
        compoundButton.setChecked(false);
    }
}
