/*
 * Global-layout callback for SubBankListActivity that copies the measured height of search_layout1
 * onto topSpaceView, then unregisters itself from the ViewTreeObserver of keywordEdit.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galrarel.qianbao.R;

/**
 * 根据搜索栏的高度设置占位视图的高度
 */
final class SubBankHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubBankListActivity activity;

    SubBankHeightListener(SubBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(16)
    public final void onGlobalLayout() {
        View view = activity.findViewById(R.id.search_layout1);
        int height = view.getHeight();
        // The height is 0 until that view has been laid out; in that case the listener stays
        // registered and waits for a later pass rather than setting a zero height.
        if (height != 0) {
            activity.topSpaceView.setHeight(height);
            // removeOnGlobalLayoutListener exists from API 16; older versions use the deprecated
            // removeGlobalOnLayoutListener instead.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.keywordEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                activity.keywordEdit.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }
}
