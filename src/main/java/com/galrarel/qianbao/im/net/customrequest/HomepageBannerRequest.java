/*
 * Loads the homepage banner as QBDataResponse<HomepageBanner>. One constructor uses a versioned
 * URL and the other uses the fixed ServerUrl.URL_CMS_BANNER_URL. Both share initGson, which
 * registers AppendBusinessActionAdapter for HomepageBanner through the static initBuilder before
 * the parent setup runs.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomepageBanner;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.AppendBusinessActionAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HomepageBannerRequest extends NonCertifiedJsonRequest<QBDataResponse<HomepageBanner>> {
    public HomepageBannerRequest(int version, Response.Listener<QBDataResponse<HomepageBanner>> listener, Response.ErrorListener errorListener) {
        // Same URL pattern as HomeTabPageBannerRequest, where version 5 yields .../banner_5.html.
        // Here the body is read as HomepageBanner through a different adapter.
        super(0, String.format("https://content.example/newhp/app/banner_%d.html", version), new TypeToken<QBDataResponse<HomepageBanner>>(){}, listener, errorListener);
    }

    public HomepageBannerRequest(Response.Listener<QBDataResponse<HomepageBanner>> listener, Response.ErrorListener errorListener) {
        super(0, ServerUrl.URL_CMS_BANNER_URL, new TypeToken<QBDataResponse<HomepageBanner>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        return super.initGson(initBuilder(gsonBuilder));
    }

    public static GsonBuilder initBuilder(GsonBuilder gsonBuilder) {
        // The adapter receives HomepageBanner.class explicitly, matching the type it is registered
        // under.
        gsonBuilder.registerTypeAdapter(HomepageBanner.class, new AppendBusinessActionAdapter<HomepageBanner>(HomepageBanner.class));
        return gsonBuilder;
    }
}
