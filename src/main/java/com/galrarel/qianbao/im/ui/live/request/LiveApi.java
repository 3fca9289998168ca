/*
 * Builds and sends the live-streaming HTTP calls. Each public static factory picks an HTTP method
 * and a URL built from baseUrl, formats any path segments with String.format, and fills a fresh
 * LiveRequest with either params (addParam) or JSON body fields (addJsonParam). The caller then
 * picks a send method: send and sendModel transmit only params, and sendJson and sendJsonBody
 * transmit only the JSON body, so fields added the other way are not sent. send and sendJson
 * deliver results to a LiveCallback, while sendModel and sendJsonBody discard them. Every request
 * goes onto the application's shared Volley queue.
 */
package com.galrarel.qianbao.im.ui.live.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播相关接口
 */
public final class LiveApi {

    /**
     * 接口基本域名地址
     */
    private static String baseUrl = "https://m.broadcast.example";

    /**
     * 系统配置
     */
    private static final String SYSCONFIG_URL = baseUrl + "/broadcast/sysconfig";

    /**
     * 账号信息
     */
    private static final String USER_URL = baseUrl + "/v1/users/%s";

    /**
     * 用户等级
     */
    private static final String USER_LEVEL_URL = baseUrl + "/v1/uc/level";

    /**
     * sig
     */
    private static final String SIG_URL = baseUrl + "/api/sig.html";

    /**
     * 获取用户信息
     */
    private static final String BROADCAST_ACCOUNT_URL = baseUrl + "/broadcast/getbroadcastaccount.html";

    /**
     * 获取鉴权具体id
     */
    private static final String AUTH_ACCOUNT_URL = baseUrl + "/broadcast/getauthbroadcastaccount.html";

    /**
     * 房间状态
     */
    private static final String ROOM_INFO_URL = baseUrl + "/api/live/v2/room/%s";

    /**
     * 获取房间信息中系统信息
     */
    private static final String SYS_MSG_URL = baseUrl + "/broadcast/getsysmsg";

    /**
     * 关注
     */
    private static final String CONCERN_URL = baseUrl + "/broadcast/concern.html";

    /**
     * 黑名单
     */
    private static final String BLACK_URL = baseUrl + "/v1/live/black";

    /**
     * 获取大头像
     */
    private static final String ROOM_AVATAR_URL = baseUrl + "/v1/live/room/avatar/%s/%s";

    /**
     * 房间内用户信息
     */
    private static final String ROOM_USER_URL = baseUrl + "/v1/live/room/user/%s";

    /**
     * 判断用户是否关注当前主播用的接口
     */
    private static final String VALID_FID_URL = baseUrl + "/broadcast/validfid.html";


    /**
     * 直播间举报
     */
    private static final String REPORT_URL = baseUrl + "/v1/live/report/%s/%d";


    /**
     * 分享接口
     */
    private static final String SHARE_URL = baseUrl + "/api/live/v2/share/%s";
    /**
     * 商品信息
     */
    private static final String PRODUCT_INFOS_URL = baseUrl + "/shopping/parse2/productinfos";
    /**
     * 商品展示
     */
    private static final String PRODUCT_DISPLAY_URL = baseUrl + "/shopping/parse2/display";

    /**
     * 综合直播列表
     */
    private static final String ROOMS_URL = baseUrl + "/v1/live/rooms";

    /**
     * 搜索功能
     */
    private static final String SEARCH_URL = baseUrl + "/broadcast/search.html";

    /**
     * 判断用户是否支持创建直播
     */
    private static final String VALID_AUTH_URL = baseUrl + "/broadcast/validauth.html";

    /**
     * 分类直播接口
     */
    private static final String CATEGORY_LIST_URL = baseUrl + "/broadcast/category/list";

    /**
     * 直播分类列表
     */
    private static final String CATEGORIES_URL = baseUrl + "/broadcast/categories";

    /**
     * 关注直播列表
     */
    private static final String FOLLOW_FANS_URL = baseUrl + "/v1/live/fans/0";

    /**
     * 滑动图片
     */
    private static final String BANNER_LIST_URL = baseUrl + "/broadcast/getBannerList.html";

    /**
     * 心跳
     */
    private static final String HEARTBEAT_URL = baseUrl + "/api/live/v2/heartbeat/%s";

