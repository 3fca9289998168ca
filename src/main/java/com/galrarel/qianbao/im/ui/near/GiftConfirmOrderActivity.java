/*
 * Shows a confirmation screen for buying a gift package for a nearby user, and reports back to the
 * caller once a payment password has been entered. The static start method puts the package item
 * and the receiver into the intent and launches this screen for a result with request code 9.
 * initData relies on the widgets that initViews looks up, so initViews has to run first. When the
 * PacketPasswordDialog callback fires, onPasswordEntered opens GiftSentActivity, sets the result,
 * broadcasts "wallet_changed" locally and finishes.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.near.NearPeopleInfo;
import com.galrarel.qianbao.im.model.near.PacketItem;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.LengthLimitedInput;

public class GiftConfirmOrderActivity extends BaseNearActivity implements PacketPasswordDialog.PasswordCallback{

    private ImageView giftIcon;

    private TextView numberText;

    private TextView amountText;

    private TextView sumText;

    LengthLimitedInput msgInput;

    private TextView confirmButton;

    PacketItem packetItem;

    NearPeopleInfo receiver;

    /**
     * A null item only shows a toast and nothing is launched, but userInfo is passed on unchecked.
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of this screen in
     * the task. The caller gets the outcome in onActivityResult under request code 9.
     */
    public static void start(BaseActivity mContext, PacketItem item, NearPeopleInfo userInfo) {
        if(item == null) {
            ShowUtils.showToast("商品信息错误");
            return;
        }

        Intent confirmOrder = new Intent();
        confirmOrder.setClass(mContext, GiftConfirmOrderActivity.class);
        // The cast selects the Parcelable overload of putExtra, which matches the
        // getParcelableExtra read in initData.
        confirmOrder.putExtra("data", (android.os.Parcelable) item);
        confirmOrder.putExtra("receiver", userInfo);
        confirmOrder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivityForResult(confirmOrder, 9);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("购买礼物");
    }

    @Override
    public void initData() {
        super.initData();
        // The image fetcher is created here, before the package picture is loaded a few lines
        // below.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        packetItem = getIntent().getParcelableExtra("data");
        receiver = getIntent().getParcelableExtra("receiver");

        mImageFetcher.loadImage(packetItem.getPackagePicUrl(), giftIcon, null);
        // A payType of 2 shows the formatted RMB amount with the yuan unit. Any other value shows
        // Utils.format of getAmount with the voucher unit.
        if (packetItem.getPayType() == 2) {//人民币支付显示
            amountText.setText(packetItem.getFormatRMBAmount() + "元");
            sumText.setText(packetItem.getFormatRMBAmount() + "元");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("合计：");
            SpannableString ss1 = new SpannableString(packetItem.getFormatRMBAmount() + "元");
            // The color span covers the amount string from index 0 to its full length, so the
            // "合计：" label stays uncolored. EXCLUSIVE_EXCLUSIVE keeps text added later at either
            // edge from taking the color.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fd472b"));
            ss1.setSpan(colorSpan, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);
            sumText.setText(ssb);
        } else {//宝券支付显示
            amountText.setText(Utils.format(packetItem.getAmount()) + "宝券");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("合计：");
            SpannableString ss1 = new SpannableString(Utils.format(packetItem.getAmount()) + "宝券");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fd472b"));
            ss1.setSpan(colorSpan, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss1);
            sumText.setText(ssb);
        }

        // Shows the package count after a multiplication sign, e.g. a count of 3 gives " × 3".
        numberText.setText(" × " + packetItem.getPackageGiftNum());
    }

    @Override
    public void initViews(Context context, View contentView) {
        giftIcon = (ImageView) findViewById(R.id.giftIcon);
        numberText = (TextView) findViewById(R.id.number);
        amountText = (TextView) findViewById(R.id.amount);
        sumText = (TextView) findViewById(R.id.sum);
        msgInput = (LengthLimitedInput) findViewById(R.id.msg);
        msgInput.setMaxEms(140);
        msgInput.setHint("在礼物卡片上，写下你想对TA说的话吧: )");
        confirmButton = (TextView) findViewById(R.id.confirm);
    }

    @Override
    public void bindListener() {
        confirmButton.setOnClickListener(new ConfirmOrderClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_confirm_order;
    }

    @Override
    public final void onPasswordEntered(String meili) {
        SimpleUserInfo simpleUserInfo = QianbaoApplication.getInstance().getUserInfoMap().get(receiver.getUserId());
        String remark = simpleUserInfo != null && !TextUtils.isEmpty(
                simpleUserInfo.remarkName) ? simpleUserInfo.remarkName : "";
        String receiverName = com.galrarel.qianbao.im.utils.Utils.getUserShowName(
                remark, receiver.getNickName(), receiver.getUserName()).trim();
        GiftSentActivity.start(this, receiverName);

        // The result carries "meili" and the receiver's user id back to whoever started this
        // screen with request code 9.
        Intent result = new Intent();
        result.putExtra("meili", meili);
        result.putExtra("receiver", receiver.getUserId());
        setResult(Activity.RESULT_OK, result);

        // 余额变化
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("wallet_changed"));
        finish();
    }
}
