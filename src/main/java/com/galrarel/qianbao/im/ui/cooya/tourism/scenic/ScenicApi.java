/*
 * Static entry points for the scenic screens. Each one shows the activity's waiting dialog, builds
 * a JSON parameter object, and sends it through BaseActivity.getDataFromServer with a model class
 * and a dedicated success listener. Those listeners hide the dialog and forward the parsed model
 * to one of the nested callback interfaces. The caller's error listener is passed straight
 * through. A search with no results falls back to recommendations for the same coordinates.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.tourism.scenic.HotKeywordModel;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicDetailModel;
import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;
import com.galrarel.qianbao.im.model.tourism.scenic.SelectCityModel;
import com.galrarel.qianbao.im.model.tourism.scenic.TicketTypeExplain;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScenicApi {
    /**
     * Every endpoint is built from ServerUrl.SERVER_VC_URL once, when the class loads.
     */
    public static final String CITIES_URL = ServerUrl.SERVER_VC_URL + "/api/ota/app/cities.html";
    public static final String SCENIC_SEARCH_URL = ServerUrl.SERVER_VC_URL + "/api/ota/app/scenic/search.html";
    public static final String RECOMMENDATIONS_URL = ServerUrl.SERVER_VC_URL + "/api/ota/app/scenic/recommendations.html";
    public static final String HOT_KEYWORDS_URL = ServerUrl.SERVER_VC_URL + "/api/ota/app/hotScenicWords.html";
    public static final String SCENIC_DETAIL_URL = ServerUrl.SERVER_VC_URL + "/api/ota/app/scenic/detail.html";
    public static final String TICKET_ATTENTION_URL = ServerUrl.SERVER_VC_URL + "/api/ota/app/ticketType/attention.html";

    /**
     * Cities arrive as a list of lists, grouped as the server sends them.
     */
    public interface CitiesCallback {
        void onCitiesLoaded(List<List<SelectCityModel.Data>> cities);
    }

    /**
     * One callback gets both methods: onScenicsLoaded for a non-empty search, and
     * onRecommendationsLoaded for direct loads and for the empty-search fallback.
     */
    public interface ScenicListCallback {
        void onScenicsLoaded(ScenicModel model);
        void onRecommendationsLoaded(ScenicModel model);
    }

    public interface HotKeywordCallback {
        void onKeywordsLoaded(HotKeywordModel model);
    }

    public interface ScenicDetailCallback {
        void onDetailLoaded(ScenicDetailModel model);
    }

    public interface TicketExplainCallback {
        void onExplainLoaded(TicketTypeExplain explain);
    }

    /**
     * The city request sends an empty parameter object.
     */
    public static void loadCities(BaseActivity activity, Response.ErrorListener errorListener, CitiesCallback callback) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        activity.getDataFromServer(CITIES_URL, params, SelectCityModel.class, new CitiesResponseListener(callback, activity), errorListener);
    }

    /**
     * The page argument picks which page of results comes back, and every page is fixed at 30
     * rows.
     */
    public static void loadScenics(BaseActivity activity, Response.ErrorListener errorListener, ScenicListCallback callback, int page, double longitude, double latitude, String cityName, String range, String sortord, String keyword, String selectCityId) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        // put(String, double) throws JSONException for NaN or infinite values. With a NaN
        // longitude, only page and rows are set; the trace is printed and the request still goes
        // out.
        try {
            params.put("page", page);
            params.put("rows", 30);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // Android's JSONObject.put removes the key when the value is null, so a null string
            // such as an unset keyword is left out of the request.
            params.put("selectCityId", selectCityId);
            params.put("cityName", cityName);
            params.put("range", range);
            params.put("sortord", sortord);
            params.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success listener keeps the coordinates and error listener so it can issue the
        // recommendation fallback itself.
        activity.getDataFromServer(SCENIC_SEARCH_URL, params, ScenicModel.class, new ScenicListResponseListener(activity, callback, errorListener, longitude, latitude), errorListener);
    }

    /**
     * It can be called directly or from the empty-search fallback. Either way it shows the waiting
     * dialog again, and the recommendation listener hides it.
     */
    public static void loadRecommendations(BaseActivity activity, Response.ErrorListener errorListener, ScenicListCallback callback, double longitude, double latitude) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(RECOMMENDATIONS_URL, params, ScenicModel.class, new RecommendResponseListener(activity, callback), errorListener);
    }

    /**
     * The hot keyword request also sends an empty parameter object.
     */
    public static void loadHotKeywords(BaseActivity activity, Response.ErrorListener errorListener, HotKeywordCallback callback) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        activity.getDataFromServer(HOT_KEYWORDS_URL, params, HotKeywordModel.class, new HotKeywordResponseListener(callback, activity), errorListener);
    }

    /**
     * The detail request sends the scenic id together with the user's coordinates.
     */
    public static void loadScenicDetail(BaseActivity activity, Response.ErrorListener errorListener, ScenicDetailCallback callback, String scenicId, double longitude, double latitude) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("scenicId", scenicId);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(SCENIC_DETAIL_URL, params, ScenicDetailModel.class, new ScenicDetailResponseListener(callback, activity), errorListener);
    }

    /**
     * The explanation request sends only the ticket type id.
     */
    public static void loadTicketExplain(BaseActivity activity, Response.ErrorListener errorListener, TicketExplainCallback callback, String ticketTypeId) {
        activity.showWaitingDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("ticketTypeId", ticketTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(TICKET_ATTENTION_URL, params, TicketTypeExplain.class, new TicketExplainResponseListener(callback, activity), errorListener);
    }
}
