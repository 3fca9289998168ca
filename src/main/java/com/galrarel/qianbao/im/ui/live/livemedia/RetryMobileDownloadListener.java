/*
 * Click handler for the mobile-data confirmation dialog. It logs the click and starts the captured
 * music's download through MusicDownloadManager.startDownload, which raises the download count. It
 * then dismisses the dialog stored in mobileNetworkDialog.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.live.LiveMusic;

final class RetryMobileDownloadListener implements View.OnClickListener {

    final Context context;

    final LiveMusic music;

    RetryMobileDownloadListener(Context context, LiveMusic liveMusic) {
        this.context = context;
        this.music = liveMusic;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        MusicDownloadManager.startDownload(this.context, this.music);
        MusicDownloadManager.mobileNetworkDialog.dismiss();
    }
}
