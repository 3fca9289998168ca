package com.galrarel.qianbao.im.widget;

import android.content.Context;

/**
 * The divider under each list item, as in
 * {@link com.galrarel.qianbao.im.adapter.DividerItemDecoration}, under the name some screens use.
 */
public final class DividerItemDecoration {

    private DividerItemDecoration() {
    }

    public static class DividerBuilder extends com.galrarel.qianbao.im.adapter.DividerItemDecoration.DividerBuilder {

        public DividerBuilder(Context context) {
            super(context);
        }
    }
}
