/*
 * Runs the doctor's two-page home screen. Page 0 holds the list fragment, page 1 holds the
 * contact-service fragment, and the two tab layouts below mirror which page the screen opened on.
 * It reads the doctor record that MedicalIndexActivity keeps in a static field. That record
 * decides whether diagnosis is allowed, triggers a warning after a failed qualification audit, and
 * is cleared when this screen is destroyed. Tab clicks, page changes, the action-bar button and
 * dialog buttons go to separate listener classes, each built with this activity. currentIndex
 * starts at the opened page, and onPrepareOptionsMenu reads it to show or hide the action button.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.diagnosis.ContactServiceFragment;
import com.galrarel.qianbao.im.ui.medical.diagnosis.BaseMedicalFragment;
import com.galrarel.qianbao.im.ui.medical.diagnosis.MedicalListFragment;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.QBViewPager;

import java.util.ArrayList;

/**
 * 医生首页
 * 
 */
public class MedicalDoctorActivity extends BaseActivity {

    QBViewPager viewPager;
    ImageView tabIcon0;
    ImageView tabIcon1;
    TextView tabText0;
    TextView tabText1;

    private LinearLayout tabLayout0;
    private LinearLayout tabLayout1;
    private DoctorPagerAdapter pagerAdapter;
    private MenuItem actionMenuItem;

    /**
     * Fragment order sets the pager positions: index 0 is the list and index 1 is contact service.
     * The adapter and getFirstFragment both depend on this order.
     */
    ArrayList<BaseMedicalFragment> fragments = new ArrayList<BaseMedicalFragment>();
    
    /**
     * Starts at the page the screen opened on. onPrepareOptionsMenu reads it to decide whether the
     * action button shows.
     */
    int currentIndex = 0;

    // 未通过审核或今日未打卡时返回 true
    boolean isDiagnoseBlocked() {
        // Blocked is the default, so a missing doctor record (doctorInfo null) also blocks
        // diagnosis, without any toast or dialog.
        boolean blocked = true;
        // Any audit code other than "2" counts as not yet audited. The user then sees a toast and
        // is moved to page 1, and the method still returns true.
        if (MedicalIndexActivity.doctorInfo != null) {
            if (!MedicalIndexActivity.doctorInfo.getAuditStatusCode().equals("2")) {
                ShowUtils.showToast("抱歉，您还未通过审核！");
                viewPager.setCurrentItem(1);
            } else if (!MedicalIndexActivity.doctorInfo.getSignToday()) {
                showCheckInDialog();
            } else {
                blocked = false;
            }
        }
        return blocked;
    }

