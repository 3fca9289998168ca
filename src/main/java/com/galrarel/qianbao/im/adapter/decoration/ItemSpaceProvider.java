package com.galrarel.qianbao.im.adapter.decoration;

import com.galrarel.qianbao.im.adapter.ItemSpacing;

/**
 * An adapter that tells the list's decorations how much space (pixels) goes under each item and,
 * in a grid, how many columns an item spans. An adapter overrides the ones it knows; the space
 * can be given as {@link #getItemSpace} or {@link #getItemSpacing}.
 */
public interface ItemSpaceProvider extends ItemSpacing.ItemSpaceProvider {

    /** Space under the item at position (0 unless overridden). */
    default int getItemSpace(int position) {
        return 0;
    }

    /** Space under the item at position: {@link #getItemSpace} unless overridden. */
    @Override
    default int getItemSpacing(int position) {
        return getItemSpace(position);
    }

    /** Columns the item at position spans in a grid (1 unless overridden). */
    default int getSpanSize(int position) {
        return 1;
    }
}
