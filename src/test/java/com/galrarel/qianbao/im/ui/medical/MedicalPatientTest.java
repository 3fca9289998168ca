package com.galrarel.qianbao.im.ui.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientDepartmentsActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientDoctorInfoActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientIndexActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientEvaluationActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientPerfectProfileActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientQuickInquiryActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientSelectDoctorActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientSelectProfileActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientServiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The medical home, opened by the home tab's server navigation, and the patient side (its text measured as a phone draws it, NATIVE). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MedicalPatientTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** From the home navigation to the medical home, then the patient home with the server's departments and doctors. */
    static MedicalPatientIndexActivity patientHome(String phone) throws Exception {
        return patientHome(AppFlow.signedIn(phone));
    }

    static MedicalPatientIndexActivity patientHome(Activity main) throws Exception {
        AppFlow.tab(main, 0);
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "安康医生");
        MedicalIndexActivity index = (MedicalIndexActivity) AppFlow.follow(main);
        standin.server.AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream()
                .anyMatch(r -> r.contains("/api/qbdc/v2/doctor/info/query.html")));
        AppFlow.tap(index.findViewById(R.id.patient_icon));
        MedicalPatientIndexActivity patient = (MedicalPatientIndexActivity) AppFlow.follow(index);
        AppFlow.waitForText(patient.getWindow().getDecorView(), "已有3位医生入驻");
        return patient;
    }

    /** A department of the patient home (0 内科, 1 外科): the list of its doctors, once it shows this one. */
    static ListView doctorsOf(MedicalPatientIndexActivity patient, int department, String name) throws Exception {
        GridView departments = patient.findViewById(R.id.departments_grid);
        AppFlow.tapRow(departments, department);
        MedicalPatientDepartmentsActivity finder = (MedicalPatientDepartmentsActivity) AppFlow.follow(patient);
        ListView doctors = finder.findViewById(R.id.doctor_list);
        AppFlow.waitForText(doctors, name);
        return doctors;
    }

    /** Taps the first doctor of a department's list: their page, once it shows their name. */
    static MedicalPatientDoctorInfoActivity firstDoctor(ListView doctors, String name) throws Exception {
        AppFlow.tapRow(doctors, 0);
        MedicalPatientDoctorInfoActivity doctor = (MedicalPatientDoctorInfoActivity) AppFlow.follow((Activity) doctors.getContext());
        AppFlow.waitForText(doctor.getWindow().getDecorView(), name);
        return doctor;
    }

    @Test
    public void findADoctorByDepartmentAndViewTheirProfile() throws Exception {
        MedicalPatientIndexActivity patient = patientHome("13922000001");
        GridView departments = patient.findViewById(R.id.departments_grid);
        assertEquals(2, departments.getAdapter().getCount());
        AppFlow.waitForText(patient.findViewById(R.id.recommend_recycler), "王明医生");

        // the department 外科 finds only its doctor
        ListView doctors = doctorsOf(patient, 1, "李华医生");
        assertEquals(1, doctors.getAdapter().getCount());
        // the three filters in one row over the list; the doctor's row shows each of its texts, all in one look
        Activity finder = (Activity) doctors.getContext();
        assertEquals("外科", ((android.widget.TextView) finder.findViewById(R.id.departments_check)).getText().toString());
        for (int id : new int[] {R.id.area_check, R.id.departments_check, R.id.synthesize_check}) {
            assertTrue(AppStart.seen(finder.findViewById(id)) && finder.findViewById(id).getTop() == 0);
        }
        android.view.View row = AppFlow.shownRow(doctors, 0);
        for (int id : new int[] {R.id.name_text, R.id.title_text, R.id.departments_text, R.id.price_text,
                R.id.be_good_at_text, R.id.good_reputation_text, R.id.service_text, R.id.city_text}) {
            assertTrue(finder.getResources().getResourceEntryName(id), AppStart.seen(row.findViewById(id)));
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        // 全部科室 → 外科: its list beside, 全部 first and once; 全部 names the tab 外科, and a tap opens the panel again
        android.widget.CheckBox tab = finder.findViewById(R.id.departments_check);
        AppFlow.tap(tab);
        ListView first = finder.findViewById(R.id.first_select_list), second = finder.findViewById(R.id.second_select_list);
        AppFlow.shownRow(first, 0);
        AppFlow.tapRow(first, AppFlow.rowWith(first, "外科"));
        AppFlow.waitForText(second, "皮肤科");
        assertEquals(0, AppFlow.rowWith(second, "全部"));
        assertEquals(1, AppFlow.rowWith(second, "皮肤科"));
        AppFlow.tapRow(second, 0);
        assertEquals("外科", tab.getText().toString());
        AppFlow.tap(tab);
        AppFlow.shownRow(second, 0);
        MedicalPatientDoctorInfoActivity doctor = firstDoctor(doctors, "李华医生");
        assertTrue(AppFlow.texts(doctor.getWindow().getDecorView()).toString(),
                AppFlow.texts(doctor.getWindow().getDecorView()).contains("擅长：湿疹、痤疮"));
        // no review yet: 暂无数据 under the doctor's details, no loading panel
        AppFlow.waitForText(doctor.getWindow().getDecorView(), "暂无数据");
        assertNull(AppFlow.texts(doctor.getWindow().getDecorView()).toString(), AppFlow.findText(doctor.getWindow().getDecorView(), "加载中…"));

        // all doctors (更多): a first department alone, 好评优先 and a province each filter or order the rows
        AppFlow.back(patient);
        AppFlow.tap(patient.findViewById(R.id.departments_more_relative));
        MedicalPatientDepartmentsActivity all = (MedicalPatientDepartmentsActivity) AppFlow.follow(patient);
        ListView rows = all.findViewById(R.id.doctor_list);
        AppFlow.waitFor(() -> rows.getAdapter().getCount() == 3);
        choose(all, R.id.departments_check, "内科", "全部");
        AppFlow.waitFor(() -> rows.getAdapter().getCount() == 2);
        choose(all, R.id.synthesize_check, null, "好评优先");
        AppFlow.waitForText(AppFlow.shownRow(rows, 0), "赵刚医生");
        choose(all, R.id.area_check, "江苏", "全部");
        AppFlow.waitFor(() -> rows.getAdapter().getCount() == 0);
        // no doctor there: 暂无数据 shows in the list's place, under the filters
        AppFlow.waitForText(all.getWindow().getDecorView(), "暂无数据");
        assertNotNull("暂无数据 in the list's place", AppFlow.inSight(all.findViewById(R.id.doctor_list_layout), "暂无数据"));
    }

    @Test
    public void aDepartmentPickAfterADepartmentCellReplacesTheCellsName() throws Exception {
        // from the cell 外科, then 全部科室: every doctor, under the tab 全部科室
        ListView doctors = doctorsOf(patientHome("13922000031"), 1, "李华医生");
        MedicalPatientDepartmentsActivity finder = (MedicalPatientDepartmentsActivity) doctors.getContext();
        android.widget.CheckBox tab = finder.findViewById(R.id.departments_check);
        long sent = answered(0);
        // its 科室 panel opens on 外科's own departments, once they came (a pick before would be undone by them)
        AppFlow.tap(tab);
        AppFlow.waitFor(() -> AppFlow.rowWith(finder.findViewById(R.id.second_select_list), "骨科") >= 0);
        pick(finder, "全部科室", "全部科室");
        sent = answered(sent);
        assertEquals("全部科室", tab.getText().toString());
        AppFlow.waitFor(() -> doctors.getAdapter().getCount() == 3);
        // 内科 → 心内科: its doctor
        choose(finder, R.id.departments_check, "内科", "心内科");
        sent = answered(sent);
        assertEquals("心内科", tab.getText().toString());
        AppFlow.waitForText(doctors, "赵刚医生");
        assertEquals(1, doctors.getAdapter().getCount());
        // a typed search (搜索) of a department's name: its doctors, under the tab 全部科室 (the cell's name was the page's own)
        searched(finder, null, "内科");
        answered(sent);
        AppFlow.waitForText(doctors, "王明医生");
        assertEquals(2, doctors.getAdapter().getCount());
        assertEquals("全部科室", tab.getText().toString());
    }

    @Test
    public void aWordSearchedAfterADeletedOneHasAHistoryRowOfItsOwn() throws Exception {
        Activity finder = (Activity) doctorsOf(patientHome("13922000032"), 1, "李华医生").getContext();
        searched(finder, null, "内科");
        searched(finder, null, "外科");
        // 外科's row deleted, then 皮肤科 searched: the history shows 内科 and 皮肤科, each on its own row
        searched(finder, "外科", "皮肤科");
        shadowOf(finder).clickMenuItem(1);
        ListView history = AppFlow.follow(finder).findViewById(R.id.keyword_list);
        assertEquals(java.util.Arrays.asList("内科"), AppFlow.texts(AppFlow.shownRow(history, 1)));
        assertEquals(java.util.Arrays.asList("皮肤科"), AppFlow.texts(AppFlow.shownRow(history, 2)));
    }

    /** 搜索 over the doctor list: in the search screen, this history row's delete mark first (if any), then the word searched. */
    private static void searched(Activity finder, String deleted, String word) throws Exception {
        shadowOf(finder).clickMenuItem(1);
        Activity search = AppFlow.follow(finder);
        if (deleted != null) {
            ListView history = search.findViewById(R.id.keyword_list);
            AppFlow.tap(AppFlow.shownRow(history, AppFlow.rowWith(history, deleted)).findViewById(R.id.delete_button));
        }
        ((EditText) search.findViewById(R.id.search_edit)).setText(word);
        AppFlow.tap(search.findViewById(R.id.search_text));
        AppFlow.deliverResult(finder, search);
    }

    /** Waits until the stand-in has had more doctor searches than these, the last answered (the waiting dialog gone); their count. */
    private static long answered(long before) throws Exception {
        standin.server.AppServer server = AppFlow.server();
        java.util.function.LongSupplier searches = () -> server.http.requests().stream()
                .filter(r -> r.contains("/patient/v2/doctor/search.html")).count();
        AppFlow.waitFor(() -> searches.getAsLong() > before
                && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        return searches.getAsLong();
    }

    /** Opens a filter of the doctor list and taps the row with this text in its first column (if any), then in its second. */
    private static void choose(Activity finder, int filter, String first, String second) throws Exception {
        AppFlow.tap(finder.findViewById(filter));
        pick(finder, first, second);
    }

    /** Taps the row with this text in the open filter's first column (if any), then in its second. */
    private static void pick(Activity finder, String first, String second) throws Exception {
        if (first != null) {
            ListView firstList = finder.findViewById(R.id.first_select_list);
            AppFlow.waitFor(() -> AppFlow.rowWith(firstList, first) >= 0);
            AppFlow.tapRow(firstList, AppFlow.rowWith(firstList, first));
        }
        ListView secondList = finder.findViewById(R.id.second_select_list);
        AppFlow.waitFor(() -> AppFlow.rowWith(secondList, second) >= 0);
        AppFlow.tapRow(secondList, AppFlow.rowWith(secondList, second));
    }

    /**
     * 问诊 from the patient home: the protocol the first time, the problem, a new family record (小明), its doctors.
     * With mistakes, the short description and the missing birthday are tried first and refused.
     */
    static MedicalPatientSelectDoctorActivity askAbout(MedicalPatientIndexActivity patient, String problem, boolean mistakes)
            throws Exception {
        return (MedicalPatientSelectDoctorActivity) asks(profilesWithANewRecord(patient, problem, mistakes));
    }

    /** The family records' 小明 asks: the doctors matched to the problem, or a chosen doctor's pay screen. */
    static Activity asks(MedicalPatientSelectProfileActivity profiles) throws Exception {
        AppFlow.waitForText(profiles.findViewById(R.id.profile_container), "小明");
        AppFlow.clickText(profiles.findViewById(R.id.profile_container), "小明");
        AppFlow.tap(profiles.findViewById(R.id.ask_doctor_button));
        return AppFlow.follow(profiles);
    }

    /** 快速问诊 with this problem, up to the family records, where a new one (小明) is made. */
    static MedicalPatientSelectProfileActivity profilesWithANewRecord(MedicalPatientIndexActivity patient, String problem,
            boolean mistakes) throws Exception {
        AppFlow.tap(patient.findViewById(R.id.quick_inquiry_image));
        // the first time, the inquiry protocol comes first
        Activity protocol = AppFlow.follow(patient);
        AppFlow.tap(protocol.findViewById(R.id.agree_button));
        MedicalPatientQuickInquiryActivity ask = (MedicalPatientQuickInquiryActivity) AppFlow.follow(protocol);
        EditText describe = ask.findViewById(R.id.describe_edit);
        if (mistakes) {
            describe.setText("发烧");
            shadowOf(ask).clickMenuItem(1);
            assertEquals("问诊描述输入长度最少10个字符", AppFlow.toast());
        }
        describe.setText(problem);
        shadowOf(ask).clickMenuItem(1);

        // no family record yet: the form for a new one opens by itself
        MedicalPatientSelectProfileActivity profiles = (MedicalPatientSelectProfileActivity) AppFlow.follow(ask);
        MedicalPatientPerfectProfileActivity form = (MedicalPatientPerfectProfileActivity) AppFlow.follow(profiles);
        ((EditText) form.findViewById(R.id.name_edit)).setText("小明");
        if (mistakes) {
            AppFlow.tap(form.findViewById(R.id.save_button));
            assertEquals("请选择出生日期！", AppFlow.toast());
        }
        AppFlow.tap(form.findViewById(R.id.birthday_layout));
        AppFlow.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("1996-01-01", ((android.widget.TextView) form.findViewById(R.id.birthday_text)).getText().toString());
        AppFlow.tap(form.findViewById(R.id.save_button));
        AppFlow.waitFor(() -> "创建档案成功！".equals(AppFlow.toast()));
        AppFlow.deliverResult(profiles, form);
        return profiles;
    }

    @Test
    public void aFamilyRecordIsEditedAndDeleted() throws Exception {
        MedicalPatientIndexActivity patient = patientHome("13922000008");
        MedicalPatientSelectProfileActivity profiles = profilesWithANewRecord(patient, "最近总是失眠，白天没有精神", false);
        android.view.ViewGroup rows = profiles.findViewById(R.id.profile_container);
        AppFlow.waitForText(rows, "小明");
        // 管理: a tap on the record edits it
        shadowOf(profiles).clickMenuItem(1);
        AppFlow.clickText(rows, "小明");
        MedicalPatientPerfectProfileActivity form = (MedicalPatientPerfectProfileActivity) AppFlow.follow(profiles);
        ((EditText) form.findViewById(R.id.name_edit)).setText("小明明");
        AppFlow.tap(form.findViewById(R.id.save_button));
        AppFlow.waitFor(() -> "修改档案成功！".equals(AppFlow.toast()));
        AppFlow.deliverResult(profiles, form);
        AppFlow.waitForText(rows, "小明明");

        // its delete mark, then 删除: the record is gone from the list and from the server
        AppFlow.tap(rows.getChildAt(0).findViewById(R.id.iv_operation_image));
        shadowOf(profiles).clickMenuItem(1);
        AppFlow.waitFor(() -> "删除成功！".equals(AppFlow.toast()));
        assertEquals(null, AppFlow.findText(rows, "小明明"));
        // 快速问诊 again from the patient home: with no record left, the form for a new one opens by itself
        AppFlow.back(patient);
        AppFlow.tap(patient.findViewById(R.id.quick_inquiry_image));
        MedicalPatientQuickInquiryActivity ask = (MedicalPatientQuickInquiryActivity) AppFlow.follow(patient);
        ((EditText) ask.findViewById(R.id.describe_edit)).setText("最近总是失眠，白天没有精神");
        shadowOf(ask).clickMenuItem(1);
        MedicalPatientSelectProfileActivity again = (MedicalPatientSelectProfileActivity) AppFlow.follow(ask);
        assertEquals(MedicalPatientPerfectProfileActivity.class, AppFlow.follow(again).getClass());
    }

    @Test
    public void askADoctorForFreeWithANewFamilyRecord() throws Exception {
        MedicalPatientSelectDoctorActivity doctors = askAbout(patientHome("13922000002"), "孩子发烧两天，体温三十八度五", true);
        ListView matched = doctors.findViewById(R.id.recommend_list);
        // no department's name in the problem: every doctor
        AppFlow.waitFor(() -> matched.getAdapter().getCount() == 3);
        AppFlow.waitForText(doctors.getWindow().getDecorView(), "今天还剩余3次免费咨询机会");
        // untick the free inquiry: nothing is chosen
        AppFlow.tap(doctors.findViewById(R.id.system_doctor_relative));
        AppFlow.tap(doctors.findViewById(R.id.ok_button));
        assertEquals("请选择至少一位医生！", AppFlow.toast());
        AppFlow.tap(doctors.findViewById(R.id.system_doctor_relative));
        AppFlow.tap(doctors.findViewById(R.id.ok_button));

        MedicalPatientServiceActivity mine = (MedicalPatientServiceActivity) AppFlow.follow(doctors);
        AppFlow.waitForText(mine.getWindow().getDecorView(), "孩子发烧两天，体温三十八度五");
        AppFlow.waitForText(mine.getWindow().getDecorView(), "待接诊");
    }

    /** 我的问诊 from the patient home, once it lists this problem. */
    static MedicalPatientServiceActivity myConsultations(MedicalPatientIndexActivity patient, String problem) throws Exception {
        AppFlow.tap(patient.findViewById(R.id.my_inquiry_image));
        MedicalPatientServiceActivity mine = (MedicalPatientServiceActivity) AppFlow.follow(patient);
        AppFlow.waitForText(mine.getWindow().getDecorView(), problem);
        return mine;
    }

    /** Taps the first consultation that 我的问诊 lists: the screen it opens. */
    static Activity firstConsultation(MedicalPatientServiceActivity mine) throws Exception {
        ListView consultations = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView)
                mine.findViewById(R.id.service_list)).getRefreshableView();
        AppFlow.tapRow(consultations, 0);
        return AppFlow.follow(mine);
    }

    /** From 我的问诊 to the chat of the account's current consultation (6001, with 李华医生). */
    static MedicalChatActivity consultationChat(MedicalPatientServiceActivity mine) throws Exception {
        MedicalChatActivity chat = (MedicalChatActivity) firstConsultation(mine);
        AppFlow.waitForText(chat.getWindow().getDecorView(), "咨询中");
        AppFlow.waitFor(() -> "李华医生".equals(String.valueOf(chat.mActionBar.getTitle())));
        return chat;
    }

    @Test
    public void endAConsultationFromItsChatAndEvaluateTheDoctor() throws Exception {
        MedicalPatientIndexActivity patient = patientHome("13922000003");
        MedicalPatientServiceActivity mine = myConsultations(patient, "嗓子疼了一周，吞咽时更明显");
        MedicalChatActivity chat = consultationChat(mine);

        MedicalPatientEvaluationActivity evaluate = endFrom(chat, "李华医生");
        AppFlow.tap(evaluate.findViewById(R.id.btn_submit));
        assertEquals("评价内容不能为空！", AppFlow.toast());
        Activity thanks = rate(evaluate, "回复及时，建议很实用");

        // back in 我的问诊, the consultation is now history; the doctor's page (外科's) shows the evaluation
        AppFlow.tap(thanks.findViewById(R.id.back_button));
        assertTrue(thanks.isFinishing() && chat.isFinishing() && evaluate.isFinishing());
        AppFlow.tap(mine.findViewById(R.id.history_service_radio));
        AppFlow.waitForText(mine.getWindow().getDecorView(), "嗓子疼了一周，吞咽时更明显");
        AppFlow.back(patient);
        MedicalPatientDoctorInfoActivity doctor = firstDoctor(doctorsOf(patient, 1, "李华医生"), "李华医生");
        AppFlow.waitForText(doctor.getWindow().getDecorView(), "(1)");
        // its row: the consultation's patient (not the account's phone), the level chosen, the review and the day it was written
        java.util.List<String> row = firstReview(doctor);
        assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("刘女士", "一般", "回复及时，建议很实用", java.time.LocalDate.now().toString()))
                && !row.toString().contains("13922000003"));
    }

    /** Ends the consultation from its chat (结束问诊, then the popup's 结束咨询): its evaluation, once it names the doctor. */
    static MedicalPatientEvaluationActivity endFrom(MedicalChatActivity chat, String doctor) throws Exception {
        AppFlow.clickText(chat.getWindow().getDecorView(), "结束问诊");
        // the popup's two choices read their words
        android.view.View popup = shadowOf(chat.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppFlow.texts(popup).toString(), AppFlow.findText(popup, "继续咨询") == popup.findViewById(R.id.cancle_button));
        AppFlow.clickText(popup, "结束咨询");
        MedicalPatientEvaluationActivity evaluate = (MedicalPatientEvaluationActivity) AppFlow.follow(chat);
        AppFlow.waitForText(evaluate.getWindow().getDecorView(), doctor);
        return evaluate;
    }

    /** Rates the doctor 一般 with this review: the thanks that follows. */
    static Activity rate(MedicalPatientEvaluationActivity evaluate, String review) throws Exception {
        ((EditText) evaluate.findViewById(R.id.evaluate_content)).setText(review);
        AppFlow.tap(AppFlow.findText(evaluate.getWindow().getDecorView(), "一般"));
        AppFlow.tap(evaluate.findViewById(R.id.btn_submit));
        AppFlow.waitFor(() -> "评价成功！".equals(AppFlow.toast()));
        Activity thanks = AppFlow.follow(evaluate);
        AppFlow.waitForText(thanks.getWindow().getDecorView(), "感谢您的评价！");
        return thanks;
    }

    /** The texts of the first review that a doctor's page lists. */
    static java.util.List<String> firstReview(MedicalPatientDoctorInfoActivity doctor) {
        ListView evaluations = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView)
                doctor.findViewById(R.id.evaluate_list)).getRefreshableView();
        return AppFlow.texts(AppFlow.shownRow(evaluations, evaluations.getHeaderViewsCount()));
    }

    /** The chat that the latest notification (a medical message's, one chat unread) opens. */
    static MedicalChatActivity notifiedChat(Activity main) throws Exception {
        org.robolectric.shadows.ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager)
                main.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        AppFlow.waitFor(() -> !notifications.getAllNotifications().isEmpty());
        java.util.List<android.app.Notification> shown = notifications.getAllNotifications();
        // titled with the service's name (one chat unread: no count after it)
        assertEquals("安康医生", String.valueOf(shown.get(shown.size() - 1).extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).trim());
        shown.get(shown.size() - 1).contentIntent.send(); // tapped
        Activity chat = AppFlow.follow(main);
        assertEquals(MedicalChatActivity.class, chat.getClass());
        return (MedicalChatActivity) chat;
    }

    @Test
    public void aDoctorsReplyNotifiesThePatientAndItsNotificationOpensTheConsultationChat() throws Exception {
        Activity main = AppFlow.signedIn("13922000004");
        standin.server.AppServer server = AppFlow.server();
        long me = server.accounts.get("13922000004").userId;
        AppFlow.imConnected(main, me);
        // the doctor of consultation 6001 (李华医生) answers it: a medical message to the patient (msgSource 1)
        server.push(me, 8800502L, -100003, "6001", 6, 1203, new org.json.JSONObject()
                .put("id", "6001").put("msgSource", 1).put("content", "多喝温水，少吃辛辣"));
        MedicalChatActivity chat = notifiedChat(main);
        AppFlow.waitForText(chat.getWindow().getDecorView(), "嗓子疼了一周，吞咽时更明显");
        AppFlow.waitForText(chat.getWindow().getDecorView(), "咨询中");
        AppFlow.waitFor(() -> "李华医生".equals(String.valueOf(chat.mActionBar.getTitle())));
        AppFlow.waitForText(chat.findViewById(R.id.chat_list), "多喝温水，少吃辛辣");
    }

    @Test
    public void aThankYouToADoctorOpensItsPayPageAndStaysUnpaid() throws Exception {
        MedicalPatientDoctorInfoActivity doctor = firstDoctor(doctorsOf(patientHome("13922000005"), 0, "王明医生"), "王明医生");
        // its review names its patient and reads its level's word
        java.util.List<String> review = firstReview(doctor);
        assertTrue(review.toString(), review.containsAll(java.util.Arrays.asList("张女士", "很满意", "医生很耐心，讲得清楚")));
        // the review whole, with its day, and no loading panel left under the list
        assertNull(AppFlow.texts(doctor.getWindow().getDecorView()).toString(), AppFlow.findText(doctor.getWindow().getDecorView(), "加载中…"));
        ListView evaluations = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView)
                doctor.findViewById(R.id.evaluate_list)).getRefreshableView();
        assertTrue(review.toString(), AppFlow.inSight(AppFlow.shownRow(evaluations, evaluations.getHeaderViewsCount()))
                && review.contains("2026-12-01"));

        // 开始咨询 and 送心意 under the list; 送心意: 500 宝币, then the pay page the server names (the payment stays unpaid)
        assertTrue(AppStart.seen(doctor.findViewById(R.id.start_inquiry_button)));
        AppFlow.tap(doctor.findViewById(R.id.send_my_mind_text));
        Activity mind = AppFlow.follow(doctor);
        AppFlow.waitForText(mind.findViewById(R.id.tv_doctor_name), "王明医生");
        AppFlow.tap(mind.findViewById(R.id.rg_gratitudes_many));
        AppFlow.tap(mind.findViewById(R.id.btn_delivery_mind));
        Activity pay = AppFlow.follow(mind);
        assertEquals(com.galrarel.qianbao.im.ui.BaseHtmlActivity.class, pay.getClass());
        String page = AppFlow.loadedUrl(pay);
        assertTrue(page, page.startsWith("https://m.platform.example/pay/cashier.html?orderNo=R") && page.endsWith("&amount=500"));
        assertTrue(mind.isFinishing());
    }

    @Test
    public void aThankYouFromTheConsultationChatIsForThatConsultation() throws Exception {
        MedicalChatActivity chat = consultationChat(myConsultations(patientHome("13922000007"), "嗓子疼了一周，吞咽时更明显"));

        // 送心意 from the chat: the pay page the server names is for consultation 6001
        AppFlow.clickText(chat.getWindow().getDecorView(), "送心意");
        Activity mind = AppFlow.follow(chat);
        AppFlow.waitForText(mind.findViewById(R.id.tv_doctor_name), "李华医生");
        AppFlow.tap(mind.findViewById(R.id.btn_delivery_mind));
        String page = AppFlow.loadedUrl(AppFlow.follow(mind));
        assertTrue(page, page.contains("&problemId=6001&amount=200"));
    }

    /** A pay screen's own SMS code, asked with its button: sent to the bound phone, the button counts down. */
    private static String payCode(Activity pay) throws Exception {
        android.widget.Button auth = pay.findViewById(R.id.auth_button);
        AppFlow.tap(auth);
        AppFlow.waitFor(() -> !auth.isEnabled() && auth.getText().toString().endsWith("s"));
        return AppFlow.server().smsCodes.get("13922000006");
    }

    @Test
    public void askAPaidDoctorAndPayFromTheWalletOnEitherPayScreen() throws Exception {
        standin.server.AppServer server = AppFlow.server();
        MedicalPatientIndexActivity patient = patientHome("13922000006");
        standin.server.AppServer.Account account = server.accounts.get("13922000006");
        account.tradePassword = com.galrarel.qianbao.im.utils.Utils.getEncryptValue("135790", account.username);
        MedicalPatientSelectDoctorActivity doctors = askAbout(patient, "脸上起了很多痘痘，想看皮肤科", false);
        ListView matched = doctors.findViewById(R.id.recommend_list);
        // the problem names 皮肤科: its doctor only
        AppFlow.waitFor(() -> matched.getAdapter().getCount() == 1);
        assertEquals("李华医生", ((com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel.Data) matched.getAdapter().getItem(0)).getDoctorName());
        // 李华医生 (paid, 10 元) instead of a free inquiry
        AppFlow.tap(doctors.findViewById(R.id.system_doctor_relative));
        AppFlow.tapRow(matched, 0);
        AppFlow.tap(doctors.findViewById(R.id.ok_button));
        Activity buy = AppFlow.follow(doctors);
        AppFlow.waitForText(buy.findViewById(R.id.select_doctor_name_text_1), "李华医生");
        AppFlow.waitForText(buy.findViewById(R.id.balance_text), "可用余额1,234.56元");
        AppFlow.waitForText(buy.findViewById(R.id.baoquan_text), "宝券余额88宝券，最多使用88宝券");

        AppFlow.tap(buy.findViewById(R.id.ok_button));
        assertEquals("请输入六位数验证码！", AppFlow.toast());
        // the code goes to the bound phone (我 learnt it at the sign-in): sent, the button counts down
        assertEquals("13922000006", com.galrarel.qianbao.im.model.vcard.HomeUserInfo.getInstance().getBindingMobile());
        String code = payCode(buy);
        ((EditText) buy.findViewById(R.id.auth_edit)).setText("000000".equals(code) ? "111111" : "000000");
        ((EditText) buy.findViewById(R.id.password_edit)).setText("135790");
        AppFlow.tap(buy.findViewById(R.id.ok_button));
        AppFlow.waitFor(() -> "验证码错误".equals(AppFlow.toast()));
        ((EditText) buy.findViewById(R.id.auth_edit)).setText(code);
        ((EditText) buy.findViewById(R.id.password_edit)).setText("135791");
        AppFlow.tap(buy.findViewById(R.id.ok_button));
        AppFlow.waitFor(() -> "支付密码错误".equals(AppFlow.toast()));

        // left unpaid: 我的问诊 holds it, waiting for payment, and pays it from its own pay screen, with its own code
        AppFlow.back(patient);
        MedicalPatientServiceActivity mine = myConsultations(patient, "脸上起了很多痘痘，想看皮肤科");
        AppFlow.waitForText(mine.getWindow().getDecorView(), "待支付");
        Activity again = firstConsultation(mine);
        AppFlow.waitForText(again.findViewById(R.id.sum_price_text), "10.00");
        AppFlow.waitForText(again.findViewById(R.id.balance_text), "可用余额1234.56元");
        code = payCode(again);
        ((EditText) again.findViewById(R.id.auth_edit)).setText(code);
        ((EditText) again.findViewById(R.id.password_edit)).setText("135790");
        org.robolectric.shadows.ShadowToast.reset();
        AppFlow.tap(again.findViewById(R.id.ok_button));
        AppFlow.waitFor(() -> "付费成功！".equals(AppFlow.toast()));
        standin.server.WalletRoutes wallet = standin.server.WalletRoutes.of(server);
        assertEquals(123456 - 1000, wallet.balance(account));
        AppFlow.back(patient);
        MedicalPatientServiceActivity paid = myConsultations(patient, "脸上起了很多痘痘，想看皮肤科");
        AppFlow.waitForText(paid.getWindow().getDecorView(), "待接诊");
        assertEquals(null, AppFlow.findText(paid.getWindow().getDecorView(), "待支付"));

        // asked again for 小明 from the page of 李华医生, who has no review: 开始咨询 and 送心意 show under its details;
        // the first pay screen shows what is left, and pays with 宝券 and money
        AppFlow.back(patient);
        MedicalPatientDoctorInfoActivity doctor = firstDoctor(doctorsOf(patient, 1, "李华医生"), "李华医生");
        AppFlow.waitForText(doctor.getWindow().getDecorView(), "暂无数据");
        assertTrue("送心意 under the details", AppStart.seen(doctor.findViewById(R.id.send_my_mind_text)));
        AppFlow.tap(doctor.findViewById(R.id.start_inquiry_button));
        MedicalPatientQuickInquiryActivity ask = (MedicalPatientQuickInquiryActivity) AppFlow.follow(doctor);
        ((EditText) ask.findViewById(R.id.describe_edit)).setText("额头上也起了痘痘，想看皮肤科");
        shadowOf(ask).clickMenuItem(1);
        Activity pay = asks((MedicalPatientSelectProfileActivity) AppFlow.follow(ask));
        AppFlow.waitForText(pay.findViewById(R.id.select_doctor_name_text_1), "李华医生");
        AppFlow.waitForText(pay.findViewById(R.id.balance_text), "可用余额1,224.56元");
        AppFlow.tap(pay.findViewById(R.id.baoquan_paid_image));
        ((EditText) pay.findViewById(R.id.auth_edit)).setText(code);
        ((EditText) pay.findViewById(R.id.password_edit)).setText("135790");
        org.robolectric.shadows.ShadowToast.reset();
        AppFlow.tap(pay.findViewById(R.id.ok_button));
        // the code that paid is used up: this screen asks its own
        AppFlow.waitFor(() -> AppFlow.toast() != null);
        assertEquals("验证码错误", AppFlow.toast());
        ((EditText) pay.findViewById(R.id.auth_edit)).setText(payCode(pay));
        org.robolectric.shadows.ShadowToast.reset();
        AppFlow.tap(pay.findViewById(R.id.ok_button));
        AppFlow.waitFor(() -> "付费成功！".equals(AppFlow.toast()));
        MedicalPatientServiceActivity both = (MedicalPatientServiceActivity) AppFlow.follow(pay);
        AppFlow.waitForText(both.getWindow().getDecorView(), "额头上也起了痘痘，想看皮肤科");
        assertEquals(null, AppFlow.findText(both.getWindow().getDecorView(), "待支付"));
        assertEquals(123456 - 1000 - (1000 - 88), wallet.balance(account));
        assertEquals(0, wallet.wallet(account).getLong("bqAmount"));
    }
}
