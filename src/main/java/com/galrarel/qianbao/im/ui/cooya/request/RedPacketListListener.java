/*
 * Success handler for loadDrops: takes the encrypted string from QBStringDataModel, decrypts it
 * with a fixed key, and parses it into a list of RedPacketModel for the callback.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;
import com.galrarel.qianbao.im.utils.encryption.AESEncrypt;

import java.util.List;

final class RedPacketListListener implements Response.Listener
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    RedPacketListListener(CooyaRequests cooyaRequests,
            CooyaRequests.ResultCallback callback) {
        this.owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(Request request, Object result)
    {
        QBStringDataModel dropListResponse = (QBStringDataModel) result;
        String decryptData =
                AESEncrypt.decrypt(dropListResponse.getData(), "AES_KEY_PLACEHOLDER");
        // A null decrypt result goes to the shared error listener, and the callback is skipped.
        if (decryptData == null) {
            owner.errorListener.onErrorResponse(request, new VolleyError());
            return;
        }
        List<RedPacketModel> redPacketModels =
                owner.gson.fromJson(decryptData, new RedPacketListType(this).getType());
        callback.onResult(redPacketModels);
    }
}
