/*
 * Fetches the home tab CMS version from a caller-supplied URL and parses it as
 * QBDataResponse<HomeTabPageVersion>. HomeTabPageCmsVersionTypeAdapter is registered for the
 * version payload before the parent Gson setup runs.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomeTabPageVersion;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.HomeTabPageCmsVersionTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HomeTabPageCmsVersionRequest extends NonCertifiedJsonRequest<QBDataResponse<HomeTabPageVersion>> {

    public HomeTabPageCmsVersionRequest(String url, Response.Listener<QBDataResponse<HomeTabPageVersion>> listener, Response.ErrorListener errorListener) {
        super(0, url, new TypeToken<QBDataResponse<HomeTabPageVersion>>() {
        }, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        // The adapter covers only the HomeTabPageVersion payload, while the QBDataResponse wrapper
        // is read with whatever else the builder holds.
        gsonBuilder.registerTypeAdapter(HomeTabPageVersion.class, new HomeTabPageCmsVersionTypeAdapter());
        return super.initGson(gsonBuilder);
    }
}
