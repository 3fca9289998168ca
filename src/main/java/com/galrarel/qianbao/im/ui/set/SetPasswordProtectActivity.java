/*
 * Three-step flow for setting or modifying security questions: stepViews holds one view per step,
 * and goToStep shows only the current one. initData shows step 1 and fetches the question list;
 * handleProtectItem fills all three spinners and asks again when the list is missing. Step 1 posts
 * the SMS code with uuid to the verify endpoint; validateStepTwo needs three distinct question ids
 * and non-empty answers before submitStepTwo posts them. uuid is the shared credential: it arrives
 * as an extra, and applyQuestionData replaces it when a response carries a non-empty value.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.security.PasswordProtectItem;
import com.galrarel.qianbao.im.model.security.PasswordProtectQuestion;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.CountDownTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置（或修改）密保问题，分三步：1 短信验证手机，2 选三个不同的问题并填写答案，3 完成。
 */
public class SetPasswordProtectActivity extends BaseActivity {

    /**
     * 1-based step index; goToStep only ever sets it within 1 to stepViews.length.
     */
    int currentStep = 1;

    /** 服务器给的凭据 */
    String uuid;

    boolean isModify;

    /**
     * Starts empty and is replaced by the server list in handleProtectItem; getRemainingQuestions
     * filters it.
     */
    ArrayList<PasswordProtectQuestion> questionList = new ArrayList<PasswordProtectQuestion>();

    PasswordProtectItem protectItem;

    Spinner firstQuestionSpinner;
    Spinner secondQuestionSpinner;
    Spinner thirdQuestionSpinner;

    QuestionAdapter firstQuestionAdapter;
    QuestionAdapter secondQuestionAdapter;
    QuestionAdapter thirdQuestionAdapter;

    /**
     * Ids of the three chosen questions, read by validateStepTwo and submitStepTwo; empty or
     * repeated ids block submission.
     */
    String firstQuestionId;
    String secondQuestionId;
    String thirdQuestionId;

    CountDownTextView countDownView;

    private EditText smsCodeEdit;
    private EditText firstAnswerEdit;
    private EditText secondAnswerEdit;
    private EditText thirdAnswerEdit;
    /**
     * Index i holds the view for step i + 1.
     */
    private View[] stepViews;

    public static void start(Activity activity, boolean isModify, String uuid) {
        Intent intent = new Intent(activity, SetPasswordProtectActivity.class);
        intent.putExtra("isModify", isModify);
        intent.putExtra("uuid", uuid);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password_protect;
    }

    @Override
    public void initViews(Context context, View view) {
        // The isModify extra wins when present; otherwise actionType 2 means modify.
        // PrivacyCardTypeCallback with actionType 2 yields true, and with neither extra the result
        // is false because actionType defaults to 1.
        isModify = getIntent().getBooleanExtra("isModify", getIntent().getIntExtra("actionType", 1) == 2);
        uuid = getIntent().getStringExtra("uuid");
        setTitle(isModify ? R.string.password_protect_modify_title : R.string.password_protect_title);
        stepViews = new View[]{findViewById(R.id.protect_step_1), findViewById(R.id.protect_step_2),
                findViewById(R.id.protect_step_3)};
        smsCodeEdit = (EditText) findViewById(R.id.protect_sms_code);
        countDownView = (CountDownTextView) findViewById(R.id.protect_get_code);
        firstQuestionSpinner = (Spinner) findViewById(R.id.protect_question_1);
        secondQuestionSpinner = (Spinner) findViewById(R.id.protect_question_2);
        thirdQuestionSpinner = (Spinner) findViewById(R.id.protect_question_3);
        firstAnswerEdit = (EditText) findViewById(R.id.protect_answer_1);
        secondAnswerEdit = (EditText) findViewById(R.id.protect_answer_2);
        thirdAnswerEdit = (EditText) findViewById(R.id.protect_answer_3);
        // Each spinner gets its own adapter; showQuestionSpinners loads the same list into all
        // three.
        firstQuestionAdapter = new QuestionAdapter(this);
        secondQuestionAdapter = new QuestionAdapter(this);
        thirdQuestionAdapter = new QuestionAdapter(this);
        firstQuestionSpinner.setAdapter(firstQuestionAdapter);
        secondQuestionSpinner.setAdapter(secondQuestionAdapter);
        thirdQuestionSpinner.setAdapter(thirdQuestionAdapter);
    }

