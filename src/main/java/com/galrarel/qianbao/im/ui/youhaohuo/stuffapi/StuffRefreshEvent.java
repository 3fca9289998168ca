package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.galrarel.qianbao.im.model.event.Event;

/**
 * Bus event whose refresh flag tells subscribers whether to reload.
 */
public final class StuffRefreshEvent extends Event {
    public boolean refresh;
}
