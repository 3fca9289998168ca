/*
 * Fetches the promotion bar collection with a GET to ServerUrl.URL_CMS_PROMOTIONBAR_URL and
 * delivers it as QBDataResponse<PromotionBarCollection>. Unlike the hover button and navigation
 * requests, it registers an AppendBusinessActionAdapter rather than a StringTransTypeAdapter for
 * its payload type.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.PromotionBarCollection;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.AppendBusinessActionAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class PromotionBarRequest extends NonCertifiedJsonRequest<QBDataResponse<PromotionBarCollection>> {

    public PromotionBarRequest(Response.Listener<QBDataResponse<PromotionBarCollection>> listener, Response.ErrorListener errorListener) {
        super(0, ServerUrl.URL_CMS_PROMOTIONBAR_URL,
                new TypeToken<QBDataResponse<PromotionBarCollection>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        return super.initGson(initBuilder(builder));
    }

    /**
     * Public and static, so any Gson builder can get the same PromotionBarCollection handling; it
     * changes the builder it is given and returns that same builder.
     */
    public static GsonBuilder initBuilder(GsonBuilder builder) {
        builder.registerTypeAdapter(PromotionBarCollection.class, new AppendBusinessActionAdapter<>(PromotionBarCollection.class));
        return builder;
    }

}
