/*
 * Shows a text passed in the intent, titled from another extra, either as plain text or as HTML.
 * For HTML, the text is first shown without images. InfoImageHost then parses it again on a
 * background thread with an image getter and replaces the text with that result.
 */
package com.galrarel.qianbao.im.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 说明页：显示 "info" 文本（"isHtml" 为 true 时按 HTML 显示，图片在后台加载），标题取 "title"。
 */
public class InfoActivity extends BaseActivity {

    TextView infoView;

    @Override
    public int getLayoutId() {
        return R.layout.info_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // An empty or missing title keeps the action bar's current title.
        if (!TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
        infoView = (TextView) findViewById(R.id.info);
        String info = intent.getStringExtra("info");
        // A missing "info" extra shows an empty page instead of failing.
        if (info == null) {
            info = "";
        }
        if (intent.getBooleanExtra("isHtml", false)) {
            infoView.setText(Html.fromHtml(info));
            new InfoImageHost(this).execute(info);
        } else {
            infoView.setText(info);
        }
    }

    @Override
    public void bindListener() {
    }

    /**
     * Loads the pictures of the HTML text off the main thread, then shows the text with them.
     */
    static final class InfoImageHost extends AsyncTask<String, Void, Spanned> {
        final InfoActivity infoActivity;

        InfoImageHost(InfoActivity infoActivity) {
            this.infoActivity = infoActivity;
        }

        @Override
        protected Spanned doInBackground(String... params) {
            // Html.fromHtml calls the image getter for each img tag while parsing, so that work
            // stays off the main thread.
            return Html.fromHtml(params[0], new HtmlImageGetter(this), null);
        }

        @Override
        protected void onPostExecute(Spanned result) {
            // The task keeps a reference to the activity after the page may have closed, so a
            // finishing activity is not updated.
            if (!infoActivity.isFinishing()) {
                infoActivity.infoView.setText(result);
            }
        }
    }
}
