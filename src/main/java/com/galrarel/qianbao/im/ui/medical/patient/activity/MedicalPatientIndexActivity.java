/*
 * Patient home page: inquiry entries, a department grid, recommended doctors and a message bell.
 * initViews builds the grid and a horizontal recommend list that share the image fetcher and an
 * IndexClickListener. initData starts a loader that tracks unread messages and requests the index
 * data for the current user. The bell icon reflects hasNewMessage when the menu is created, and
 * tapping it opens the patient message center.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.medical.patient.IndexInfoModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalNotifyActivity;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.DepartmentGridAdapter;
import com.galrarel.qianbao.im.ui.medical.patient.adapter.DoctorRecommendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者首页（问医生）：我的问诊、快速问诊、医美问诊入口，科室宫格，专家推荐；
 * 右上角铃铛进入患者消息中心；“我是医生”进入医生端。
 */
public class MedicalPatientIndexActivity extends BaseActivity {

    /** Where the current inquiry started: 1000 quick inquiry, 1001 beauty inquiry, else a doctor type. */
    public static int entrySource = 1000;

    /**
     * Read when the options menu is created to pick the bell icon.
     */
    boolean hasNewMessage = false;
    /**
     * Kept so the bell icon can be changed after the menu has been created.
     */
    MenuItem notifyMenuItem;
    DepartmentGridAdapter departmentAdapter;
    DoctorRecommendAdapter recommendAdapter;
    ScrollView scrollView;
    private TextView doctorCountText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MedicalPatientIndexActivity.class));
    }

    /** Opens the doctor side: the doctor info is queried first, then the doctor page opens. */
    static void openImDoctor(MedicalPatientIndexActivity activity) {
        // The waiting dialog goes up before the doctor info query, which reports to
        // IndexDoctorResponseListener or the shared error listener.
        activity.showWaitingDialog();
        MedicalIndexActivity.queryDoctorInfo(activity, new IndexDoctorResponseListener(activity), activity.mErrorListener);
    }

    static void setDoctorCount(MedicalPatientIndexActivity activity, int count) {
        // Example: a count of 12 shows "已有12位医生入驻".
        activity.doctorCountText.setText(String.format("已有%d位医生入驻", count));
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_patient_index_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        mActionBar.setTitle("问医生");
        scrollView = (ScrollView) findViewById(R.id.index_scroll);
        doctorCountText = (TextView) findViewById(R.id.doctor_count_text);
        GridView departmentGrid = (GridView) findViewById(R.id.departments_grid);
        departmentAdapter = new DepartmentGridAdapter(getImageFetcher());
        departmentGrid.setAdapter(departmentAdapter);
        RecyclerView recommendList = (RecyclerView) findViewById(R.id.recommend_recycler);
        recommendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The recommend adapter gets the same click listener type as the page entries, so tapping
        // a doctor is handled with them.
        recommendAdapter = new DoctorRecommendAdapter(getImageFetcher(), new IndexClickListener(this));
        recommendList.setAdapter(recommendAdapter);
    }

    @Override
    public void bindListener() {
        IndexClickListener listener = new IndexClickListener(this);
        // Seven views share one listener, which has to tell them apart by view id.
        int[] ids = {R.id.my_inquiry_image, R.id.quick_inquiry_image, R.id.beauty_inquiry_image, R.id.im_doctor_text,
                R.id.departments_more_relative, R.id.recommend_relative, R.id.ad_view};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
        ((GridView) findViewById(R.id.departments_grid)).setOnItemClickListener(new DepartmentItemClickListener(this));
    }

    @Override
    public void initData() {
        // Loader id 0; initLoader reuses an existing loader with that id, so rebuilding the
        // activity does not start a second one.
        getSupportLoaderManager().initLoader(0, null, new UnreadMessageLoaderCallbacks(this));
        JSONObject params = new JSONObject();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitingDialog();
        getDataFromServer(ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/index.html", params, IndexInfoModel.class,
                new IndexInfoResponseListener(this), mErrorListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected checks for.
        notifyMenuItem = menu.add(0, 1, 0, "消息");
        notifyMenuItem.setIcon(hasNewMessage ? R.drawable.medical_bell_msg : R.drawable.medical_bell);
        MenuItemCompat.setShowAsAction(notifyMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            MedicalNotifyActivity.startNotifyActivity(this, false);
            return true;
        }
        // Other items, such as the home arrow, fall through to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