    /**
     * 音乐
     */
    private static final String MUSIC_RECOMMEND_URL = baseUrl + "/api/live/v2/music/recommend";

    /**
     * 音乐
     */
    private static final String MUSIC_URL = baseUrl + "/api/live/v2/music";

    /**
     * 录播直播数据接口
     */
    private static final String VIDEO_URL = baseUrl + "/api/live/v2/video/%s";

    /**
     * 礼物配置
     */
    private static final String GIFT_CONFIG_URL = baseUrl + "/broadcast/giftconfig.html";
    /**
     * userNo 房间是否处于直播状态
     */
    private static final String STATUS_URL = baseUrl + "/api/live/v2/status/native/%s";

    /**
     * userNo 获取直播房详细信息
     */
    private static final String STATUS_DETAIL_URL = baseUrl + "/api/live/v2/status/native/%s/%s";

    /**
     * Like every URL constant above, this is concatenated from baseUrl once during class
     * initialization, so assigning baseUrl later would change none of them.
     */
    private static final String CHRISTMAS_ACTIVITY_URL = baseUrl + "/broadcast/gift-activity/christmas";

    /**
     * 创建房间
     */
    private static final String ROOM_CREATE_URL = baseUrl + "/v1/live/room";

    /**
     * 获取系统配置
     */
    public static LiveRequest sysConfig() {
        return newRequest(Request.Method.POST, SYSCONFIG_URL);
    }

    /**
     * 获取账号信息
     */
    public static LiveRequest userInfo(String id) {
        // The id fills the single %s, so id "42" gives the path /v1/users/42, and a null id is
        // formatted as the text null.
        return newRequest(Request.Method.GET, String.format(USER_URL, id));
    }

    /**
     * 用户等级
     */
    public static LiveRequest userLevel() {
        return newRequest(Request.Method.GET, USER_LEVEL_URL);
    }

    /**
     * 获取sig
     */
    public static LiveRequest sig() {
        return newRequest(Request.Method.GET, SIG_URL);
    }

    /**
     * 获取用户信息
     *
     * @param fid ID
     */
    public static LiveRequest broadcastAccount(String fid, boolean auth) {
        // auth chooses the endpoint: true posts to the authenticated account URL and false posts
        // to the plain broadcast account URL.
        LiveRequest request = newRequest(Request.Method.POST, auth ? AUTH_ACCOUNT_URL : BROADCAST_ACCOUNT_URL);
        if (!auth) {
            // Only the non-auth call names a user, and the auth call carries no params at all.
            request.addParam("userId", fid);
        }
        return request;
    }

    /**
     * 关注
     */
    public static LiveRequest concern(String follow, String type) {
        LiveRequest request = newRequest(Request.Method.POST, CONCERN_URL);
        // Both values go into params rather than the JSON body, so this request has to be sent
        // with send or sendModel.
        request.addParam("userid", follow);
        request.addParam("type", type);
        return request;
    }

    /**
     * 设置\取消黑名单
     */
    public static LiveRequest setBlack(String follow, boolean add) {

        // Adding maps to "1" and removing maps to "2", and both are sent as strings.
        String type = String.valueOf(add ? 1 : 2);

        LiveRequest request = newRequest(Request.Method.PUT, BLACK_URL);
        // These fields live only in jsonBody, so the request must go out through sendJson or
        // sendJsonBody; send and sendModel would transmit neither field.
        request.addJsonParam("userid", follow);
        request.addJsonParam("type", type);
        return request;
    }


    /**
     * 直播间举报接口
     */
    public static LiveRequest report(String roomNo, int type) {
        // REPORT_URL takes a string and then an integer, so roomNo "abc" with type 2 gives the
        // path /v1/live/report/abc/2.
        return newRequest(Request.Method.POST, String.format(REPORT_URL, roomNo, type));
    }

    /**
     * @param fid 用户ID
     * @return 用户信息
     */
    public static LiveRequest roomUser(String fid) {
        return newRequest(Request.Method.GET, String.format(ROOM_USER_URL, fid));
    }

    /**
     * 获取大头像
     */
    public static LiveRequest roomAvatar(String roomNo, String userId) {
        return newRequest(Request.Method.GET, String.format(ROOM_AVATAR_URL, roomNo, userId));
    }

