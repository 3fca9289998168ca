/*
 * Drives the host's push stream through a KSYStreamer. initViews configures capture, encoding,
 * beauty, reverb and touch handling. It then either publishes at once from a LiveInfo in the
 * intent or builds a PublishController that reports back through the PublishCallback methods. In
 * the background the camera preview stops and a running stream drops to audio only, and onResume
 * restores both. Background music is picked through request code 10086 and drives the lyric view,
 * while a timer task sends heartbeats with upload bitrate, drop rate and resolution.
 */
package com.galrarel.qianbao.im.ui.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.audio.AudioReverbFilter;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.components.controller.PublishController;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.components.dialog.MusicSettingDialog;
import com.galrarel.qianbao.im.ui.live.components.views.CameraOptionView;
import com.galrarel.qianbao.im.ui.live.widget.krcview.KrcKtvView;
import com.galrarel.qianbao.im.ui.live.livemedia.LiveMusicFiles;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.live.stats.LiveStatistics;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 推流页面：
 * 管理整个KSY推流的流程，包括录制、推流、播放音乐、录制音效以及视频效果等多个功能。
 *
 */
public class PushStreamActivity extends IMBaseViewActivity implements PublishController.PublishCallback {

    //KSY上面的相机选项
    private CameraOptionView cameraOption;

    //显示主播摄像头的surface
    private GLSurfaceView glSurfaceView;

    /**
     * Created only on the create-room path, so it stays null when a LiveInfo came with the intent;
     * every use here checks for null.
     */
    private PublishController publishController;

    //K歌歌词视图
    KrcKtvView karaokeView;

    //推流器
    KSYStreamer streamer;

    //主线程Handler
    Handler mainHandler2;

    //推流状态统计的上传任务
    StatsReportTask statsTask;

    //推流状态统计计时任务
    Timer statsTimer;

    MusicSettingDialog musicSettingDialog;

    //权限不足异常提示
    Dialog permissionDialog;

    //是否从Intent中获得了直播信息
    boolean hasLiveInfo = false;

    //推流采集器的初始化
    boolean initialized = false;

    private boolean isHost = false;

    /**
     * Within this class only resetRetryCount writes it, setting it to 0.
     */
    int retryCount = 0;

    //进行推流状态统计的报告上传任务
    protected final class StatsReportTask extends TimerTask {
        final PushStreamActivity activity = PushStreamActivity.this;

        @Override
        public final void run() {
            // Skipped until room info exists, since the heartbeat needs the room and live ids.
            if (liveInfo != null) {
                String liveId= liveInfo.getLiveId();
                int width=0;
                int height=0;
                int speed = streamer.getCurrentUploadKBitrate();
                // Fraction of encoded frames that were dropped. For example, 3 dropped of 300
                // gives 0.01, which is sent as 1 after scaling by 100 and truncating.
                float lossRate = streamer.getDroppedFrameCount()
                        / (float) streamer.getEncodedFrames();
                int[] wh = LiveStatistics.snapshot();
                // Resolution is sent only when the snapshot holds exactly two values; otherwise
                // both stay 0.
                if (wh.length == 2) {
                    width = wh[0];
                    height = wh[1];
                }
                LiveApi.heartbeat(liveInfo.getRoomId(), liveId, speed, (int)(lossRate * 100), width, height).sendJsonBody();
                // Counts consecutive heartbeats below 60 on the streamer's upload kbit/s reading;
                // any reading at 60 or above resets the streak.
                if (speed < 60) {
                    lowBitrateCount++;
                } else {
                    lowBitrateCount = 0;
                }

                // 连续低码率时在主线程给出提示
                if (lowBitrateCount >= 18) {
                    // Timer tasks run off the main thread, so the hint goes through mainHandler2.
                    // The counter is not reset here, so each further low reading from the 18th on
                    // posts again.
                    mainHandler2.post(new DelayedPanelRunnable(this));
                }
            }
        }
    }

    /**
     * 连续低码率的次数
     */
    private int lowBitrateCount = 0;

    @Override
    protected boolean addWindowFeatures() {
        // Keeps the screen on while this window is shown, so the display does not sleep during a
        // broadcast.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return false;
    }
    private KSYStreamer.OnInfoListener infoListener = new PushStreamInfoListener(this);

