/*
 * Replaces the store search suggestion list with the data from a Volley success response, then
 * tells the autocomplete adapter that its data changed. The list and the adapter are both read
 * from references on the callback object, and each is skipped when its get() returns null.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.o2o.search.StoreAutoCompleteAdapter;

import java.util.List;

final class NearByStoreResponseListener implements Response.Listener {

    final AspectantNearByStoreActivity.NearByStoreCallback activity;

    NearByStoreResponseListener(AspectantNearByStoreActivity.NearByStoreCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBListResponse response = (QBListResponse) result;
        // The list is cleared and refilled in place, so the list object itself is never replaced.
        List storeInfos = (List) activity.keywordsRef.get();
        if (storeInfos != null) {
            storeInfos.clear();
            storeInfos.addAll(response.getData());
        }

        StoreAutoCompleteAdapter adapter = activity.adapterRef.get();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
