/*
 * Records an analytics event and opens HuodongDetailActivity820 for the shared task's taskId when
 * a task share card is tapped.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

/**
 * 朋友圈详情 - 分享活动卡片点击监听器。
 * <p/>
 * <b>流程：</b><br/>
 * <ol>
 *   <li>打统计事件 umeng_string_0003003。</li>
 *   <li>调用 {@link HuodongDetailActivity820#start} 打开活动详情页。</li>
 * </ol>
 */
final class SnsShareTaskClickListener implements View.OnClickListener {
    /**
     * Provides the context for logging and navigation, and the task whose taskId is opened.
     */
    final SnsDetailHeaderShareTaskView headerView;

    SnsShareTaskClickListener(SnsDetailHeaderShareTaskView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 统计埋点
        Qianbao3Part.onEvent(headerView.context, headerView.context.getString(R.string.umeng_string_0003003));
        // 跳转活动详情
        HuodongDetailActivity820.start(headerView.context, headerView.task.taskId);
    }
}
