/*
 * Builds Volley requests and puts them on the application's shared request queue. Each public
 * method builds a request with the caller's listeners and passes it to addToQueue, which tags and
 * enqueues it. Results and errors come back only through those listeners.
 */
package com.galrarel.qianbao.im.ui.community.order.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.util.Map;

import org.json.JSONObject;

public final class JsonRequestHelper
{
  private void addToQueue(Request<?> request)
  {
    // Every request from this helper gets the same tag, the class name, so they can all be found
    // or cancelled together on the queue.
    request.setTag(getClass().getName().toString());
    QianbaoApplication.getInstance().getRequestQueue().add(request);
  }

  public final void requestPost(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
  {
    QBJsonObjectRequest request = new QBJsonObjectRequest(1, url, null, listener, errorListener);
    request.setParams(params);
    addToQueue(request);
  }

  public final <T> void requestGet(String url, Class<T> responseClass, Response.Listener<T> listener, Response.ErrorListener errorListener)
  {
    addToQueue(new QBaoJsonRequest(0, url, responseClass, listener, errorListener));
  }
}
