package com.galrarel.qianbao.im.ui.medical.activity.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileListModel;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.adapter.ProfileListController;
import com.galrarel.qianbao.im.utils.ShowUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 选择就诊人：列出患者档案，选一位后（先上传问题图片）创建诊单并进入问诊聊天；
 * 没有档案时直接去完善档案。
 */
public class MedicalSelectProfileActivity extends BaseActivity implements ProfileListController.ProfileListListener {

    private static final int REQUEST_PERFECT_PROFILE = 1;

    String describe;
    String imageUrl;
    SharePicEntry picEntry;
    List<ProfileModel> profiles;
    private ProfileListController profileController;
    private int selectedIndex = -1;

    public static void launch(BaseActivity activity, SharePicEntry picEntry, String describe, int requestCode) {
        Intent intent = new Intent(activity, MedicalSelectProfileActivity.class);
        intent.putExtra("SHAREPICENTRY", picEntry);
        intent.putExtra("DESCRIBE", describe);
        activity.startActivityForResult(intent, requestCode);
    }

    static void startPerfectProfile(MedicalSelectProfileActivity activity) {
        MedicalPerfectProfileActivity.start(activity, activity.picEntry, activity.describe, REQUEST_PERFECT_PROFILE);
    }

    static void refreshProfiles(MedicalSelectProfileActivity activity) {
        activity.selectedIndex = -1;
        activity.profileController.setProfiles(activity.profiles, 0);
    }

    /** Creates the inquiry for the chosen profile. */
    static void submitSelection(MedicalSelectProfileActivity activity) {
        if (activity.selectedIndex < 0) {
            ShowUtils.showToast("请选择就诊人");
            return;
        }
        ProfileModel profile = activity.profileController.getProfile(activity.selectedIndex);
        activity.imageUrl = activity.picEntry == null ? "" : activity.picEntry.url;
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
            params.put("recordId", profile.getReocrdId());
            params.put("inquiryDesc", activity.describe);
            params.put("imgUrl", activity.imageUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.showWaitingDialog();
        activity.getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/askDoctor/newInquiry.html", params,
                QBStringDataModel.class, new CreateDiagnosisListener(activity), activity.mErrorListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_select_profile_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("选择就诊人");
        describe = getIntent().getStringExtra("DESCRIBE");
        picEntry = getIntent().getParcelableExtra("SHAREPICENTRY");
        profileController = new ProfileListController(this, (LinearLayout) findViewById(R.id.profile_container), this);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.add_profile_button).setOnClickListener(new SelectProfileClickListener(this));
        findViewById(R.id.submit_button).setOnClickListener(new SharePicClickListener(this));
    }

    @Override
    public void initData() {
        loadProfiles();
    }

    private void loadProfiles() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/record/list.html", params,
                ProfileListModel.class, new SelectProfileLoadListener(this), mErrorListener);
    }

    /** The free-question hint shows only while the user has no profile yet. */
    void updateFreeQuestionVisibility() {
        findViewById(R.id.free_question_text).setVisibility(
                profiles == null || profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelect(int index) {
        selectedIndex = index;
    }

    /** The list runs in selection mode (0) here, which offers no delete or edit. */
    @Override
    public void onDelete(int index) {
    }

    @Override
    public void onEdit(int index) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERFECT_PROFILE && resultCode == Activity.RESULT_OK) {
            // The profile screen already created the inquiry and opened the chat.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
