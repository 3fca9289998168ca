package com.galrarel.qianbao.im.adapter;

import android.content.Context;

/**
 * The list divider under each item (see DividerDecoration), with the builder's short names too.
 */
public class DividerItemDecoration extends DividerDecoration {

    protected DividerItemDecoration(BaseItemDecoration.Builder builder) {
        super(builder);
    }

    public static class DividerBuilder extends BaseItemDecoration.Builder<DividerBuilder> {

        public DividerBuilder(Context context) {
            super(context);
        }

        /** Same as adapter(). */
        public DividerBuilder a(Object adapter) {
            return adapter(adapter);
        }

        /** Same as color(). */
        public DividerBuilder a(int color) {
            return color(color);
        }

        /** Same as build(). */
        public DividerItemDecoration b() {
            return build();
        }

        public DividerItemDecoration build() {
            validate();
            return new DividerItemDecoration(this);
        }
    }
}
