/*
 * Success handler for loadScreenInfo: decrypts the string payload of QBDataResponse<String> with a
 * fixed key, parses the result into a MeteorRainModel with the shared gson, and passes it to the
 * callback.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.cooya.model.MeteorRainModel;
import com.galrarel.qianbao.im.utils.encryption.AESEncrypt;

final class MeteorRainListener implements Response.Listener
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    MeteorRainListener(CooyaRequests cooyaRequests, CooyaRequests.ResultCallback callback) {
        owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(final Request request, Object response)
    {
        @SuppressWarnings("unchecked") QBDataResponse<String> meteorRainResponse =
                (QBDataResponse<String>) response;
        String decryptDate =
                AESEncrypt.decrypt(meteorRainResponse.getData(), "AES_KEY_PLACEHOLDER");
        // A failed decryption goes to the shared error listener with an empty VolleyError, which
        // hides the dialog and shows an error. The return keeps the callback from running.
        if (decryptDate == null) {
            owner.errorListener.onErrorResponse(request, new VolleyError());
            return;
        }
        MeteorRainModel model = owner.gson.fromJson(decryptDate, MeteorRainModel.class);
        callback.onResult(model);
    }
}
