/*
 * Shows a form for a health record's name, sex, birthday and remark, and posts it to the server.
 * start opens the screen for a result, with or without a profile, and initViews picks the mode
 * from whether that profile arrived. initViews also fills the form and seeds a default birth date,
 * and bindListener wires the birthday text and save button to listener classes. createRecord and
 * updateRecord both build the form fields with recordParams; they differ only in the extra id they
 * add, the address they post to and the listener that gets the reply.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * 完善档案: creates a health record, or edits the one handed in; the caller gets RESULT_OK after
 * a save.
 */
public class PerfectRecordActivity extends BaseActivity {

    private static final String EXTRA_PROFILE = "EXTRA_PROFILE";
    /**
     * Request code that the calling activity gets back in onActivityResult once this screen
     * finishes.
     */
    private static final int REQUEST_RECORD = 1;
    /**
     * Creating a record posts to the v2 add path, while editing posts to the edit path, which has
     * no v2 segment.
     */
    private static final String ADD_URL = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/v2/record/add.html";
    private static final String EDIT_URL = ServerUrl.SERVER_VC_URL + "/api/qbdc/patient/record/edit.html";

    public static void start(BaseActivity activity, ProfileModel profile) {
        Intent intent = new Intent(activity, PerfectRecordActivity.class);
        // A null profile puts no extra, so initViews reads null and shows the add form.
        if (profile != null) {
            // The cast selects the Parcelable overload of putExtra, so ProfileModel must implement
            // Parcelable or this line throws ClassCastException.
            intent.putExtra(EXTRA_PROFILE, (android.os.Parcelable) profile);
        }
        activity.startActivityForResult(intent, REQUEST_RECORD);
    }

    /** Pads a month or day to two digits: "3" gives "03". */
    static String formatDatePart(String part) {
        // Pads only when the part is shorter than two characters: "12" stays "12", and an empty
        // string gives "0".
        return part.length() < 2 ? "0" + part : part;
    }

    ProfileModel profile;
    EditText nameEdit;
    TextView birthdayText;
    private EditText remarkEdit;
    /** 1 male, 0 female. */
    int sexValue = 1;
    /**
     * Starting birth date, set in initViews; birthMonth is zero-based as in Calendar, so 0 means
     * January.
     */
    int defaultYear;
    int birthMonth;
    int birthDay;

    @Override
    public int getLayoutId() {
        return R.layout.cooya_perfect_record_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        // The title reads "add record" when no profile came in and "edit record" when one did.
        mActionBar.setTitle(profile == null ? "添加档案" : "编辑档案");
        nameEdit = (EditText) findViewById(R.id.name_edit);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        Calendar calendar = Calendar.getInstance();
        // Without a usable birthday, the default date is January 1 of the year thirty years before
        // the current one.
        defaultYear = calendar.get(Calendar.YEAR) - 30;
        birthMonth = 0;
        birthDay = 1;
        RadioGroup sexGroup = (RadioGroup) findViewById(R.id.sex_group);
        if (profile != null) {
            nameEdit.setText(profile.getName());
            birthdayText.setText(profile.getBirthday());
            remarkEdit.setText(profile.getRemark());
            // The profile's sex replaces the default of 1 before the radio group is checked.
            sexValue = profile.getSex();
            String birthday = profile.getBirthday();
            // The regex checks only the start of the string, a four-digit year and a one- or
            // two-digit month and day, so trailing text such as a time is accepted.
            if (!TextUtils.isEmpty(birthday) && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                // Cuts the string just after the day. For "1990-3-7 08:00" the second dash is at
                // index 6, so the cut falls at 9 and leaves "1990-3-7 ", which splits into "1990",
                // "3" and "7 ". For "1990-03-07" the dash is at 7 and the cut falls at 10.
                // Math.min keeps the cut inside short strings: for "1990-03-7" the cut would be
                // 10, but the length is 9.
                String[] parts = birthday.substring(0, Math.min(birthday.indexOf('-', 5) + 3, birthday.length())).split("-");
                defaultYear = Integer.parseInt(parts[0]);
                // Stored zero-based, so month "3" becomes 2.
                birthMonth = Integer.parseInt(parts[1]) - 1;
                // trim removes the trailing space left when a one-digit day is followed by more
                // text, as in "7 ".
                birthDay = Integer.parseInt(parts[2].trim());
            }
        }
        // Any sex value other than 1 checks the female button.
        sexGroup.check(sexValue == 1 ? R.id.sex_male : R.id.sex_female);
        sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
    }

    @Override
    public void bindListener() {
        birthdayText.setOnClickListener(new BirthdayClickListener(this));
        findViewById(R.id.save_button).setOnClickListener(new SaveRecordClickListener(this));
    }

    final void createRecord() {
        // Shows the waiting dialog before posting; the add request carries the form fields plus
        // the current user's id.
        showWaitingDialog();
        JSONObject params = recordParams();
        try {
            params.put("userId", HomeUserInfo.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getDataFromServer(ADD_URL, params, QBStringDataModel.class, new CreateRecordResponseListener(this), mErrorListener);
    }

    final void updateRecord() {
        showWaitingDialog();
        JSONObject params = recordParams();
        try {
            // Reads profile, so this works only in edit mode; with a null profile it throws
            // NullPointerException.
            params.put("recordId", profile.getReocrdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the same form fields as createRecord, with recordId, to the edit address; the
        // reply goes to SaveRecordResponseListener instead of the create listener.
        getDataFromServer(EDIT_URL, params, QBStringDataModel.class, new SaveRecordResponseListener(this), mErrorListener);
    }

    private JSONObject recordParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("name", nameEdit.getText().toString());
            params.put("sex", sexValue);
            // Sends the birthday exactly as birthdayText shows it, so its format is whatever text
            // was put there.
            params.put("birthday", birthdayText.getText().toString());
            params.put("remark", remarkEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
