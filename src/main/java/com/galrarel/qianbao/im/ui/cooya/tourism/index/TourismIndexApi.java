/*
 * Client for the tourism screens' server calls. Each method builds a JSON body and hands the URL,
 * the body, a response type and a success/error listener pair to the activity's getDataFromServer.
 * The response type, either a Gson TypeToken or QBStringDataModel.class, must agree with the cast
 * in the paired listener. Six of the nine calls show the activity's waiting dialog first, and the
 * shared errorListener hides it on failure. Results reach callers untyped through ResultCallback,
 * and the current user is read from HomeUserInfo at each call.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.index;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tourism index api.<br/>
 *
 */
public final class TourismIndexApi {
    /**
     * Page length that loadAreaProducts sends as "size" and loadOrderPage sends as "rows", so a
     * change here affects both calls.
     */
    private final int pageSize = 10;
    /**
     * Each endpoint is the ServerUrl base plus a fixed path; only the balance path sits under
     * /api/common rather than /api/ota.
     */
    private final static String topUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/index/top.html";
    private final static String areaProductsUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/index/area/products.html";
    private final static String orderPageUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/order/page.html";
    private final static String orderDetailUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/order/detail.html";
    private final static String scheduleUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/ticket/schedule.html";
    private final static String balanceUrl = ServerUrl.SERVER_VC_URL + "/api/common/query/user/balance.html";
    private final static String buyUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/ticket/buy.html";
    private final static String cancelUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/ticket/cancel.html";
    private final static String payUrl = ServerUrl.SERVER_VC_URL + "/api/ota/app/ticket/pay.html";

    /**
     * Host activity that supplies the waiting dialog and getDataFromServer; the listeners reach it
     * as api.activity.
     */
    BaseActivity activity;

    /**
     * Obtain the result of the api call.
     */
    public interface ResultCallback<T> {
        /**
         * Receives the unwrapped data from the paired listener, for example getData() of the
         * parsed response; callers use the raw type and must cast to what each method delivers.
         */
        void onResult(T result);
    }

    /**
     * The activity must be non-null, because every call dereferences it at its start.
     */
    public TourismIndexApi(BaseActivity activity){
        this.activity = activity;
    }
    /**
     * Sends an empty JSON body; TopListener hides the dialog and delivers the TourismData.
     */
    public final void loadTop(final ResultCallback finishCallback) {
        activity.showWaitingDialog();
        JSONObject request = new JSONObject();
        activity.getDataFromServer(topUrl, request, new TopDataTypeToken(this), new TopListener(this, finishCallback), errorListener);
    }

