/*
 * Handles the server reply to an image upload. It hides the waiting dialog and parses the raw JSON
 * into QBDataResponse<SearchImageUploadResponse> with Gson through the NBS instrumentation
 * helpers. On success it stores the returned key as imgUrl and starts a goods search with a null
 * key.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchImageUploadResponse;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

final class ImageUploadResponseListener implements Response.Listener<JSONObject> {

    final GoodsSearchImageActivity activity;

    ImageUploadResponseListener(GoodsSearchImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request volleyRequest, JSONObject jsData) {
        activity.hideWaitingDialog();
        Gson gson = new Gson();
        JSONObject data = jsData;
        String s = !(data instanceof JSONObject) ? data.toString() : NBSJSONObjectInstrumentation.toString((JSONObject)data);
        // The type comes from a TypeToken subclass, so Gson keeps the generic argument.
        Type type = new SearchImageUploadTypeToken(this).getType();
        QBDataResponse<SearchImageUploadResponse> response = !(gson instanceof Gson) ? gson.fromJson(s, type) : NBSGsonInstrumentation.fromJson((Gson)gson, s, type);
        if (response.isSuccess() && response.getData() != null) {
            // Setting hasMore here makes the next goods search response also call searchWithImage
            // once, with this key.
            activity.hasMore = true;
            activity.imgUrl = response.getData().getKey();
            GoodsSearchImageActivity.searchGoods(activity, null);
        } else if(response.getResponseCode() == 1005) {
            ShowUtils.showToast(response.getMessage());
        } else if (response.getResponseCode() == 1004) {
            activity.skipToLoginActivity();
        }
    }
}
