/*
 * Settings screen that shows the doctor's message-receiving switch and opens the protocol page and
 * a customer-service dialog. The checkbox starts from MedicalIndexActivity.doctorInfo, or
 * unchecked when that is null. Both the back key and the home button go through submitMsgSwitch.
 * It posts the switch to the server only when the user changed it, and otherwise just finishes.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.dialog.CallServiceDialog;
import com.galrarel.qianbao.im.ui.medical.diagnosis.ContactServiceFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class DoctorSettingActivity extends BaseActivity implements View.OnClickListener {
    public CheckBox msgSwitchBox;//接收消息选项按钮
    public RelativeLayout protocolLayout;//协议
    public RelativeLayout connectServiceLayout;//联系客服

    public static void start(Context context) {
        context.startActivity(new Intent(context, DoctorSettingActivity.class));
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("设置");
        msgSwitchBox = (CheckBox) findViewById(R.id.img_switch);
        protocolLayout = (RelativeLayout) findViewById(R.id.my_protocol_rl);
        connectServiceLayout = (RelativeLayout) findViewById(R.id.connect_service_rl);

        //同步当前的消息开关状态
        if (MedicalIndexActivity.doctorInfo != null && MedicalIndexActivity.doctorInfo.isMsgSwitch()){
            msgSwitchBox.setChecked(true);
        }else{
            msgSwitchBox.setChecked(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_doctor_setting_activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch ((v.getId())) {
            case R.id.my_protocol_rl://协议
                // The second argument 0 is passed unchanged to the protocol screen's start method.
                MedicalDoctorProtocolActivity.start(mContext,0);
                break;
            case R.id.connect_service_rl://联系客服
                CallServiceDialog dialog  = new CallServiceDialog();
                // The dialog is tagged in the fragment manager with ContactServiceFragment's
                // simple class name.
                dialog.show(getSupportFragmentManager(), ContactServiceFragment.class.getSimpleName());
                break;
        }
    }

    @Override
    public void bindListener() {
        protocolLayout.setOnClickListener(this);
        connectServiceLayout.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                submitMsgSwitch();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key leaves only through submitMsgSwitch.
        submitMsgSwitch();
    }

    private void submitMsgSwitch() {
        // Sends only when doctorInfo exists and the checkbox differs from the stored value.
        // Example: stored true with the box unchecked posts {"id": doctor id, "msgSwitch": false}.
        // Stored true with the box checked just finishes.
        if (MedicalIndexActivity.doctorInfo != null && MedicalIndexActivity.doctorInfo.isMsgSwitch() != msgSwitchBox.isChecked()) {
            StringBuilder builder = new StringBuilder();
            builder.append(ServerUrl.SERVER_VC_URL);
            builder.append("/api/qbdc/v2/doctor/info/save.html");

            String url = builder.toString();
            JSONObject postObject = new JSONObject();
            try {
                postObject.put("id", MedicalIndexActivity.doctorInfo.getId());
                postObject.put("msgSwitch", msgSwitchBox.isChecked());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This branch does not call finish itself; both listeners are given this activity.
            getDataFromServer(url, postObject, QBStringDataModel.class, new DoctorSettingSaveResponseListener(this), new DoctorSettingErrorListener(this));
        } else {
            finish();
        }
    }
}
