/*
 * Handles the order-entry check sent in initData. It toggles the entry view from the response's
 * status flag and attaches a click handler built from the same response.
 */
package com.galrarel.qianbao.im.ui.community;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.community.order.beans.HasEnterResponse;

final class HasEnterResponseListener implements Response.Listener {
        final CommunityFragment fragment;

        HasEnterResponseListener(CommunityFragment f) {
            fragment = f;
        }

        @Override
        public final void onResponse(Request request, Object response) {
            HasEnterResponse hasEnter = (HasEnterResponse) response;

            // A null response or null data leaves the entry view as the layout set it, with no
            // click handler attached.
            if (hasEnter != null && hasEnter.data != null) {
                fragment.orderGoodsEnterView.setVisibility(hasEnter.data.status ? View.VISIBLE : View.GONE);
                fragment.orderGoodsEnterView.setOnClickListener(new EnterUrlClickListener(this, hasEnter));
            }


        }


    }
