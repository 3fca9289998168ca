/*
 * Turns title-scroll callbacks into StuffRefreshEvent posts on the default EventBus. refresh is
 * true when the opaque threshold is reached and false when it is left. Both title-threshold
 * callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import de.greenrobot.event.EventBus;

import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffRefreshEvent;

final class ScrollStateListener
    implements HomeTitleScrollListener.TitleScrollCallback
{

    public void onTitleThresholdReached()
    {
    }

    public void onTitleThresholdLeft()
    {
    }

    public void onOpaqueThresholdReached()
    {
        StuffRefreshEvent stuffrefreshevent = new StuffRefreshEvent();
        stuffrefreshevent.refresh = true;
        EventBus.getDefault().post(stuffrefreshevent);
    }

    public void onOpaqueThresholdLeft()
    {
        StuffRefreshEvent stuffrefreshevent = new StuffRefreshEvent();
        stuffrefreshevent.refresh = false;
        EventBus.getDefault().post(stuffrefreshevent);
    }

}
