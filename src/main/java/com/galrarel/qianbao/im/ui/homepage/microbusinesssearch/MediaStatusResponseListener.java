package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchMediaStatus;

/**
 * Response listener for the media status response. If the image status is "1", image search is allowed and
 * the camera button is shown while the search input is empty; otherwise image search is disabled.
 *
 */
final class MediaStatusResponseListener implements Response.Listener {

    final MicroBusinessSearchActivity activity;

    MediaStatusResponseListener(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Object response) {
        QBDataResponse<SearchMediaStatus> qbResponse = (QBDataResponse<SearchMediaStatus>)response;
        if (qbResponse != null && qbResponse.isSuccess() && qbResponse.getData() != null) {
            SearchMediaStatus searchMediaStatus = qbResponse.getData();
            // Only the exact string "1" enables image search, so a null or any other value
            // disables it.
            activity.inputLocked = TextUtils.equals("1", searchMediaStatus.getImgStatus());
            // The camera button is shown only while the input is empty. This listener never hides
            // it.
            if (activity.inputLocked && TextUtils.isEmpty(activity.searchEdit.getText())) {
                activity.cameraButton.setVisibility(View.VISIBLE);
            }
        } else {
            // status unknown, image search is not allowed
            activity.inputLocked = false;
        }
    }
}
