/*
 * Shows one received gift (note, package picture, recipient name) together with the giver's
 * profile. It toggles between an add-friend button and a start-chat button based on friendship.
 * initViews creates the image fetcher and registers the activity with IMPacketDispatcher, and
 * onDestroy removes it again. initData sets the buttons from FriendDao, then requests the giver's
 * profile and hands the reply to ReceivedDetailResponseListener. handleMessage watches for event
 * 202 from the giver and posts ReceivedDetailRefreshRunnable to the UI thread. isFriend and
 * giftItem are the state these paths share.
 */
package com.galrarel.qianbao.im.ui.near;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friend.FriendDao;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.model.near.NearUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.service.IMPacketDispatcher;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.AgeGenderView;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看收到的礼物详情
 */
public class GiftReceivedDetailActivity extends BaseNearActivity implements MessageListener {

    RecyclingImageView userAvatarView;

    TextView nicknameText;

    AgeGenderView ageGenderView;

    TextView tyrantValueText;

    TextView locationText;

    private RecyclingImageView giftIconView;

    private TextView recipientNameText;

    private TextView giftNoteText;

    GiftItem giftItem;

    /** Same gift as giftItem; the button listeners read the giver from here. */
    GiftItem giftDetail;

    /**
     * Friendship flag written by initData, updateFriendInfo, loadFriendInfo and handleMessage.
     * Apart from initData's direct FriendDao read, these paths only ever set it to true.
     */
    private Boolean isFriend = false;

    /**
     * Started with plain startActivity, so no result comes back. The Parcelable cast matches the
     * getParcelableExtra read in initData.
     */
    public static void start(Activity activity, GiftItem giftItem) {
        Intent intent = new Intent(activity, GiftReceivedDetailActivity.class);
        intent.putExtra("giftItem", (android.os.Parcelable) giftItem);
        activity.startActivity(intent);
    }

    /**
     * 显示送礼人的详情
     */
    void showUserInfo(NearUserInfo info) {
        // Gender code 1 maps to "m", 2 to "f", and any other value to an empty string. The avatar
        // falls back to R.drawable.head. The buttons follow the server flag, where 1 means friend,
        // so this can also switch back to the add-friend button.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("土豪值：");
        builder.append(new SpannableString(info.getTyrantValue()));
        tyrantValueText.setText(builder);
        tyrantValueText.setVisibility(View.VISIBLE);
        nicknameText.setText(info.getNickname());
        mImageFetcher.loadImage(info.getUserImageUrl(), userAvatarView, R.drawable.head);
        locationText.setText(info.getAddress());
        locationText.setVisibility(View.VISIBLE);
        if (info.getGender() == 1) {
            ageGenderView.setGender("m");
        } else if (info.getGender() == 2) {
            ageGenderView.setGender("f");
        } else {
            ageGenderView.setGender("");
        }
        ageGenderView.setValue(info.getAge());
        updateFriendButtons(info.getIsFriend() == 1);
    }

