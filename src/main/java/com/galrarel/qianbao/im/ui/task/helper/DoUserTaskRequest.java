/*
 * Volley POST request (Volley method 1) whose response body is decoded with the charset from its
 * headers and parsed into a DoUserTaskItem. parseNetworkResponse builds a success carrying the
 * item and its cache headers. When the parsed result is a QBDataModel, its response code picks the
 * outcome: 1000 stays a success, and other codes are thrown as typed errors. Those errors are
 * caught in the same method and returned as Response.error, so they reach the error listener as
 * errors. parseDoUserTaskItem reads the top-level fields, and it reads the nested data object only
 * for a successful item.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.model.task.DoUserTaskItem;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DoUserTaskRequest<T> extends QBaoJsonRequest {

  public DoUserTaskRequest(String url, Class clazz,
      com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
    super(1, url, clazz, listener, errorListener);
  }

  @Override
  protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
    // Every path below assigns this or returns directly: a success from parsing, or an error from
    // one of the catch blocks.
    com.android.volley.Response<T> u = null;
    try {
      // parseCharset takes the charset from Content-Type. A charset name the platform does not
      // know throws UnsupportedEncodingException, which is caught below as a ParseError.
      String jsonString = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
      try {
        // Only building the JSONObject can throw JSONException here, because parseDoUserTaskItem
        // catches its own JSONExceptions and returns a partly filled item.
        u = (com.android.volley.Response<T>) com.android.volley.Response.success(
            parseDoUserTaskItem(NBSJSONObjectInstrumentation.init(jsonString)),
            com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
      } catch (JSONException e) {
        e.printStackTrace();
        return com.android.volley.Response.error(new com.android.volley.ParseError(e));
      }
      // If the JSON does not parse, a parse error has already been returned above.
      if (u.result instanceof QBDataModel) {
        QBDataModel qBDataModel = (QBDataModel) u.result;
        // Code 1000 stays a success. Code 1001 becomes DeviceCheckError and 1004 becomes
        // SessionInvalidError. Any other code, including 0 for a missing field, becomes a
        // BusinessError that carries the whole model.
        switch (qBDataModel.getResponseCode()) {
          case 1001:
            String message = qBDataModel.getMessage();
            throw new com.android.volley.DeviceCheckError(message);
          case 1004:
            String message1 = qBDataModel.getMessage();
            throw new SessionInvalidError(message1);
          case 1000:
            break;
          default:
            String message3 = qBDataModel.getMessage();
            throw new com.android.volley.BusinessError(message3, qBDataModel);
        }
      }
    } catch (UnsupportedEncodingException e) {
      // This catch and the three below turn each failure into Response.error instead of letting it
      // escape parseNetworkResponse.
      u = com.android.volley.Response.error(new com.android.volley.ParseError(e));
    } catch (SessionInvalidError e) {
      u = com.android.volley.Response.error(e);
    } catch (com.android.volley.DeviceCheckError e) {
      u = com.android.volley.Response.error(e);
    } catch (com.android.volley.BusinessError e) {
      u = com.android.volley.Response.error(e);
    }
    return u;
  }

  /**
   * errorMsg is optional and stays unset when absent. If parsing stops early, the item keeps
   * only what was set before that point.
   */
  private static DoUserTaskItem parseDoUserTaskItem(JSONObject jsonObject) {
    DoUserTaskItem doUserTaskItem = new DoUserTaskItem();
    try {
      doUserTaskItem.setMessage(jsonObject.optString("errorMsg", null));
      // A missing responseCode reads as 0. isSuccess on the outer item then decides whether the
      // data object is read at all.
      doUserTaskItem.setResponseCode(jsonObject.optInt("responseCode"));
      if (doUserTaskItem.isSuccess()) {
        // If data is missing or is not an object, getJSONObject throws. The item is then returned
        // with only the message and code set, and its data stays unset.
        JSONObject data = jsonObject.getJSONObject("data");
        // The payload is a second DoUserTaskItem, attached to the outer one through setData.
        DoUserTaskItem task = new DoUserTaskItem();
        task.setTodayFinished(data.optBoolean("todayFinished"));
        task.setFinishNum(data.optInt("finishNum"));
        task.setTotalNum(data.optInt("totalNum"));
        task.setUserTaskId(data.optString("userTaskId"));
        task.setTodayRemain(data.optInt("todayRemain"));

        // The ad and video fields are read only while today's task is unfinished. A finished task
        // carries only the counters and userTaskId.
        if (!task.isTodayFinished()) {
          task.setAdsType(data.optString("adsType"));
          task.setCcuid(data.optString("ccuid"));
          task.setCcvid(data.optString("ccvid"));
          task.setVideoSeconds(data.optInt("videoSeconds"));
          task.setFrameTimes(data.optInt("frameTimes"));
          // 解析urllist
          JSONArray urlListJsonArray = data.optJSONArray("advertisementUrlList");
          // A missing or non-array advertisementUrlList leaves the list unset rather than empty.
          // Otherwise the entries are copied in order.
          if (null != urlListJsonArray) {
            ArrayList<String> urlList = new ArrayList<>();
            int urlListSize = urlListJsonArray.length();
            for (int i = 0; i < urlListSize; ++i) {
              urlList.add(urlListJsonArray.getString(i));
            }
            task.setAdvertisementUrlList(urlList);
          }
        }
        doUserTaskItem.setData(task);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return doUserTaskItem;
  }
}
