/*
 * Downloads the share picture off the main thread, then on the main thread passes the share
 * object's title, description, picture URL and link, with the downloaded bytes, to QianbaoShareWX.
 * After that it calls dismiss on the dialog. The network type given at construction selects the
 * description and the link. toMoments chooses between the friend call and the moments call, and a
 * subclass overrides it to switch the target.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.os.AsyncTask;

import com.galrarel.qianbao.im.utils.share.CommonShareObject;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWX;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享到微信好友：先在后台取分享图片（参数里的图片地址），再把链接分享出去并关掉分享框。
 */
class WechatShareTask extends AsyncTask<String, Void, byte[]> {

    final ShareDialog dialog;
    final int shareFrom;
    final CommonShareObject shareObject;
    final int networkType;

    WechatShareTask(ShareDialog dialog, int shareFrom, CommonShareObject shareObject, int networkType) {
        this.dialog = dialog;
        this.shareFrom = shareFrom;
        this.shareObject = shareObject;
        this.networkType = networkType;
    }

    /** 分享到朋友圈时为 true */
    boolean toMoments() {
        return false;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        // A missing or empty URL skips the download; onPostExecute still shares, with null picture
        // data.
        if (params == null || params.length == 0 || params[0] == null || params[0].length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            // Connecting and reading each wait at most 15 seconds; any failure, timeouts included,
            // yields null instead of an exception.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Reads in 4096-byte chunks until the end of the stream, so the whole image is
                // held in memory.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(byte[] picData) {
        String title = shareObject.getShareTitle();
        String desc = shareObject.getShareDesc(networkType);
        String picUrl = shareObject.getPictureUrl();
        String url = shareObject.getShareUrl(networkType);
        if (toMoments()) {
            QianbaoShareWX.WXSharePengyou(dialog.activity, title, picData, desc, picUrl, url);
        } else {
            QianbaoShareWX.WXShare(dialog.activity, title, picData, desc, picUrl, url);
        }
        // Runs after either share call, whether or not the picture was fetched.
        dialog.dismiss();
    }
}
