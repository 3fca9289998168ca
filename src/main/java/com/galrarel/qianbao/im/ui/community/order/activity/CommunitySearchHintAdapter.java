/*
 * Reacts to a category picked in the category popup. The search box hint becomes that category's
 * hint text, and the activity's search type is then switched using the same position index.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import com.galrarel.qianbao.im.ui.community.order.CategorySelectPopup;
import com.galrarel.qianbao.im.ui.community.order.util.SearchHintHelper;

final class CommunitySearchHintAdapter implements CategorySelectPopup.OnCategorySelectedListener {
    final CommunitySearchActivity activity;

    CommunitySearchHintAdapter(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int position) {
        this.activity.mSearchView.setHint(SearchHintHelper.getInstance().getHintText(position));
        CommunitySearchActivity.switchSearchType(this.activity, position);
    }
}
