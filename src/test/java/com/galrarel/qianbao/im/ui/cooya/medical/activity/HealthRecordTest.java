package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.LifeServiceTest;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientServiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Family health records, from 我家's 健康档案 icon: add, edit and delete a record; its consultations and a quick inquiry. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    private static RecordManageActivity openRecords(String phone) throws Exception {
        Activity myHome = LifeServiceTest.openMyHome(phone);
        AppFlow.clickText(myHome.getWindow().getDecorView(), "健康档案");
        return (RecordManageActivity) AppFlow.follow(myHome);
    }

    /** The footer's 添加档案, a birthday from the picker, a name and the sex offered (男, 女): the new record shows in the list. */
    private static void addRecord(RecordManageActivity manage, String name, String sex, java.time.LocalDate birthday) throws Exception {
        AppFlow.clickText(manage.listView, "添加档案");
        PerfectRecordActivity form = (PerfectRecordActivity) AppFlow.follow(manage);
        AppFlow.tap(form.findViewById(R.id.birthday_text));
        ((com.galrarel.qianbao.im.views.picker.DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).getDatePicker()
                .updateDate(birthday.getYear(), birthday.getMonthValue() - 1, birthday.getDayOfMonth());
        AppFlow.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        ((EditText) form.findViewById(R.id.name_edit)).setText(name);
        AppFlow.tap(AppFlow.findText(form.findViewById(R.id.sex_group), sex));
        AppFlow.tap(form.findViewById(R.id.save_button));
        AppFlow.waitFor(() -> "创建档案成功！".equals(AppFlow.toast()));
        AppFlow.deliverResult(manage, form);
        AppFlow.waitFor(() -> manage.adapter.getProfile(0) != null);
    }

    /** How often the list's data came in (each answer sets the adapter's rows). */
    private static int[] loads(android.widget.BaseAdapter adapter) {
        int[] count = new int[1];
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                count[0]++;
            }
        });
        return count;
    }

    @Test
    public void aRecordIsAddedEditedAndDeleted() throws Exception {
        RecordManageActivity manage = openRecords("13920000201");
        ListView list = manage.listView;
        int[] loads = loads(manage.adapter);
        AppFlow.waitForText(list, "暂无健康档案");
        assertEquals("编辑", shadowOf(manage).getOptionsMenu().findItem(1).getTitle().toString());

        // the form's own checks: a birthday first, then a name
        AppFlow.clickText(manage.listView, "添加档案");
        PerfectRecordActivity form = (PerfectRecordActivity) AppFlow.follow(manage);
        AppFlow.tap(form.findViewById(R.id.save_button));
        assertEquals("请选择出生日期！", AppFlow.toast());
        AppFlow.tap(form.findViewById(R.id.birthday_text));
        AppFlow.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals("1996-01-01", ((TextView) form.findViewById(R.id.birthday_text)).getText().toString());
        AppFlow.tap(form.findViewById(R.id.save_button));
        assertEquals("请输入档案名称！", AppFlow.toast());
        AppFlow.back(manage);

        addRecord(manage, "王小宝", "男", java.time.LocalDate.of(1996, 1, 1));
        assertEquals("王小宝", manage.adapter.getProfile(0).getName());
        assertEquals("30", manage.adapter.getProfile(0).getAge());
        android.view.View row = AppFlow.shownRow(list, 0);
        assertEquals(row.findViewById(R.id.name_text).getTop(), row.findViewById(R.id.count_text).getTop());

        // edit mode: a row opens its form; the changed remark is kept by the server
        shadowOf(manage).clickMenuItem(1);
        assertTrue(manage.adapter.isSelectionMode());
        AppFlow.tapRow(list, 0);
        PerfectRecordActivity edit = (PerfectRecordActivity) AppFlow.follow(manage);
        assertEquals("王小宝", ((EditText) edit.findViewById(R.id.name_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.remark_edit)).setText("儿子");
        AppFlow.tap(edit.findViewById(R.id.save_button));
        AppFlow.waitFor(() -> "修改档案成功！".equals(AppFlow.toast()));
        AppFlow.deliverResult(manage, edit);
        AppFlow.waitFor(() -> "儿子".equals(manage.adapter.getProfile(0).getRemark()));

        // the row's delete mark takes it out; 完成 deletes it on the server
        AppFlow.tap(AppFlow.shownRow(list, 0).findViewById(R.id.delete_image));
        assertNull(manage.adapter.getProfile(0));
        shadowOf(manage).clickMenuItem(2);
        assertFalse(manage.adapter.isSelectionMode());
        AppFlow.waitFor(() -> manage.adapter.getSelectedProfiles().isEmpty());
        int before = loads[0];
        AppFlow.pullDown(manage.mPullToRefresh);
        AppFlow.waitFor(() -> loads[0] > before);
        assertNull(manage.adapter.getProfile(0));
    }

    /** A record that the server keeps with a one-digit month and day opens in its form, the birthday picker on that day. */
    @Test
    public void aRecordKeptWithAOneDigitDayOpensInItsForm() throws Exception {
        RecordManageActivity manage = openRecords("13920000203");
        int[] loads = loads(manage.adapter);
        addRecord(manage, "张小宝", "女", java.time.LocalDate.of(2001, 3, 4));
        standin.server.AppServer server = AppFlow.server();
        standin.server.MedicalRoutes.of(server).patient(server.accounts.get("13920000203")).getJSONArray("records").getJSONObject(0)
                .put("birthday", "2001-3-4");
        int before = loads[0];
        AppFlow.pullDown(manage.mPullToRefresh);
        AppFlow.waitFor(() -> loads[0] > before);

        shadowOf(manage).clickMenuItem(1);
        AppFlow.tapRow(manage.listView, 0);
        PerfectRecordActivity edit = (PerfectRecordActivity) AppFlow.follow(manage);
        assertEquals("2001-3-4", ((TextView) edit.findViewById(R.id.birthday_text)).getText().toString());
        AppFlow.tap(edit.findViewById(R.id.birthday_text));
        com.galrarel.qianbao.im.views.picker.DatePicker picker = ((com.galrarel.qianbao.im.views.picker.DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getDatePicker();
        assertEquals("2001-3-4", picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
    }

    @Test
    public void aRecordsConsultationsShowTheQuickInquiryAskedForIt() throws Exception {
        RecordManageActivity manage = openRecords("13920000202");
        int[] loads = loads(manage.adapter);
        // born 64 years ago tomorrow: 63 today
        addRecord(manage, "李小花", "女", java.time.LocalDate.now().plusDays(1).minusYears(64));
        ListView list = manage.listView;
        AppFlow.tapRow(list, 0);
        RecordDetailActivity detail = (RecordDetailActivity) AppFlow.follow(manage);
        assertEquals("李小花  女  63", ((TextView) detail.findViewById(R.id.profile_text)).getText().toString());

        AppFlow.clickText(detail.getWindow().getDecorView(), "去问诊");
        InquiryActivity ask = (InquiryActivity) AppFlow.follow(detail);
        assertFalse(ask.findViewById(R.id.next_button).isEnabled());
        assertEquals("请描述您的病情", String.valueOf(((EditText) ask.findViewById(R.id.describe_edit)).getHint()));
        // 添加图片 opens the picture picker
        AppFlow.clickText(ask.getWindow().getDecorView(), "添加图片");
        assertEquals("com.galrarel.qianbao.picture.ACTION_PICK", shadowOf(ask).getNextStartedActivityForResult().intent.getAction());
        ((EditText) ask.findViewById(R.id.describe_edit)).setText("孩子咳嗽三天，夜里更厉害");
        AppFlow.clickText(ask.getWindow().getDecorView(), "下一步");
        SelectDoctorActivity doctors = (SelectDoctorActivity) AppFlow.follow(ask);
        ListView matched = doctors.findViewById(R.id.recommend_list);
        AppFlow.waitFor(() -> matched.getAdapter().getCount() > 0);
        // the free inquiry (the system picks the doctor) is ticked: it goes straight in
        AppFlow.tap(doctors.findViewById(R.id.ok_button));
        assertTrue(AppFlow.follow(doctors) instanceof MedicalPatientServiceActivity);

        // back on the record, pulled down: its consultations now hold the inquiry
        AppFlow.back(detail);
        AppFlow.pullDown(detail.mPullToRefresh);
        AppFlow.waitFor(() -> detail.recordAdapter.getRecord(0) != null);
        assertEquals(1, detail.recordAdapter.getCount());
        assertEquals("孩子咳嗽三天，夜里更厉害", detail.recordAdapter.getRecord(0).getProblemDesc());
        // its row names the record's patient by sex and age
        assertTrue(AppFlow.texts(AppFlow.shownRow(detail.listView, 0)).contains("女 63岁"));
        // and the records list, pulled down, counts it
        int before = loads[0];
        AppFlow.back(manage);
        AppFlow.pullDown(manage.mPullToRefresh);
        AppFlow.waitFor(() -> loads[0] > before);
        assertTrue(AppFlow.texts(AppFlow.shownRow(list, 0)).contains("1次"));

        // a day on (the birthday a day earlier, as the record was saved a day ago): the list reads the age of today
        standin.server.AppServer server = AppFlow.server();
        standin.server.MedicalRoutes.of(server).patient(server.accounts.get("13920000202")).getJSONArray("records").getJSONObject(0)
                .put("birthday", java.time.LocalDate.now().minusYears(64).toString());
        int again = loads[0];
        AppFlow.pullDown(manage.mPullToRefresh);
        AppFlow.waitFor(() -> loads[0] > again);
        AppFlow.waitFor(() -> AppFlow.texts(AppFlow.shownRow(list, 0)).contains("64岁"));
    }
}
