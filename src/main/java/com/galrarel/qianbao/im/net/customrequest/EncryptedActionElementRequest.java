/*
 * Generic JSON request whose Gson setup decodes ActionElement values through
 * EncryptedActionElementTypeAdapter. The two constructors differ only in whether the result type
 * arrives as a Class or as a TypeToken. initGson adds the adapter and then hands the same builder
 * to the parent setup. initBuilder is public and static so other requests can apply the same
 * registration.
 */
package com.galrarel.qianbao.im.net.customrequest;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.stringtranstype.EncryptedActionElementTypeAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

public class EncryptedActionElementRequest<V> extends NonCertifiedJsonRequest<V> {
    public EncryptedActionElementRequest(int method, String url, Class<V> taskClazz, Response.Listener<V> listener, Response.ErrorListener errorListener) {
        super(method, url, taskClazz, listener, errorListener);
    }

    public EncryptedActionElementRequest(int method, String url, TypeToken<V> typeToken, Response.Listener<V> listener, Response.ErrorListener errorListener) {
        super(method, url, typeToken, listener, errorListener);
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        // The adapter is registered before the parent's setup runs on this builder.
        initBuilder(builder);
        return super.initGson(builder);
    }

    public static GsonBuilder initBuilder(GsonBuilder gsonBuilder) {
        // TypeAdapters.newFactory matches the exact ActionElement type only, so subclasses of
        // ActionElement do not go through this adapter.
        gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(new TypeToken<ActionElement>() {
        }, new EncryptedActionElementTypeAdapter()));
        return gsonBuilder;
    }
}
