/*
 * Recycles views at the end of each scroll animation in AutoScrollNewsView. It resets both
 * children's vertical offsets, binds the child that scrolled out to the next item in the cycle,
 * and moves that child back behind the other one.
 */
package com.galrarel.qianbao.im.ui.cooya.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class AutoScrollAnimationListener extends AnimatorListenerAdapter {

    AutoScrollAnimationListener(AutoScrollNewsView view) {
        this.view = view;
    }

    final AutoScrollNewsView view;

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.firstView.setTranslationY(0.0F);
        // 将第二个值设置到初始化位置
        view.secondView.setTranslationY(0.0F);

        View childAt = view.getChildAt(0);

        // The index grows without bound and wraps by modulo. For example, currentIndex 5 with 3
        // items binds item 2.
        view.currentIndex++;
        // 把移出的第一个子view绑定下一条内容后放回到第二个位置
        view.adapter.bindView(childAt, this.view.adapter.getItem(this.view.currentIndex % this.view.adapter.getCount()));
        this.view.removeView(childAt);
        this.view.addView(childAt, 1);


    }
}
