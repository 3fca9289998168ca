/*
 * Fetches the platform commission rate again whenever the price input changes. After each edit it
 * shows the wait dialog and posts the doctor id and the price in hundredths to the activity's rate
 * URL. ServiceChargeRateResponseListener then writes the returned rate into the label.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

import org.json.JSONException;
import org.json.JSONObject;

final class ServiceChargePriceWatcher implements TextWatcher {

    final ServiceChargeEditClickListener parent;
    final TextView rateView;

    ServiceChargePriceWatcher(ServiceChargeEditClickListener parent, TextView rateView) {
        this.parent = parent;
        this.rateView = rateView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.parent.activity.showWaitingDialog();
        String url = ServerUrl.SERVER_VC_URL + this.parent.activity.rateUrl;
        JSONObject params = new JSONObject();
        try {
            params.put("dcId", this.parent.activity.doctorInfo.getId());
            // The entered price is in whole units; the server expects hundredths
            params.put("servicePrice", s.toString() + "00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One request goes out per edit. Typing "150" sends three requests, for 100, 1500 and
        // 15000, and clearing the field sends "00".
        this.parent.activity.getDataFromServer(url, params, QBStringDataModel.class, new ServiceChargeRateResponseListener(this), this.parent.activity.mErrorListener);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
