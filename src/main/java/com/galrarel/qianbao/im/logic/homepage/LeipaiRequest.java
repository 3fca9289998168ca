/*
 * GET request, method code 0 in Volley, with no error listener, that parses the response into
 * QBDataResponse of LeipaiBody. Its Gson builder registers LeipaiActionElementAdapter for
 * ActionElement before the parent's configuration is applied.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.action.ActionElement;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;
import com.galrarel.qianbao.im.net.customrequest.cmsresponse.typeadapter.LeipaiActionElementAdapter;
import com.galrarel.qianbao.im.net.http.NonCertifiedJsonRequest;

class LeipaiRequest extends NonCertifiedJsonRequest<QBDataResponse<LeipaiBody>> {

    HomepageManager manager;

    LeipaiRequest(HomepageManager manager, String url, TypeToken<QBDataResponse<LeipaiBody>> token,
                 Response.Listener<QBDataResponse<LeipaiBody>> listener) {
        super(0, url, token, listener, null);
        this.manager = manager;
    }

    @Override
    protected GsonBuilder initGson(GsonBuilder builder) {
        builder.registerTypeAdapter(ActionElement.class, new LeipaiActionElementAdapter());
        return super.initGson(builder);
    }
}