    private KSYStreamer.OnErrorListener errorListener = new PushStreamErrorListener(this);

    private StatsLogReport.OnLogEventListener logEventListener = new StreamLogListener(this);

    //设置相机防闪烁频率为50hz
    static void applyAntibanding(PushStreamActivity activity) {
        // Reads the camera parameters and skips the change when none are available. Any failure
        // while setting them is printed, not propagated.
        Camera.Parameters cameraParameters = activity.streamer.getCameraCapture().getCameraParameters();
        if (cameraParameters != null) {
            try {
                cameraParameters.setAntibanding("50hz");
                activity.streamer.getCameraCapture().setCameraParameters(cameraParameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the capture as initialized and returns true in every case.
     */
    static boolean markInitialized(PushStreamActivity activity) {
        activity.initialized = true;
        return true;
    }

    static int resetRetryCount(PushStreamActivity activity) {
        activity.retryCount = 0;
        return 0;
    }

    //权限不足时提示直播失败，不可取消
    static void showPermissionDialog(PushStreamActivity activity) {
        // The single button goes to ConfirmClickListener, and the dialog cannot be dismissed by
        // back or by an outside touch, so that button is the only way out.
        activity.permissionDialog = DialogFactory.showReminderDialog(activity,
                "直播失败，相机或录音权限没有打开。",
                "确定", new ConfirmClickListener(activity));
        activity.permissionDialog.setCancelable(false);
        activity.permissionDialog.setCanceledOnTouchOutside(false);
        activity.permissionDialog.show();
    }

    //首次使用时创建与屏幕同宽的对话框
    static void showMusicSettingDialog(PushStreamActivity activity) {
        // The dialog is built once: its window width is set to the display width and its listener
        // to an AudioControlListener. Later calls only show it again.
        if (activity.musicSettingDialog == null) {
            activity.musicSettingDialog = new MusicSettingDialog(activity);
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = activity.musicSettingDialog.getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth();
            activity.musicSettingDialog.getWindow().setAttributes(attributes);
            activity.musicSettingDialog.setListener(new AudioControlListener(activity));
        }
        activity.musicSettingDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_stream;
    }

    @Override
    public void initViews(Context context, View view) {
        getSupportActionBar().hide();
        // Bound to the main looper so StatsReportTask can post UI work from the timer thread.
        mainHandler2 = new Handler(getMainLooper());
        cameraOption = (CameraOptionView) findViewById(R.id.camera_option);
        glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_surface);
        //创建KSYStreamer
        streamer = new KSYStreamer(this);
        //初始化streamer参数
        streamer.setPreviewFps(15);
        // Preview and target frame rates are both 15. Video bitrate gets initial, maximum and
        // minimum values of 500, 500 and 200 kbit/s, and audio gets 48 kbit/s.
        streamer.setTargetFps(15);
        streamer.setVideoKBitrate(500, 500, 200);
        streamer.setAudioKBitrate(48);
        streamer.setPreviewResolution(0);
        streamer.setTargetResolution(0);
        streamer.setEncodeMethod(3);

        streamer.setDisplayPreview(glSurfaceView);
        //开启推流状态统计模块
        streamer.setEnableStreamStatModule(true);
        //关闭调试日志输出
        streamer.enableDebugLog(false);
        // Audio starts unmuted, the front camera is mirrored and local audio monitoring is off;
        // onSpeakerChanged toggles the mute later.
        streamer.setMuteAudio(false);
        streamer.setFrontCameraMirror(true);
        streamer.setEnableAudioPreview(false);
        streamer.setOnInfoListener(infoListener);
        streamer.setOnErrorListener(errorListener);
        streamer.setOnLogEventListener(logEventListener);
        // Voice at 0.7 and background music at 0.5 of full volume set the default mix.
        streamer.setVoiceVolume(0.7f); // 0.0-1.0
        streamer.getAudioPlayerCapture().getBgmPlayer().setVolume(0.5f); //0.0-1.0

        // 默认开启美颜
        onMuteFlagChanged(true);
        //滤镜出错监听
        streamer.getImgTexFilterMgt().setOnErrorListener(new FilterErrorListener(this));

        //声音效果：音效
        AudioReverbFilter mSoundFilter = new AudioReverbFilter();
        mSoundFilter.setReverbLevel(AudioReverbFilter.AUDIO_REVERB_LEVEL_1);
        streamer.getAudioFilterMgt().setFilter(mSoundFilter);

        //相机预览区域的触摸处理
        CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
        // Touches on cameraOption reach the camera capture through the helper, which also draws
        // its hints on that same view.
        cameraTouchHelper.setCameraCapture(streamer.getCameraCapture());
        cameraOption.setOnTouchListener(cameraTouchHelper);
        cameraTouchHelper.setCameraHintView(cameraOption);
        karaokeView = (KrcKtvView) findViewById(R.id.kkv);
        // The lyric view gets its music controls from KrcViewListener and is made visible in
        // onActivityResult once a song starts.
        karaokeView.setOnMusicController(new KrcViewListener(this));
        // 1.有传入的直播信息时，直接使用该信息发布直播
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra or a null info falls through to the create-room path.
            LiveInfo info = (LiveInfo) getIntent().getExtras().getSerializable("info");

            if (info != null) {
                hasLiveInfo = true;
                // publishInfo converts the info and starts the stream; the stream status is loaded
                // only if liveInfo was set by that.
                publishInfo(info);
                if (liveInfo != null) {
                    String liveId = liveInfo.getLiveId();
                    int liveType = liveInfo.getLiveType();
                    liveController.loadStreamStatus("", liveId, liveType);
                }
                return;
            }
        }
        // 2.没有信息，新建一个直播间
        ViewStub publish = (ViewStub) findViewById(R.id.publish_controller);
        // This activity is passed as the PublishCallback that the controller reports back to.
        publishController = new PublishController(this, publish, this);
    }

    @Override
    public void onResume() {
        // The permission check after super.onResume starts the camera preview, or asks for
        // permission, on every return, since onPause stops the preview.
        super.onResume();

        //后台返回
        releaseManagers();
        streamer.onResume();

        //重新设置只有音频
        if (streamer.isRecording()) {
            // Restores video for a stream that onPause or sendPrivilegeHint switched to audio
            // only.
            streamer.setAudioOnly(false);
        }

        // Shows again the watermark that onPause hides, using the assets image and the given
        // position and size factors.
        streamer.showWaterMarkLogo("assets://water_mark.png", 0.78f, 0.9f, 0.2f, 0, 0.9f);
        //处理背景音乐
        streamer.getAudioPlayerCapture().getBgmPlayer().resume();

        if (publishController != null) {
            publishController.onShareReturn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The preview stops on every pause; a running stream keeps going with audio only until
        // onResume restores video.
        streamer.onPause();
        streamer.stopCameraPreview();
        //当应用进入后台的时候，使得推流内容只有声音产生
        if (streamer.isRecording()) {
            streamer.setAudioOnly(true);
        }
        // 去掉水印
        streamer.hideWaterMarkLogo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling first stops further StatsReportTask runs, which read the streamer, before it
        // is released.
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }

        streamer.release();
        LiveStatistics.release();
    }

    @Override
    public final void onLeaveOver(boolean viaHost) {
        // Records whether the host triggered the leave so that exitRoom passes it on with the shop
        // status update.
        isHost = viaHost;
        exitRoom();
    }

    @Override
    protected final void exitRoom() {
        // Clears the global living flag set in publishInfo, then updates the shop status when both
        // the controller and room info exist, before the base class exits.
        LiveState.isLiving = false;
        if (liveController != null && liveInfo != null) {
            liveController.updateShopStatus(liveInfo.getLiveId(), isHost);
        }
        super.exitRoom();
    }

    @Override
    public final void onMuteResult(String rid, boolean okay) {
        // A false result is treated as an invalid room: a toast asks for a new room and the room
        // is exited. Success needs no action.
        if (!okay) {
            ShowUtils.showToast("直播房间已失效，请重新创建直播。");
            exitRoom();
        }
    }

    /**
     * 权限检测
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case 1: {
                // if request granted, open camera success.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Starts only when both grants succeeded; grantResults follows the requested
                    // order, so index 0 is camera and 1 is audio. A cancelled request gives an
                    // empty array and the toast.
                    streamer.startCameraPreview();
                } else {
                    ShowUtils.showToast("相机或录音权限没有打开!");
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * 选中背景音乐后开始播放；其余结果交给PublishController处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 10086 matches the music picker opened by onDataReady. Any other result, or a
        // cancelled pick, goes to publishController when it exists.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            //当点击列表中的歌曲按钮，选中某一首歌曲播放
            LiveMusic music = (LiveMusic) data.getSerializableExtra("music");
            try {
                // Resolves the picked song to its local mp3 file and stops any previous track
                // before playing it once, without looping. An IOException inside the block skips
                // the remaining steps and shows a toast.
                String path = LiveMusicFiles.getMp3File(music).getAbsolutePath();
                //首先，停止之前的歌曲播放
                streamer.stopBgm();
                //设置当前音乐不是静音
                streamer.getAudioPlayerCapture().getBgmPlayer().setMute(false);
                //开始播放
                streamer.startBgm(path, false);
                //开始耳机发声
                streamer.setHeadsetPlugged(true);
                // The lyric view is bound to the same BGM player and song before its lyrics start.
                viewController.muteIfPlaying();
                karaokeView.bindPlayer(streamer.getAudioPlayerCapture().getBgmPlayer(), music);
                karaokeView.startLyrics();
                karaokeView.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
                ShowUtils.showToast("音乐获取失败");
            }
        } else {
            if (publishController != null) {
                publishController.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void publishInfo(LiveInfo presentLiveInfo) {
        // Converts the info through LiveState and sets the global living flag before the base
        // views are built.
        liveInfo = LiveState.fromLiveInfo(presentLiveInfo);
        LiveState.isLiving = true;

        // The base views are set up only here, once room info exists, with a null root view.
        super.initViews(this, null);
        // Streaming starts at once on the room's push URL, and pendingAmount takes the
        // elapsed-realtime clock, which keeps counting through sleep.
        streamer.setUrl(liveInfo.getPushUrl());
        streamer.startStream();
        pendingAmount = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onReady() {
        finish();
    }

    @Override
    public final void onResultDetail(boolean hasLive, String liveID, String shareParams) {
        super.onResultDetail(hasLive, liveID, shareParams);
    }


    @Override
    public final void switchCamera2() {
        streamer.switchCamera();
        cameraOption.resetOverlays();
    }

    @Override
    public final void onMuteFlagChanged(boolean isMuting) {
        // true installs filter 20 and enables image-buffer beauty; false installs filter 0 and
        // disables it. initViews passes true, so beauty is on by default.
        if (isMuting) {
            streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 20);
            streamer.setEnableImgBufBeauty(true);
        } else {
            streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0);
            streamer.setEnableImgBufBeauty(false);
        }
    }

    @Override
    public final void onDataReady() {
        // Opens the music list under request code 10086, which onActivityResult checks before
        // starting the chosen song.
        startActivityForResult(new Intent(this, LiveMusicMainActivity.class), 10086);
    }

    @Override
    public final void onSpeakerChanged(boolean speaker) {
        // The flag goes straight to setMuteAudio, so true mutes the microphone and the toast says
        // it is off.
        streamer.setMuteAudio(speaker);
        if (speaker) {
            ShowUtils.showToast("麦克风已关闭");
        } else {
            ShowUtils.showToast("麦克风已打开");
        }
    }

    @Override
    protected final void sendPrivilegeHint(boolean isChange) {
        super.sendPrivilegeHint(isChange);
        // Only true pauses anything: the preview stops, a running stream goes audio only, the
        // music pauses and the watermark is hidden. With false only the base class acts, and
        // onResume brings the video and music back.
        if (isChange) {
            streamer.onPause();
            streamer.stopCameraPreview();
            if (streamer.isRecording()) {
                streamer.setAudioOnly(true);
            }
            //处理背景音乐
            streamer.getAudioPlayerCapture().getBgmPlayer().pause();
            streamer.hideWaterMarkLogo();
        }

    }
    /**
     * 权限检测：已授权时开启相机预览，否则申请权限
     */
    final void releaseManagers() {
        // 6.0权限
        int cameraPermissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // The preview starts only when both camera and audio are granted.
        int audioPermissionCheck = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && audioPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            streamer.startCameraPreview();
        } else {
            // Below Android 6.0 there is no runtime request, so only a toast is shown. From 6.0
            // on, camera, audio and storage are requested with code 1, which
            // onRequestPermissionsResult handles.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //6.0下需要去设定里面直接打开权限
                ShowUtils.showToast("相机或录音权限没有打开!");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }
}
