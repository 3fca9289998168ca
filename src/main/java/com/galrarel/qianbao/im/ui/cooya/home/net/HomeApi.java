/*
 * Static request helpers for the home screen and its related pages. Each one builds a JSON body
 * and calls BaseActivity.getDataFromServer with a URL under ServerUrl.SERVER_VC_URL, a response
 * class or Gson type token, a success listener and an error listener. The listener classes in this
 * package then hand the parsed model to a small callback interface. Most helpers show the waiting
 * dialog, and their success listener hides it. The home data loads as a chain: loadCharge's
 * listener calls loadAccount, whose listener calls loadBanner, so the three requests run one after
 * another.
 */
package com.galrarel.qianbao.im.ui.cooya.home.net;

import com.android.volley.Response;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemListModel;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileListModel;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeAccountModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeBannerModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeModel;
import com.galrarel.qianbao.im.ui.cooya.model.MyHomeChargeMonthModel;
import com.galrarel.qianbao.im.ui.cooya.model.NewsChannelModel;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeApi {
    public interface VipLevelCallback {
        void onVipLevelLoaded(Integer vipLevel);
    }

    /**
     * The VIP level reply is a wrapped integer rather than a model class, so loadVipLevel parses
     * it with IntegerResponseType.
     */
    private static final String VIP_LEVEL_URL = ServerUrl.SERVER_VC_URL+ "/api/elife/viplevel.html";

    static final String ACCOUNT_URL = ServerUrl.SERVER_VC_URL+ "/api/elife/home/account.html";

    static final String BANNER_URL = ServerUrl.SERVER_VC_URL+ "/api/elife/home/banner.html";

    private static final String CHARGE_URL = ServerUrl.SERVER_VC_URL+ "/api/elife/home/charge.html";

    /**
     * Receives the three home data results in the order charge, account, banner; each method is
     * called only if the earlier requests succeeded.
     */
    public interface HomeDataCallback {
        void onChargeLoaded(MyHomeChargeModel model);

        void onAccountLoaded(MyHomeAccountModel model);

        void onBannerLoaded(MyHomeBannerModel model);
    }

    /**
     * Shows the waiting dialog and sends an empty body. VipLevelResponseListener hides the dialog
     * on success, and the failure path is left to the given error listener.
     */
    public static void loadVipLevel(final BaseActivity activity,Response.ErrorListener errorListener ,
                                    final VipLevelCallback callback) {
        activity.showWaitingDialog();
        activity.getDataFromServer(VIP_LEVEL_URL, new JSONObject(), new IntegerResponseType(),
                new VipLevelResponseListener(callback, activity), errorListener);
    }

    /**
     * Entry point of the home data chain. It shows no waiting dialog itself, yet onBannerLoaded
     * hides one at the end. The single error listener is handed down to the account and banner
     * requests, so a failure at any step stops the chain there.
     */
    public static void loadCharge(final BaseActivity activity, final Response.ErrorListener errorListener,
                                  final HomeDataCallback callback) {

        final JSONObject object = new JSONObject();
        try {
            // A failing put is only logged, and the request is still sent, possibly without the
            // field; the other body builders below follow the same pattern.
            object.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(CHARGE_URL, object, MyHomeChargeModel.class,
                new ChargeResponseListener(activity,object,callback,errorListener),
                errorListener);
    }

    /**
     * Second chain step, called from ChargeResponseListener with the charge body, so it sends the
     * same user id.
     */
    static void loadAccount(BaseActivity activity, JSONObject object, HomeDataCallback callback,
                            Response.ErrorListener errorListener) {
        activity.getDataFromServer(ACCOUNT_URL, object, MyHomeAccountModel.class,
                new AccountResponseListener(activity, object, callback, errorListener), errorListener);
    }

    /**
     * Last chain step; unlike the other two it builds its own body, which holds only channel "1"
     * and no user id.
     */
    static void loadBanner(BaseActivity activity, HomeDataCallback callback, Response.ErrorListener errorListener) {
        final JSONObject object = new JSONObject();
        try {
            object.put("channel", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(BANNER_URL, object, MyHomeBannerModel.class,
                new BannerResponseListener(callback), errorListener);
    }

    /**
     * 手机充值和水电煤缴费
     */

    private static final String CHARGE_MONTH_URL = ServerUrl.SERVER_VC_URL + "/api/elife/home/charge/month.html";

    public interface ChargeMonthCallback {
        void onChargeMonthLoaded(MyHomeChargeMonthModel model);
    }

    /**
     * Sends userId, type, month and pageNo; ChargeMonthResponseListener hides the waiting dialog
     * shown here once the page arrives.
     */
    public static void loadChargeMonth(final BaseActivity activity, String type,
                                       String month, int pageNo,
                                       Response.ErrorListener errorListener,
                                       final ChargeMonthCallback callback) {
        activity.showWaitingDialog();
        final JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
            object.put("type", type);
            object.put("month", month);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(CHARGE_MONTH_URL, object, MyHomeChargeMonthModel.class,
                new ChargeMonthResponseListener(callback, activity), errorListener);
    }
    /**
     * 新闻频道
     */
    private static final String NEWS_CHANNEL_URL = ServerUrl.SERVER_VC_URL + "/api/elife/index/news/channel.html";

    public interface NewsChannelCallback {
        void onChannelsLoaded(NewsChannelModel model);
    }

    /**
     * Loads the news channel list with an empty body; NewsChannelResponseListener hides the dialog
     * on success.
     */
    public static void loadNewsChannels(final BaseActivity activity,
                                        Response.ErrorListener errorListener,
                                        final NewsChannelCallback callback) {
        activity.showWaitingDialog();
        activity.getDataFromServer(NEWS_CHANNEL_URL, new JSONObject(), NewsChannelModel.class,
                new NewsChannelResponseListener(callback, activity), errorListener);
    }

    /**
     * 新闻列表
     */
    private static final String NEWS_LIST_URL = ServerUrl.SERVER_VC_URL + "/api/elife/index/news/list.html";

    public interface NewsCallback {
        void onNewsLoaded(NewsModel model);
    }

    /**
     * Loads one page of news for a channel, sending channelId and pageNo as given;
     * NewsResponseListener hides the dialog on success.
     */
    public static void loadNewsList(final BaseActivity activity, String channelId, int pageNo,
                                    Response.ErrorListener errorListener, final NewsCallback callback) {
        activity.showWaitingDialog();
        final JSONObject object = new JSONObject();
        try {
            object.put("channelId", channelId);
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(NEWS_LIST_URL, object, NewsModel.class,
                new NewsResponseListener(callback, activity), errorListener);
    }

    private static final String CLICK_URL= ServerUrl.SERVER_VC_URL +"/api/elife/conn/click.html";

    /**
     * Fire-and-forget report: both listeners are null, no dialog is shown and nothing is returned
     * to the caller. The type field is always sent as 1.
     */
    public static void clickConnection(final BaseActivity activity, String id){
        final JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
            object.put("id",id);
            object.put("type",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(CLICK_URL, object, QBDataModel.class,
                null, null);
    }

    /**
     * 档案列表
     */
    private static final String RECORD_LIST_URL = ServerUrl.SERVER_VC_URL
        + "/api/qbdc/patient/record/list.html";

    public interface ProfileListCallback {
        void onProfileListLoaded(ProfileListModel model);
    }

    /**
     * Unlike most helpers this one neither shows nor hides the waiting dialog, and
     * ProfileListResponseListener only forwards the model.
     */
    public static void loadProfileList(final BaseActivity activity, Response.ErrorListener errorListener,
                                       final ProfileListCallback callback) {
        final JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(RECORD_LIST_URL, object, ProfileListModel.class,
                new ProfileListResponseListener(callback), errorListener);
    }

    private static final String RECORD_DELETE_URL = ServerUrl.SERVER_VC_URL
            + "/api/qbdc/patient/record/delete.html";

    public interface DeleteCallback {
        void onDeleteSuccess();

        void onDeleteError();
    }

    /**
     * Record ids are joined into one string with a comma after each, so records with ids 5 and 7
     * send "5,7," and an empty list sends an empty string. Both outcome listeners hide the waiting
     * dialog shown here.
     */
    public static void deleteRecords(final BaseActivity activity, final List<ProfileModel> records,
                                     final DeleteCallback callback) {
        activity.showWaitingDialog();
        StringBuilder sb = new StringBuilder();
        for (ProfileModel model : records) {
            sb.append(model.getReocrdId()).append(",");
        }
        final JSONObject object = new JSONObject();
        try {
            object.put("recordIds", sb.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is parsed as QBStringDataModel, but DeleteSuccessListener does not read it.
        activity.getDataFromServer(RECORD_DELETE_URL, object,
                QBStringDataModel.class,
                new DeleteSuccessListener(callback, activity), new DeleteErrorListener(activity, callback));
    }

    /**
     * 医学查询
     */
    private static final String PROBLEMS_URL = ServerUrl.SERVER_VC_URL
            + "/api/qbdc/patient/inquiry/record/problems.html";

    public interface MedicalItemsCallback {
        void onItemsLoaded(List<MedicalItemModel> medicalItems);
    }

    /**
     * Sends the user id, the record id and minId. MedicalItemsListener passes only the item list,
     * not the wrapping model, to the callback and then hides the dialog.
     */
    public static void loadMedicalItems(final BaseActivity activity, final String recordId, String minId,
                                        Response.ErrorListener errorListener,
                                        final MedicalItemsCallback callback) {
        activity.showWaitingDialog();
        final JSONObject object = new JSONObject();
        try {
            object.put("userId", HomeUserInfo.getInstance().getUserId());
            object.put("recordId", recordId);
            object.put("minId", minId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(PROBLEMS_URL, object, MedicalItemListModel.class,
                new MedicalItemsListener(callback, activity), errorListener);
    }
}
