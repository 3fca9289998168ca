/*
 * Fetches the homepage version from a caller-supplied URL and parses it as
 * QBDataResponse<HomepagerVersion>. HomepageVersionTypeAdapter is registered for the version
 * payload before the parent Gson setup runs.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.HomepagerVersion;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.HomepageVersionTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HomepageVersionRequest extends NonCertifiedJsonRequest<QBDataResponse<HomepagerVersion>> {

    public HomepageVersionRequest(String url, Response.Listener<QBDataResponse<HomepagerVersion>> listener, Response.ErrorListener errorListener) {
        super(0, url, new TypeToken<QBDataResponse<HomepagerVersion>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        // Bound to HomepagerVersion only. The QBDataResponse wrapper around it is not handled by
        // this adapter.
        gsonBuilder.registerTypeAdapter(HomepagerVersion.class, new HomepageVersionTypeAdapter());
        return super.initGson(gsonBuilder);
    }
}
