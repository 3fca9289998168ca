/*
 * Shows the subscription rules for one service and lets the user subscribe from that screen. The
 * service id arrives as an intent extra and is kept in mServiceId. The subscribe button hands that
 * id to the presenter to start login. When a result comes back under request code 10101, the
 * screen closes. A service-info response decides whether the subscribe button is visible.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;
import com.galrarel.qianbao.im.ui.subscribe.view.ServiceSubscribeView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.ServiceSubscribePresenter;

public class ViewRuleActivity extends BaseSubscribeActivity<ServiceSubscribePresenter> implements ServiceSubscribeView {

    private static final int REQUEST_CODE_BACK = 10101;
    private static final String TAG = ViewRuleActivity.class.getSimpleName();
    private static final String EXTRA_SERVICE_ID = TAG + "extra.service.id";
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.subscribe_btn)
    TextView mSubscribeBtn;
    @Bind(R.id.activity_view_rule)
    RelativeLayout mActivityViewRule;
    private String mServiceId;

    @Override
    protected void setViews() {
        mActionBar.setTitle(R.string.subscribe_assistant_rule_upgrade);
        mWebView.loadUrl("https://pay.example/rule.htm");
    }

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ViewRuleActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        context.startActivity(intent);
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mServiceId = intent.getStringExtra(EXTRA_SERVICE_ID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_rule;
    }

    @OnClick(R.id.subscribe_btn)
    public void onClick() {
        // mServiceId is null if the launcher omitted the extra, and it is passed through
        // unchanged.
        getPresenter().startLoginForResult(this, mServiceId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code and data are not examined, so any result under this request code closes
        // the screen, including a cancelled one.
        if (requestCode == REQUEST_CODE_BACK) {
            finish();
        }
    }

    public void getServiceInfoResponse(MySubscriberServiceBean serviceInfo) {
        if (serviceInfo != null && serviceInfo.data != null) {
            // A status of 0 shows the button, and any other value hides it. A null response or
            // null data leaves its visibility as it was.
            if (serviceInfo.data.subscribeStatus == 0) {
                mSubscribeBtn.setVisibility(View.VISIBLE);
            } else {
                mSubscribeBtn.setVisibility(View.GONE);
            }
        }
    }
}
