/*
 * Removes the entry at the given position from AdsAdapter's shared list and redraws the whole
 * adapter; positions at or past the list's current end are ignored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

final class AdsDeleteCallback implements AdsAdapter.OnItemDeleteListener {
    final AdsDeleteClickListener parent;

    AdsDeleteCallback(AdsDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemDelete(int position) {
        if (position < parent.adapter.items.size()) {
            parent.adapter.items.remove(position);
            parent.adapter.notifyDataSetChanged();
        }
    }
}
