package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;
import com.galrarel.qianbao.im.utils.encryption.AESEncrypt;

import java.util.List;

final class RedPacketListListener implements u.b_2
{
    final CooyaRequests owner;
    final CooyaRequests.ResultCallback callback;

    RedPacketListListener(CooyaRequests cooyaRequests,
            CooyaRequests.ResultCallback callback) {
        this.owner = cooyaRequests;
        this.callback = callback;
    }

    @Override public final void onResponse(q request, Object result)
    {
        QBStringDataModel dropListResponse = (QBStringDataModel) result;
        String decryptData =
                AESEncrypt.decrypt(dropListResponse.getData(), "AES_KEY_PLACEHOLDER");
        if (decryptData == null) {
            owner.errorListener.onErrorResponse(request, new ab());
            return;
        }
        List<RedPacketModel> redPacketModels =
                owner.gson.fromJson(decryptData, new RedPacketListType(this).getType());
        callback.onResult(redPacketModels);
    }
}
