/*
 * Sets up a live broadcast before it starts: it shows a camera preview, collects a cover image, a
 * title, a topic and optional goods, then creates the broadcast on the server and opens
 * LiveActivity. initViews first fetches a vod id and serial code into liveInfo. Only after that
 * succeeds are the camera started, the goods chooser shown and the share data preloaded. The begin
 * button checks the cover, title and topic, saves any chosen goods, then either shares to the one
 * checked platform or creates the broadcast at once. After a share, onStart sees sharePending and
 * creates the broadcast when the user returns.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.android.bitmapfun.ImageFetcher;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveRoom;
import com.galrarel.qianbao.im.model.live.LiveShare;
import com.galrarel.qianbao.im.model.live.LiveShareResponse;
import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.image.PhotoUtils;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.share.QhbShareObject;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class PublishLiveActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout container;
    LinearLayout noCoverLayout;
    RelativeLayout hasCoverLayout;
    ImageView coverImage;
    RelativeLayout chooseContainer;
    private EditText titleEdit;
    private TextView topicText;
    private ImageView notChooseImage;
    private RelativeLayout chooseLayout;
    private TextView goodsNumText;
    private CheckBox sharePyqCheck;
    private CheckBox shareQqCheck;
    private CheckBox shareWechatCheck;
    private SurfaceView cameraSurface;
    com.android.volley.toolbox.BasicNetwork imageLoader;

    /**
     * Starts empty and is replaced, not merged, by the list returned from the goods chooser.
     */
    private ArrayList<LiveGoods> selectedGoods = new ArrayList<>();
    private LiveTopic topic;
    private Camera camera;
    /**
     * Set both by the surface callback and by the serial code response; startCamera does nothing
     * until it is true.
     */
    boolean cameraReady;
    /**
     * Static, so it outlives this activity: a new instance opens whichever camera was last chosen
     * with the flip button.
     */
    static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    String localCoverPath;
    String coverUrl;
    Bitmap coverBitmap;

    String liveTitle;
    LiveShare shareInfo;
    /**
     * Set by shareToPlatform just before handing off to a share app, and consumed once by onStart
     * so the broadcast is created when the user comes back.
     */
    private boolean sharePending;
    LiveInfo liveInfo;
    /**
     * Becomes true only after the serial code request succeeds, so goods cannot be chosen before
     * liveInfo holds a vod id.
     */
    boolean chooseEnabled;

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // Opens the camera only when none is open yet, so repeated size or format changes do not
        // reopen it.
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                cameraReady = true;
                startCamera();
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
        }

        // The preview surface is gone, so the camera is released; it reopens on the next
        // surfaceChanged.
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseCamera();
            camera = null;
        }
    };

    // loads the share icon bytes off the main thread
    private void loadShareIcon() {
        new Thread(new ShareIconTask(this)).start();
    }

    private void startLive() {
        // The title is copied in here because liveTitle is only read from the text field when the
        // begin button is pressed.
        liveInfo.setTitle(liveTitle);
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("info", liveInfo);
        // Tells LiveActivity which camera was in use, so it can keep the same facing.
        intent.putExtra("isFront", cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT);
        startActivity(intent);
        // Finished so that going back from the live screen does not return to this setup screen.
        finish();
    }

    private void updateChooseContainer() {
        // Stays hidden until the serial code has arrived, because saving goods needs the vod id.
        if (chooseEnabled) {
            chooseContainer.setVisibility(View.VISIBLE);
            refreshGoodsView();
        } else {
            chooseContainer.setVisibility(View.GONE);
        }
    }

    private void preloadShareInfo() {
        // Null listeners: only the side effect of filling shareInfo is wanted, so a later share
        // can skip the request.
        requestShareInfo(null, null);
    }

    /**
     * Setting camera to null lets surfaceChanged and the serial code response open it again.
     */
    final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Opens cameraId, turns the preview to match the display rotation, and attaches it to the
     * surface. For a front camera the sensor angle plus the display angle is mirrored. For
     * example, with sensor 270 and rotation 0, (270+0)%360 = 270, then (360-270)%360 = 90. For a
     * back camera with sensor 90 and display 270, (90-270+360)%360 = 180.
     */
    final void startCamera() {
        if (cameraReady) {
            try {
                camera = Camera.open(cameraId);

                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int rotation = getWindowManager().getDefaultDisplay().getRotation();
                int degrees = 0;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                }


                int result;
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    result = (info.orientation + degrees) % 360;

                    //小米5的特殊情况
                    if (Build.MODEL.equals("MI 5")) {
                        result = (result + 180) % 360;
                    }

                    result = (360 - result) % 360;  // compensate the mirror
                } else {  // back-facing
                    result = (info.orientation - degrees + 360) % 360;
                }
                camera.setDisplayOrientation(result);

                camera.setPreviewDisplay(cameraSurface.getHolder());
                camera.startPreview();
            } catch (Exception ex) {
                // On any failure the surface callback is removed, so later surface changes do not
                // retry opening the camera.
                cameraSurface.getHolder().removeCallback(surfaceCallback);
                releaseCamera();
                camera = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (coverBitmap != null) {
            // Frees the cover bitmap's pixels at once rather than waiting for garbage collection.
            coverBitmap.recycle();
        }
    }


    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public void bindListener() {
        findViewById(R.id.live_record_begin).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.fl_conver).setOnClickListener(this);
        findViewById(R.id.ll_topic).setOnClickListener(this);
        chooseContainer.setOnClickListener(this);
        sharePyqCheck.setOnClickListener(this);
        shareQqCheck.setOnClickListener(this);
        shareWechatCheck.setOnClickListener(this);
    }

    @Override
    public void initViews(Context context, View contentView) {
        getSupportActionBar().d();

        container = (LinearLayout) findViewById(R.id.ll_container);
        cameraSurface = (SurfaceView) findViewById(R.id.sv_camera);
        // Push-buffer surfaces are what the old Camera API expects for preview on older Android
        // versions.
        cameraSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraSurface.getHolder().addCallback(surfaceCallback);

        noCoverLayout = (LinearLayout) findViewById(R.id.ll_no_cover);
        hasCoverLayout = (RelativeLayout) findViewById(R.id.rl_has_cover);
        coverImage = (ImageView) findViewById(R.id.iv_cover);

        chooseContainer = (RelativeLayout) findViewById(R.id.rl_choose_container);

        topicText = (TextView) findViewById(R.id.tv_topic);

        notChooseImage = (ImageView) findViewById(R.id.iv_not_choose);
        chooseLayout = (RelativeLayout) findViewById(R.id.rl_choose);
        goodsNumText = (TextView) findViewById(R.id.tv_goods_num);


        sharePyqCheck = (CheckBox) findViewById(R.id.cb_share_pyq);
        shareQqCheck = (CheckBox) findViewById(R.id.cb_share_qq);
        shareWechatCheck = (CheckBox) findViewById(R.id.cb_share_wechat);

        titleEdit = (EditText) findViewById(R.id.et_title);

        imageLoader = new com.android.volley.toolbox.BasicNetwork(AppConfig.imageBaseUrl);
        mImageFetcher = new ImageFetcher(this);
        mImageFetcher.addImageCache(PublishLiveActivity.this);


        liveInfo = new LiveInfo();
        liveInfo.setUserId(LiveState.userId);

        // The dialog stays up until the serial code request answers either way.
        showWaitingDialog();
        getDataFromServer(1, "http://m.livecast.example/broadcast/getSerialCode.html", LiveRoom.class, new Response.Listener<LiveRoom>() {
            @Override
            public void onResponse(LiveRoom liveRoom) {
                closeWaitingDialog();

                // The vod id and serial code are needed by every later request: sharing, saving
                // goods and creating the broadcast.
                liveInfo.setVodId(liveRoom.getVodid());
                liveInfo.setSerialcode(liveRoom.getSerialCode());

                cameraReady = true;
                // The surface callback may already have opened the camera; this avoids opening it
                // twice.
                if (camera == null) {
                    startCamera();
                }

                chooseEnabled = true;
                updateChooseContainer();
                preloadShareInfo();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                closeWaitingDialog();
                // Without a serial code no broadcast can be made, so the camera is kept from
                // starting through the surface callback.
                cameraSurface.getHolder().removeCallback(surfaceCallback);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_live;
    }


    private void uploadCover(Uri uri) {
        showWaitingDialog();

        // The local path is kept, while Glide decodes the same uri, center-cropped and with no
        // animation, into CoverImageTarget.
        localCoverPath = PhotoUtils.getImagePath(PublishLiveActivity.this, uri);
        Glide.with(this).load(uri).centerCrop().dontAnimate().into(new CoverImageTarget(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera: {
                releaseCamera();
                // Toggles between front and back, and the old camera is released first because a
                // camera must be free before another is opened.
                cameraId = (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
                startCamera();
                break;
            }
            case R.id.iv_close: {
                finish();

            }
            break;
            case R.id.fl_conver: {
                // Request code 2999 marks a picture picked through this custom action;
                // onActivityResult reads its uri from the stream extra.
                Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_PICK");
                startActivityForResult(intent, 2999);
            }
            break;
            case R.id.ll_topic: {
                startActivityForResult(new Intent(PublishLiveActivity.this, LiveChooseTopicActivity.class), 119);
            }
            break;
            case R.id.rl_choose_container: {
                Intent intent = new Intent(PublishLiveActivity.this, LiveChooseGoodsActivity.class);
                intent.putExtra("goods", selectedGoods);
                startActivityForResult(intent, REQ_CHOOSE_GOODS);
            }
            break;
            // The three share boxes uncheck each other, so at most one stays checked when begin is
            // pressed.
            case R.id.cb_share_pyq:
                shareQqCheck.setChecked(false);
                shareWechatCheck.setChecked(false);
                break;
            case R.id.cb_share_qq:
                sharePyqCheck.setChecked(false);
                shareWechatCheck.setChecked(false);
                break;
            case R.id.cb_share_wechat:
                sharePyqCheck.setChecked(false);
                shareQqCheck.setChecked(false);
                break;
            case R.id.live_record_begin:
                // The checks run in order: cover, then title, then topic, and each stops at the
                // first missing item with a toast.
                if (TextUtils.isEmpty(coverUrl)) {
                    Toast.makeText(PublishLiveActivity.this, "请上传封面图", Toast.LENGTH_SHORT).show();
                    return;
                }

                liveTitle = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(liveTitle)) {
                    Toast.makeText(PublishLiveActivity.this, "请填写直播标题", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (topic==null) {
                    ShowUtils.showToast("请添加一个分类频道");
                    return;
                }


                // With no goods there is nothing to save, so it goes straight to sharing or
                // creating the broadcast.
                if (selectedGoods.size() == 0) {
                    shareSelected();
                    return;
                }

                saveSelectedGoods();

                break;
        }
    }

    private void saveSelectedGoods() {
        showWaitingDialog();

        StringBuilder builder = new StringBuilder();
        // Joins goods ids with commas and no trailing comma; ids 3 and 7 give "3,7".
        for (LiveGoods goods : selectedGoods) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(goods.getId());
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vodid", liveInfo.getVodId());
        params.put("ids", builder.toString());
        getDataFromServer(1, "http://m.livecast.example/shopping/saveproducts", params, LiveShareResponse.class, new Response.Listener<LiveShareResponse>() {
            @Override
            public void onResponse(LiveShareResponse liveShare) {
                closeWaitingDialog();
                // A status of "0" means success; any other status shows the server's reason and
                // stays on this screen.
                if (TextUtils.equals("0", liveShare.getStatus())) {
                    shareSelected();
                } else {
                    ShowUtils.showToast(liveShare.getReason());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                closeWaitingDialog();
                ShowUtils.showToast("保存失败，请重试");
            }
        });
    }

    public final void shareSelected() {
        // If more than one box were checked, moments wins over QQ, and QQ over WeChat.
        if (sharePyqCheck.isChecked()) {
            loadShareInfoThenShare(PYQ);
        } else if (shareQqCheck.isChecked()) {
            loadShareInfoThenShare(QQ);
        } else if (shareWechatCheck.isChecked()) {
            loadShareInfoThenShare(WX);
        } else {
            createBroadcast();
        }
    }

    final void refreshGoodsView() {
        // Shows the empty placeholder when no goods are chosen, otherwise the layout with the
        // count.
        if (selectedGoods.size() == 0) {
            notChooseImage.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
        } else {
            notChooseImage.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);

            goodsNumText.setText("" + selectedGoods.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_GOODS:
                    selectedGoods = (ArrayList<LiveGoods>) data.getSerializableExtra("goods");
                    refreshGoodsView();
                    break;
                case 119:
                    topic = (LiveTopic) data.getSerializableExtra("topic");
                    // The topic name is shown wrapped in hash marks, such as "# Music #".
                    topicText.setText("# " + topic.getName() + " #");
                    break;
                case 2999:
                    if (data == null) {
                        return;
                    }
                    Uri photoUri = data.getParcelableExtra("android.intent.extra.STREAM");
                    if (photoUri == null) {
                        return;
                    }

                    // Only images that PhotoUtils does not mark as invalid are used as the cover.
                    if (!PhotoUtils.isInvalidImage(this, photoUri)) {
                        uploadCover(photoUri);
                    }
                    break;
                case 5003:
                    // Request code 5003 uses the uri stored in PhotoUtils.cameraUri as the cover
                    // image.
                    uploadCover(PhotoUtils.cameraUri);
                    break;
            }
        }
    }

    final static int REQ_CHOOSE_GOODS = 110;

    /**
     * Share targets; they are passed to shareToPlatform and also to getShareDesc and getShareUrl,
     * which take the target as a parameter.
     */
    static final int QQ = 2;
    static final int WX = 1;
    static final int PYQ = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared before createBroadcast so that a later onStart does not create the broadcast a
        // second time.
        if (sharePending) {
            sharePending = false;
            createBroadcast();
        }
    }

    private void loadShareInfoThenShare(final int type) {
        // Uses the preloaded share info if the earlier request filled it; otherwise it fetches the
        // info first and shares only on status "0".
        if (shareInfo != null) {
            shareToPlatform(type);
        } else {
            requestShareInfo(new Response.Listener<LiveShareResponse>() {
                                 @Override
                                 public void onResponse(LiveShareResponse liveShareResponse) {
                                     if (TextUtils.equals("0", liveShareResponse.getStatus())) {
                                         shareToPlatform(type);
                                     } else {
                                         ShowUtils.showToast(liveShareResponse.getReason());
                                     }
                                 }
                             }, new Response.ErrorListener() {
                                 @Override
                                 public void onErrorResponse(VolleyError volleyError) {
                                     ShowUtils.showToast("数据异常");
                                 }
                             }
            );
        }
    }

    final void shareToPlatform(int type) {
        // Marked before leaving for the share app; the broadcast is created in onStart when the
        // user returns, whatever the share outcome.
        sharePending = true;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Thumbnail bytes for the WeChat shares: empty by default, the cover as lossless PNG when
        // a cover bitmap exists, and replaced by the downloaded share icon bytes when those are
        // present.
        byte[] buffer = new byte[0];
        if (coverBitmap != null) {
            coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            buffer = stream.toByteArray();
        }
        if (shareInfo.getIconBytes() != null) {
            buffer = shareInfo.getIconBytes();
        }


        QhbShareObject shareObject = new QhbShareObject();
        shareObject.shareUrl = shareInfo.getUrl();
        shareObject.pictureUrl = shareInfo.getIcon();
        shareObject.source = "悦播";
        shareObject.shareDesc = shareInfo.getDesc();
        shareObject.shareTitle = shareInfo.getTitle();
        shareObject.sharePageTitle = shareInfo.getTitle();

        switch (type) {
            case QQ:
                // The QQ listener callbacks are empty, so the result of the QQ share is not acted
                // on here.
                QianbaoShareQQ.share(this, QianbaoApplication.tencent, shareObject.getShareTitle(), shareObject.getShareDesc(type), shareObject.getPictureUrl(), shareObject.getShareUrl(type), new IUiListener() {

                    @Override
                    public void onComplete(Object arg0) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(UiError arg0) {
                    }
                });
                break;
            case WX:
                QianbaoShareWX.WXShare(this, shareObject.getShareTitle(), buffer, shareObject.getShareDesc(type), shareObject.getPictureUrl(), shareObject.getShareUrl(type));
                break;
            case PYQ:
                QianbaoShareWX.WXSharePengyou(this,
                        shareObject.getShareTitle(),
                        buffer, shareObject.getShareDesc(type),
                        shareObject.getPictureUrl(),
                        shareObject.getShareUrl(type));
                break;

        }
    }

    // success and error may be null when the share info is only preloaded
    final void requestShareInfo(final Response.Listener<LiveShareResponse> success, final Response.ErrorListener error) {
        // Shows its own waiting dialog and closes it on both outcomes, so callers need not manage
        // the dialog.
        showWaitingDialog();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", LiveState.userId);
        params.put("vodId", liveInfo.getVodId());
        params.put("serialcode", liveInfo.getSerialcode());
        getDataFromServer(1, "http://m.livecast.example/broadcast/share.html", params, LiveShareResponse.class, new Response.Listener<LiveShareResponse>() {
            @Override
            public void onResponse(LiveShareResponse liveShareResponse) {
                closeWaitingDialog();

                // shareInfo is set only on status "0", but success is still called with any parsed
                // response, so callers must check the status themselves.
                if (TextUtils.equals("0", liveShareResponse.getStatus())) {
                    shareInfo = liveShareResponse.getResult();
                    // The icon bytes are fetched only when an icon address is given.
                    if (!TextUtils.isEmpty(shareInfo.getIcon())) {
                        loadShareIcon();
                    }
                }

                if (success != null) {
                    success.onResponse(liveShareResponse);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                closeWaitingDialog();

                if (error != null) {
                    error.onErrorResponse(volleyError);
                }
            }
        });
    }


    private void createBroadcast() {
        showWaitingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("serialcode", liveInfo.getSerialcode());
        // The broadcast is created with the uploaded cover address, the trimmed title and the
        // chosen topic's id as the category.
        params.put("surfaceImg", coverUrl);
        params.put("title", liveTitle);
        params.put("category", topic.getId() + "");
        getDataFromServer(1, "http://m.livecast.example/broadcast/createBroadcast.html", params, LiveRoom.class, new Response.Listener<LiveRoom>() {
            @Override
            public void onResponse(LiveRoom liveRoom) {
                // Any parsed response counts as success here; the returned room is not read, and
                // the screen moves on to the live view.
                closeWaitingDialog();
                startLive();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                closeWaitingDialog();
                ShowUtils.showToast("创建直播失败，请重试");
            }
        });
    }

}
