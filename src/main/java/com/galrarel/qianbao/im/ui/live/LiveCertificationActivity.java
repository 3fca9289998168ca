/*
 * Runs the live-broadcast real-name certification form, which collects name, phone, email, bank
 * card, ID number and three ID photos. Tapping a photo slot opens the shared ImagePicker with a
 * slot-specific callback object. The picked path is then decoded by Glide into a slot-specific
 * target. Image uploads run on their own thread through uploadImage. Commit checks every field in
 * a fixed order and stops at the first failure with a toast. Only when every check passes does it
 * show the waiting dialog and post all eight values, with the response and error listener objects
 * each holding this activity.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.android.volley.toolbox.BasicNetwork;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.ServerUrls;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImagePicker;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;

import java.util.HashMap;

/**
 * 直播认证页面
 */
public class LiveCertificationActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Text inputs are read only on commit and are trimmed there, so input made only of spaces
     * counts as empty.
     */
    private EditText realNameInput;
    private EditText phoneInput;
    private EditText emailInput;
    private EditText bankCardInput;
    private EditText idCardInput;
    ImageView cardFrontView;
    ImageView cardReverseView;
    ImageView holdCardView;
    /**
     * Commit refuses to submit while any of these three is null or empty, because
     * TextUtils.isEmpty covers both cases.
     */
    String cardFrontUrl;
    String cardReverseUrl;
    String holdCardUrl;
    /**
     * One decoded bitmap per photo slot: ID front, ID reverse and holding the ID.
     */
    Bitmap cardFrontBitmap;
    Bitmap cardReverseBitmap;
    Bitmap holdCardBitmap;
    Dialog dialog;

    private Button commitButton;

    /**
     * setCancelable(false) stops the back key and outside taps from dismissing the dialog, so only
     * its single button, through CertCloseClickListener, can act on it.
     */
    void showSubmitSuccessDialog() {
        dialog = DialogFactory.showSingleButtonDialog(this, "提交成功",
                "我们将会在24小时内处理您的实名审核。非常感谢您的支持，请耐心等待",
                "完成", new CertCloseClickListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    // 在后台线程上传图片
    void uploadImage(int imageType) {
        String url = ServerUrls.UPLOAD_IMAGE_URL;
        BasicNetwork uploadStack = new BasicNetwork(url);
        new Thread(new ImageUploadTask(this, imageType, uploadStack)).start();
    }

    /**
     * The waiting dialog goes up before Glide's asynchronous decode, and nothing in this method
     * dismisses it. The target receives this activity so the result can reach it.
     */
    void loadFrontCardImage(ImageItem item) {
        showWaitingDialog();
        Glide.with(this).load(item.path).asBitmap().into(new FirstImageTarget(this));
    }

    void loadReverseCardImage(ImageItem item) {
        showWaitingDialog();
        Glide.with(this).load(item.path).asBitmap().into(new SecondImageTarget(this));
    }

    void loadHoldCardImage(ImageItem item) {
        showWaitingDialog();
        Glide.with(this).load(item.path).asBitmap().into(new ExtraImageTarget(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_cert;
    }

    @Override
    public void initViews(Context context, View layout) {
        realNameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        bankCardInput = (EditText) findViewById(R.id.et_bank_num);
        idCardInput = (EditText) findViewById(R.id.et_id_code);
        cardFrontView = (ImageView) findViewById(R.id.iv_card_front);
        cardReverseView = (ImageView) findViewById(R.id.iv_card_reverse);
        holdCardView = (ImageView) findViewById(R.id.iv_hold_card);
        commitButton = (Button) findViewById(R.id.btn_commit);
        emailInput = (EditText) findViewById(R.id.et_mail);
    }

    @Override
    public void bindListener() {
        // Only the three photo slots and the commit button are wired, and all of them route into
        // onClick below.
        cardFrontView.setOnClickListener(this);
        cardReverseView.setOnClickListener(this);
        holdCardView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Records the click for NetworkBench tracing before any branch runs, including the early
        // validation returns.
        NBSEventTrace.onClickEvent(v);
        String realName;
        String phone;
        String bankCard;
        String idCard;
        String email;

        switch (v.getId()) {
            case R.id.iv_card_front:
                // Each slot has its own callback class, so the picked image reaches the matching
                // load method.
                ImagePicker.getInstance().pick(this, new FirstImagePickCallback(this));
                break;
            case R.id.iv_card_reverse:
                ImagePicker.getInstance().pick(this, new SecondImagePickCallback(this));
                break;
            case R.id.iv_hold_card:
                ImagePicker.getInstance().pick(this, new ThirdImagePickCallback(this));
                break;
            case R.id.btn_commit:
                realName = realNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    Toast.makeText(this, "您未填写真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "您未填写手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only length is checked: a 10-character entry is rejected, while 11 or more
                // characters pass.
                if (phone.length() < 11) {
                    Toast.makeText(this, "您输入的手机号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                email = emailInput.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(this, "您未填写邮箱", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                    Toast.makeText(this, "您输入的邮箱有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                bankCard = bankCardInput.getText().toString().trim();
                if (TextUtils.isEmpty(bankCard)) {
                    Toast.makeText(this, "您未填写银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                idCard = idCardInput.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    Toast.makeText(this, "您未填写身份证号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An ID of 17 characters is rejected, and 18 or more pass, with no checksum test.
                if (idCard.length() < 18) {
                    Toast.makeText(this, "您输入的身份证号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The front and reverse photos share one message, so the toast does not say which
                // of them is missing.
                if (TextUtils.isEmpty(cardFrontUrl) || TextUtils.isEmpty(cardReverseUrl)) {
                    Toast.makeText(this, "您未上传身份证照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(holdCardUrl)) {
                    Toast.makeText(this, "您未上传手持身份证照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The waiting dialog is shown only after all checks pass, so a failed check never
                // leaves it open.
                showWaitingDialog();
                // These keys are the request field names, and the image values are the stored URLs
                // rather than the bitmaps.
                HashMap<String, String> params = new HashMap<>();
                params.put("realName", realName);
                params.put("telNum", phone);
                params.put("email", email);
                params.put("bankCard", bankCard);
                params.put("idCard", idCard);
                params.put("imgFront", cardFrontUrl);
                params.put("imgReverse", cardReverseUrl);
                params.put("imgHold", holdCardUrl);
                getDataFromServer(1, "https://m.live-service.example/broadcast/identify",
                        params, QBDataModel.class, new CertificationResponseListener(this), new CertificationErrorListener(this));
                break;
        }
    }
}
