/*
 * Click handler that records the click with NBSEventTrace and closes the low-storage dialog kept
 * statically by MusicDownloadManager.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissSpaceDialogListener implements View.OnClickListener {
    DismissSpaceDialogListener() {
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MusicDownloadManager.noSpaceDialog.dismiss();
    }
}
