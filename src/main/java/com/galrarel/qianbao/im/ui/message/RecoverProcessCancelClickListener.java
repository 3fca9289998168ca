package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.im.service.QianBaoService;

/** Stops the running restore (the service's cancel action, shared with the backup) and closes the page. */
final class RecoverProcessCancelClickListener implements View.OnClickListener {
    final ChatMsgRecoverProcessActivity activity;

    RecoverProcessCancelClickListener(ChatMsgRecoverProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QianBaoService.class);
        intent.setAction("65561");
        activity.startService(intent);
        activity.finish();
    }
}
