/*
 * Handles taps on a customer-service row: it looks up the ServiceInfo at the tapped position in
 * the activity's list and opens a QQ chat with that number through an mqqwpa VIEW intent, or shows
 * a toast saying QQ is missing or too old.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import android.content.Intent;
import android.net.Uri;

import com.galrarel.qianbao.im.model.ash.ServiceInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class QqChatItemClickListener implements ServiceListAdapter.ItemClickCallback {
    final AshServiceActivity activity;

    QqChatItemClickListener(AshServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        ServiceInfo info = (ServiceInfo) this.activity.services.get(position);
        if (AshServiceActivity.isQqInstalled(this.activity)) {
            // The uin parameter carries the entry's QQ number, and the early return below keeps
            // the toast for the not-installed case only.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + info.getQq();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            this.activity.startActivity(intent);
            return;
        }
        ShowUtils.showToast("QQ 版本过低或者没有安装，需要升级或安装QQ才能使用！");
    }
}
