/*
 * Fetches one versioned home tab floor by name and parses it with a set of Gson adapters. The
 * constructor builds the URL through getSerVerUrl. initGson runs appendMultipleParse, which
 * registers the floor version adapter, StringTransTypeAdapter for three Content types and the
 * encrypted ActionElement factory. It then runs appendShopRecommandParse before handing the
 * builder to the parent. The append methods are public, static and return the builder, so other
 * requests can reuse them separately.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeAdContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeProductContentInfo;
import com.galrarel.qianbao.im.model.homepage.homefloorbean.HomeSubjectContentInfo;
import com.galrarel.qianbao.im.model.homepage.nodebean.EncapsulatedFloorVersion;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandFloorBean;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.EncapsulatedFloorVersionAdapter;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.EncryptedActionElementTypeAdapter;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.ShopContentAdapter;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.StringTransTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class HomeTabPageExtensibleFloorRequest<T> extends NonCertifiedJsonRequest<T> {
    public HomeTabPageExtensibleFloorRequest(int floorVersion, String floorName, Class<T> taskClazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // getSerVerUrl has to be static because it runs inside the super call, before this
        // instance exists.
        super(0, getSerVerUrl(floorVersion, floorName), taskClazz, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        appendMultipleParse(gsonBuilder);
        appendShopRecommandParse(gsonBuilder);
        return super.initGson(gsonBuilder);
    }

    public static GsonBuilder appendMultipleParse(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(EncapsulatedFloorVersion.class, new EncapsulatedFloorVersionAdapter());
        // Each StringTransTypeAdapter is built with the same Content class it is registered for,
        // one per home floor content kind.
        gsonBuilder.registerTypeAdapter(HomeAdContentInfo.Content.class, new StringTransTypeAdapter<HomeAdContentInfo.Content>(HomeAdContentInfo.Content.class));
        gsonBuilder.registerTypeAdapter(HomeProductContentInfo.Content.class, new StringTransTypeAdapter<HomeProductContentInfo.Content>(HomeProductContentInfo.Content.class));
        gsonBuilder.registerTypeAdapter(HomeSubjectContentInfo.Content.class, new StringTransTypeAdapter<HomeSubjectContentInfo.Content>(HomeSubjectContentInfo.Content.class));
        // Adds the exact-type ActionElement factory, so ActionElement values inside these floors
        // are read by EncryptedActionElementTypeAdapter.
        appendActionElement(gsonBuilder);
        return gsonBuilder;
    }

    public static GsonBuilder appendShopRecommandParse(GsonBuilder gsonBuilder) {
        // The same ShopContentAdapter registration that
        // ExtensibleFloorRequest.appendShopRecommandParse makes.
        gsonBuilder.registerTypeAdapter(ShopRecommandFloorBean.class, new ShopContentAdapter());
        return gsonBuilder;
    }

    public static GsonBuilder appendActionElement(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(new TypeToken<ActionElement>() {
        }, new EncryptedActionElementTypeAdapter()));
        return gsonBuilder;
    }

    private static String getSerVerUrl(int version, String floorName) {
        // The explicit argument indexes put the name first and the version second, so name 'ad'
        // and version 3 give .../floor_ad_3.html.
        return String.format("https://content.example/newhp/app/floor_%1$s_%2$d.html", floorName, version);
    }
}
