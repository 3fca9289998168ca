/*
 * Loads the home tab banner for a given version and parses it as
 * QBDataResponse<HomeTabPageBanner>. Gson setup goes through initBuilder, which only delegates to
 * appendActionElement to register EncryptedActionElementTypeAdapter for ActionElement. The same
 * builder is then handed to the parent setup.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomeTabPageBanner;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.EncryptedActionElementTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HomeTabPageBannerRequest extends NonCertifiedJsonRequest<QBDataResponse<HomeTabPageBanner>> {
    public HomeTabPageBannerRequest(int version, Response.Listener<QBDataResponse<HomeTabPageBanner>> listener, Response.ErrorListener errorListener) {
        // %d inserts the int version, so version 12 gives .../banner_12.html, the same URL that
        // HomepageBannerRequest builds for that version.
        super(0, String.format("https://content.example/newhp/app/banner_%d.html", version), new TypeToken<QBDataResponse<HomeTabPageBanner>>() {
        }, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        return super.initGson(initBuilder(gsonBuilder));
    }

    public static GsonBuilder initBuilder(GsonBuilder gsonBuilder) {
        appendActionElement(gsonBuilder);
        return gsonBuilder;
    }

    public static GsonBuilder appendActionElement(GsonBuilder gsonBuilder) {
        // An exact-type factory for ActionElement, the same registration that
        // EncryptedActionElementRequest.initBuilder makes.
        gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(new TypeToken<ActionElement>() {
        }, new EncryptedActionElementTypeAdapter()));
        return gsonBuilder;
    }
}
