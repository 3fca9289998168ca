package com.galrarel.qianbao.im.ui.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatRedPacketMsg;
import com.galrarel.qianbao.im.model.redpacket.OpenRedPacketItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;

/**
 * 拆红包：显示红包的祝福语，点“拆”后（先登录红包站点）向服务器领取，成功后打开红包结果页。
 * 从聊天里点开一个还没有结果页地址的红包进入。
 */
public class OpenRedPacketActivity extends BaseActivity {

    private ChatRedPacketMsg packetMsg;

    public static void start(Activity activity, ChatRedPacketMsg msg) {
        Intent intent = new Intent(activity, OpenRedPacketActivity.class);
        intent.putExtra("packet", msg);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_red_packet;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("红包");
    }

    @Override
    public void initViews(Context context, View view) {
        packetMsg = (ChatRedPacketMsg) getIntent().getParcelableExtra("packet");
        if (packetMsg == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.red_packet_desc)).setText(
                TextUtils.isEmpty(packetMsg.description) ? "恭喜发财，大吉大利" : packetMsg.description);
    }

    @Override
    public void bindListener() {
        View open = findViewById(R.id.red_packet_open);
        if (open == null) return;
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CasLoginHelper(OpenRedPacketActivity.this).setServiceUrl(ServerUrl.URL_OPEN_RED_PACKET)
                        .setListener(new SubProjectLogin.LoginStateListener() {
                            @Override
                            public void onSubProjectLoginCallback(SubProjectLogin login, boolean success) {
                                hideWaitingDialog();
                                if (success) openPacket();
                            }

                            @Override
                            public void onPrepareLogin(SubProjectLogin login) {
                                showWaitingDialog();
                            }
                        }).startLogin();
            }
        });
    }

    private void openPacket() {
        String payUserId = packetMsg.msgChannel == 0 ? packetMsg.userID : HomeUserInfo.getInstance().getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hbMainId", packetMsg.redPacketId);
        params.put("payUserId", payUserId);
        params.put("resend", packetMsg.resend);
        params.put("resendid", packetMsg.resendId);
        params.put("toid", packetMsg.msgType == 2 ? packetMsg.groupID : HomeUserInfo.getInstance().getUserId());
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_OPEN_RED_PACKET, params, OpenRedPacketItem.class,
                new com.android.volley.Response.Listener<OpenRedPacketItem>() {
                    @Override
                    public void onResponse(com.android.volley.Request<?> request, OpenRedPacketItem item) {
                        hideWaitingDialog();
                        String url = item != null && item.getData() != null ? item.getData().getUrl() : null;
                        if (!TextUtils.isEmpty(url)) {
                            RedPacketHtmlActivity.open2(OpenRedPacketActivity.this, url);
                            finish();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        hideWaitingDialog();
                        Utils.showError(OpenRedPacketActivity.this, error);
                    }
                });
    }
}