    /**
     * 分享接口
     *
     * @param userId 用户Id
     * @param id     视频Id
     */
    public static LiveRequest share(String userId, String id) {
        // The video id goes into the path, while userId travels as a param.
        LiveRequest request = newRequest(Request.Method.GET, String.format(SHARE_URL, id));
        request.addParam("userId", userId);
        return request;
    }

    /**
     * 获取系统消息
     */
    public static LiveRequest sysMsg() {
        return newRequest(Request.Method.POST, SYS_MSG_URL);
    }

    /**
     * 房间状态
     */
    public static LiveRequest roomInfo(String vodid, String authed) {
        LiveRequest request = newRequest(Request.Method.PUT, String.format(ROOM_INFO_URL, vodid));
        // authed is sent as given under the key videoType on a PUT, and vodid appears only in the
        // path.
        request.addParam("videoType", authed);
        return request;
    }

    /**
     * 获取房间商品信息接口
     */
    public static LiveRequest productInfos(String host_user_id, String vodid) {
        LiveRequest request = newRequest(Request.Method.POST, PRODUCT_INFOS_URL);
        request.addParam("userid", host_user_id);
        request.addParam("vodid", vodid);
        return request;
    }

    /**
     * 获取商品链接地址
     */
    public
    static  LiveRequest productDisplay(String userId, String productId) {
        LiveRequest request =  newRequest(Request.Method.POST,PRODUCT_DISPLAY_URL);
        request.addParam("userid", userId);
        // This uses the same keys as productInfos, userid and vodid, here filled with userId and
        // productId.
        request.addParam("vodid", productId);
        return request;
    }

    /**
     * 分类直播接口
     */
    public static LiveRequest categoryList(String keyword, int page) {
        LiveRequest request = newRequest(Request.Method.POST, CATEGORY_LIST_URL);
        // TextUtils.isEmpty is true for null as well as "", so either value leaves the keyword key
        // out entirely.
        if(!TextUtils.isEmpty(keyword)) {
            request.addParam("keyword", keyword);
        }
        // page is passed through unchecked, and the size param is always the string "10".
        request.addParam("page", String.valueOf(page));
        request.addParam("size", String.valueOf("10"));
        return request;
    }

    /**
     * 直播分类列表
     */
    public static LiveRequest categories() {
        return newRequest(Request.Method.POST, CATEGORIES_URL);
    }

    /**
     * 直播列表
     *
     * @param type      类型, 分别为综合: comprehensive, 关注：follow, 分类：normal, 其他类型返回null
     * @param cagetoryId 分类id
     */
    public static LiveRequest roomList(long cagetoryId, String type) {
        LiveRequest request = null;

        // type is compared with equals against fixed literals, so a null type matches no branch.
        // normal and comprehensive share ROOMS_URL and differ only by the category param; for
        // example, cagetoryId 7 yields category="7".
        if ("normal".equals(type)) {
            request = newRequest(Request.Method.GET, ROOMS_URL);
            request.addParam("category", String.valueOf(cagetoryId));
        } else if ("follow".equals(type)) {
            request = newRequest(Request.Method.GET, FOLLOW_FANS_URL);
        } else if ("comprehensive".equals(type)) {
            request = newRequest(Request.Method.GET, ROOMS_URL);
        }
        // Any type other than the three literals leaves request null, so callers must check the
        // result before calling a send method.
        return request != null ? request : null;
    }

    /**
     * 搜索
     */
    public static LiveRequest search(String userName, int page) {
        LiveRequest request = newRequest(Request.Method.POST, SEARCH_URL);
        // Unlike categoryList, this adds keyword even when it is empty or null, and paging uses
        // the keys p and pageSize, with a fixed size of "10".
        request.addParam("keyword", userName);
        request.addParam("p", String.valueOf(page));
        request.addParam("pageSize", String.valueOf("10"));
        return request;
    }

    /**
     * 判断用户是否支持创建直播
     */
    public static LiveRequest validAuth() {
        return newRequest(Request.Method.POST, VALID_AUTH_URL);
    }

    /**
     * 滑动图片
     */
    public static LiveRequest bannerList() {
        return newRequest(Request.Method.POST, BANNER_LIST_URL);
    }

