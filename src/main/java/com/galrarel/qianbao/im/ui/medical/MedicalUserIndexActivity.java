package com.galrarel.qianbao.im.ui.medical;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * 患者首页：发起问诊、我的服务，右上角铃铛进入患者消息中心（有未读时换图标）。
 */
public class MedicalUserIndexActivity extends BaseActivity {

    /** SharedPreferences file of the medical user flags. */
    public static final String EXTRA_MEDICAL_USER = "medical_user";
    /** Key of the "agreed to the inquiry protocol" flag. */
    public static final String EXTRA_IS_AGREE_PROTOCOL = "is_agree_protocol";
    public static final String VALUE_YES = "yes";
    public static final String VALUE_NO = "no";
    /** SharedPreferences file where the doctor role of each user is stored. */
    public static final String prefsName = EXTRA_MEDICAL_USER;

    /** msg_type of the patient's medical notifications. */
    private static final int PATIENT_NOTIFY_TYPE = -100003;

    boolean hasUnread = false;
    MenuItem msgMenuItem;

    @Override
    public int getLayoutId() {
        return R.layout.medical_user_index_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle("问医生");
    }

    @Override
    public void bindListener() {
        findViewById(R.id.inquiry_entry_layout).setOnClickListener(new InquiryEntryClickListener(this));
        findViewById(R.id.my_service_layout).setOnClickListener(new MyServiceClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        msgMenuItem = menu.add(0, 1, 0, "消息");
        msgMenuItem.setIcon(R.drawable.medical_bell);
        MenuItemCompat.setShowAsAction(msgMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        refreshBell();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            MedicalNotifyActivity.startNotifyActivity(this, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBell();
    }

    private void refreshBell() {
        if (msgMenuItem == null) {
            return;
        }
        int[] counts = GreetingMsgDao.ensureInstance().getUnreadCountsByMsgType(PATIENT_NOTIFY_TYPE);
        hasUnread = counts != null && counts[1] > 0;
        runOnUiThread(new BellIconUpdater(this));
    }
}
