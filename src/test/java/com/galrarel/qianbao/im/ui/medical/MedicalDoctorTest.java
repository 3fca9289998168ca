package com.galrarel.qianbao.im.ui.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalSignUpActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalSignUpHistoryActivity;
import com.galrarel.qianbao.im.ui.medical.diagnosis.MedicalListFragment;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientSelectDoctorActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The doctor side of the medical home (its text measured as a phone draws it, NATIVE: the rows' true heights). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MedicalDoctorTest {

    /** The account that medical.json holds as a doctor (赵刚医生, audited, not checked in today). */
    static final String DOCTOR = "13922000101";
    /** A patient who asks the doctor's free pool. */
    private static final String PATIENT = "13922000106";

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    static MedicalIndexActivity medicalHome(String phone) throws Exception {
        return medicalHome(AppFlow.signedIn(phone));
    }

    static MedicalIndexActivity medicalHome(Activity main) throws Exception {
        AppFlow.tab(main, 0);
        AppFlow.clickText(((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView(),
                "安康医生");
        return (MedicalIndexActivity) AppFlow.follow(main);
    }

    /** From the medical home's doctor icon to the doctor's centre, which shows the doctor's record. */
    static MedicalDoctorActivity doctorCentre() throws Exception {
        return doctorCentre(AppFlow.signedIn(DOCTOR));
    }

    static MedicalDoctorActivity doctorCentre(Activity main) throws Exception {
        MedicalIndexActivity index = medicalHome(main);
        AppFlow.waitFor(() -> MedicalIndexActivity.doctorInfo != null);
        AppFlow.tap(index.findViewById(R.id.doctor_icon));
        MedicalDoctorActivity doctor = (MedicalDoctorActivity) AppFlow.follow(index);
        AppFlow.waitFor(() -> "赵刚医生".equals(String.valueOf(doctor.mActionBar.getTitle())));
        return doctor;
    }

    /**
     * Taps a tab of the doctor's centre; its pager turns the page over the frames that the screen draws, which the
     * host here does not draw: once the turn's time is past, a frame is drawn (AppFlow.frame).
     */
    static void tab(MedicalDoctorActivity doctor, int id) {
        AppFlow.tap(doctor.findViewById(id));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppFlow.frame(doctor.getWindow().getDecorView());
    }

    /** Taps a form field that opens its chooser on touch (RegisterFieldTouchListener). */
    private static void touch(Activity activity, int id) {
        android.view.View field = activity.findViewById(id);
        AppFlow.touch(field, field.getWidth() / 2f, field.getHeight() / 2f);
    }

    /** Picks an area or a department in ChooseRegionActivity and hands it back to the form. */
    private static void choose(Activity form, Activity chooser, String parent, String child) throws Exception {
        // the loading dialog covers the lists until the first entry's children came (a tap under it would race them)
        AppFlow.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        AppFlow.clickText(chooser.findViewById(R.id.province_list), parent);
        // the second list fills from the server's answer and shows once a layout has run
        AppFlow.waitForText(chooser.findViewById(R.id.city_list), child);
        AppFlow.clickText(chooser.findViewById(R.id.city_list), child);
        AppFlow.deliverResult(form, chooser);
    }

    /** The system's media scanner, which reports each file it is asked to scan as scanned. */
    @org.robolectric.annotation.Implements(android.media.MediaScannerConnection.class)
    public static class ShadowScanningMediaScanner {
        @org.robolectric.annotation.Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                android.media.MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, android.net.Uri.fromFile(new java.io.File(path)));
            }
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowScanningMediaScanner.class)
    public void anAccountWithoutADoctorRecordRegistersWithACertificatePhoto() throws Exception {
        standin.server.AppServer server = AppFlow.server();
        // a doctor used the app before and signed out: the next account's medical home holds none of their record
        Activity before = AppFlow.signedIn(DOCTOR);
        medicalHome(before);
        AppFlow.waitFor(() -> MedicalIndexActivity.doctorInfo != null);
        AppFlow.back(before);
        AppFlow.signOutInSettings(before);
        MedicalIndexActivity index = medicalHome("13922000102");
        AppFlow.tap(index.findViewById(R.id.doctor_icon));
        MedicalRegisterActivity register = (MedicalRegisterActivity) AppFlow.follow(index);
        AppFlow.tap(register.findViewById(R.id.submit_button));
        assertEquals("请输入姓名", AppFlow.toast());

        ((EditText) register.findViewById(R.id.doctor_name)).setText("孙丽");
        AppFlow.tap(register.findViewById(R.id.female_radio));
        touch(register, R.id.hospital_area);
        choose(register, AppFlow.follow(register), "浙江", "杭州");
        touch(register, R.id.hospital_name);
        Activity hospitals = AppFlow.follow(register);
        ListView hospitalList = ((PullToRefreshListView) hospitals.findViewById(R.id.hospital_list_view)).getRefreshableView();
        AppFlow.waitForText(hospitalList, "省中医院");
        AppFlow.tapRow(hospitalList, 1);
        AppFlow.deliverResult(register, hospitals);
        touch(register, R.id.departments_name);
        choose(register, AppFlow.follow(register), "外科", "骨科");
        ((EditText) register.findViewById(R.id.cert_num)).setText("110330100000777");
        ((EditText) register.findViewById(R.id.id_no)).setText("330102199001010022");
        AppFlow.tap(register.findViewById(R.id.submit_button));
        assertEquals("请上传1张或3张资格证书照片", AppFlow.toast());

        // a certificate photo from the app's picture picker
        AppFlow.tap(register.findViewById(R.id.audit_image_1));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery));
        android.content.Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register.getApplication()).getNextStartedActivity();
        assertEquals(com.galrarel.qianbao.im.ui.photoalbum.CustomGalleryActivity.class.getName(), pick.getComponent().getClassName());
        java.io.File photo = new java.io.File(register.getCacheDir(), "certificate.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(photo)));
        AppFlow.waitFor(() -> register.picEntries.size() == 1);
        // the same slot picked again: its photo is replaced, not added
        com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry first = register.picEntries.get(0);
        AppFlow.tap(register.findViewById(R.id.audit_image_1));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery));
        android.content.Intent again = shadowOf(register).getNextStartedActivityForResult().intent;
        shadowOf(register.getApplication()).getNextStartedActivity();
        shadowOf(register).receiveResult(again, Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.content.Intent.EXTRA_STREAM, AppFlow.picture("certificate2")));
        AppFlow.waitFor(() -> register.picEntries.get(0) != first);
        assertEquals(1, register.picEntries.size());

        // the SMS code, the agreement, then the form goes for audit
        AppFlow.tap(register.findViewById(R.id.auth_button));
        AppFlow.waitFor(() -> server.smsCodes.containsKey("13922000102"));
        ((EditText) register.findViewById(R.id.auth_code)).setText("000000".equals(server.smsCodes.get("13922000102")) ? "111111" : "000000");
        AppFlow.tap(register.findViewById(R.id.agree_text));
        AppFlow.tap(register.findViewById(R.id.submit_button));
        AppFlow.waitFor(() -> "验证码错误".equals(AppFlow.toast()));
        ((EditText) register.findViewById(R.id.auth_code)).setText(server.smsCodes.get("13922000102"));
        AppFlow.tap(register.findViewById(R.id.submit_button));
        Activity done = AppFlow.follow(register);
        assertEquals(com.galrarel.qianbao.im.ui.medical.activity.MedicalRegisterSuccessActivity.class, done.getClass());

        // the server now holds the record, under audit: the doctor's centre shows it
        AppFlow.tap(done.findViewById(R.id.submit_layout));
        MedicalDoctorActivity doctor = (MedicalDoctorActivity) AppFlow.follow(done);
        AppFlow.waitFor(() -> "孙丽".equals(String.valueOf(doctor.mActionBar.getTitle())));
        assertEquals("省中医院", MedicalIndexActivity.doctorInfo.getHospitalName());
        assertEquals("1", MedicalIndexActivity.doctorInfo.getAuditStatusCode());
        assertEquals(1, MedicalIndexActivity.doctorInfo.getAuditImageUrl().size());
        // not yet audited: no consultations to take
        tab(doctor, R.id.tab_layout0);
        assertEquals("抱歉，您还未通过审核！", AppFlow.toast());
    }

    /** The area list cannot be had (the network is down): the chooser's waiting dialog closes with the error. */
    @Test
    public void anAreaListThatCannotLoadClosesItsWaitingDialog() throws Exception {
        MedicalIndexActivity index = medicalHome("13922000107");
        AppFlow.tap(index.findViewById(R.id.doctor_icon));
        MedicalRegisterActivity register = (MedicalRegisterActivity) AppFlow.follow(index);
        standin.server.AppServer server = AppFlow.server();
        server.http.stop();
        try {
            touch(register, R.id.hospital_area);
            Activity chooser = AppFlow.follow(register);
            android.app.Dialog waiting = ShadowDialog.getLatestDialog();
            assertEquals(chooser, ((android.content.ContextWrapper) waiting.getContext()).getBaseContext());
            AppFlow.waitFor(() -> !waiting.isShowing());
        } finally {
            server.http.start();
        }
    }

    /**
     * This month's income (yuan, "0.00") of 赵刚医生: these yuan on top of the records medical.json holds for him,
     * 20 today, 8 yesterday (last month's on a month's first day) and 15 two months ago.
     */
    private static String thisMonth(int more) {
        return (20 + (java.time.LocalDate.now().getDayOfMonth() == 1 ? 0 : 8) + more) + ".00";
    }

    /** The row of a consultation list that holds this problem (its position, headers counted), or -1. */
    private static int rowOf(ListView list, String problem) {
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            Object item = list.getAdapter().getItem(row);
            if (item instanceof com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel
                    && problem.equals(((com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel) item).getProblemDesc())) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void aDoctorChecksInTakesAFreeConsultationAndProposesEndingIt() throws Exception {
        // a patient asks for free about 小明 (a family record of theirs, a boy born 1996)
        standin.server.AppServer server = AppFlow.server();
        String problem = "孩子咳嗽一周，晚上咳得更厉害";
        Activity asking = AppFlow.signedIn(PATIENT);
        java.time.LocalDateTime askedFrom = java.time.LocalDateTime.now().withNano(0);
        MedicalPatientSelectDoctorActivity ask = MedicalPatientTest.askAbout(MedicalPatientTest.patientHome(asking), problem, false);
        AppFlow.waitFor(() -> ((ListView) ask.findViewById(R.id.recommend_list)).getAdapter().getCount() == 3);
        AppFlow.tap(ask.findViewById(R.id.ok_button));
        AppFlow.waitForText(AppFlow.follow(ask).getWindow().getDecorView(), "待接诊");
        // the patient signs out, which ends their IM connection
        long patient = server.accounts.get(PATIENT).userId;
        AppFlow.back(asking);
        AppFlow.signOutInSettings(asking);
        AppFlow.waitFor(() -> !server.imConnected(patient));

        Activity doctorMain = AppFlow.signedIn(DOCTOR);
        MedicalDoctorActivity doctor = doctorCentre(doctorMain);
        AppFlow.waitForText(doctor.findViewById(R.id.income_amount), "¥120");

        // not checked in today: the 接诊 tab asks for the check-in first
        tab(doctor, R.id.tab_layout0);
        assertEquals(1, doctor.getViewPager().getCurrentItem());
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        MedicalSignUpActivity signUp = (MedicalSignUpActivity) AppFlow.follow(doctor);
        // its tip and title read clear of the see-through bar
        AppFlow.waitForText(signUp.getWindow().getDecorView(), "每日打卡接诊可获得奖励");
        AppFlow.titleReads(signUp, "打卡接诊");
        AppFlow.tap(signUp.findViewById(R.id.sign_btn));
        AppFlow.waitFor(() -> signUp.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment panel = (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag("ContactServiceFragment");
        AppFlow.waitForText(panel.getView(), "打卡成功，获得奖励2元");
        // the reward shows in the check-in history
        shadowOf(signUp).clickMenuItem(0);
        MedicalSignUpHistoryActivity history = (MedicalSignUpHistoryActivity) AppFlow.follow(signUp);
        AppFlow.waitForText(history.getWindow().getDecorView(), "+2.00");
        AppFlow.back(signUp);
        AppFlow.tap(panel.getView().findViewById(R.id.sign_confirm));
        assertTrue(signUp.isFinishing());
        // a second check-in today (打卡接诊 in the doctor's centre) is refused with the server's message
        AppFlow.tap(doctor.findViewById(R.id.sign_layout));
        MedicalSignUpActivity again = (MedicalSignUpActivity) AppFlow.follow(doctor);
        AppFlow.tap(again.findViewById(R.id.sign_btn));
        AppFlow.waitFor(() -> "今天已经打过卡了".equals(AppFlow.toast()));
        // and joins the income: the assets and this month's records (the consultations' and 2 元 of the check-in)
        AppFlow.back(doctor);
        AppFlow.tap(doctor.findViewById(R.id.income_layout));
        Activity assets = AppFlow.follow(doctor);
        AppFlow.waitForText(assets.getWindow().getDecorView(), "总资产：122.00");
        AppFlow.waitForText(assets.getWindow().getDecorView(), "本月收入：" + thisMonth(2));
        AppFlow.tap(assets.findViewById(R.id.assets_detail_layout));
        Activity records = AppFlow.follow(assets);
        AppFlow.waitForText(records.getWindow().getDecorView(), "打卡奖励");
        AppFlow.waitForText(records.getWindow().getDecorView(), "+" + thisMonth(2).replace(".00", ""));

        // now the 接诊 tab opens: the free pool holds the patient's consultation, with 小明's sex and age
        AppFlow.back(doctor);
        tab(doctor, R.id.tab_layout0);
        assertEquals(0, doctor.getViewPager().getCurrentItem());
        MedicalListFragment list = (MedicalListFragment) doctor.getFirstFragment();
        ListView consultations = ((PullToRefreshListView) list.getView().findViewById(R.id.medical_list)).getRefreshableView();
        AppFlow.waitFor(() -> rowOf(consultations, problem) >= 0);
        int row = rowOf(consultations, problem);
        // the open tab reads checked
        assertTrue("免费问诊 checked", ((android.widget.RadioButton) list.getView().findViewById(R.id.medical_free_rb)).isChecked());
        // the row's status mark is a mark of its own size, not a band across the row
        android.view.View shown = AppFlow.shownRow(consultations, row), status = shown.findViewById(R.id.status_tv);
        assertTrue(status.getWidth() + " of " + consultations.getWidth(), status.getWidth() < consultations.getWidth() / 2);
        // the row holds its own lines only: the other consultation shows in the list with it
        assertTrue(shown.getHeight() + " px a row in " + consultations.getHeight(), AppFlow.findText(consultations, "最近总是胸闷，爬楼梯时更明显") != null);
        // the mark beside the price, and the list's first two rows whole in it
        int[] mark = new int[2], price = new int[2];
        status.getLocationOnScreen(mark);
        shown.findViewById(R.id.charge_tv).getLocationOnScreen(price);
        assertTrue(mark[1] + " / " + price[1], mark[1] < price[1] + shown.findViewById(R.id.charge_tv).getHeight() && price[1] < mark[1] + status.getHeight());
        AppFlow.shownRow(consultations, consultations.getHeaderViewsCount());
        android.view.View second = consultations.getChildAt(consultations.getHeaderViewsCount() + 1 - consultations.getFirstVisiblePosition());
        assertTrue(shown.getHeight() + " px a row in " + consultations.getHeight(), second != null && second.getBottom() <= consultations.getHeight());
        // and the tabs' labels each read on one line
        for (int tab : new int[] {R.id.medical_free_rb, R.id.medical_charge_rb, R.id.medical_mine_rb}) {
            android.widget.TextView label = list.getView().findViewById(tab);
            int room = label.getWidth() - label.getCompoundPaddingLeft() - label.getCompoundPaddingRight();
            assertTrue(label.getText() + ": " + room + " px for it", label.getLineCount() == 1 && room >= label.getTextSize() * label.length());
        }
        AppFlow.tapRow(consultations, row);
        AppFlow.waitFor(() -> list.getFragmentManager().findFragmentByTag("MedicalListFragment") != null);
        DialogFragment confirm = (DialogFragment) list.getFragmentManager().findFragmentByTag("MedicalListFragment");
        AppFlow.waitForText(confirm.getDialog().getWindow().getDecorView(), "问诊人：男");
        AppFlow.waitForText(confirm.getDialog().getWindow().getDecorView(), "年龄：30岁");
        // and the time it was asked
        java.time.LocalDateTime asked = java.time.LocalDateTime.parse(AppFlow.texts(confirm.getDialog().getWindow().getDecorView()).stream()
                .filter(t -> t.startsWith("问诊时间：")).findFirst().get().substring(5).replace(' ', 'T'));
        assertTrue(asked.toString(), !asked.isBefore(askedFrom) && !asked.isAfter(java.time.LocalDateTime.now()));
        AppFlow.tap(confirm.getDialog().findViewById(R.id.btn_confirm));

        // taken: its chat opens; the doctor answers, and proposes ending it
        MedicalChatActivity chat = (MedicalChatActivity) AppFlow.follow(doctor);
        AppFlow.waitForText(chat.getWindow().getDecorView(), "咨询中");
        // the chat is with 小明, the family record asked about
        assertEquals("小明", String.valueOf(chat.mActionBar.getTitle()));
        // the patient is away (signed out): the server keeps the answer for them
        AppFlow.waitFor(() -> !server.imConnected(patient));
        ((EditText) chat.findViewById(R.id.chat_input)).setText("多喝温水，晚上垫高枕头");
        AppFlow.tap(chat.findViewById(R.id.chat_send_button));
        AppFlow.waitFor(() -> standin.server.ImRoutes.of(server).messages.stream().anyMatch(m -> m.optString("P").contains("垫高枕头")));
        onItsSide(chat, "多喝温水，晚上垫高枕头", true);
        AppFlow.tap(chat.findViewById(R.id.close_inquiry_button));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "已向用户提出请求！".equals(AppFlow.toast()));

        // 我的 lists it with the doctor's status; the free pool no longer does
        AppFlow.back(doctor);
        AppFlow.tap(list.getView().findViewById(R.id.medical_mine_rb));
        AppFlow.waitFor(() -> rowOf(consultations, problem) >= 0);
        // its row shows the patient (the record's name), the time asked (as the server sends it), the status and the price
        java.util.List<String> mineRow = AppFlow.texts(AppFlow.shownRow(consultations, rowOf(consultations, problem)));
        assertTrue(mineRow.toString(), mineRow.containsAll(java.util.Arrays.asList("小明", problem, "接诊中"))
                && mineRow.stream().anyMatch(t -> t.endsWith("/次")));
        java.time.LocalDateTime listed = java.time.LocalDateTime.parse(mineRow.stream().filter(t -> t.startsWith("男 30岁 "))
                .findFirst().get().substring("男 30岁 ".length()).replace(' ', 'T'));
        assertTrue(listed.toString(), !listed.isBefore(askedFrom.withSecond(0)) && !listed.isAfter(java.time.LocalDateTime.now()));
        AppFlow.tap(list.getView().findViewById(R.id.medical_free_rb));
        AppFlow.waitFor(() -> rowOf(consultations, "最近总是胸闷，爬楼梯时更明显") >= 0 && rowOf(consultations, problem) < 0);
        AppFlow.back(doctorMain);
        AppFlow.signOutInSettings(doctorMain);

        // the patient, signed in again, opens the consultation's chat from 我的问诊; once the IM connection is back, the
        // answer that the server kept comes and shows in the open chat
        Activity main = AppFlow.signedIn(PATIENT);
        Activity open = MedicalPatientTest.firstConsultation(MedicalPatientTest.myConsultations(MedicalPatientTest.patientHome(main), problem));
        AppFlow.waitFor(() -> server.imConnected(patient));
        AppFlow.waitForText(open.findViewById(R.id.chat_list), "多喝温水，晚上垫高枕头");
        // and its notification opens the chat, which shows it too
        MedicalChatActivity answer = MedicalPatientTest.notifiedChat(main);
        AppFlow.waitForText(answer.getWindow().getDecorView(), problem);
        onItsSide(answer, "多喝温水，晚上垫高枕头", false);

        // the patient answers back; the doctor, signed in again, gets it and opens the doctor centre: 我的 lists the consultation
        ((EditText) answer.findViewById(R.id.chat_input)).setText("好的，谢谢医生");
        AppFlow.tap(answer.findViewById(R.id.chat_send_button));
        AppFlow.waitFor(() -> standin.server.ImRoutes.of(server).messages.stream().anyMatch(m -> m.optString("P").contains("谢谢医生")));
        onItsSide(answer, "好的，谢谢医生", true);
        AppFlow.back(main);
        AppFlow.signOutInSettings(main);
        Activity doctorAgain = AppFlow.signedIn(DOCTOR);
        AppFlow.imConnected(doctorAgain, server.accounts.get(DOCTOR).userId);
        MedicalDoctorActivity centre = doctorCentre(doctorAgain);
        ListView taken = myDiagnoses(centre, problem);
        AppFlow.waitForText(AppFlow.shownRow(taken, rowOf(taken, problem)), "好的，谢谢医生");
        // its chat shows the patient's reply at the left and the doctor's answer at the right
        AppFlow.tapRow(taken, rowOf(taken, problem));
        MedicalChatActivity reopened = (MedicalChatActivity) AppFlow.follow(centre);
        onItsSide(reopened, "好的，谢谢医生", false);
        onItsSide(reopened, "多喝温水，晚上垫高枕头", true);

        // the patient, signed in again, reads the doctor's proposal in the chat, ends the consultation and rates the doctor
        AppFlow.back(doctorAgain);
        AppFlow.signOutInSettings(doctorAgain);
        Activity patientAgain = AppFlow.signedIn(PATIENT);
        MedicalChatActivity ending = (MedicalChatActivity) MedicalPatientTest.firstConsultation(
                MedicalPatientTest.myConsultations(MedicalPatientTest.patientHome(patientAgain), problem));
        AppFlow.waitForText(ending.getWindow().getDecorView(), "医生提出结束");
        Activity thanks = MedicalPatientTest.rate(MedicalPatientTest.endFrom(ending, "赵刚医生"), "讲得很清楚");
        AppFlow.tap(thanks.findViewById(R.id.back_button));
        AppFlow.back(patientAgain);
        AppFlow.signOutInSettings(patientAgain);
        // the doctor's chat, opened again from 我的诊单, reads it ended, as the patient's does
        MedicalDoctorActivity last = doctorCentre(AppFlow.signedIn(DOCTOR));
        ListView ended = myDiagnoses(last, problem);
        AppFlow.tapRow(ended, rowOf(ended, problem));
        MedicalChatActivity closed = (MedicalChatActivity) AppFlow.follow(last);
        AppFlow.waitFor(() -> closed.findViewById(R.id.close_inquiry_button).getVisibility() == android.view.View.GONE);
        assertEquals("已结束", ((android.widget.TextView) closed.findViewById(R.id.inquiry_status_text)).getText().toString());
    }

    /** The 接诊 tab's 我的诊单 in the doctor's centre, once it lists this consultation. */
    private static ListView myDiagnoses(MedicalDoctorActivity centre, String problem) throws Exception {
        tab(centre, R.id.tab_layout0);
        MedicalListFragment mine = (MedicalListFragment) centre.getFirstFragment();
        AppFlow.tap(mine.getView().findViewById(R.id.medical_mine_rb));
        ListView taken = ((PullToRefreshListView) mine.getView().findViewById(R.id.medical_list)).getRefreshableView();
        AppFlow.waitFor(() -> rowOf(taken, problem) >= 0);
        return taken;
    }

    /**
     * Asserts that the chat shows this line on its sender's side, beside the sender's picture: the account's own line
     * at the right, before its picture; the other side's at the left, after theirs.
     */
    private static void onItsSide(MedicalChatActivity chat, String line, boolean own) throws Exception {
        ListView list = chat.findViewById(R.id.chat_list);
        AppFlow.waitForText(list, line);
        android.view.View row = AppFlow.shownRow(list, AppFlow.rowWith(list, line)), words = AppFlow.findText(row, line);
        int[] at = new int[2], in = new int[2];
        words.getLocationOnScreen(at);
        list.getLocationOnScreen(in);
        int left = at[0] - in[0], right = in[0] + list.getWidth() - at[0] - words.getWidth();
        assertTrue(line + ": " + left + " px from the left, " + right + " px from the right", own ? right < left : left < right);
        if (own) {
            AppFlow.inALine(row, R.id.chat_tv_msg, R.id.chat_avatar_layout);
        } else {
            AppFlow.inALine(row, R.id.chat_avatar_layout, R.id.chat_tv_msg);
        }
    }

    @Test
    public void theDoctorCentreShowsIncomePatientsAndEvaluationsAndChangesThePrice() throws Exception {
        MedicalDoctorActivity doctor = doctorCentre();
        // income and its records
        AppFlow.tap(doctor.findViewById(R.id.income_layout));
        Activity assets = AppFlow.follow(doctor);
        AppFlow.waitForText(assets.getWindow().getDecorView(), "总资产：120.00");
        // yesterday's and this month's income come from the records' own dates
        AppFlow.waitForText(assets.getWindow().getDecorView(), "昨日收入：8.00");
        AppFlow.waitForText(assets.getWindow().getDecorView(), "本月收入：" + thisMonth(0));
        AppFlow.tap(assets.findViewById(R.id.assets_detail_layout));
        Activity records = AppFlow.follow(assets);
        AppFlow.waitForText(records.getWindow().getDecorView(), "问诊收入");
        // the consultation of two months ago (15 元) under its own month, the list's third
        android.widget.ExpandableListView months = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshExpandableListView)
                records.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        AppFlow.waitFor(() -> months.getExpandableListAdapter().getGroupCount() == 3);
        months.setSelectedGroup(2);
        AppFlow.waitFor(() -> {
            android.view.View row = months.getChildAt(months.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(2))
                    - months.getFirstVisiblePosition());
            return row != null && AppFlow.texts(row).containsAll(java.util.Arrays.asList(
                    java.time.LocalDate.now().minusMonths(2).getMonthValue() + "月", "+15"));
        });
        // 总资产 opens the wallet's assets
        AppFlow.back(assets);
        AppFlow.tap(assets.findViewById(R.id.total_assets_text));
        assertEquals(com.galrarel.qianbao.im.ui.assets.PersonalAssetsActivity.class, AppFlow.follow(assets).getClass());

        // my patients: a patient's consultations with me, and a remark kept by the server
        AppFlow.back(doctor);
        AppFlow.tap(doctor.findViewById(R.id.my_patient_layout));
        Activity patients = AppFlow.follow(doctor);
        ListView patientList = ((PullToRefreshListView) patients.findViewById(R.id.pull_to_refresh_list)).getRefreshableView();
        AppFlow.waitForText(patientList, "陈先生");
        int first = patientList.getHeaderViewsCount();
        AppFlow.tapRow(patientList, first);
        Activity track = AppFlow.follow(patients);
        AppFlow.waitForText(track.getWindow().getDecorView(), "血压偏高要不要吃药");
        // its consultations shown, no loading panel left under them
        assertTrue(AppFlow.texts(track.getWindow().getDecorView()).toString(), AppFlow.findText(track.getWindow().getDecorView(), "加载中…") == null);
        AppFlow.tap(track.findViewById(R.id.describe_layout));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.describe_et)).setText("高血压复诊");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "保存成功".equals(AppFlow.toast()));

        // my evaluations
        AppFlow.back(doctor);
        AppFlow.tap(doctor.findViewById(R.id.my_evaluate_ll));
        Activity evaluations = AppFlow.follow(doctor);
        AppFlow.waitForText(evaluations.getWindow().getDecorView(), "解答很专业");
        // its level in words, as the doctor's page reads it
        assertTrue(AppFlow.texts(evaluations.getWindow().getDecorView()).toString(),
                AppFlow.texts(evaluations.getWindow().getDecorView()).contains("满意"));

        // the paid-service price: over 1000 is refused, 30 is saved and shows when the screen opens again
        AppFlow.back(doctor);
        AppFlow.tap(doctor.findViewById(R.id.my_service_charge_layout));
        Activity charge = AppFlow.follow(doctor);
        AppFlow.waitForText(charge.findViewById(R.id.price_text), "20");
        AppFlow.tap(charge.findViewById(R.id.edit_price_button));
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.price_spinner)).setText("2000");
        AppFlow.waitForText(edit.findViewById(R.id.commission_rate_tv), "平台佣金20%");
        AppFlow.tap(edit.findViewById(R.id.btn_confirm));
        assertEquals("服务价格不能大于1000", AppFlow.toast());
        // so is a price too long for a number
        ((EditText) edit.findViewById(R.id.price_spinner)).setText("12345678901");
        AppFlow.tap(edit.findViewById(R.id.btn_confirm));
        assertEquals("服务价格不能大于1000", AppFlow.toast());
        ((EditText) edit.findViewById(R.id.price_spinner)).setText("30");
        AppFlow.tap(edit.findViewById(R.id.btn_confirm));
        AppFlow.tap(charge.findViewById(R.id.save_button));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "修改成功".equals(AppFlow.toast()));
        AppFlow.deliverResult(doctor, charge);
        AppFlow.waitFor(() -> MedicalIndexActivity.doctorInfo != null && MedicalIndexActivity.doctorInfo.getServicePrice() == 3000);
        AppFlow.tap(doctor.findViewById(R.id.my_service_charge_layout));
        Activity again = AppFlow.follow(doctor);
        AppFlow.waitForText(again.findViewById(R.id.price_text), "30");
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowScanningMediaScanner.class)
    public void aDoctorWhoseAuditFailedAddsACertificateAndAHeadPhotoInMyInformation() throws Exception {
        // 周敏医生 (audit failed, one certificate on the server)
        MedicalIndexActivity index = medicalHome("13922000104");
        AppFlow.waitFor(() -> MedicalIndexActivity.doctorInfo != null);
        AppFlow.tap(index.findViewById(R.id.doctor_icon));
        MedicalDoctorActivity doctor = (MedicalDoctorActivity) AppFlow.follow(index);
        AppFlow.waitFor(() -> "周敏医生".equals(String.valueOf(doctor.mActionBar.getTitle())));
        String oldHead = MedicalIndexActivity.doctorInfo.getHeadImageUrl();
        AppFlow.tap(doctor.findViewById(R.id.personal_info_layout));
        Activity profile = AppFlow.follow(doctor);

        // a second certificate photo in the empty second slot
        AppFlow.tap(profile.findViewById(R.id.certificate_layout));
        Activity certificates = AppFlow.follow(profile);
        AppFlow.tap(certificates.findViewById(R.id.certificate_btn_2));
        shadowOf(certificates).receiveResult(shadowOf(certificates).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.content.Intent.EXTRA_STREAM, AppFlow.picture("certificate504")));
        AppFlow.waitFor(() -> certificates.findViewById(R.id.tip_layout).getVisibility() == android.view.View.GONE);
        AppFlow.back(profile);
        AppFlow.deliverResult(profile, certificates);

        // a new head photo, uploaded when leaving its screen
        AppFlow.tap(profile.findViewById(R.id.photo_layout));
        Activity photo = AppFlow.follow(profile);
        AppFlow.tap(photo.findViewById(R.id.submit_btn));
        android.net.Uri head = AppFlow.picture("head504");
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.content.Intent.EXTRA_STREAM, head));
        AppFlow.waitFor(() -> com.android.bitmapfun.Loader.cached(head.getPath()) != null);
        AppFlow.backKey(photo);
        AppFlow.waitFor(photo::isFinishing);
        AppFlow.deliverResult(profile, photo);

        // saved: the doctor's record read back from the server holds both certificates and the new photo
        AppFlow.tap(profile.findViewById(R.id.save_button));
        AppFlow.waitFor(() -> "保存成功".equals(AppFlow.toast()));
        AppFlow.deliverResult(doctor, profile);
        AppFlow.waitFor(() -> !oldHead.equals(MedicalIndexActivity.doctorInfo.getHeadImageUrl()));
        assertEquals(2, MedicalIndexActivity.doctorInfo.getAuditImageUrl().size());
        assertTrue(!MedicalIndexActivity.doctorInfo.getAuditImageUrl().get(1).getId().isEmpty());
    }

    @Test
    public void theDoctorEditsTheProfileSettingsInvitesAndReadsTheMessageCentre() throws Exception {
        standin.server.AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn(DOCTOR);
        // a system message reaches the doctor (the message centre lists it below)
        long me = server.accounts.get(DOCTOR).userId;
        AppFlow.imConnected(main, me);
        server.push(me, 8800001L, -100002, "sys", 6, 1201, new org.json.JSONObject().put("id", "sys").put("msgSource", 0)
                .put("content", "您的资质审核已通过"));
        MedicalDoctorActivity doctor = doctorCentre(main);
        // my information: a new name and licence number, saved and read back from the server
        AppFlow.tap(doctor.findViewById(R.id.personal_info_layout));
        Activity profile = AppFlow.follow(doctor);
        AppFlow.waitForText(profile.findViewById(R.id.hospital_value), "市第一人民医院");
        AppFlow.tap(profile.findViewById(R.id.name_layout));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.room_phone_number)).setText("赵刚主任");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.tap(profile.findViewById(R.id.cer_layout));
        AppFlow.waitFor(() -> ((android.support.v4.app.FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag("MedicalPersonalActivity") != null);
        DialogFragment number = (DialogFragment) ((android.support.v4.app.FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag("MedicalPersonalActivity");
        AppFlow.tap(number.getDialog().findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的执业证书编号", AppFlow.toast());
        // the dialog stays open for a corrected number
        ((EditText) number.getDialog().findViewById(R.id.room_phone_number)).setText("110330100000999");
        AppFlow.tap(number.getDialog().findViewById(R.id.btn_confirm));
        // 职称: its dialog's rows read the titles; the one tapped is saved
        AppFlow.tap(profile.findViewById(R.id.technical_layout));
        AppFlow.waitFor(() -> ((android.support.v4.app.FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag("MedicalPersonalActivity") instanceof com.galrarel.qianbao.im.ui.medical.dialog.TechnicalDialog);
        AppFlow.clickText(((DialogFragment) ((android.support.v4.app.FragmentActivity) profile).getSupportFragmentManager()
                .findFragmentByTag("MedicalPersonalActivity")).getDialog().getWindow().getDecorView(), "副主任医师");
        AppFlow.tap(profile.findViewById(R.id.save_button));
        AppFlow.waitFor(() -> "保存成功".equals(AppFlow.toast()));
        AppFlow.deliverResult(doctor, profile);
        AppFlow.waitFor(() -> "赵刚主任".equals(String.valueOf(doctor.mActionBar.getTitle())));
        assertEquals("110330100000999", MedicalIndexActivity.doctorInfo.getCertNum());
        assertEquals("副主任医师", MedicalIndexActivity.doctorInfo.getTitle());

        // settings: messages off, kept when leaving
        AppFlow.tap(doctor.findViewById(R.id.medical_setting_rl));
        Activity settings = AppFlow.follow(doctor);
        android.widget.CheckBox messages = settings.findViewById(R.id.img_switch);
        assertTrue(messages.isChecked());
        AppFlow.tap(messages);
        AppFlow.backKey(settings);
        AppFlow.waitFor(() -> "保存成功".equals(AppFlow.toast()) && settings.isFinishing());
        assertTrue(!MedicalIndexActivity.doctorInfo.isMsgSwitch());

        // invite doctors: my code, the rules, the reward and the doctor who joined with my code
        AppFlow.tap(doctor.findViewById(R.id.invite_doctor_rl));
        Activity invite = AppFlow.follow(doctor);
        AppFlow.waitForText(invite.findViewById(R.id.popularize_code), "DR503");
        AppFlow.waitForText(invite.findViewById(R.id.promotion_reward_rules_text), "每邀请一位医生通过审核，奖励20元。");
        AppFlow.waitForText(invite.findViewById(R.id.total_income), "20");
        AppFlow.titleReads(invite, "邀请医生");
        AppFlow.clickText(invite.getWindow().getDecorView(), "我的推广");
        Activity invited = AppFlow.follow(invite);
        AppFlow.waitForText(invited.getWindow().getDecorView(), "王明医生");

        // the message centre lists the system message; it opens in full
        AppFlow.back(doctor);
        AppFlow.tap(doctor.findViewById(R.id.message_center_layout));
        Activity centre = AppFlow.follow(doctor);
        ListView notes = centre.findViewById(R.id.notify_list);
        AppFlow.waitForText(notes, "您的资质审核已通过");
        int row = notes.getHeaderViewsCount();
        AppFlow.tapRow(notes, row);
        Activity detail = AppFlow.follow(centre);
        AppFlow.waitForText(detail.findViewById(R.id.notify_content), "您的资质审核已通过");
    }
}
