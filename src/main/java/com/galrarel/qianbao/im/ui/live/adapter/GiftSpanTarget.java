/*
 * Glide target that, once a gift image arrives as a bitmap, puts it as an ImageSpan over the last
 * character of a chat message. It also stores the span under the gift id in the chat adapter's
 * span cache and redraws the list.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

import java.lang.ref.SoftReference;

final class GiftSpanTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final StringBuffer buffer;
    final SpannableString text;
    final PresentEntity present;
    ChatListAdapter adapter;

    GiftSpanTarget(ChatListAdapter adapter, StringBuffer buffer, SpannableString text,
                   PresentEntity present) {
        this.adapter = adapter;
        this.buffer = buffer;
        this.text = text;
        this.present = present;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        ImageSpan span = new ImageSpan(adapter.context, bitmap);

        // The span covers the last character counted by the buffer, so buffer must be non-empty
        // and its length must match positions in text. For example, a length of 12 spans 11 to 12.
        // Exclusive bounds keep text inserted at either edge out of the span.
        text.setSpan(span, buffer.length() - 1, buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Save reference in the cache
        SoftReference cacheItem = new SoftReference<>(span);

        // Stored through a SoftReference, so the garbage collector may clear the cached span under
        // memory pressure.
        adapter.spanCache.put(present.getGiftId(), cacheItem);

        // Redraws every row so the message that now holds the image span is shown again.
        adapter.notifyDataSetChanged();
    }
}
