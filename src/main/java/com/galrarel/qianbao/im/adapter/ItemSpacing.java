package com.galrarel.qianbao.im.adapter;

/**
 * Spacing under list items, asked from the adapter.
 */
public final class ItemSpacing {

    private ItemSpacing() {
    }

    /** An adapter that tells the space (pixels) under the item at a position. */
    public interface ItemSpaceProvider {
        int getItemSpacing(int position);
    }
}
