/*
 * Starts restoring the backup whose address the response listener stored in the activity: with no
 * address it only shows a toast, otherwise it opens the restore progress screen with the address
 * as the download_url extra.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galrarel.qianbao.im.utils.ShowUtils;

/** Restores the backup shown, from its download address. */
final class RecoverListRestoreClickListener implements View.OnClickListener {
    final ChatMsgRecoverListActivity activity;

    RecoverListRestoreClickListener(ChatMsgRecoverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.downloadUrl)) {
            ShowUtils.showToast("暂无可恢复的聊天记录");
            return;
        }
        Intent intent = new Intent(activity, ChatMsgRecoverProcessActivity.class);
        intent.putExtra("download_url", activity.downloadUrl);
        activity.startActivity(intent);
        // The list screen closes, so going back from the progress screen does not return to it.
        activity.finish();
    }
}
