package com.galrarel.qianbao.im.ui.medical;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The doctor side of the medical home. */
@RunWith(RobolectricTestRunner.class)
public class MedicalDoctorTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void anAccountWithoutADoctorRecordIsSentToRegistration() throws Exception {
        Activity main = AppFlow.signedIn("13922000011");
        AppFlow.clickText(((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView)
                main.findViewById(R.id.homepage_recycler_view)).getRefreshableView(), "安康医生");
        MedicalIndexActivity index = (MedicalIndexActivity) AppFlow.follow(main);
        index.findViewById(R.id.doctor_icon).performClick();
        MedicalRegisterActivity register = (MedicalRegisterActivity) AppFlow.follow(index);
        register.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入姓名", AppFlow.toast());
    }
}
