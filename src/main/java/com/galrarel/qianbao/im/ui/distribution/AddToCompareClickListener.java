/*
 * Adds the current activity's item to the shared compare cache on click, refusing an id already in
 * the cache or any new one once five or more entries exist, and on success refreshes the compare
 * count and flags the result as changed.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 加入对比点击事件
 */
 final  class AddToCompareClickListener implements View.OnClickListener {
    final DistributionDetailActivity activity;
    
    AddToCompareClickListener(DistributionDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
       NBSEventTrace.onClickEvent(v);
        if (DistributionStatusCache.getInstance().contains(activity.activityId)) {
            ShowUtils.showToast(activity.mContext, "已经加入对比，不能再加入");
            return;
        }
        // Checked after the duplicate test, so with 5 entries a new id gets the limit message
        // while an already added id still gets the duplicate message.
        if (DistributionStatusCache.getInstance().getCount() >= 5) {
            ShowUtils.showToast(activity.mContext, "最多添加5个对比数据,不能再添加");
            return;
        } else {
            DistributionStatusCache.getInstance().markUnchecked(activity.activityId);
            activity.refreshCompareCount();
            activity.resultChanged = true;
            ShowUtils.showToast(activity.mContext, "对比加入成功");
            return;
        }
    }

}
