package com.galrarel.qianbao.im.adapter.divider;

import android.content.Context;

import com.galrarel.qianbao.im.adapter.DividerDecoration;

/**
 * Builds the divider under each list item ({@link DividerDecoration}): of a fixed size, or as
 * high as the adapter's item spacing.
 */
public class DividerBuilder extends DividerDecoration.DividerBuilder {

    public DividerBuilder(Context context) {
        super(context);
    }

    /** The same divider height, in pixels, under every item. */
    public DividerBuilder setSize(int size) {
        size(size);
        return this;
    }
}
