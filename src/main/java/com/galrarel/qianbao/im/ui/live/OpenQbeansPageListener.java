/*
 * On click, opens the HTML viewer activity on the user's Qbeans page and then dismisses the coin
 * shortage dialog.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.tv.QBaoTVHtmlViewerActivity;

/**
 * 打开Qbeans
 */
final class OpenQbeansPageListener implements View.OnClickListener {
    final IMBaseViewActivity activity;

    OpenQbeansPageListener(IMBaseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the event tracer before starting the viewer.
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.activity, QBaoTVHtmlViewerActivity.class);
        // The page address is passed in the extra named url.
        intent.putExtra("url", "https://m.broadcast.example/wap/user-qbeans.htm");
        (this.activity).startActivity(intent);
        (this.activity).coinShortageDialog.dismiss();
    }
}
