/*
 * Behaves exactly like DividerDecoration. Its own DividerBuilder exists so that build returns this
 * type; build throws IllegalArgumentException when no size, paint or drawable was set.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;

/**
 * The list divider under each item (see DividerDecoration).
 */
public class DividerItemDecoration extends DividerDecoration {

    protected DividerItemDecoration(BaseItemDecoration.Builder builder) {
        super(builder);
    }

    public static class DividerBuilder extends BaseItemDecoration.Builder<DividerBuilder> {

        public DividerBuilder(Context context) {
            super(context);
        }

        public DividerItemDecoration build() {
            validate();
            return new DividerItemDecoration(this);
        }
    }
}
