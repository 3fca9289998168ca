/*
 * Toggles the reward plan layout in the bound holder. A visible plan is hidden, and an invisible
 * or gone one is shown; the clicked view's selected state follows whether the plan is now open.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.view.View;

/**
 * The long custom task's reward plan (per-period rewards) folds open and shut.
 */
final class ExtendedRewardClickListener implements View.OnClickListener {

    final GoodsInfoBinder binder;
    final GoodsInfoBinder.GoodsInfoHolder holder;

    ExtendedRewardClickListener(GoodsInfoBinder binder, GoodsInfoBinder.GoodsInfoHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        boolean open = holder.rewardPlanLayout.getVisibility() == View.VISIBLE;
        holder.rewardPlanLayout.setVisibility(open ? View.GONE : View.VISIBLE);
        v.setSelected(!open);
    }
}