    /**
     * 创建房间
     */
    public static LiveRequest createRoom(String title, String fileId, long categoryId, boolean addLocation) {
        LiveRequest request = newRequest(Request.Method.POST, ROOM_CREATE_URL);
        // sourceWay is always "1", and categoryId is turned into a string (12 becomes "12"). Every
        // field goes into jsonBody, so send this request with sendJson or sendJsonBody.
        request.addJsonParam("sourceWay", "1");
        request.addJsonParam("surfaceImg", fileId);
        request.addJsonParam("title", title);
        request.addJsonParam("category", String.valueOf(categoryId));
        if (addLocation) {
            // Coordinates are read from QianbaoMapUtil's static state at call time and turned into
            // strings by concatenating with "". That state must already hold a location whenever
            // addLocation is true.
            request.addJsonParam("latitude", "" + QianbaoMapUtil.qianbaoLocation.getLatitude());
            request.addJsonParam("longitude", "" + QianbaoMapUtil.qianbaoLocation.getLongitude());
            request.addJsonParam("location", QianbaoMapUtil.currentCity);
        }
        return request;
    }

    /**
     * 心跳
     */
    public static LiveRequest heartbeat(String vodId, String roomId, int rate, int loss, int cpu, int cpu1) {
        // vodId fills the path, and all metrics go into the JSON body as strings, so this PUT
        // belongs with sendJson or sendJsonBody.
        LiveRequest request = newRequest(Request.Method.PUT, String.format(HEARTBEAT_URL, vodId));
        request.addJsonParam("vodId", roomId);
        // audioRate and fps are fixed at "0" and "15"; only videoRate, loss and the two CPU
        // figures come from the arguments, each as its decimal string.
        request.addJsonParam("audioRate", "0");
        request.addJsonParam("videoRate", String.valueOf(rate));
        request.addJsonParam("fps", "15");
        request.addJsonParam("loss", String.valueOf(loss));
        request.addJsonParam("deviceCpu", String.valueOf(cpu));
        request.addJsonParam("appCpu", String.valueOf(cpu1));
        return request;
    }

    /**
     * 音乐推荐
     */
    public static LiveRequest musicRecommend() {
        return newRequest(Request.Method.GET, MUSIC_RECOMMEND_URL);
    }


    /**
     * 音乐搜索
     */
    public static LiveRequest musicSearch(int page, String keyword) {
        LiveRequest request = newRequest(Request.Method.GET, MUSIC_URL);
        // This is a GET with the page under p and the search text under keyWords, both sent as
        // params.
        request.addParam("p", String.valueOf(page));
        request.addParam("keyWords", keyword);
        return request;
    }

    /**
     * 录播
     *
     * @param fileId 文件Id
     */
    public static LiveRequest video(String fileId) {
        // fileId is the only input and is placed in the path; the PUT carries no params or body
        // fields.
        return newRequest(Request.Method.PUT, String.format(VIDEO_URL, fileId));
    }

    /**
     * 礼物配置
     */
    public static LiveRequest giftConfig() {
        return newRequest(Request.Method.POST, GIFT_CONFIG_URL);
    }

    /**
     * userNo 房间是否处于直播状态
     */
    public static LiveRequest status(String uid) {
        return newRequest(Request.Method.GET, String.format(STATUS_URL, uid));
    }

    /**
     * userNo 获取直播房详细信息
     */
    public static LiveRequest statusDetail(String uid, int deviceType) {
        // %s also formats the int, so uid "u1" with deviceType 2 gives
        // /api/live/v2/status/native/u1/2.
        return newRequest(Request.Method.GET, String.format(STATUS_DETAIL_URL, uid, deviceType));
    }

    public static LiveRequest christmasActivity() {
        return newRequest(Request.Method.GET, CHRISTMAS_ACTIVITY_URL);
    }

    /**
     * 创建一个请求
     *
     * @param method 请求方法
     * @param url 请求链接
     */
    private static LiveRequest newRequest(int method, String url) {
        // Each call creates a new LiveRequest, so two factory calls never share params or a JSON
        // body.
        LiveRequest request = new LiveRequest(method, url);
        return request;
    }

