/*
 * Shows the share panel of a finished activity, built from the launch extras: share link, message,
 * picture, rule text and userActivityId. Sharing opens the in-site share flow, and the buy button
 * opens the share link in the HTML viewer. When a started activity returns RESULT_OK, the share is
 * reported to the server for this userActivityId. An empty share link ends the screen at once.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

import java.util.HashMap;

public class DoHuodongShareActivity extends BaseActivity {

    @ViewInject(R.id.ll_do_huodong_share_scuess)
    View successView;
    @ViewInject(R.id.ll_do_huodong_share)
    View shareView;

    /**
     * Holds the launch extras; start and initViews must use the same keys, including "msg" for
     * shareMsg.
     */
    private String shareUrl;
    private String shareMsg;
    private String shareRule;
    private String userActivityId;
    private String picUrl;
    
    @ViewInject(R.id.tv_do_huodong_share_rule)
    private TextView ruleText;
    
    /**
     * Error listener for the share report request.
     */
    private com.android.volley.Response.ErrorListener shareListener = new DoHuodongShareErrorListener(this);

    public static void start(Activity mActivity, String userActivityId, String shareUrl, String shareMsg, String picUrl, String shareRule) {
        Intent intent = new Intent(mActivity, DoHuodongShareActivity.class);
        intent.putExtra("userActivityId", userActivityId);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("msg", shareMsg);
        intent.putExtra("picUrl", picUrl);
        intent.putExtra("shareRule", shareRule);
        mActivity.startActivity(intent);
    }
    
    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.do_huodong_share_activity;
    }
    
    @OnClick({R.id.iv_top_right, R.id.iv_success_right})
    public void close(View view) {
        finish();
    }

    @Override
    public void initViews(Context context, View view) {
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareMsg = getIntent().getStringExtra("msg");
        shareRule = getIntent().getStringExtra("shareRule");
        userActivityId = getIntent().getStringExtra("userActivityId");
        picUrl = getIntent().getStringExtra("picUrl");
        // An empty or missing share link shows a toast and finishes the screen; the return skips
        // the view setup below.
        if(TextUtils.isEmpty(shareUrl)) {
            Toast.makeText(mContext, "分享地址为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The screen opens on the share panel with the success panel hidden and the rule text
        // filled in.
        shareView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        ruleText.setText(shareRule);
    }

    @OnClick({R.id.iv_share_pengyouquan,R.id.iv_share_btn})
    public void doShare(View v) {
        // Both share icons open the same share call, passing the message as both the text and a
        // second message argument and "任务" as a label.
        QianbaoShareActivity.shareInSiteNoWeixin(this, "活动分享", shareMsg, shareUrl, picUrl, "任务", shareMsg, 0);
    }
    
    @OnClick(R.id.tv_do_huodong_share_buy)
    public void onBuy(View v) {
        Intent intent = new Intent(mContext, HTMLViewerActivity.class);
        // The buy button loads the share link itself, with the default_agent flag set.
        intent.putExtra("url", shareUrl);
        intent.putExtra("default_agent", true);
        mContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts here: every RESULT_OK result reports the share once for
        // userActivityId, and the success listener receives the QBDataModel.
        if (resultCode == RESULT_OK) {
            showWaitingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userActivityId", userActivityId);
            getDataFromServer(1, "https://task.example/v34/userAc/shareUserActivity", params, 
                    QBDataModel.class, new DoHuodongShareSuccessListener(this), shareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
