/*
 * Fetches the hover button configuration with a GET (Volley method 0) to
 * ServerUrl.URL_CMS_HOVER_BTN_URL and delivers it as QBDataResponse<HoverBtn> to the given
 * listeners. Before the base class builds its Gson, initGson passes the builder through
 * initBuilder, which registers a StringTransTypeAdapter for HoverBtn, so each HoverBtn in the
 * response is decoded by that adapter.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.StringTransTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HoverBtnRequest extends NonCertifiedJsonRequest<QBDataResponse<HoverBtn>> {

    public HoverBtnRequest(Response.Listener<QBDataResponse<HoverBtn>> listener, Response.ErrorListener errorListener) {
        super(0, ServerUrl.URL_CMS_HOVER_BTN_URL,
                new TypeToken<QBDataResponse<HoverBtn>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        return super.initGson(initBuilder(builder));
    }

    public static GsonBuilder initBuilder(GsonBuilder builder) {
        builder.registerTypeAdapter(HoverBtn.class, new StringTransTypeAdapter<>(HoverBtn.class));
        return builder;
    }

}