    /**
     * 接口请求信息
     */
    public static final class LiveRequest {
        /**
         * The method and URL are fixed at construction. params and jsonBody start empty and are
         * filled by addParam and addJsonParam before a send.
         */
        private int requestMethod;
        private String url;
        /**
         * These are the params sent by send and sendModel; putting the same key twice keeps only
         * the last value.
         */
        HashMap<String, String> params;
        JSONObject jsonBody;

        public LiveRequest(int requestMethod, String url) {
            this.requestMethod = requestMethod;
            this.url = url;
            params = new HashMap<String, String>();
            jsonBody = new JSONObject();
        }

        /**
         * 添加网络请求参数
         * @param key      键
         * @param value    值
         */
        public final void addParam(String key, String value) {
            params.put(key, value);
        }

        /**
         * 添加json请求体参数
         * @param key      键
         * @param value    值
         */
        public final void addJsonParam(String key, String value) {
            try {
                // A JSONException from put (for example, from a null key) is only printed, so the
                // key is missing from the body and the caller is not told.
                jsonBody.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取结果
         *
         * @param callback 异步回调
         */
        public final <T> void send(LiveCallback<T> callback) {

            // The result type is read by reflection. The callback's class must directly implement
            // a parameterized interface listed first, as an anonymous new LiveCallback<Foo>(){}
            // does, and its first type argument must be a concrete class.
            Type[] interfaces = callback.getClass().getGenericInterfaces();
            // If the callback's class declares no interfaces of its own, nothing is queued and
            // neither onSuccess nor onError is ever called.
            if (interfaces.length > 0) {
                ParameterizedType parameterizedType = (ParameterizedType) interfaces[0];
                // get type from interface
                Class<T> cls = (Class<T>) parameterizedType.getActualTypeArguments()[0];
                // For new LiveCallback<Foo>(){}, cls is Foo.class, which is handed to
                // QBaoJsonRequest as the target type. No JSON body is passed here, only the params
                // added next.
                QBaoJsonRequest request = new QBaoJsonRequest(requestMethod, url, cls, new CallbackResponseListener(this, callback), new CallbackErrorListener(this, callback));
                request.addParams(params);
                // The request runs on the application-wide Volley queue, so results arrive
                // asynchronously through the two listeners. The LiveRequest is not consumed and
                // can be sent again.
                QianbaoApplication.getInstance().getRequestQueue().add(request);
            } else {
                return;
            }
        }

        /**
         * 以json请求体发送请求
         *
         * @param callback 回调
         * @param <T>      泛型
         */
        public final <T> void sendJson(LiveCallback<T> callback) {
            // This resolves the result class exactly as send does, with the same precondition and
            // the same silent return when the callback's class declares no interfaces.
            Type[] interfaces = callback.getClass().getGenericInterfaces();
            if (interfaces.length > 0) {
                ParameterizedType parameterizedType = (ParameterizedType) interfaces[0];
                // get type from interface
                Class<T> cls = (Class<T>) parameterizedType.getActualTypeArguments()[0];
                // Only jsonBody is sent, as the body of a RawJsonBodyRequest with a JSON content
                // type; params added with addParam are ignored here.
                RawJsonBodyRequest brequest = new RawJsonBodyRequest(LiveRequest.this, requestMethod, url, cls, jsonBody, new RawResponseListener(LiveRequest.this, callback), new RawErrorListener(LiveRequest.this, callback));
                QianbaoApplication.getInstance().getRequestQueue().add(brequest);
            } else {
                return;
            }
        }

        /**
         * 不带回调
         */
        public final void sendModel() {
            // This is the fire-and-forget form of send: the response is parsed as QBDataModel, and
            // the silent listeners discard both outcomes.
            QBaoJsonRequest request = new QBaoJsonRequest(requestMethod, url, QBDataModel.class, new SilentModelResponseListener(LiveRequest.this), new SilentModelErrorListener(this));
            request.addParams(params);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }

        public final void sendJsonBody() {
            // This is the fire-and-forget form of sendJson: jsonBody is posted through
            // JsonBodyRequest as QBDataModel, and success or failure is dropped.
            JsonBodyRequest request = new JsonBodyRequest(this, requestMethod, url, QBDataModel.class, jsonBody, new SilentJsonResponseListener(LiveRequest.this), new SilentJsonErrorListener(this));
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
