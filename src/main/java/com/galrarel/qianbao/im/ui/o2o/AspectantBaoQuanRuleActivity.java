/*
 * Shows a caller-supplied baoquan payment rule under a fixed title. start puts the text into the
 * "rule" extra, and bindListener reads it back into the rule TextView, so the text only appears
 * when the screen is opened through start.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AspectantBaoQuanRuleActivity extends BaseActivity {

    public static void start(Context context, String rule) {
        Intent intent = new Intent(context, AspectantBaoQuanRuleActivity.class);
        intent.putExtra("rule", rule);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        mActionBar.setTitle("宝券支付说明");
    }

    @Override
    public void bindListener() {
        Intent intent = getIntent();
        String rule = intent.getStringExtra("rule");
        ((TextView) findViewById(R.id.rule)).setText(rule);
    }

    @Override
    public int getLayoutId() {
        return R.layout.o2o_baoquan_rule;
    }
}
