package com.galrarel.qianbao.im.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the space the provider asks for under each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final ItemSpaceProvider provider;

    public SpaceItemDecoration(ItemSpaceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position == RecyclerView.NO_POSITION ? 0 : provider.getItemSpacing(position));
    }

    /** An adapter that tells the space (pixels) under the item at an index. */
    public interface ItemSpaceProvider {
        int getItemSpacing(int index);
    }
}
