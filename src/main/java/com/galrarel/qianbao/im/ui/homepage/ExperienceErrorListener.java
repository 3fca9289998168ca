/*
 * Receives a failed experience-status request and does nothing, so no dialog appears and the shown
 * flag stays unset; the next attach while logged in asks again.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ExperienceErrorListener implements Response.ErrorListener {

    final HomepageFragment fragment;

    ExperienceErrorListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // errors are ignored silently
    }

}
