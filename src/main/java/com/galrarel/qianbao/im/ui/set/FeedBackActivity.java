/*
 * Feedback screen: the trimmed text from the edit box is posted to the server under "content". On
 * success a toast is shown and the screen closes. The submit button is the only view given this
 * click listener, so onClick does not check the view id, and failures go to the base activity's
 * mErrorListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.HashMap;

/**
 * 意见反馈：输入内容提交给服务器。
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.feedback_title);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty and is rejected
        // before any request is made.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ShowUtils.showToast(this, R.string.feedback_empty);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        showWaitingDialog();
        // The reply is parsed as QBDataModel, but SentListener ignores its content and treats any
        // successful response as sent.
        getDataFromServer(1, ServerUrl.URL_FEEDBACK, params, QBDataModel.class, new SentListener(this), mErrorListener);
    }

    static final class SentListener implements com.android.volley.Response.Listener {
        final FeedBackActivity activity;

        SentListener(FeedBackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            ShowUtils.showToast(activity, R.string.feedback_sent);
            activity.finish();
        }
    }
}
