/*
 * Keeps the doctor screen's two tabs in step with its ViewPager. On each page change it rebuilds
 * the options menu, notifies the fragment being left, shows the new fragment's title and stores
 * the new index in the activity. It then greys both tabs, lights only the selected one and reports
 * that tab; page 0 may also prompt a check-in.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.support.v4.view.ViewPager;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.ui.medical.diagnosis.BaseMedicalFragment;

final class MedicalDoctorPageChangeListener implements ViewPager.OnPageChangeListener {
    final MedicalDoctorActivity activity;

    MedicalDoctorPageChangeListener(MedicalDoctorActivity medicalDoctorActivity) {
        activity = medicalDoctorActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.invalidateOptionsMenu();
        // Reads currentIndex before it is overwritten below, so it reaches the fragment being left
        // rather than the new one.
        activity.fragments.get(activity.currentIndex).onUnselected();
        BaseMedicalFragment fragment = activity.fragments.get(position);
        activity.setActionTitle(fragment.getTitle());
        activity.currentIndex = position;

        // Both tabs are reset first so only the selected one ends up active; a position other than
        // 0 or 1 leaves both grey.
        activity.tabIcon0.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_icon_tb_unactive));
        activity.tabIcon1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_icon_me_unactive));

        activity.tabText0.setTextColor(0xFF9F9F9F);
        activity.tabText1.setTextColor(0xFF9F9F9F);

        switch (position) {
        case 0:
            EventReporter.reportClick("(在线)接诊");
            activity.tabIcon0.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_icon_tb_active));
            activity.tabText0.setTextColor(0xFF00AEF8);
            // The check-in dialog opens only when it has not been shown yet and the cached doctor
            // is not signed in today; the static doctorInfo must already be loaded here.
            if (!MedicalDoctorActivity.hasShownCheckIn(activity) && !MedicalIndexActivity.doctorInfo.getSignToday()){
            	activity.showCheckInDialog();
            }
            break;
        case 1:
            EventReporter.reportClick("个人中心");
            activity.tabIcon1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.medical_icon_me_active));
            activity.tabText1.setTextColor(0xFF00AEF8);
            break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
