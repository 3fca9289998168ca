package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.galrarel.qianbao.im.model.event.Event;

/**
 * Bus event carrying a text value to the stuff section's subscribers.
 */
public final class StuffTextEvent
extends Event {
    public String text;
}