    @Override
    public void bindListener() {
        countDownView.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.protect_step1_next).setOnClickListener(new PasswordProtectNextClickListener(this));
        findViewById(R.id.protect_step2_submit).setOnClickListener(new PasswordProtectNextClickListener(this));
        findViewById(R.id.protect_step3_done).setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.protect_reload_questions).setOnClickListener(new PasswordProtectClickListener(this));
        firstQuestionSpinner.setOnItemSelectedListener(new FirstQuestionSpinnerListener(this));
        secondQuestionSpinner.setOnItemSelectedListener(new SecondQuestionSpinnerListener(this));
        thirdQuestionSpinner.setOnItemSelectedListener(new ThirdQuestionSpinnerListener(this));
        firstQuestionSpinner.setOnTouchListener(new PasswordProtectFirstTouchListener(this));
        secondQuestionSpinner.setOnTouchListener(new PasswordProtectSecondTouchListener(this));
        thirdQuestionSpinner.setOnTouchListener(new PasswordProtectThirdTouchListener(this));
    }

    @Override
    public void initData() {
        // Step 1 is shown while the question list loads, so the spinners can be filled before the
        // user reaches step 2.
        goToStep(this, 1);
        requestQuestions();
    }

    final void requestQuestions() {
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_GET_PASSWORD_PROTECT_QUESTION, PasswordProtectItem.class,
                new PasswordProtectItemResponseListener(this), mErrorListener);
    }

    static void goToStep(SetPasswordProtectActivity activity, int step) {
        // Out-of-range steps are ignored and leave currentStep and visibility unchanged; with
        // three views, goToStep(activity, 4) does nothing.
        if (step < 1 || step > activity.stepViews.length) {
            return;
        }
        activity.currentStep = step;
        for (int i = 0; i < activity.stepViews.length; i++) {
            // For example, step 2 shows stepViews[1] and hides the other two.
            activity.stepViews[i].setVisibility(i == step - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** 直接进入选问题这一步 */
    static void showQuestionPicker(SetPasswordProtectActivity activity) {
        goToStep(activity, 2);
    }

    /** 问题列表到了：三个下拉框都列出全部问题，各选一个不同的 */
    static void showQuestionSpinners(SetPasswordProtectActivity activity) {
        ArrayList<PasswordProtectQuestion> list = activity.questionList;
        activity.firstQuestionAdapter.setData(list);
        activity.secondQuestionAdapter.setData(list);
        activity.thirdQuestionAdapter.setData(list);
        // Default positions 0, 1 and 2 give three distinct questions; with fewer than three
        // questions no selection is made, and duplicates are left for validateStepTwo to reject.
        if (list.size() >= 3) {
            activity.firstQuestionSpinner.setSelection(0);
            activity.secondQuestionSpinner.setSelection(1);
            activity.thirdQuestionSpinner.setSelection(2);
        }
    }

    static void handleProtectItem(SetPasswordProtectActivity activity, PasswordProtectItem item) {
        // A null item, data block or list sends the question request again instead of leaving the
        // spinners empty.
        if (item == null || item.getData() == null || item.getData().getQuestionList() == null) {
            activity.requestQuestions();
        } else {
            // The server's list object becomes the field directly and is then copied into each
            // adapter.
            activity.questionList = item.getData().getQuestionList();
            showQuestionSpinners(activity);
        }
    }

    /** 除去另外两个下拉框已选问题后的问题列表 */
    final ArrayList getRemainingQuestions(String excludeA, String excludeB) {
        ArrayList<PasswordProtectQuestion> result = new ArrayList<PasswordProtectQuestion>();
        for (PasswordProtectQuestion question : questionList) {
            String id = question.getId();
            if (!TextUtils.equals(id, excludeA) && !TextUtils.equals(id, excludeB)) {
                result.add(question);
            }
        }
        return result;
    }

    /**
     * Returns 0 when no id matches, so a missing id maps to the first entry, just like a real
     * match at index 0.
     */
    static int indexOfQuestion(String questionId, List questions) {
        for (int i = 0; i < questions.size(); i++) {
            if (TextUtils.equals(((PasswordProtectQuestion) questions.get(i)).getId(), questionId)) {
                return i;
            }
        }
        return 0;
    }

    /** 第一步：提交短信验证码，验证通过后由PasswordProtectQuestionResponseListener进入下一步 */
    static boolean validateStepOne(SetPasswordProtectActivity activity) {
        // The code is trimmed, so a whitespace-only entry counts as empty and shows
        // verify_code_empty.
        String code = activity.smsCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ShowUtils.showToast(activity, R.string.verify_code_empty);
            return false;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("uuid", activity.uuid);
        // No waiting dialog is shown for this request; moving to step 2 is left to
        // PasswordProtectQuestionResponseListener once the server accepts the code.
        activity.getDataFromServer(1, ServerUrl.URL_SECURITY_VERIFY_MOBILE_CODE, params, QBStringDataModel.class,
                new PasswordProtectQuestionResponseListener(activity), activity.mErrorListener);
        // Returns false on both paths; the step change happens in the response listener, not in
        // the caller.
        return false;
    }

    static void applyQuestionData(SetPasswordProtectActivity activity, String data) {
        // Null or empty data keeps the current uuid, so a response without a new credential leaves
        // the existing one in use.
        if (!TextUtils.isEmpty(data)) {
            activity.uuid = data;
        }
    }

    static boolean validateStepTwo(SetPasswordProtectActivity activity) {
        // Example: ids 3, 5, 3 fail because the first and third match; any empty id fails as well.
        if (TextUtils.isEmpty(activity.firstQuestionId) || TextUtils.isEmpty(activity.secondQuestionId)
                || TextUtils.isEmpty(activity.thirdQuestionId)
                || activity.firstQuestionId.equals(activity.secondQuestionId)
                || activity.firstQuestionId.equals(activity.thirdQuestionId)
                || activity.secondQuestionId.equals(activity.thirdQuestionId)) {
            ShowUtils.showToast(activity, R.string.protect_question_pick);
            return false;
        }
        // Answers are checked after trimming, so an answer of spaces only counts as empty.
        if (TextUtils.isEmpty(activity.firstAnswerEdit.getText().toString().trim())
                || TextUtils.isEmpty(activity.secondAnswerEdit.getText().toString().trim())
                || TextUtils.isEmpty(activity.thirdAnswerEdit.getText().toString().trim())) {
            ShowUtils.showToast(activity, R.string.password_protect_is_null);
            return false;
        }
        return true;
    }

    /**
     * Call only after validateStepTwo returns true; it sends the same trimmed answers that were
     * checked there.
     */
    static void submitStepTwo(SetPasswordProtectActivity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uuid", activity.uuid);
        params.put("questionId1", activity.firstQuestionId);
        params.put("answer1", activity.firstAnswerEdit.getText().toString().trim());
        params.put("questionId2", activity.secondQuestionId);
        params.put("answer2", activity.secondAnswerEdit.getText().toString().trim());
        params.put("questionId3", activity.thirdQuestionId);
        params.put("answer3", activity.thirdAnswerEdit.getText().toString().trim());
        activity.getDataFromServer(1, ServerUrl.URL_BIND_PASSWORD_PROTECT_QUESTION, params, QBDataModel.class,
                new PasswordProtectSetResponseListener(activity), activity.mErrorListener);
    }

    /** 问题下拉框的数据 */
    static final class QuestionAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<PasswordProtectQuestion> items = new ArrayList<PasswordProtectQuestion>();

        QuestionAdapter(Context context) {
            this.context = context;
        }

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list
         * are not shown until setData runs again; null clears the list.
         */
        void setData(List list) {
            items.clear();
            if (list != null) {
                for (Object item : list) {
                    items.add((PasswordProtectQuestion) item);
                }
            }
            notifyDataSetChanged();
        }

        PasswordProtectQuestion getQuestionItem(int position) {
            // Out-of-range positions return null instead of throwing, and getView then shows an
            // empty label.
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getQuestionItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; the cast relies on the platform dropdown
            // layout's root being a TextView.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
            PasswordProtectQuestion question = getQuestionItem(position);
            view.setText(question == null ? "" : String.valueOf(question.getQuestion()));
            return view;
        }
    }

    static final class SendCodeClickListener implements View.OnClickListener {
        final SetPasswordProtectActivity activity;

        SendCodeClickListener(SetPasswordProtectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only uuid is sent to the SMS code endpoint; no phone number goes with it.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uuid", activity.uuid);
            activity.showWaitingDialog();
            activity.getDataFromServer(1, ServerUrl.URL_GET_MSG_CODE, params, QBDataModel.class,
                    new CodeSentListener(activity), activity.mErrorListener);
        }
    }

    /**
     * Hands success straight to PasswordProtectAlertCallback.onSuccess without reading the
     * response body.
     */
    static final class CodeSentListener implements com.android.volley.Response.Listener {
        final SetPasswordProtectActivity activity;

        CodeSentListener(SetPasswordProtectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(com.android.volley.Request request, Object response) {
            new PasswordProtectAlertCallback(activity).onSuccess();
        }
    }

    /**
     * Step 3 ends the flow by finishing the screen; no result is set for the caller.
     */
    static final class DoneClickListener implements View.OnClickListener {
        final SetPasswordProtectActivity activity;

        DoneClickListener(SetPasswordProtectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
