package com.galrarel.qianbao.im.ui.redpacket;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包活动网页。
 */
public class RedPacketHtmlActivity extends HTMLViewerActivity {

    public static void open2(Context context, String url) {
        Intent intent = new Intent(context, RedPacketHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", true);
        context.startActivity(intent);
    }

    @Override
    public WapJsBridge createJsInterface() {
        return new RedPacketJsInterface();
    }

    private final class RedPacketJsInterface extends JavaScriptInterface {
        RedPacketJsInterface() {
            super(RedPacketHtmlActivity.this);
        }

        /** 发红包页面发出红包后（"sendHb"，红包的id、type、description、resend）：从聊天打开的，把红包交回聊天发送。 */
        @JavascriptInterface
        @Override
        public void invoke(String method, String args) {
            if (!"sendHb".equals(method)) {
                return;
            }
            try {
                JSONObject packet = new JSONObject(args);
                if (getIntent().getBooleanExtra("fromChat", false)) {
                    setResult(RESULT_OK, new Intent().putExtra("redPacketId", packet.getString("id"))
                            .putExtra("redPacketType", packet.getString("type"))
                            .putExtra("redPacketDesc", packet.optString("description"))
                            .putExtra("reSend", packet.optString("resend")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            close();
        }
    }
}
