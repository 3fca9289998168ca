/*
 * Routes the count picked in ReceiveHuodongDialog to HuodongDetailActivity820. When
 * isLegacyActivity is true it requests a batch of tasks; otherwise it calls receiveHuodong with
 * the same count.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820, ReceiveHuodongDialog

final class HuodongTabSelectListener
    implements ReceiveHuodongDialog.OnCountSelectListener
{

    final HuodongDetailActivity820 activity;

    HuodongTabSelectListener(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCountSelected(int i)
    {
        if (activity.isLegacyActivity())
        {
            activity.receiveTaskBatch(i);
            return;
        } else
        {
            activity.receiveHuodong(i);
            return;
        }
    }
}
