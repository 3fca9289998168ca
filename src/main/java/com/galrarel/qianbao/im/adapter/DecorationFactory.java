/*
 * Wraps DividerDecoration.DividerBuilder behind a smaller builder. setSpacing gives every item the
 * same pixel size, setColor sets the fill colour, and build returns the resulting
 * DividerDecoration. DecorationBuilder only narrows the return types, so chained calls keep the
 * subclass type.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Builds the spacing decoration of the floors' horizontal and vertical lists: the same space
 * after every item, filled with the given colour.
 */
public final class DecorationFactory {

    private DecorationFactory() {
    }

    public static class Builder {

        private final DividerDecoration.DividerBuilder builder;

        public Builder(Context context) {
            builder = new DividerDecoration.DividerBuilder(context);
        }

        public Builder setSpacing(int spacing) {
            builder.size(spacing);
            return this;
        }

        public Builder setColor(int color) {
            builder.color(color);
            return this;
        }

        /** Same as setSpacing. */
        public Builder size(int size) {
            return setSpacing(size);
        }

        public RecyclerView.ItemDecoration build() {
            // Throws IllegalArgumentException when setSpacing (or size) was never called, because
            // the inner builder then has no size, paint or drawable set. When setColor is not
            // called, the colour stays at 0xFFE6E6E6.
            return builder.build();
        }
    }

    /** Same as Builder. */
    public static class DecorationBuilder extends Builder {

        public DecorationBuilder(Context context) {
            super(context);
        }

        @Override
        public DecorationBuilder setSpacing(int spacing) {
            super.setSpacing(spacing);
            return this;
        }

        @Override
        public DecorationBuilder setColor(int color) {
            super.setColor(color);
            return this;
        }

        @Override
        public DecorationBuilder size(int size) {
            super.size(size);
            return this;
        }

        /** Same as setColor. */
        public DecorationBuilder color(int color) {
            return setColor(color);
        }
    }
}
