/*
 * Keeps the screening fragment's selected classifies in step with its checked tags and rewrites
 * the summary label after each tap.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.galrarel.qianbao.im.model.homepage.search.SearchClassifyItem;
import com.galrarel.qianbao.im.views.label.Tag;
import com.galrarel.qianbao.im.views.label.TagListView;
import com.galrarel.qianbao.im.views.label.TagView;

final class ClassifyTagClickListener implements TagListView.OnTagClickListener {

    final GoodsScreeningFragment fragment;

    ClassifyTagClickListener(GoodsScreeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {
        // A checked tag adds its classify and an unchecked one removes it. The list must already
        // exist; the classify-list response listener creates it before calling showClassifyTags.
        if (tag.isChecked()) {
            fragment.selectedClassifies.add(tag.getClassify());
        } else {
            fragment.selectedClassifies.remove(tag.getClassify());
        }
        // With nothing selected the label reads 全部. Otherwise it lists the names joined by a comma
        // and a space, so two selections named A and B give "A, B".
        if (fragment.selectedClassifies.size() == 0) {
            fragment.classifyAllView.setText("全部");
        } else {
            StringBuilder builder = new StringBuilder();
            for (SearchClassifyItem item : fragment.selectedClassifies) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(item.getName());
            }
            fragment.classifyAllView.setText(builder.toString());
        }
    }
}
