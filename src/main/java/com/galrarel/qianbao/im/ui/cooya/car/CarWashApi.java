/*
 * Wraps the car-wash server endpoints for one BaseActivity. The constructor builds every endpoint
 * URL from ServerUrl.SERVER_VC_URL. Each request method packs its arguments into a JSONObject of
 * string values and sends it through activity.getDataFromServer. Each call passes a parse target
 * (a plain class or a TypeToken subclass) and a listener that passes only the response's data to
 * the caller's ResultCallback. The city id comes from CarWashConfig.getCityId(). Failed requests
 * go to the shared volleyErrorListener, except buy records, which use the activity's own error
 * listener.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.model.car.CarPackageOrderModel;
import com.galrarel.qianbao.im.model.car.CarWashDistrictModel;
import com.galrarel.qianbao.im.model.car.ValidateCity;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class CarWashApi {
    /**
     * This value is public, static and mutable, and submitOrder reads it on every call, so
     * changing it changes the paySuccessUrl sent with all later orders.
     */
    public static String PAY_SUCCESS_URL = "qbao://app//car_wash/pay_success";
    private String buyCheckUrl;
    private String buyOrderUrl;
    private String cityLocateUrl;
    private String districtUrl;
    private String entListUrl;
    private String orderListUrl;
    private String packageListUrl;
    BaseActivity activity;
    /**
     * One instance serves every request except loadBuyRecords. It is created during field
     * initialisation, before the constructor body runs, and holds this object to reach the
     * activity.
     */
    protected com.android.volley.Response.ErrorListener volleyErrorListener = new VolleyErrorListener(this);

    /**
     * Receives only the unwrapped data payload on success; on failure the error listener handles
     * the request and this callback is not invoked.
     */
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    /**
     * The URLs are concatenated once here, so a later change to SERVER_VC_URL does not affect an
     * existing instance.
     */
    public CarWashApi(BaseActivity activity) {
        this.cityLocateUrl = ServerUrl.SERVER_VC_URL + "/api/canton/city/locate.html";
        this.districtUrl = ServerUrl.SERVER_VC_URL + "/api/canton/getDistrict.html";
        this.packageListUrl = ServerUrl.SERVER_VC_URL + "/api/car/wash/package/list.html";
        this.entListUrl = ServerUrl.SERVER_VC_URL + "/api/car/wash/ent/list.html";
        this.buyCheckUrl = ServerUrl.SERVER_VC_URL + "/api/car/wash/package/buy/check.html";
        this.buyOrderUrl = ServerUrl.SERVER_VC_URL + "/api/car/wash/package/buy/order.html";
        this.orderListUrl = ServerUrl.SERVER_VC_URL + "/api/car/wash/package/order/mine/list.html";
        this.activity = activity;
    }

    public final void locateCity(ResultCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        // An empty current city is replaced by a fixed city name, so the server always receives a
        // non-empty cityName.
        param.put("cityName", QianbaoMapUtil.getCurrentCity().isEmpty() ? "南京市" : QianbaoMapUtil.getCurrentCity());
        // A plain Class is enough here because the response type is not generic.
        this.activity.getDataFromServer(this.cityLocateUrl, new JSONObject(param), QBStringDataModel.class, new LocateCityListener(this, callback), this.volleyErrorListener);
    }

    public final void loadDistricts(ResultCallback<List<CarWashDistrictModel>> callback) {
        Map<String, String> param = new HashMap<>();
        // Concatenating with "" turns the int city id into text; with no override set, this sends
        // "3201".
        param.put("cityId", "" + CarWashConfig.getCityId());
        // A TypeToken subclass keeps the generic type QBListResponse<CarWashDistrictModel> at
        // runtime, which a Class literal cannot express because of erasure.
        this.activity.getDataFromServer(this.districtUrl, new JSONObject(param), new DistrictsTypeToken(this), new DistrictsListener(this, callback), this.volleyErrorListener);
    }

    public final void loadPackages(ResultCallback<List<CarPackageModel>> callback) {
        // The package list takes no parameters, so the body is an empty JSON object.
        this.activity.getDataFromServer(this.packageListUrl, new JSONObject(), new PackageListTypeToken(this), new PackageListListener(this, callback), this.volleyErrorListener);
    }

    public final void loadMerchants(String districtId, String entName, int pageIndex, int sort, ResultCallback<List<CarMerchantModel>> callback) {
        Map<String, String> param = new HashMap<>();
        // The coordinates are read from static fields when the request is built, so they reflect
        // the last stored location rather than a fresh fix.
        param.put("longitude", "" + QianbaoMapUtil.requestlongitude);
        param.put("latitude", "" + QianbaoMapUtil.requestLatitude);
        param.put("cityId", "" + CarWashConfig.getCityId());
        param.put("districtId", districtId);
        param.put("entName", entName);
        // pageIndex and sort are sent as decimal text, for example page 2 with sort 1 becomes "2"
        // and "1".
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("sort", String.valueOf(sort));
        this.activity.getDataFromServer(this.entListUrl, new JSONObject(param), new MerchantListTypeToken(this), new MerchantListListener(this, callback), this.volleyErrorListener);
    }

    public final void checkBuyQualification(int pgId, ResultCallback<ValidateCity> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("cityId", "" + CarWashConfig.getCityId());
        param.put("pgId", String.valueOf(pgId));
        this.activity.getDataFromServer(this.buyCheckUrl, new JSONObject(param), new ValidateCityTypeToken(this), new ValidateCityListener(this, callback), this.volleyErrorListener);
    }

    /**
     * All money and quantity values arrive as strings and are forwarded unchanged, so the caller
     * decides their formatting; the callback receives the data field of the string response.
     */
    public final void submitOrder(String packageId, String cddPackageId, String price, String quantity, String payType, String amount, String mobile, ResultCallback<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("cityId", "" + CarWashConfig.getCityId());
        param.put("pgId", packageId);
        param.put("cddPgId", cddPackageId);
        param.put("price", price);
        param.put("quantity", quantity);
        param.put("payType", payType);
        param.put("amount", amount);
        param.put("mobile", mobile);
        param.put("paySuccessUrl", PAY_SUCCESS_URL);
        // A fixed terminal code is sent with every order.
        param.put("terminal", "3");
        this.activity.getDataFromServer(this.buyOrderUrl, new JSONObject(param), QBStringDataModel.class, new BuyOrderListener(this, callback), this.volleyErrorListener);
    }

    public final void loadBuyRecords(String maxId, ResultCallback<List<CarPackageOrderModel>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("maxId", maxId);
        // The error listener comes from the activity cast to CarPackageBuyRecordActivity, so this
        // method can only be called when the owning activity is of that type; otherwise the cast
        // throws before any request is sent.
        this.activity.getDataFromServer(this.orderListUrl, new JSONObject(param), new BuyRecordsTypeToken(this), new BuyRecordsListener(this, callback), ((CarPackageBuyRecordActivity) this.activity).errorListener);
    }
}
