/*
 * Shows a topic's full introduction. The text from the launching Intent's "text" extra fills the
 * single TextView under a fixed title, and the up arrow closes the page.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/** The full introduction of a topic ("text"), opened from the topic page's description. */
public class TopicDetailActivity extends BaseActivity {

    private TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.topic_detail;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("话题介绍");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow arrives as android.R.id.home, and finishing returns to whichever
        // page opened this one. Every other item falls through to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        textView = (TextView) findViewById(R.id.topic_detail_text);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on initViews having already found textView.
        textView.setText(getIntent().getStringExtra("text"));
    }
}
