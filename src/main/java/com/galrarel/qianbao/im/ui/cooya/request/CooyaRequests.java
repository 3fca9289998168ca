/*
 * Client for this screen's service endpoints, sending each call through the owning BaseActivity's
 * getDataFromServer. Each load pairs a Gson type, either a TypeToken subclass or a class, with a
 * listener that unwraps the payload and hands it to a ResultCallback, while one shared
 * ErrorListener handles failures. The screen info and drop list payloads arrive encrypted and are
 * decrypted in their listeners, then parsed with the shared gson. loadTop4, loadArea and
 * loadActivities show the waiting dialog first.
 */
package com.galrarel.qianbao.im.ui.cooya.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.community.order.utils.qiniu.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CooyaRequests
{
    private final String top4Url = ServerUrl.SERVER_VC_URL + "/api/elife/index/top4.html";

    private final String areaUrl = ServerUrl.SERVER_VC_URL + "/api/elife/index/area.html";

    private final String activityUrl = ServerUrl.SERVER_VC_URL + "/api/elife/index/activiey.html";

    private final String clickUrl = ServerUrl.SERVER_VC_URL + "/api/elife/conn/click.html";

    private final String screenInfoUrl = ServerUrl.SERVER_VC_URL + "/api/red/rain/screen/info.html";
    private final String dropListUrl = ServerUrl.SERVER_VC_URL + "/api/red/rain/drop/list.html";
    private final String dropGrabUrl = ServerUrl.SERVER_VC_URL + "/api/red/rain/drop/grab.html";

    /**
     * Package-private so that ErrorListener can hide the dialog and show errors on this activity.
     */
    BaseActivity activity;

    /**
     * Shared with MeteorRainListener and RedPacketListListener, which use it to parse the
     * decrypted JSON.
     */
    final Gson gson;

    private final String aesKey = "AES_KEY_PLACEHOLDER";

    /**
     * One instance serves every request, and the decrypting listeners also call it directly when
     * decryption fails.
     */
    protected Response.ErrorListener errorListener = new ErrorListener(this);

    public CooyaRequests(BaseActivity activity) {
        this.activity = activity;
        gson = new Gson();
    }

    /**
     * Used raw, so the result type depends on the listener: HomeData for loadTop4, for example, or
     * MeteorRainModel for loadScreenInfo.
     */
    public interface ResultCallback<T>
    {
        void onResult(T results);
    }

    public final void loadTop4(final ResultCallback callback)
    {
        activity.showWaitingDialog();

        JSONObject params = new JSONObject();
        try
        {
            params.put("channel", 1);
        }
        catch (JSONException e)
        {
            // A failed put is only logged; the request still goes out with the params set so far.
            e.printStackTrace();
        }
        activity.getDataFromServer(top4Url, params, new HomeDataType(this),
                                   new Top4ResponseListener(this,callback), errorListener);
    }

    public final void loadArea(final ResultCallback callback)
    {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        try
        {
            params.put("channel", 1);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        activity.getDataFromServer(areaUrl, params, new AreaListType(this), new AreaListener(this,callback),
                errorListener);
    }

    public final void loadActivities(final ResultCallback callback)
    {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        try
        {
            params.put("channel", 1);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        activity.getDataFromServer(activityUrl, params, new ActivityListType(this),
                                   new ActivityListener(this, callback), errorListener);
    }


    public final void reportClick(int type, int id)
    {
        JSONObject params = new JSONObject();
        try
        {
            params.put("type", type);
            params.put("id", id);
            params.put("userId", HomeUserInfo.getInstance().getUserId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The call passes no listeners and the method takes no callback; unlike the loads, it
        // shows no waiting dialog.
        activity.getDataFromServer(clickUrl, params, Object.class, null, null);
    }

    public final void loadScreenInfo(final ResultCallback callback)
    {
        // Sends an empty JSON body and shows no waiting dialog; MeteorRainListener decrypts the
        // returned data string.
        activity.getDataFromServer(screenInfoUrl, new JSONObject(), new StringResponseType(this),
                                   new MeteorRainListener(this, callback), errorListener);
    }

    public final void loadDrops(final ResultCallback callback, int screenId)
    {
        Map<String, Integer> params = new HashMap<>();
        params.put("screenId", screenId);
        // The body becomes {"screenId": n}, and the encrypted reply is read as QBStringDataModel.
        JSONObject body = new JSONObject(params);
        activity.getDataFromServer(dropListUrl, body, QBStringDataModel.class,
                                   new RedPacketListListener(this, callback), errorListener);
    }

    /**
     * The token input joins screenId, redId and the user id as text, with the empty string forcing
     * concatenation: 12 and 345 give "12345", not the sum 357. The ids also go into the body
     * beside the token.
     */
    public final void grabDrop(final ResultCallback callback, int screenId, int redId)
    {
        // token signs the ids and the user id together with a salt
        String token =
                Md5Util.md5(screenId + "" + redId + HomeUserInfo.getInstance().getUserId() +
                        "TOKEN_SALT_PLACEHOLDER");
        Map<String, Object> params = new HashMap<>();
        params.put("screenId", screenId);
        params.put("redId", redId);
        params.put("token", token);
        JSONObject body = new JSONObject(params);
        activity.getDataFromServer(dropGrabUrl, body, new IntegerResponseType(this),
                                   new GrabResponseListener(this,callback), errorListener);
    }


}
