/*
 * Edits the user's profile. initData loads it from the server, and each field opens its own picker
 * or editor with its own listener. The save button posts every field of userInfo in one request.
 * Tapping the avatar opens the app's picture picker, and onActivityResult sends the picked image
 * through uploadAvatar as a multipart upload. onActivityResult also takes a new nickname back
 * under request code 3000. A waiting dialog is shown before each server call.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;
import com.galrarel.qianbao.im.model.vcard.UserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.imhttp.ChatMultiPartRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.photoalbum.CustomGalleryActivity;
import com.galrarel.qianbao.im.ui.userinfo.modification.ModifyNickNameActivity;
import com.galrarel.qianbao.im.utils.PListParseUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.TakePicture;
import com.galrarel.qianbao.im.views.BottomDialog;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 个人资料：头像、昵称、性别、生日、家乡、所在地；修改后点“保存”提交服务器。点头像从相册选一张图上传为新头像。
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the picture picker; the nickname result comes back under 3000 instead.
     */
    static final int REQUEST_AVATAR = 3001;

    /**
     * The values shown on screen and sent by save; save turns null fields into empty strings.
     */
    PersonInfoItem userInfo = new PersonInfoItem();

    /** 载入时的资料，用来判断是否改过 */
    PersonInfoItem originalUserInfo;

    SimpleDraweeView avatarView;

    /**
     * Seed values for the date picker. The month is zero-based as in Calendar, so the defaults
     * mean 1 January 1990 until parseBirthday changes them.
     */
    int birthYear = 1990;
    int birthMonth;
    int birthDay = 1;

    private TextView nickNameText;
    private TextView sexText;
    private TextView birthdayText;
    private TextView homePlaceText;
    private TextView locationPlaceText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    public static void launch(Context context) {
        start(context);
    }

    /**
     * Left-pads one-digit parts, so "3" becomes "03"; "12" and null are returned as they are.
     */
    static String padDatePart(String part) {
        return part != null && part.length() == 1 ? "0" + part : part;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initViews(Context context, View view) {
        setTitle(R.string.user_info_title);
        avatarView = (SimpleDraweeView) findViewById(R.id.user_info_avatar);
        nickNameText = (TextView) findViewById(R.id.user_info_nickname);
        sexText = (TextView) findViewById(R.id.user_info_sex);
        birthdayText = (TextView) findViewById(R.id.user_info_birthday);
        homePlaceText = (TextView) findViewById(R.id.user_info_home_place);
        locationPlaceText = (TextView) findViewById(R.id.user_info_location_place);
    }

    @Override
    public void bindListener() {
        avatarView.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        homePlaceText.setOnClickListener(this);
        locationPlaceText.setOnClickListener(this);
        findViewById(R.id.user_info_save).setOnClickListener(this);
    }

    @Override
    public void initData() {
        showWaitingDialog();
        // The answer goes to UserInfoLoadListener, and failures go to the shared mErrorListener.
        getDataFromServer(1, ServerUrl.URL_LOAD_USER_INFO, UserInfo.class, new UserInfoLoadListener(this), mErrorListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_info_avatar) {
            // the app's own picture picker; the picked picture goes up as the new avatar
            startActivityForResult(new Intent(CustomGalleryActivity.ACTION_PICK), REQUEST_AVATAR);
        } else if (id == R.id.user_info_nickname) {
            ModifyNickNameActivity.start(this, userInfo.nickName);
        } else if (id == R.id.user_info_sex) {
            BottomDialog dialog = new BottomDialog(this);
            ListView listView = new ListView(this);
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    new String[]{"\u7537", "\u5973"}));
            listView.setOnItemClickListener(new SexPickListener(this, dialog, listView));
            dialog.setCustomView(listView);
            dialog.showDialog();
        } else if (id == R.id.user_info_birthday) {
            // The picker opens on the stored birth fields, so the month passed in is zero-based.
            new DatePickerDialog(this, new BirthdayPickListener(this), birthYear, birthMonth, birthDay).show();
        } else if (id == R.id.user_info_home_place) {
            // Region data is read through a new PListParseUtils each time a picker opens.
            new DistrictPickerDialog(this, new HomePlacePickListener(this), new PListParseUtils().getResult(), null, null).show();
        } else if (id == R.id.user_info_location_place) {
            new DistrictPickerDialog(this, new LocationPlacePickListener(this), new PListParseUtils().getResult(), null, null).show();
        } else if (id == R.id.user_info_save) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the nickname ModifyNickNameActivity returns
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            // Reads the nickname extra and shows it at once; it reaches the server only on save.
            userInfo.nickName = data.getStringExtra("nickname");
            nickNameText.setText(userInfo.nickName);
        } else if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            // The picked image comes back as a Uri in EXTRA_STREAM.
            uploadAvatar((Uri) data.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** Sends the picked picture, made smaller, as the avatar; AvatarUploadListener shows the one the server keeps. */
    final void uploadAvatar(Uri picture) {
        // Asks TakePicture for a compressed copy at 640 by 640. An empty path means no copy was
        // made, so the user is told and nothing is sent.
        String path = TakePicture.getInstance().getCompressedBitmapPath(picture, 640, 640);
        if (TextUtils.isEmpty(path)) {
            ShowUtils.showToast(this, R.string.album_invalid);
            return;
        }
        ChatMultiPartRequest request = new ChatMultiPartRequest(ServerUrl.URL_MODIFICATION_USER_AVATAR,
                new AvatarUploadListener(this, path), mErrorListener);
        // The part is named after the file and sent under the form key file.
        request.addFile(new File(path).getName(), path);
        request.setFileKey("file");
        // The dialog comes up only after the path check, so the early return leaves none open.
        showWaitingDialog();
        executeRequest(request);
    }

    final void save() {
        HashMap<String, String> params = new HashMap<String, String>();
        // All seven fields are sent each time, whether or not they changed.
        params.put("nickName", valueOf(userInfo.nickName));
        params.put("sex", valueOf(userInfo.sex));
        params.put("birthday", valueOf(userInfo.birthday));
        params.put("homePlaceProvince", valueOf(userInfo.homePlaceProvince));
        params.put("homePlaceCity", valueOf(userInfo.homePlaceCity));
        params.put("locationPlaceProvince", valueOf(userInfo.locationPlaceProvince));
        params.put("locationPlaceCity", valueOf(userInfo.locationPlaceCity));
        showWaitingDialog();
        getDataFromServer(1, ServerUrl.URL_MODIFICATION_USER_INFO, params, QBDataModel.class,
                new HomeUserInfoSaveListener(this), mErrorListener);
    }

    static String valueOf(String value) {
        // Null becomes an empty string, so no field is ever sent or shown as null.
        return value == null ? "" : value;
    }

    /** 解析"yyyy-MM-dd"形式的生日 */
    final void parseBirthday(String birthday) {
        // With no birthday, the picker is seeded twenty years back from this year, and month and
        // day stay as they are.
        if (TextUtils.isEmpty(birthday)) {
            Calendar calendar = Calendar.getInstance();
            birthYear = calendar.get(Calendar.YEAR) - 20;
            return;
        }
        String[] parts = birthday.split("-");
        try {
            // A string that does not split into three parts leaves all fields unchanged. A bad
            // number later in the string keeps the parts already parsed.
            if (parts.length == 3) {
                birthYear = Integer.parseInt(parts[0]);
                // Example: 1985-03-07 gives 1985, 2 and 7, because the month is stored zero-based
                // for the picker.
                birthMonth = Integer.parseInt(parts[1]) - 1;
                birthDay = Integer.parseInt(parts[2]);
            }
        } catch (NumberFormatException e) {
            // 保留默认值
        }
    }

    final void showUserInfo() {
        nickNameText.setText(userInfo.nickName);
        showSex();
        showBirthday();
        showHomePlace();
        showLocationPlace();
    }

    final void showSex() {
        // Only the two sex constants show a label; any other value shows blank.
        sexText.setText(PersonInfoItem.SEX_M.equals(userInfo.sex) ? "\u7537"
                : PersonInfoItem.SEX_F.equals(userInfo.sex) ? "\u5973" : "");
    }

    final void showBirthday() {
        birthdayText.setText(userInfo.birthday);
    }

    final void showHomePlace() {
        // When both parts are null, a single space is still shown.
        homePlaceText.setText(valueOf(userInfo.homePlaceProvince) + " " + valueOf(userInfo.homePlaceCity));
    }

    final void showLocationPlace() {
        locationPlaceText.setText(valueOf(userInfo.locationPlaceProvince) + " " + valueOf(userInfo.locationPlaceCity));
    }
}
