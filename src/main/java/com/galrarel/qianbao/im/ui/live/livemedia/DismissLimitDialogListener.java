/*
 * Click handler that records the click with NBSEventTrace and closes the concurrent-download limit
 * dialog kept statically by MusicDownloadManager.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissLimitDialogListener implements View.OnClickListener {
    DismissLimitDialogListener() {
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MusicDownloadManager.limitDialog.dismiss();
    }
}
