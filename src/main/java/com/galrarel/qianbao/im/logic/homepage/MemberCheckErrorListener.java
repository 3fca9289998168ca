/*
 * Ignores a failed membership check: isMember and the stored flag keep their values and no node
 * reprocessing runs.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final  class MemberCheckErrorListener implements Response.ErrorListener {

     final HomepageDataManager owner;

    MemberCheckErrorListener(HomepageDataManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(Request<?> instance, VolleyError error) {
    }
}
