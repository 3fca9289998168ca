package com.galrarel.qianbao.im.widget.divider;

import android.content.Context;

import com.galrarel.qianbao.im.adapter.DividerDecoration;

/**
 * Builds the divider under each list item ({@link DividerDecoration}), as high as the adapter's
 * item spacing.
 */
public class DividerBuilder extends DividerDecoration.DividerBuilder {

    public DividerBuilder(Context context) {
        super(context);
    }
}
