/*
 * Sends a task-finish request and turns the JSON reply into a DoUserTaskItem. parseNetworkResponse
 * decodes the body with the charset named in the headers and hands the object to parseTaskItem.
 * When the result is a QBDataModel it then checks the response code. Bad charsets, JSON that does
 * not parse and non-success codes all end as Response.error values instead of escaping the method,
 * so callers see them through the error listener.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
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

/**
 * T appears only in the return type. The value built is always a DoUserTaskItem, and cls is only
 * passed on to the superclass.
 */
public final class DoTaskFinishRequest<T> extends QBaoJsonRequest {
    public DoTaskFinishRequest(String url, Class cls, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        // Volley's Request.Method.POST is 1, so this request is a POST.
        super(1, url, cls, listener, errorListener);
    }

    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // HttpHeaderParser.parseCharset takes the charset from Content-Type and falls back to
            // ISO-8859-1 when none is given. A charset name the JVM does not support makes this
            // constructor throw UnsupportedEncodingException, which is caught below.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Response parsedResponse = null;
            try {
                // If the JSON does not parse, the exception is printed and a ParseError is
                // returned.
                parsedResponse = Response.success(parseTaskItem(NBSJSONObjectInstrumentation.init(json)), HttpHeaderParser.parseCacheHeaders(response));
            } catch (JSONException e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            }
            // If the result is not a QBDataModel, the code check is skipped and the parsed
            // response is returned as a success.
            if (parsedResponse.result instanceof QBDataModel) {
                QBDataModel qbData = (QBDataModel) parsedResponse.result;
                // every response code other than 1000 is delivered as an error
                switch (qbData.getResponseCode()) {
                    case 1000:
                        break;
                    case 1001:
                        // These throws are caught by the matching handlers below, so each error
                        // code becomes a Response.error and never leaves parseNetworkResponse as
                        // an exception.
                        throw new com.android.volley.DeviceCheckError(qbData.getMessage());
                    case 1004:
                        throw new SessionInvalidError(qbData.getMessage());
                    default:
                        throw new com.android.volley.BusinessError(qbData.getMessage(), qbData);
                }
            }
            return parsedResponse;
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (SessionInvalidError sessionError) {
            return Response.error(sessionError);
        } catch (com.android.volley.DeviceCheckError responseError) {
            return Response.error(responseError);
        } catch (com.android.volley.BusinessError dataError) {
            return Response.error(dataError);
        }
    }

    /**
     * errorMsg is optional and stays unset when absent. Parsing stops at a missing data object,
     * and the partly filled item is still returned rather than an error.
     */
    private static DoUserTaskItem parseTaskItem(JSONObject dataObj) {
        DoUserTaskItem taskItem = new DoUserTaskItem();
        try {
            taskItem.setMessage(dataObj.optString("errorMsg", null));
            // optInt yields 0 when responseCode is missing, and isSuccess then judges that
            // default.
            taskItem.setResponseCode(dataObj.optInt("responseCode"));
            // Only a successful reply gets a nested data item. Otherwise the item carries just the
            // message and the code.
            if (taskItem.isSuccess()) {
                DoUserTaskItem taskItemData = new DoUserTaskItem();
                // Unlike the opt calls, getJSONObject throws when data is absent or is not an
                // object.
                JSONObject dataObject = dataObj.getJSONObject("data");
                // The opt readers fill in defaults for missing fields: false for booleans, 0 for
                // ints and "" for strings.
                taskItemData.setTodayFinished(dataObject.optBoolean("todayFinished"));
                taskItemData.setFinishNum(dataObject.optInt("finishNum"));
                taskItemData.setTotalNum(dataObject.optInt("totalNum"));
                taskItemData.setUserTaskId(dataObject.optString("userTaskId"));
                taskItemData.setOrderTime(dataObject.optString("orderTime"));
                taskItemData.setTodayRemain(dataObject.optInt("todayRemain"));
                taskItemData.setMessage(dataObject.optString("message"));
                // The ad fields (type, ccuid, ccvid, frame and video times, URL list) are read
                // only while today's task is not finished.
                if (!taskItemData.isTodayFinished()) {
                    taskItemData.setAdsType(dataObject.optString("adsType"));
                    taskItemData.setCcuid(dataObject.optString("ccuid"));
                    taskItemData.setCcvid(dataObject.optString("ccvid"));
                    taskItemData.setFrameTimes(dataObject.optInt("frameTimes"));
                    taskItemData.setVideoSeconds(dataObject.optInt("videoSeconds"));
                    // optJSONArray returns null when the list is absent, so advertisementUrlList
                    // stays unset instead of empty.
                    JSONArray shareImags = dataObject.optJSONArray("advertisementUrlList");
                    if (shareImags != null) {
                        ArrayList<String> imageList = new ArrayList<>();
                        int imagesSize = shareImags.length();
                        for (int i = 0; i < imagesSize; i++) {
                            imageList.add(shareImags.getString(i));
                        }
                        taskItemData.setAdvertisementUrlList(imageList);
                    }
                }
                // The data item is attached only after every field has been read. A JSONException
                // partway through, for example from getString, skips this line, and taskItem comes
                // back with no data at all.
                taskItem.setData(taskItemData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taskItem;
    }
}
