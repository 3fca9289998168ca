/*
 * Invite screen that shows the doctor's invite code, reward rules passed in by the caller, and a
 * share icon in the action bar. start copies the "rewardDetail" config entry into the intent, and
 * initViews reads it back into the rules text. initData posts the doctor id to the invite
 * endpoint, with InviteDoctorResponseListener as the receiver. MedicalIndexActivity.doctorInfo
 * must be set before this screen opens.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.SystemConfigListModel;
import com.galrarel.qianbao.im.model.medical.doctor.SystemConfigModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;
import com.galrarel.qianbao.im.views.AutoFitTextView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteDoctorActivity extends BaseActivity {
    AutoFitTextView totalIncome;
    private TextView popularizeCode;//推广码
    private RelativeLayout popularizeLayout;//我的推广
    private MenuItem shareMenuItem;
    private String invitePath = "/api/qbdc/mobile/revenue/invite.html";
    private TextView rewardRulesText = null;

    public static void start(Context context, SystemConfigListModel serviceTimeList) {
        Intent intent = new Intent(context, InviteDoctorActivity.class);
        // The config entry travels as a Serializable extra; initViews skips the rules text when it
        // comes back null.
        intent.putExtra("rewardDetail", serviceTimeList.getConfig("rewardDetail"));
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so the theme applies to the window and views
        // created there. Utils.isMX2() chooses between the two themes.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The share item is created with item id 0, which onOptionsItemSelected matches. It has no
        // title and is always shown as an icon.
        shareMenuItem = menu.add(0, 0, 0, null);
        shareMenuItem.setIcon(R.drawable.medical_share_icon);
        MenuItemCompat.setShowAsAction(shareMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int i = item.getItemId();
        // Id 0 is the share item added above; every other id, including the home button, goes to
        // the base class.
        if (i == 0) {
            //分享
            EventReporter.reportClick("右上分享动作");
            // Shares in-app with fixed title, tag and description arguments and an empty fourth
            // argument.
            QianbaoShareActivity.shareInSite(this, "悦康医生分享", "qbao_doctor",
                    "", "desc");
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("邀请医生");
        totalIncome = (AutoFitTextView) findViewById(R.id.total_income);
        popularizeCode = (TextView) findViewById(R.id.popularize_code);
        popularizeLayout = (RelativeLayout) findViewById(R.id.my_popularize_layout);
        // The invite code comes straight from the shared doctorInfo, not from the reply requested
        // in initData.
        popularizeCode.setText(MedicalIndexActivity.doctorInfo.getInviteCode());
        rewardRulesText = (TextView)  findViewById(R.id.promotion_reward_rules_text);
        Serializable serializable = this.getIntent().getSerializableExtra("rewardDetail");
        if (serializable != null ){
            // The cast needs the extra to be a SystemConfigModel, as start puts it; its code value
            // becomes the rules text.
            SystemConfigModel model = (SystemConfigModel) serializable;
            String rewardDetail = model.getCodeValue();
            rewardRulesText.setText(rewardDetail);
        }
    }

    @Override
    public void initData() {
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("id", MedicalIndexActivity.doctorInfo.getId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Errors go to the base class's shared mErrorListener.
        getDataFromServer(ServerUrl.SERVER_VC_URL+invitePath, postObject, QBStringDataModel.class,
                new InviteDoctorResponseListener(this), mErrorListener);
    }

    @Override
    public void bindListener() {
        popularizeLayout.setOnClickListener(new InviteDoctorListClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_invite_doctor_activity;
    }
}
