/*
 * Click handler on UploadAuthPhotoActivity that reports the click to NBSEventTrace, then goes back
 * to BankCardListActivity and finishes the upload screen.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 按钮点击事件
 *
 */
final class BankCardListNavListener implements View.OnClickListener {
    /**
     * 按钮点击事件
     */
    final UploadAuthPhotoActivity activity;

    /**
     * 按钮点击事件
     * @param activity 按钮点击事件
     */
    BankCardListNavListener(UploadAuthPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * 跳转到银行卡列表
     * @param view view
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        final Intent intent = new Intent(activity, BankCardListActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a BankCardListActivity is already in the task, the
        // activities above it are closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing also removes this screen when there was no earlier list instance for the flag
        // to clear back to.
        activity.finish();
    }
}
