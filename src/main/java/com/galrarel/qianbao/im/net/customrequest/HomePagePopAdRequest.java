/*
 * Loads the homepage pop-up ad from a fixed CMS URL and parses it as
 * QBDataResponse<HomePagePopAd>. initGson first runs the static initBuilder, which registers
 * StringTransTypeAdapter for HomePagePopAd. It then passes that builder on to the parent setup.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.StringTransTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HomePagePopAdRequest extends NonCertifiedJsonRequest<QBDataResponse<HomePagePopAd>> {
    public HomePagePopAdRequest(Response.Listener<QBDataResponse<HomePagePopAd>> listener, Response.ErrorListener errorListener) {
        // The anonymous TypeToken subclass keeps the full generic type
        // QBDataResponse<HomePagePopAd>, which a plain Class object could not carry.
        super(0, ServerUrl.URL_CMS_HOMEPAGE_POP_AD_URL, new TypeToken<QBDataResponse<HomePagePopAd>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        return super.initGson(initBuilder(gsonBuilder));
    }

    public static GsonBuilder initBuilder(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(HomePagePopAd.class, new StringTransTypeAdapter<>(HomePagePopAd.class));
        return gsonBuilder;
    }
}
