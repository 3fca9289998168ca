/*
 * Turns the header scroll callbacks of the search list into StuffRefreshEvent posts on the default
 * EventBus. refresh is true when the opaque threshold is reached and false when it is left. The
 * title threshold callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import de.greenrobot.event.EventBus;

import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffRefreshEvent;

final class SearchScrollListener implements HomeTitleScrollListener.TitleScrollCallback {

    final SearchFragment outer;

    SearchScrollListener(SearchFragment _this) {
        this.outer = _this;
    }

    @Override
    public final void onTitleThresholdLeft() {}

    @Override
    public final void onTitleThresholdReached() {}

    @Override
    public final void onOpaqueThresholdReached() {
        // A new event is posted each time, so subscribers never share one changing object.
        final StuffRefreshEvent event = new StuffRefreshEvent();
        event.refresh = true;
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onOpaqueThresholdLeft() {
        final StuffRefreshEvent event = new StuffRefreshEvent();
        event.refresh = false;
        EventBus.getDefault().post(event);
    }
}
