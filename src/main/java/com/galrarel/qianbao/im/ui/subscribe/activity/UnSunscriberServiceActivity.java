/*
 * Confirms cancelling the subscription for one service. A caller starts it with a service id,
 * which getIntentData keeps in mServiceId, and setViews titles the screen and loads a fixed web
 * page. The continue button only closes the screen. The unsubscribe button passes mServiceId to
 * the presenter, whose reply comes back through unSubscribeReponse; that method shows a success
 * toast and finishes.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.subscribe.view.UnsubscribeView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.UnsubscribePresenter;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class UnSunscriberServiceActivity extends BaseSubscribeActivity<UnsubscribePresenter> implements UnsubscribeView {

    private static final String TAG = "UnSunscriberServiceActivity";
    /**
     * The key is the class tag with a suffix appended, so it differs from the keys the other
     * screens build from their own tags.
     */
    private static final String EXTRA_SERVICE_ID = TAG+"extra.service.id";

    /**
     * Both for-result launchers use request code 1001, and the caller's onActivityResult must
     * check for that value; start returns no result.
     */
    public static void startForResult(Activity activity , String id){
        Intent intent = new Intent(activity,UnSunscriberServiceActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID,id);
        activity.startActivityForResult(intent,1001);
    }

    /**
     * Launching through the fragment sends the result to the fragment's onActivityResult instead
     * of only the host activity's.
     */
    public static void startForResult(Fragment fragment , String id){
        Intent intent = new Intent(fragment.getActivity(),UnSunscriberServiceActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID,id);
        fragment.startActivityForResult(intent, 1001);
    }

    public static void start(Context context , String id){
        Intent intent = new Intent(context,UnSunscriberServiceActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID,id);
        context.startActivity(intent);
    }

    @Bind(R.id.continue_work)
    TextView mContinueWork;
    @Bind(R.id.unsubscribe_btn)
    TextView mUnsubscribeBtn;
    @Bind(R.id.tips)
    LinearLayout mTips;
    @Bind(R.id.webView)
    WebView mWebView;
    private String mServiceId;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Null when the launcher put no extra under this key; onClick then passes null on to the
        // presenter unchanged.
        mServiceId = intent.getStringExtra(EXTRA_SERVICE_ID);
    }

    @Override
    protected void setViews() {
        mActionBar.setTitle(R.string.subscribe_assistant_rule_unsubscriber);
        mWebView.loadUrl("https://pay.example/unsubscribe.htm");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_un_sunscriber_service;
    }

    /**
     * The presenter calls this after an unsubscribe request for mServiceId completes.
     */
    @Override
    public void unSubscribeReponse(QBDataModel data) {
        ShowUtils.showToast(this, R.string.unsubscribe_success);
        finish();
    }

    @OnClick({R.id.continue_work, R.id.unsubscribe_btn})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the two bound buttons are wired to this handler, and a click on any other id would
        // match no case and do nothing.
        switch (v.getId()){
            case R.id.continue_work:
                finish();
                break;
            case R.id.unsubscribe_btn:
                getPresenter().unsubscribe(mServiceId);
                break;
        }
    }
}
