/*
 * Edits the doctor's charge switch and service price, starting from the static
 * MedicalIndexActivity.doctorInfo. initViews dereferences that object, so it must be set before
 * this screen opens. The price is stored in fen and shown in whole yuan, and on save the typed
 * text gets "00" appended to turn it back into fen. Save first opens a CommonDialog whose callback
 * is MyServiceChargeSaveListener; sendServiceCharge is the static way in to the private save
 * request. ContactServiceFragment starts this screen for a result with REQUEST_SERVICE_CHARGE.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;
import com.galrarel.qianbao.im.ui.medical.diagnosis.ContactServiceFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务：医生开关收费服务并设定问诊价格（元），保存后回到“我的”页。
 */
public class MyServiceChargeActivity extends BaseActivity {

    /** Request code the doctor's "me" page reloads the doctor info on. */
    static final int REQUEST_SERVICE_CHARGE = 3;

    final String rateUrl = "/api/qbdc/v2/doctor/service/rate.html";
    private final String saveUrl = "/api/qbdc/v2/doctor/info/save.html";

    DoctorInfoModel doctorInfo;
    CheckBox chargeSwitchBox;
    View settingChargeLayout;
    TextView priceText;
    /** Price edits left today once the edit in this screen is counted. */
    int editTimes;
    /** Commission rate (percent) the server gives for the price being typed. */
    String commissionRate;

    public static void start(ContactServiceFragment fragment) {
        // Starting from the fragment sends the result back to that fragment under this request
        // code.
        fragment.startActivityForResult(new Intent(fragment.mContext, MyServiceChargeActivity.class), REQUEST_SERVICE_CHARGE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_my_service_charge_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("我的服务");
        doctorInfo = MedicalIndexActivity.doctorInfo;
        chargeSwitchBox = (CheckBox) findViewById(R.id.charge_switch);
        settingChargeLayout = findViewById(R.id.setting_charge_layout);
        priceText = (TextView) findViewById(R.id.price_text);
        // The remaining edit count and the commission rate start from the cached doctor info.
        editTimes = doctorInfo.getEditTimes();
        commissionRate = doctorInfo.getChargeRate();
        // Only a switch value of 1 counts as charging; any other value starts the box unchecked
        // and hides the price settings.
        boolean charging = doctorInfo.getChargeSwitch() == 1;
        chargeSwitchBox.setChecked(charging);
        settingChargeLayout.setVisibility(charging ? View.VISIBLE : View.GONE);
        // Integer division turns fen into whole yuan and drops the remainder. For example, 2550
        // fen shows as "25".
        priceText.setText(String.valueOf(doctorInfo.getServicePrice() / 100L));
    }

    @Override
    public void bindListener() {
        chargeSwitchBox.setOnCheckedChangeListener(new MyServiceChargeSwitchListener(this));
        findViewById(R.id.edit_price_button).setOnClickListener(new ServiceChargeEditClickListener(this));
        ((Button) findViewById(R.id.save_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save request is sent only from the dialog's callback, never straight from
                // this click.
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.setTitle("确认保存");
                dialog.setContent("确认保存服务设置吗？");
                dialog.setCallback(new MyServiceChargeSaveListener(MyServiceChargeActivity.this));
                dialog.show();
            }
        });
    }

    /** Sends the switch and the price (in fen). */
    static void sendServiceCharge(MyServiceChargeActivity activity) {
        // This static wrapper lets code that holds only an activity reference trigger the private
        // save.
        activity.saveServiceCharge();
    }

    private void saveServiceCharge() {
        JSONObject params = new JSONObject();
        try {
            params.put("id", doctorInfo.getId());
            params.put("chargeSwitch", chargeSwitchBox.isChecked() ? 1 : 0);
            // The price is built as text, not as a number. For example, a typed "25" is sent as
            // the string "2500" fen.
            params.put("servicePrice", priceText.getText().toString() + "00");
            // editTimes is sent exactly as held on the activity.
            params.put("editTimes", editTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        // The reply is parsed as QBStringDataModel and handed to the save response listener.
        getDataFromServer(ServerUrl.SERVER_VC_URL + saveUrl, params, QBStringDataModel.class,
                new MyServiceChargeSaveResponseListener(this), mErrorListener);
    }
}
