/*
 * Loads the search hot words from a fixed CMS URL and parses them as QBDataResponse<Keywords>.
 * initGson applies the static initBuilder, which registers StringTransTypeAdapter for Keywords,
 * and then passes the builder to the parent setup.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.Keywords;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.StringTransTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HotwordRequest extends NonCertifiedJsonRequest<QBDataResponse<Keywords>> {

    public HotwordRequest(Response.Listener<QBDataResponse<Keywords>> listener, Response.ErrorListener errorListener) {
        super(0, ServerUrl.URL_CMS_HOTWORDS_URL, new TypeToken<QBDataResponse<Keywords>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        return super.initGson(initBuilder(gsonBuilder));
    }

    public static GsonBuilder initBuilder(GsonBuilder gsonBuilder) {
        // The adapter is built with Keywords.class, the same type it is registered for, so only
        // the Keywords payload goes through it.
        gsonBuilder.registerTypeAdapter(Keywords.class, new StringTransTypeAdapter<Keywords>(Keywords.class));
        return gsonBuilder;
    }
}
