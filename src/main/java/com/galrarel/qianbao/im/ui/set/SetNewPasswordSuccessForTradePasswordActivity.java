/*
 * Confirms that the trade password was set. The tv_back button, the system back key and the
 * action-bar home button all open SecurityPrivacyActivity with CLEAR_TOP and NEW_TASK. If an
 * instance of it is already in the task, the activities above it are cleared.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class SetNewPasswordSuccessForTradePasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView backButton;

    /**
     * 启动当前Activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetNewPasswordSuccessForTradePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Context context, View container) {
        backButton = (TextView) findViewById(R.id.tv_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is routed through onBackPressed, so it gets the same redirect as the back
                // key.
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onBackPressed() {

        // The target activity is started before super.onBackPressed finishes this screen.
        Intent intent = new Intent(this, SecurityPrivacyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        super.onBackPressed();

    }

    @Override
    public void bindListener() {
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_back:
                // Unlike the back key, this path does not call finish. This screen closes only if
                // CLEAR_TOP finds SecurityPrivacyActivity below it in the task.
                Intent intent = new Intent(this, SecurityPrivacyActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        mActionBar.setTitle("设置成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_password_success_for_trade_password;
    }
}
