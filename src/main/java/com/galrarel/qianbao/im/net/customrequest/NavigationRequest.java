/*
 * Fetches the navigation bar configuration with a GET to ServerUrl.URL_CMS_NAVIGATION_URL and
 * delivers it as QBDataResponse<NavigationBar>. initGson runs initBuilder on the builder before
 * the base class uses it. initBuilder registers a StringTransTypeAdapter for NavigationBar that is
 * itself customized to decode ColorStateList values.
 */
package com.galrarel.qianbao.im.net.customrequest;

import android.content.res.ColorStateList;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.NavigationBar;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.ColorStateListTypeAdapter;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.StringTransTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class NavigationRequest extends NonCertifiedJsonRequest<QBDataResponse<NavigationBar>> {

    public NavigationRequest(Response.Listener<QBDataResponse<NavigationBar>> listener, Response.ErrorListener errorListener) {
        super(0, ServerUrl.URL_CMS_NAVIGATION_URL,
                new TypeToken<QBDataResponse<NavigationBar>>(){}, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        return super.initGson(initBuilder(builder));
    }

    public static GsonBuilder initBuilder(GsonBuilder builder) {
        builder.registerTypeAdapter(NavigationBar.class, new StringTransTypeAdapter<NavigationBar>(NavigationBar.class) {
            @Override
            protected final GsonBuilder initGson(GsonBuilder gbr) {
                gbr.registerTypeAdapter(ColorStateList.class, new ColorStateListTypeAdapter());
                return super.initGson(gbr);
            }
        });
        return builder;
    }

}
