package com.galrarel.qianbao.im.widget;

import android.content.Context;

/**
 * The divider under each list item, as in {@link com.galrarel.qianbao.im.adapter.DividerDecoration},
 * under the name some screens use.
 */
public final class DividerDecoration {

    private DividerDecoration() {
    }

    public static class DividerBuilder extends com.galrarel.qianbao.im.adapter.DividerDecoration.DividerBuilder {

        public DividerBuilder(Context context) {
            super(context);
        }
    }
}
