/*
 * Drives the screen where a broadcaster sets up a live session before streaming: it inflates the
 * view stub, binds its views, requests a vod id for a fresh LiveInfo, and tracks a cover, title,
 * topic, chosen goods, one share target and a location flag. Picker screens are launched with
 * request codes 110, 119 and 2999, and their results, plus camera code 5003, come back through
 * onActivityResult, which the host activity must forward. Start validates the inputs, saves the
 * goods list when there is one, then either shares first, with sharePending making onShareReturn
 * publish afterwards, or publishes at once through LiveApi.createRoom. Static helpers set flags or
 * finish steps on a given controller from outside its instance methods. checkCertification maps a
 * room's certification type to a go-ahead or a dialog.
 */
package com.galrarel.qianbao.im.ui.live.components.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.model.live.LiveGoodsShop;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveRoom;
import com.galrarel.qianbao.im.model.live.LiveShare;
import com.galrarel.qianbao.im.model.live.LiveShareResponse;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.model.live.RoomId;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.live.IMBaseViewActivity;
import com.galrarel.qianbao.im.ui.live.LiveChooseGoodsActivity;
import com.galrarel.qianbao.im.ui.live.LiveChooseGoodsShopSearchActivity;
import com.galrarel.qianbao.im.ui.live.LiveChooseTopicActivity;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.image.PhotoUtils;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.tv.RapidClickGuard;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.utils.share.QhbShareObject;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWX;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class PublishController {

    /**
     * Filled when the constructor binds the inflated stub; null before that and after unbind.
     */
    @Bind(R.id.ll_no_cover)
    LinearLayout ll_no_cover;
    @Bind(R.id.rl_has_cover)
    RelativeLayout rl_has_cover;
    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.rl_choose_container)
    RelativeLayout rl_choose_container;
    @Bind(R.id.iv_not_choose)
    ImageView iv_not_choose;
    @Bind(R.id.rl_choose)
    RelativeLayout rl_choose;
    @Bind(R.id.tv_topic)
    TextView tv_topic;
    @Bind(R.id.tv_goods_num)
    TextView tv_goods_num;
    @Bind(R.id.cb_share_pyq)
    CheckBox cb_share_pyq;
    @Bind(R.id.cb_share_qq)
    CheckBox cb_share_qq;
    @Bind(R.id.cb_share_wechat)
    CheckBox cb_share_wechat;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.location_icon)
    ImageView mLocationIcon;
    @Bind(R.id.location_city)
    TextView mLocationCity;

    /**
     * Set once in the constructor. activity hosts dialogs and result requests, stub is hidden when
     * publishing finishes, and callback receives camera switches and the final LiveInfo.
     */
    IMBaseViewActivity activity;
    ViewStub stub;
    PublishCallback callback;

    /**
     * Starts empty and is replaced wholesale by the goods picker result. Its size decides which
     * picker opens and whether products are saved before publishing.
     */
    private ArrayList<LiveGoods> goodsList = new ArrayList<>();
    /**
     * Non-null only when the picker returned a shop; its shop id is then sent as userid when
     * saving products, otherwise the current user's id is.
     */
    private LiveGoodsShop goodsShop;
    private LiveTopic topic;

    Dialog shareDialog;
    Dialog certDialog;

    /**
     * Raised just before handing off to a share platform and cleared by onShareReturn, so
     * returning from a share publishes once.
     */
    private boolean sharePending;

    com.android.volley.toolbox.BasicNetwork apiClient;

    /**
     * Must be non-empty before startStreaming proceeds; it is sent as the room cover.
     */
    String coverUrl;
    String title;
    /**
     * Center-cropped cover from uploadCover's Glide load, PNG-encoded as share thumbnail bytes
     * unless the share data carries its own icon bytes.
     */
    Bitmap coverBitmap;
    /**
     * Null until share data is fetched; prepareShare fetches it through createRoom when missing.
     */
    LiveShare liveShare;
    boolean shopChosen;
    LiveInfo liveInfo;

    /**
     * locationEnabled drives the icon and text color and is sent with the room request;
     * locationRetried gates clicks while location keeps failing.
     */
    boolean locationEnabled = false;
    boolean locationRetried = false;
    boolean locationLocated = false;
    String imagePath;//图片路径

    /**
     * Each of these three setters only raises its flag on the given controller and returns true.
     */
    static boolean setLocationLocated(PublishController controller) {
        controller.locationLocated = true;
        return true;
    }

    static boolean setLocationEnabled(PublishController controller) {
        controller.locationEnabled = true;
        return true;
    }

    static boolean setLocationRetried(PublishController controller) {
        controller.locationRetried = true;
        return true;
    }

    /**
     * Starts a new thread running CoverUploadTask for this controller; nothing here waits for it.
     */
    static void startLocationTask(PublishController controller) {
        new Thread(new CoverUploadTask(controller)).start();
    }

    /**
     * Uses the title read by startStreaming, stamps type 0 on liveInfo, hides the publish panel
     * and hands liveInfo to the callback.
     */
    static void finishPublish(PublishController controller) {
        controller.liveInfo.setTitle(controller.title);
        controller.liveInfo.setType(0);
        controller.stub.setVisibility(View.GONE);
        controller.callback.publishInfo(controller.liveInfo);
    }

    /**
     * Passes null listeners, so ShareResponseListener receives no follow-up success or error
     * handler.
     */
    static void createRoomWithoutCallbacks(PublishController controller) {
        controller.createRoom(null, null);
    }

    /**
     * Order matters: the stub must be inflated and bound before refreshLocation touches the
     * location views, and liveInfo exists before the vod id request is sent.
     */
    public PublishController(IMBaseViewActivity activity, ViewStub stub, PublishCallback callback) {
        this.activity = activity;
        this.stub = stub;
        this.callback = callback;
        // ViewStub.inflate works only once per stub, so a second controller on the same stub fails
        // here.
        ButterKnife.bind(this, stub.inflate());
        apiClient = new com.android.volley.toolbox.BasicNetwork(RuntimeSettings.userAgentPrefix);
        liveInfo = new LiveInfo();
        liveInfo.setUserId(LiveState.userId);
        activity.showWaitingDialog();
        activity.getDataFromServer(1, "https://m.streaming.example/api/live/v2/vodid", LiveRoom.class, new CoverResponseListener(this),
                new CoverErrorListener(this));

        refreshLocation();
    }


    /**
     * Sets icon and text color from locationEnabled, then always starts a one-shot location
     * request, so every toggle also re-locates. The color -1 is 0xFFFFFFFF, opaque white, and
     * -8947849 is 0xFF777777, opaque gray.
     */
    private void refreshLocation() {
        if(locationEnabled) {
            mLocationIcon.setImageResource(R.drawable.btn_faqi_dingwei_kai);
            mLocationCity.setTextColor(-1);
        } else {
            mLocationIcon.setImageResource(R.drawable.btn_faqi_dingwei_guan);
            mLocationCity.setTextColor(-8947849);
        }
        // While location keeps failing, the city label is reset to a locating message before the
        // new attempt.
        if(QianbaoMapUtil.isAlwaysFailed) {
            mLocationCity.setText("定位中...");
        }
        QianbaoMapUtil.onceLocation(new LocationCallbackImpl(this));
    }

    @OnClick(R.id.location_icon)
    public void locationClick() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // While location keeps failing, a click does not toggle; it retries only if
        // locationRetried was raised, clearing it so one raise allows one retry. Otherwise the
        // click flips locationEnabled, e.g. off to on gives the on icon and white text.
        if(QianbaoMapUtil.isAlwaysFailed) {
            if(!locationRetried) {
                return;
            } else {
                locationRetried = false;
            }
        } else {
            locationEnabled = !locationEnabled;
        }
        refreshLocation();
    }

    @OnClick(R.id.iv_close)
    public void close() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        activity.finish();
    }

    @OnClick(R.id.iv_camera)
    public void switchCamera() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        callback.switchCamera2();
    }

    @OnClick(R.id.fl_conver)
    public void imagePick() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // The pick result returns under request code 2999 and is handled in onActivityResult.
        Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
        activity.startActivityForResult(intent, 2999);
    }

    @OnClick(R.id.cb_share_pyq)
    public void sharePYQ() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // The clicked box toggles itself; this clears the other two share boxes.
        cb_share_qq.setChecked(false);
        cb_share_wechat.setChecked(false);
    }

    @OnClick(R.id.cb_share_qq)
    public void shareQQ() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        cb_share_pyq.setChecked(false);
        cb_share_wechat.setChecked(false);
    }

    @OnClick(R.id.cb_share_wechat)
    public void shareWeChat() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        cb_share_pyq.setChecked(false);
        cb_share_qq.setChecked(false);
    }

    @OnClick(R.id.ll_topic)
    public void chooseShopTopic() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(activity, LiveChooseTopicActivity.class);
        // The result arrives under request code 119 with a LiveTopic in the "topic" extra.
        activity.startActivityForResult(intent, 119);
    }


    @OnClick(R.id.rl_choose_container)
    public void chooseShopGoods() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        Intent intent;
        // With no shop chosen and no goods, the user first searches for a shop; otherwise the
        // goods screen opens with the current list and, when the goods came with a shop, that
        // shop. Both return under code 110.
        if (!shopChosen && goodsList.size() == 0) {
            intent = new Intent(activity, LiveChooseGoodsShopSearchActivity.class);
        } else {
            intent = new Intent(activity, LiveChooseGoodsActivity.class);
            if (goodsShop != null) {
                intent.putExtra("isOtherShop", true);
                intent.putExtra("shop", goodsShop);
            }
            intent.putExtra("goods", goodsList);
        }
        activity.startActivityForResult(intent, 110);
    }


    @OnClick(R.id.live_record_begin)
    public void startStreaming() {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Checks run in the order cover, title, topic; the first missing one shows its toast and
        // stops. The title is trimmed, so spaces alone count as empty.
        if (TextUtils.isEmpty(coverUrl)) {
            ShowUtils.showToast("请上传封面图");
            return;
        }
        title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ShowUtils.showToast("请填写直播标题");
            return;
        }
        if (topic == null) {
            ShowUtils.showToast("请添加一个分类频道");
            return;
        }
        // Without goods, sharing or publishing starts at once; with goods, they are first saved
        // against the vod id, and the reply goes to PublishSuccessListener or
        // SaveProductsErrorListener.
        if(goodsList.size()==0){
            shareAndPublish();
        }else{
            activity.showWaitingDialog();
            // Builds a comma-separated id list with no trailing comma, e.g. ids 12 and 34 give
            // "12,34".
            StringBuilder ids=new StringBuilder();
            for(LiveGoods item:goodsList){
                if(ids.length()>0){
                    ids.append(",");
                }
                ids.append(item.getId());
            }
            HashMap<String, String> param=new HashMap<>();
            param.put("vodid", liveInfo.getVodId());
            param.put("ids", ids.toString());
            if(goodsShop!=null){
                param.put("userid", goodsShop.getShopId());
            }else{
                param.put("userid", HomeUserInfo.getInstance().getUserId());
            }
            activity.getDataFromServer(1, "https://m.streaming.example/shopping/parse2/saveproducts", param, LiveShareResponse.class, new PublishSuccessListener(this), new SaveProductsErrorListener(this));
        }
    }

    /**
     * Stores the file path for the uri, then has Glide decode it as a center-cropped bitmap
     * delivered to CoverBitmapTarget, with the waiting dialog shown meanwhile.
     */
    private void uploadCover(final Uri uri) {
        activity.showWaitingDialog();
        this.imagePath = PhotoUtils.getImagePath(activity, uri);

        Glide.with(activity)
                .load(uri)
                .asBitmap()
                .centerCrop()
                .into(new CoverBitmapTarget(this));
    }

    /**
     * Only one platform is used even if several boxes are checked, tested in the order pyq
     * (platform 0), qq (2), wechat (1); with none checked it publishes directly.
     */
    public final void shareAndPublish() {
        if (cb_share_pyq.isChecked()) {
            prepareShare(0);
        }else if (cb_share_qq.isChecked()) {
            prepareShare(2);
        }else if (cb_share_wechat.isChecked()) {
            prepareShare(1);
        }else{
            publishLive();
        }
    }


    /**
     * An empty list shows the not-chosen image; otherwise the count appears, e.g. three goods
     * display "3".
     */
    final void refreshGoodsCount() {
        if (goodsList.size() == 0) {
            iv_not_choose.setVisibility(View.VISIBLE);
            rl_choose.setVisibility(View.GONE);
        } else {
            iv_not_choose.setVisibility(View.GONE);
            rl_choose.setVisibility(View.VISIBLE);
            tv_goods_num.setText(goodsList.size() + "");
        }
    }


    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Canceled or failed results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                case 110: {
                    // Both extras replace the current values outright; a missing shop extra resets
                    // goodsShop to null, so a later save uses the user's own id.
                    goodsList = (ArrayList<LiveGoods>) data.getSerializableExtra("goods");
                    goodsShop = (LiveGoodsShop) data.getSerializableExtra("shop");
                    refreshGoodsCount();
                    break;
                }
                case 2999: {
                    if(data!=null){
                        // The image uri is read from the standard stream extra and skipped when
                        // null or rejected by PhotoUtils.isInvalidImage.
                        Uri imageUri = data.getParcelableExtra("android.intent.extra.STREAM");
                        if(imageUri!=null && !PhotoUtils.isInvalidImage(activity,imageUri)){
                            uploadCover(imageUri);
                        }
                    }

                    break;
                }
                case 5003: {
                    // Camera captures are read from PhotoUtils.cameraUri rather than from the
                    // result intent.
                    uploadCover(PhotoUtils.cameraUri);
                    break;
                }
                case 119: {
                    topic = (LiveTopic) data.getSerializableExtra("topic");
                    // Wraps the topic name in hash marks, e.g. a topic named Music reads "# Music
                    // #".
                    tv_topic.setText("# "+topic.getName()+" #");
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Without a pending share this does nothing, so repeated calls publish at most once per share.
     */
    public final void onShareReturn() {
        if ( sharePending) {
            sharePending = false;
            publishLive();
        }
    }


    /**
     * When share data has not been fetched yet, createRoom requests it and RetryResponseListener
     * is given the platform to continue with.
     */
    private void prepareShare(final int platform) {
        if (liveShare == null) {
            createRoom(new RetryResponseListener(this, platform), new PublishErrorListener(this));
        } else {
            shareToPlatform(platform);
        }
    }

    final void shareToPlatform(final int platform) {
        // Raised before launching the share so onShareReturn publishes afterwards.
        sharePending = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Thumbnail bytes default to an empty array, come from the cover as PNG when a bitmap
        // exists, and are replaced by the share data's icon bytes whenever those are non-null; PNG
        // ignores the quality 100.
        byte[] picData = new byte[0];
        if(coverBitmap!=null){
            coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            picData = baos.toByteArray();
        }
        if(liveShare.getIconBytes()!=null){
            picData = liveShare.getIconBytes();
        }

        QhbShareObject shareObj = new QhbShareObject();
        shareObj.shareUrl = liveShare.getUrl();
        shareObj.pictureUrl = liveShare.getIcon();
        shareObj.source = "星云";
        shareObj.shareDesc = liveShare.getDesc();
        shareObj.shareTitle = liveShare.getTitle();
        shareObj.sharePageTitle = liveShare.getTitle();

        // Platforms 0 and 1 use the two WeChat calls with byte thumbnails; QQ gets only the
        // picture url, plus a ShareUiListener bound to this controller.
        switch (platform) {
            case 0:
                QianbaoShareWX.WXSharePengyou(activity, shareObj.getShareTitle(), picData, shareObj.getShareDesc(platform), shareObj.getPictureUrl(), shareObj
                        .getShareUrl(platform));
                break;
            case 1:
                QianbaoShareWX.WXShare(activity, shareObj.getShareTitle(), picData, shareObj.getShareDesc(platform), shareObj.getPictureUrl(), shareObj
                        .getShareUrl(platform));
                break;
            case 2:
                QianbaoShareQQ.share(activity, QianbaoApplication.tencent, shareObj.getShareTitle(), shareObj.getShareDesc(platform), shareObj.getPictureUrl(),
                        shareObj.getShareUrl(platform), new ShareUiListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the waiting dialog, sends the user id and liveInfo's vod id to LiveApi.share, and
     * wraps the caller's listeners, which may be null, in ShareResponseListener.
     */
    final void createRoom(com.android.volley.Response.Listener successListener, com.android.volley.Response.ErrorListener errorListener) {
        activity.showWaitingDialog();
        String userId = LiveState.userId;
        String vodId = liveInfo.getVodId();
        liveInfo.getRoomId();
        LiveApi.share(userId, vodId).send(
                new ShareResponseListener(this, successListener, errorListener));
    }

    /**
     * Needs title, coverUrl and topic set, which startStreaming checks before starting; the room
     * reply goes to RoomCallback.
     */
    private void publishLive() {
        activity.showWaitingDialog();
        LiveApi.createRoom(title, coverUrl,topic.getId(),locationEnabled).sendJson(new RoomCallback(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("sourceWay", "1");
        map.put("surfaceImg", coverUrl);
        map.put("title", title);
        map.put("category", "" + topic.getId());
    }

    /**
     * Shows a two-button prompt with the id's description, keeps it in certDialog and attaches
     * CancelDismissListener.
     */
    private void showCertDialog(RoomId id, String cancelText, String okText) {
        certDialog = DialogFactory.showPromptDialog(activity, id.getDescription(), cancelText, okText, new CertificationClickListener(this));
        certDialog.setOnDismissListener(new CancelDismissListener(this));
        certDialog.show();
    }

    // Returns true when the room may go live; otherwise shows the dialog matching the certification state.
    static boolean checkCertification(PublishController controller, RoomId id) {
        // Type 2 is the only go-ahead and returns before logging. Type 1 shows a one-button
        // reminder kept in shareDialog, and types 3 and 4 show two-button prompts with different
        // labels. Any other type just returns false.
        switch (id.getType()) {
            case 1:
                controller.shareDialog = DialogFactory.showReminderDialog(controller.activity, id.getDescription(),
                        "确定", new CertificationClickListener(controller));
                controller.shareDialog.setOnDismissListener(new DismissListener(controller));
                controller.shareDialog.show();
                break;
            case 2:
                return true;
            case 3:
                controller.showCertDialog(id, "取消", "重新认证");
                break;
            case 4:
                controller.showCertDialog(id, "放弃直播", "去认证");
                break;
            default:
                break;
        }
        Log.i("DDD", "showCertDialog: " + id.getType());
        return false;
    }

    /**
     * switchCamera2 serves the camera button and publishInfo receives the filled LiveInfo from
     * finishPublish.
     */
    public interface PublishCallback {

        void onReady();

        void switchCamera2();

        void publishInfo(LiveInfo liveInfo);

    }

}
