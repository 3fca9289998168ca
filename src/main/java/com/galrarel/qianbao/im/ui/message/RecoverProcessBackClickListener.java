package com.galrarel.qianbao.im.ui.message;

import android.view.View;

/** "后台恢复": the page closes while the service goes on restoring. */
final class RecoverProcessBackClickListener implements View.OnClickListener {
    final ChatMsgRecoverProcessActivity activity;

    RecoverProcessBackClickListener(ChatMsgRecoverProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
