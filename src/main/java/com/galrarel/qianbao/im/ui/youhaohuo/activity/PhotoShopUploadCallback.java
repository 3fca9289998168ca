/*
 * Handles the server reply to an image upload for PhotoShopListActivity. It deletes both local
 * image files and parses the JSON into QBDataResponse<SearchImageUploadResponse> through
 * UploadResponseType. It then loads the photo menu for the returned key or reports a failure. The
 * Volley listener is raw, so the response is cast to JSONObject.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.search.SearchImageUploadResponse;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONObject;

final class PhotoShopUploadCallback implements com.android.volley.Response.Listener {

    final PhotoShopListActivity activity;

    /**
     * Both files are removed at the start of onResponse, before parsing, so they are gone whatever
     * the result.
     */
    final File compressedFile;
    final File originalFile;

    PhotoShopUploadCallback(PhotoShopListActivity activity, File compressedFile, File originalFile) {
        this.activity = activity;
        this.compressedFile = compressedFile;
        this.originalFile = originalFile;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        JSONObject json = (JSONObject) response;
        PhotoShopListActivity.deleteLocalFile(compressedFile);
        PhotoShopListActivity.deleteLocalFile(originalFile);
        Gson gson = new Gson();
        //Parse uploading image results.
        String jsonString = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
        Type type = new UploadResponseType(this).getType();
        QBDataResponse<SearchImageUploadResponse> uploadResponse = (QBDataResponse<SearchImageUploadResponse>) (!(gson instanceof Gson)
                ? gson.fromJson(jsonString, type) : NBSGsonInstrumentation.fromJson(gson, jsonString, type));
        //Upload successfully,get the result key.
        if (uploadResponse.isSuccess() && uploadResponse.getData() != null) {
            String key = uploadResponse.getData().getKey();
            if (!TextUtils.isEmpty(key)) {
                PhotoShopListActivity.loadPhotoMenu(activity, key);
            } else {
                //Upload failed due to some reason.
                PhotoShopListActivity.onUploadFailed(activity);
            }
        } else if (uploadResponse.getResponseCode() == 1005) {
            //Upload failed due to some reason.
            PhotoShopListActivity.onUploadFailed(activity);
        }
    }

}
