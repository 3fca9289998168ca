/*
 * Fetches one CMS floor by type and parses it with three floor-specific Gson adapters. The
 * constructor builds the URL from ServerUrl.URL_CMS_FLOOR_RAW_URL and the type. initGson registers
 * the adapters for MultiplableFloorBean, LeipaiFloorBean and ShopRecommandFloorBean, then passes
 * the builder to the parent. Each append method is static and returns its builder, so other
 * requests can reuse any of these registrations.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiFloorBean;
import com.galrarel.qianbao.im.model.homepage.nodebean.MultiplableFloorBean;
import com.galrarel.qianbao.im.model.homepage.nodebean.ShopRecommandFloorBean;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.ExtensibleFloorAdapter;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.MultiplableContentAdapter;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.ShopContentAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class ExtensibleFloorRequest<T> extends NonCertifiedJsonRequest<T> {
    public ExtensibleFloorRequest(String type, Class<T> taskClazz, Response.Listener<T> listener, Response.ErrorListener errorListener)  {
        // String.replace swaps every '%', so a template such as '.../floor_%.html' with type
        // 'shop' becomes '.../floor_shop.html', and a template with two marks would receive the
        // type twice.
        super(0, ServerUrl.URL_CMS_FLOOR_RAW_URL.replace("%", type), taskClazz, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder gsonBuilder) {
        appendMultipleParse(gsonBuilder);
        appendLeipaiParse(gsonBuilder);
        appendShopRecommandParse(gsonBuilder);
        return super.initGson(gsonBuilder);
    }

    public static GsonBuilder appendMultipleParse(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(MultiplableFloorBean.class, new MultiplableContentAdapter());
        return gsonBuilder;
    }

    public static GsonBuilder appendLeipaiParse(GsonBuilder gsonBuilder) {
        // ExtensibleFloorAdapter is given its target class explicitly, while the other two
        // adapters are built without one.
        gsonBuilder.registerTypeAdapter(LeipaiFloorBean.class, new ExtensibleFloorAdapter<>(LeipaiFloorBean.class));
        return gsonBuilder;
    }

    public static GsonBuilder appendShopRecommandParse(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(ShopRecommandFloorBean.class, new ShopContentAdapter());
        return gsonBuilder;
    }
}