    /**
     * Page-based listing: areaType and pageIndex are sent as given, and size is always pageSize
     * (10).
     */
    public final void loadAreaProducts(final ResultCallback finishCallback, int areaType, int pageIndex) {
        activity.showWaitingDialog();
        JSONObject request = new JSONObject();

        // The keys are literals and the values are ints, so this catch is not expected to fire; if
        // it did, the request would still go out with the fields added so far.
        try {
            request.put("areaType",areaType);
            request.put("size", pageSize);
            request.put("page", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(areaProductsUrl, request, new AreaListTypeToken(this), new AreaProductsListener(this, finishCallback), errorListener);
    }

    /**
     * Pages by the minId cursor rather than by a page index, with rows fixed at pageSize.
     */
    public final void loadOrderPage(Long minId, final ResultCallback finishCallback) {
        activity.showWaitingDialog();
        JSONObject request = new JSONObject();

        try {
            request.put("userId", HomeUserInfo.getInstance().getUserId());
            // With a null minId, org.json's put removes the key, so the request goes out without
            // minId.
            request.put("minId",minId);
            request.put("rows", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(orderPageUrl, request, new OrderPageTypeToken(this), new OrderPageListener(this, finishCallback), errorListener);
    }
    /**
     * Fetches one order for the current user; orderId is a primitive, so it is always present in
     * the body.
     */
    public final void loadOrderDetail(long orderId , final ResultCallback finishCallback) {
        activity.showWaitingDialog();
        JSONObject request = new JSONObject();

        try {
            request.put("userId", HomeUserInfo.getInstance().getUserId());
            request.put("orderId",orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(orderDetailUrl, request, new OrderDetailTypeToken(this), new OrderDetailListener(this, finishCallback), errorListener);
    }

    /**
     * The dialog opened here is closed by ScheduleListener on success or by errorListener on
     * failure.
     */
    public final void loadSchedule(String productId, final ResultCallback finishCallback) {
        activity.showWaitingDialog();
        JSONObject request = new JSONObject();

        try {
            // The productId argument is sent under the key ticketTypeId.
            request.put("ticketTypeId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(scheduleUrl, request, new ScheduleTypeToken(this), new ScheduleListener(this, finishCallback), errorListener);
    }

    /**
     * Unlike most calls, this shows no waiting dialog, and BalanceListener hides none; only userId
     * is sent.
     */
    public final void loadBalance( final ResultCallback finishCallback) {
        JSONObject request = new JSONObject();

        try {
            request.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(balanceUrl, request, new BalanceTypeToken(this), new BalanceListener(this, finishCallback), errorListener);
    }

    /**
     * Each argument is sent under the key of the same name, together with terminal 3, the user's
     * id, name and bound mobile from HomeUserInfo, and a fixed paySuccessUrl; null string
     * arguments are dropped by put.
     */
    public final void buyTicket(boolean bqPriority, String scenicId , String ticketTypeId,
                                String ticketDate,int quantity,String tourist,String phone,String idCardNo,
                                String email,
                                final ResultCallback finishCallback) {
        activity.showWaitingDialog();
        JSONObject request = new JSONObject();

        try {
            request.put("terminal", 3);
            request.put("userId", HomeUserInfo.getInstance().getUserId());
            request.put("userName",HomeUserInfo.getInstance().getUserName());
            request.put("userPhone",HomeUserInfo.getInstance().getBindingMobile());
            // payOrder sends the same app-scheme callback URL.
            request.put("paySuccessUrl", "qbao://app/tourism/pay_success_callback");
            request.put("bqPriority", bqPriority);
            request.put("scenicId",scenicId);
            request.put("ticketTypeId",ticketTypeId);
            request.put("ticketDate",ticketDate);
            request.put("quantity",quantity);
            request.put("tourist",tourist);
            request.put("idCardNo",idCardNo);
            request.put("phone",phone);
            request.put("email",email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the plain QBStringDataModel.class instead of a TypeToken because this response is
        // not generic; BuyListener receives the whole model.
        activity.getDataFromServer(buyUrl, request, QBStringDataModel.class, new BuyListener(this,finishCallback), errorListener);
    }
    /**
     * Sends the order id, scenic id, ticket type, date and quantity along with the user's id; no
     * dialog is shown, and CancelListener passes on only getData().
     */
    public final void cancelOrder (long id,long scenicId,long ticketTypeId,String ticketDate,int quantity,final ResultCallback finishCallback ) {
        JSONObject request = new JSONObject();

        try {
            request.put("orderId", id);
            request.put("scenicId", scenicId);
            request.put("ticketTypeId", ticketTypeId);
            request.put("ticketDate", ticketDate);
            request.put("quantity", quantity);
            request.put("userId", HomeUserInfo.getInstance().getUserId());
            request.put("orderId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(cancelUrl, request, QBStringDataModel.class, new CancelListener(this,finishCallback), errorListener);
    }

    /**
     * Sends the same body as cancelOrder plus paySuccessUrl, posted to the pay endpoint with no
     * waiting dialog.
     */
    public final void payOrder (long id,long scenicId,long ticketTypeId,String ticketDate,int quantity,final ResultCallback finishCallback) {
        JSONObject request = new JSONObject();

        try {
            request.put("orderId", id);
            request.put("scenicId", scenicId);
            request.put("ticketTypeId", ticketTypeId);
            request.put("ticketDate", ticketDate);
            request.put("quantity", quantity);
            request.put("userId", HomeUserInfo.getInstance().getUserId());
            request.put("orderId", id);
            request.put("paySuccessUrl", "qbao://app/tourism/pay_success_callback");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.getDataFromServer(payUrl, request, QBStringDataModel.class, new PayListener(this,finishCallback), errorListener);
    }
    /**
     * One instance serves all requests. Building it during field initialization, before the
     * constructor sets activity, works because ErrorListener reads api.activity only when an error
     * arrives.
     */
    protected com.android.volley.Response.ErrorListener errorListener = new ErrorListener(this);

}
