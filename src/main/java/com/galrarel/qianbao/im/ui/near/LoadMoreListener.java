/*
 * Callback an adapter fires to ask its owner to load more items, used when few unseen entries
 * remain.
 */
package com.galrarel.qianbao.im.ui.near;

public interface LoadMoreListener {
    void onLoadMore();
}
