/*
 * Handles the reply to the share report sent by ShareClickListener by only closing the waiting
 * dialog, reaching the activity through that listener; the response body is ignored.
 */
package com.galrarel.qianbao.im.ui.distribution;

/**
 * 分享任务响应监听
 */
final class ShareTaskResponseListener implements com.android.volley.Response.Listener {
    final ShareClickListener parent;

    ShareTaskResponseListener(ShareClickListener distributiondailysharetaskpushoactivitylistener) {
        parent = distributiondailysharetaskpushoactivitylistener;
    }
    @Override
    public final void onResponse(com.android.volley.Request req, Object obj) {
        parent.activity.hideWaitingDialog();
    }
}
