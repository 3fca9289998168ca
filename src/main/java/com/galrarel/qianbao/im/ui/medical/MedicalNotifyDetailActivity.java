package com.galrarel.qianbao.im.ui.medical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 系统消息详情：显示一条医疗系统通知（消息子类型1201）的全文，并把该会话标为已读。
 */
public class MedicalNotifyDetailActivity extends BaseActivity {

    public static final String EXTRA_MSG_CONTENT = "MSG_CONTENT";
    public static final String EXTRA_MSG_THREAD = "MSG_THREAD";

    @Override
    public int getLayoutId() {
        return R.layout.medical_notify_detail_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("系统消息");
        TextView contentText = (TextView) findViewById(R.id.notify_content);
        contentText.setText(getIntent().getStringExtra(EXTRA_MSG_CONTENT));
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        String thread = getIntent().getStringExtra(EXTRA_MSG_THREAD);
        if (!TextUtils.isEmpty(thread)) {
            GreetingMsgDao.ensureInstance().markThreadReadSimple(thread);
        }
    }
}
