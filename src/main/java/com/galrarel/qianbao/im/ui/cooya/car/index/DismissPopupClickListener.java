/*
 * Closes the popup it was built with when its view is clicked, after reporting the click for event
 * tracing; any OnDismissListener set on the popup then runs.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//关闭popup监听器
final class DismissPopupClickListener implements View.OnClickListener {

    private CarWashAdapter.ToolsViewHolder holder;
    private PopupWindow popupWindow;

    DismissPopupClickListener(CarWashAdapter.ToolsViewHolder holder, PopupWindow popupWindow) {
        this.holder = holder;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        popupWindow.dismiss();
    }
}
