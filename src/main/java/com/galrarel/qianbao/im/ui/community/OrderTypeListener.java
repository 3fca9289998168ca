/*
 * Receives the category picked in the popup and stores it as the fragment's orderType, which the
 * next search and popup show use.
 */
package com.galrarel.qianbao.im.ui.community;

import com.galrarel.qianbao.im.ui.community.order.CategorySelectPopup;

final class OrderTypeListener implements CategorySelectPopup.OnCategorySelectedListener {
        final CommunityFragment fragment;

        OrderTypeListener(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onSelected(int orderType) {
            fragment.orderType = orderType;
        }

    }
