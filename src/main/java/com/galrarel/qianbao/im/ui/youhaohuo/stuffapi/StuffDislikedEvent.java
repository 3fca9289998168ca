package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.galrarel.qianbao.im.model.event.Event;

/**
 * Bus event carrying the list position of a successfully disliked item.
 */
public final class StuffDislikedEvent
extends Event {
    public int position;
}
