package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.android.volley.Request;
import com.android.volley.Response;

import de.greenrobot.event.EventBus;

/**
 * On a successful dislike, posts a StuffDislikedEvent carrying the captured list position to the
 * default EventBus. The subscribers of that event decide what to update.
 */
final class DislikeSuccessListener implements Response.Listener {
    final int position;

    DislikeSuccessListener(int position) {
        this.position = position;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        StuffDislikedEvent event = new StuffDislikedEvent();
        event.position = position;
        EventBus.getDefault().post(event);
    }
}
