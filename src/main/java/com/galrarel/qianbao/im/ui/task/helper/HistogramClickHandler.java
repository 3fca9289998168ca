/*
 * Receives bar clicks from a HistogramView on the home fragment; the clicked index is accepted and
 * no action is taken on it.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.views.HistogramView;

/**
* @Description: 点击图表时触发的事件
 */
final class HistogramClickHandler implements HistogramView.HistogramListener {
    final TaskHelperHomeFragment owner;

    HistogramClickHandler(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onClickListener(int index) {
    }
}
