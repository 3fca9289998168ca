// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): the called members, working.
package com.chad.library.adapter.base.entity;

/** An item of a list with several item kinds. */
public interface MultiItemEntity {
    int getItemType();
}
