/*
 * Keeps the selectedFilters of GoodsScreeningFragment in step with tag taps: a checked tag's data
 * is added and an unchecked tag's data is removed.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.galrarel.qianbao.im.views.label.Tag;
import com.galrarel.qianbao.im.views.label.TagListView;
import com.galrarel.qianbao.im.views.label.TagView;

final class TagClickListener implements TagListView.OnTagClickListener {
    
    TagClickListener(GoodsScreeningFragment goodsScreeningFragment) {
		owner = goodsScreeningFragment;
	}

	final GoodsScreeningFragment owner;

	@Override
    public final void onTagClick(TagView tag, Tag data) {
        if (data.isChecked()) {
            // add appends even when an equal value is already present, while remove drops only the
            // first equal entry.
            owner.selectedFilters.add(data.getData());
        } else {
            owner.selectedFilters.remove(data.getData());
        }
    }
}
