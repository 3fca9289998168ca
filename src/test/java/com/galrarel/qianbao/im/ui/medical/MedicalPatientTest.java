package com.galrarel.qianbao.im.ui.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientDepartmentsActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientDoctorInfoActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientIndexActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The medical home, opened by the home tab's server navigation, and the patient side. */
@RunWith(RobolectricTestRunner.class)
public class MedicalPatientTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** From the home navigation to the medical home, then the patient home with the server's departments and doctors. */
    static MedicalPatientIndexActivity patientHome(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "安康医生");
        MedicalIndexActivity index = (MedicalIndexActivity) AppFlow.follow(main);
        standin.server.AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream()
                .anyMatch(r -> r.contains("/api/qbdc/v2/doctor/info/query.html")));
        index.findViewById(R.id.patient_icon).performClick();
        MedicalPatientIndexActivity patient = (MedicalPatientIndexActivity) AppFlow.follow(index);
        AppFlow.waitForText(patient.getWindow().getDecorView(), "已有2位医生入驻");
        return patient;
    }

    @Test
    public void findADoctorByDepartmentAndViewTheirProfile() throws Exception {
        MedicalPatientIndexActivity patient = patientHome("13922000001");
        GridView departments = patient.findViewById(R.id.departments_grid);
        assertEquals(2, departments.getAdapter().getCount());
        AppFlow.waitForText(patient.findViewById(R.id.recommend_recycler), "王明医生");

        // the department 外科 finds only its doctor
        departments.performItemClick(departments.getAdapter().getView(1, null, departments), 1, 1);
        MedicalPatientDepartmentsActivity finder = (MedicalPatientDepartmentsActivity) AppFlow.follow(patient);
        ListView doctors = finder.findViewById(R.id.doctor_list);
        AppFlow.waitFor(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
        AppFlow.waitForText(doctors, "李华医生");

        doctors.performItemClick(doctors.getAdapter().getView(0, null, doctors), 0, 0);
        MedicalPatientDoctorInfoActivity doctor = (MedicalPatientDoctorInfoActivity) AppFlow.follow(finder);
        AppFlow.waitForText(doctor.getWindow().getDecorView(), "李华医生");
        AppFlow.waitForText(doctor.getWindow().getDecorView(), "暂无数据");
        assertTrue(AppFlow.texts(doctor.getWindow().getDecorView()).toString(),
                AppFlow.texts(doctor.getWindow().getDecorView()).contains("擅长：湿疹、痤疮"));
    }
}