    @Override
    public void initViews(Context ctx, View parentView) {
        // Without a "PAGER_INDEX" extra the screen opens on page 1.
        // MedicalIndexActivity.onActivityResult passes 0, so that path opens on the list page.
        int pageIndex = getIntent().getIntExtra("PAGER_INDEX", 1);
        // mImageFetcher is inherited from BaseActivity. Its image cache is tied to this activity.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        viewPager = (QBViewPager) findViewById(R.id.view_pager);
        tabIcon0 = (ImageView) findViewById(R.id.tab_image0);
        tabIcon1 = (ImageView) findViewById(R.id.tab_image1);
        tabText0 = (TextView) findViewById(R.id.tab_text0);
        tabText1 = (TextView) findViewById(R.id.tab_text1);
        tabLayout0 = (LinearLayout) findViewById(R.id.tab_layout0);
        tabLayout1 = (LinearLayout) findViewById(R.id.tab_layout1);

        // The two fragments are added before the adapter is attached, so getCount already returns
        // 2 when the pager first asks.
        fragments.add(new MedicalListFragment());
        fragments.add(new ContactServiceFragment());
        pagerAdapter = new DoctorPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set first, so the page chosen here exists in the pager.
        viewPager.setCurrentItem(pageIndex);
        currentIndex = pageIndex;
        // Only the initial tab is highlighted here. A pageIndex other than 0 or 1 changes neither
        // tab's icon or text color.
        switch (pageIndex) {

        case 0:
            tabIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.medical_icon_me_unactive));
            tabIcon0.setBackgroundDrawable(getResources().getDrawable(R.drawable.medical_icon_tb_active));
            // Opaque ARGB color for the selected tab text. The unselected text keeps its color
            // from the layout.
            tabText0.setTextColor(0xff00aef8);
            break;
        case 1:
            tabIcon0.setBackgroundDrawable(getResources().getDrawable(R.drawable.medical_icon_tb_unactive));
            tabIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.medical_icon_me_active));
            tabText1.setTextColor(0xff00aef8);
            break;
        default:
            break;

        }
        // One listener instance serves both tab layouts.
        TabClickListener tabClickListener = new TabClickListener(this);
        tabLayout0.setOnClickListener(tabClickListener);
        tabLayout1.setOnClickListener(tabClickListener);
        
        if (MedicalIndexActivity.doctorInfo != null) {
            final String code = MedicalIndexActivity.doctorInfo.getAuditStatusCode();
            //资质审核失败时提示
            if (code.equals("4")) {
                final MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(1);
                dialog.setTitle("温馨提示");
                String msg = "您的医生资质[无法查询所传执业证书]，导致第二次审核失败，如有疑问请邮件咨询：doctor@clinic.example";
                dialog.setMsg(msg);
                dialog.setConfirmButtonText("我知道了");
                dialog.setClickListener(new MedicalDoctorDismissListener(this, dialog));
                dialog.showDialog();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is added at order 0. onPrepareOptionsMenu addresses it by position 0 with
        // menu.getItem(0).
        actionMenuItem = menu.add(0, 0, 0, null);
        LinearLayout v = new LinearLayout(mContext);
        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.medical_to_patient_action_selector));
        v.setOnClickListener(new MedicalDoctorAskListener(this));
        // Because a custom action view is set, taps reach MedicalDoctorAskListener through the
        // view's own click listener.
        actionMenuItem.setActionView(v);
        MenuItemCompat.setShowAsAction(actionMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Page 0 both hides and disables the action item, and every other page restores it. The
        // menu has to be invalidated for a page change to take effect here.
        if (currentIndex == 0 ) {
            menu.getItem(0).setVisible(false);
            menu.getItem(0).setEnabled(false);
        } else {
            menu.getItem(0).setVisible(true);
            menu.getItem(0).setEnabled(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        viewPager.setOnPageChangeListener(new MedicalDoctorPageChangeListener(this));
    }
    
    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so each
     * list entry is handed over once and then kept by the FragmentManager.
     */
    private final class DoctorPagerAdapter extends FragmentPagerAdapter {

        public DoctorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
    
    public final void setActionTitle(String title) {
        mActionBar.setTitle(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_doctor_activity;
    }
    
    public final BaseMedicalFragment getFirstFragment() {
        return fragments.get(0);
    }
    
    public final ViewPager getViewPager() {
        return viewPager;
    }
    
    /** Whether the check-in prompt was already shown on this screen. */
    private boolean checkInShown = false;

    /**
     * Static accessor for the flag. Only showCheckInDialog sets it, and nothing in this class
     * resets it to false.
     */
    static boolean hasShownCheckIn(MedicalDoctorActivity activity) {
        return activity.checkInShown;
    }

    final void showCheckInDialog() {
        // The flag is set before the dialog shows, so it reads true even while the dialog is still
        // open.
        checkInShown = true;
        MyPromptDialog dialog = new MyPromptDialog(mContext);
        dialog.setButtonVisiableModel(3);
        // MedicalDoctorSignUpDialogListener receives the activity and handles the "去打卡" and "暂不"
        // buttons.
        dialog.setClickListener(new MedicalDoctorSignUpDialogListener(this));
        dialog.setTitle("温馨提示");
        dialog.setMsg("打卡之后才可以接诊哦~？");
        dialog.setConfirmButtonText("去打卡");
        dialog.setCancelButtonText("暂不");
        dialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared record makes MedicalIndexActivity.openDoctorPage send the user to
        // registration until the index screen loads the record again.
        MedicalIndexActivity.doctorInfo = null;
    }
}