    /**
     * 初始化数据
     *     查询送礼礼物人的详情
     */
    @Override
    public void initData() {
        super.initData();
        // Both fields point at the same parceled gift. Everything below, and the giver id used in
        // handleMessage, comes from this extra.
        giftItem = getIntent().getParcelableExtra("giftItem");
        giftDetail = giftItem;
        mActionBar.setTitle(giftItem.getSenderNickName() + "送的礼物");
        giftNoteText.setText(giftItem.getNoteContent());
        mImageFetcher.loadImage(giftItem.getGiftJsonStr().getPackagePicUrl(),
                giftIconView, null);
        recipientNameText.setText(giftItem.getRecieveNickName());
        // 是否是朋友
        isFriend = FriendDao.getInstance().isFriend(giftItem.getQbGiverUserId());
        // 显示或隐藏按钮
        updateFriendButtons(isFriend);
        // 提交, 请求数据
        showWaitingDialog();
        // The request body is {"userId": giver id}. If put throws, the exception is only logged
        // and the request is still sent.
        JSONObject request = new JSONObject();
        try {
            request.put("userId", giftItem.getQbGiverUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is parsed into NearUserInfo. Failures go to mErrorListener, which comes from
        // the base class.
        getDataFromServer(ServerUrl.URL_INTEREST_ACCOUNT_MYGIFT, request, NearUserInfo.class,
                new ReceivedDetailResponseListener(this), mErrorListener);
    }

    @Override
    public void initViews(Context context, View contentView) {
        // The fetcher is created here rather than in initData, because initData already loads the
        // gift picture through mImageFetcher.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
        mImageFetcher.addImageCache(this);

        userAvatarView = (RecyclingImageView) findViewById(R.id.userRealHead);
        userAvatarView.setRound(true);
        nicknameText = (TextView) findViewById(R.id.username);
        ageGenderView = (AgeGenderView) findViewById(R.id.age);
        tyrantValueText = (TextView) findViewById(R.id.tuhaozhi);
        locationText = (TextView) findViewById(R.id.location);

        giftIconView = (RecyclingImageView) findViewById(R.id.gift_icon);
        giftIconView.setRound(true);
        recipientNameText = (TextView) findViewById(R.id.username_tv2);
        giftNoteText = (TextView) findViewById(R.id.gift_bension);
        giftNoteText.setMovementMethod(new ScrollingMovementMethod());

        // This registration pairs with removeMessageListener in onDestroy.
        IMPacketDispatcher.getInstance().addMessageListener(this);
    }

    /** Shows the giver's profile: avatar, nickname, age/gender, tyrant value and location. */
    void updateFriendInfo(NearUserInfo info) {
        mImageFetcher.loadImage(info.getUserImageUrl(), userAvatarView, null);
        nicknameText.setText(info.getNickname());
        ageGenderView.setValue(info.getAge());
        ageGenderView.setGender(info.getGender() == 1 ? "m" : info.getGender() == 2 ? "f" : "");
        tyrantValueText.setText("土豪值：" + info.getTyrantValue());
        locationText.setText(info.getAddress());
        // Only a positive flag is applied. Any other value leaves isFriend and the buttons as they
        // were, unlike showUserInfo.
        if (info.getIsFriend() == 1) {
            isFriend = true;
            updateFriendButtons(true);
        }
    }

    /** Re-reads the friendship state and refreshes the buttons; with refresh the profile is fetched again. */
    void loadFriendInfo(boolean refresh) {
        // The OR keeps an earlier true, such as one set by handleMessage on event 202, even when
        // FriendDao does not yet list the giver.
        isFriend = isFriend || FriendDao.getInstance().isFriend(giftItem.getQbGiverUserId());
        updateFriendButtons(isFriend);
        if (refresh) {
            JSONObject request = new JSONObject();
            try {
                request.put("userId", giftItem.getQbGiverUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getDataFromServer(ServerUrl.URL_INTEREST_ACCOUNT_MYGIFT, request, NearUserInfo.class,
                    new ReceivedDetailResponseListener(this), mErrorListener);
        }
    }

    /**
     * Exactly one of the two buttons is visible after each call. Views are looked up by id on
     * every call, because they are not kept in fields.
     */
    private void updateFriendButtons(Boolean isFriend) {
        if (isFriend) {
            findViewById(R.id.startChat).setVisibility(View.VISIBLE);
            findViewById(R.id.addfriend).setVisibility(View.GONE);
        } else {
            findViewById(R.id.startChat).setVisibility(View.GONE);
            findViewById(R.id.addfriend).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.sayhello).setOnClickListener(new SendHelloClickListener(this));
        findViewById(R.id.addfriend).setOnClickListener(new AddFriendClickListener(this));
        findViewById(R.id.startChat).setOnClickListener(new ChatClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_receive_detail;
    }

    @Override
    protected void onDestroy() {
        IMPacketDispatcher.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public void handleMessage(int code, Response response, String sender) {
        // Messages from any sender other than the giver are ignored, as are events other than 202.
        // Code 0 marks the giver as a friend; any other code only shows the failure toast. The
        // refresh is posted through runOnUiThread so that view changes happen on the main thread.
        if (giftItem.getQbGiverUserId().equals(sender)) {//收到是这个赠送礼物人的消息
            if (response.getEvent() == 202) {//同意加好友
                if (code == 0) {
                    ShowUtils.showToast(mContext, "好友同意了加好友请求");
                    isFriend = true;
                    runOnUiThread(new ReceivedDetailRefreshRunnable(this));
                } else {
                    ShowUtils.showToast(mContext, "添加好友失败");
                }
            }
        }
    }
}
