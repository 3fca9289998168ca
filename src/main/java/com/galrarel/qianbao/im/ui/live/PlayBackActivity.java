/*
 * Plays back a recorded stream with a KSYMediaPlayer on a SurfaceView that sits under a vertical
 * pager of rooms. initViews reads the "infos" list and "index" from the intent, builds liveInfo
 * from the selected entry, loads the pager and starts an async prepare. A room change from the
 * pager or from onNewIntent goes through onRoomChanged, which resets the player onto the new URL.
 * When isSilenceAuth holds, a media controller with a seek bar, pause button and time texts is
 * inflated. The ProgressUpdater timer refreshes it and ControllerHider hides it. Full-screen
 * toggling flips orientation and locks the pager, and each configuration change refits the surface
 * in cancelRetry.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveInfo;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.ui.live.components.views.PlayBackPagerController;
import com.galrarel.qianbao.im.ui.live.miniwindow.LiveFloatManager;
import com.galrarel.qianbao.im.ui.live.state.LiveState;
import com.galrarel.qianbao.im.ui.live.widget.VerticalViewPager;
import com.galrarel.qianbao.im.ui.tv.player.RepeatingTimer;
import com.galrarel.qianbao.im.ui.tv.player.TextFormatter;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ScreenUtil;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlayBackActivity extends IMBaseViewActivity implements PlayBackPagerController.PageActionListener {

    private View shareButton;
    /**
     * Screen dimensions are captured once in onAttachedToWindow and read by cancelRetry; they are
     * 0 before that.
     */
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;

    SurfaceHolder surfaceHolder;

    PlayBackPagerController pagerController;

    // Player overlay
    ControllerHider controllerHider;
    /**
     * Stopped in releaseManagers, onRoomChanged and onDestroy, and set to null in onDestroy. Its
     * postDelayed also schedules controllerHider in onRetry.
     */
    ProgressUpdater progressUpdater;
    /**
     * Null until inflateControls runs; onReady and onRoomChanged set its image only when
     * isSilenceAuth holds.
     */
    ImageButton pauseButton;

    View controller;
    TextView progressText;
    private TextView durationText;
    SeekBar seekBar;

    private SurfaceView surfaceView;

    /**
     * Static, so one pool is shared by every instance of this activity.
     */
    public static Executor threadPool = Executors.newCachedThreadPool();

    /**
     * Holds the dialog built in joinRoom; onRoomReset and onRoomChanged dismiss it when present.
     */
    Dialog dialog;
    /**
     * Set to null after release in onDestroy; onReady, releaseManagers, onMuteResult and
     * dismissDialogs check for null first.
     */
    KSYMediaPlayer player;

    /**
     * isCurrentSource compares a player's data source against this value; preparePlayback sets it.
     */
    String currentUrl;

    /**
     * Video size used by cancelRetry, and only when both dimensions are above 0.
     */
    int videoWidth = 0;
    int videoHeight = 0;
    /**
     * Kept in step with the static LiveState.fullScreen by onFloatStateChanged and onRoomReset.
     */
    private boolean fullScreen = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_back;
    }

    @Override
    protected boolean addWindowFeatures() {
        // No title bar, and the screen stays on while this window is shown.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation 1 clears window flag 1024 and orientation 2 sets it; any other value leaves
        // the flags unchanged.
        if (newConfig.orientation == 1) {
            getWindow().clearFlags(1024);
        } else if(newConfig.orientation == 2) {
            getWindow().addFlags(1024);
        }
        // Refits the surface to the new orientation using the sizes captured at attach time.
        cancelRetry();
    }

    @Override
    public void initViews(Context context, View view) {
        progressUpdater = new ProgressUpdater(this);
        surfaceView = (SurfaceView)findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceView.setKeepScreenOn(true);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Every listener passed below is a field built during construction, so all of them exist
        // here.
        player = new KSYMediaPlayer.Builder(this.getApplicationContext()).build();
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnInfoListener(infoListener);
        player.setOnVideoSizeChangedListener(videoSizeListener);
        player.setOnErrorListener(errorListener);
        player.setOnSeekCompleteListener(seekCompleteListener);

        player.setScreenOnWhilePlaying(true);
        // The same settings are applied again in preparePlayback after each reset.
        configurePlayer();

        Intent intent = getIntent();
        // The extras must hold "infos" and an "index" inside that list's bounds, or the lookups
        // below fail.
        List<LiveInfo> infos = (ArrayList<LiveInfo>)intent.getExtras().getSerializable("infos");
        int index = intent.getExtras().getInt("index");
        liveInfo = LiveState.from(infos.get(index));

        // Built only once; later calls just reload rooms into the existing controller.
        if(pagerController == null) {
            VerticalViewPager pager = (VerticalViewPager) findViewById(R.id.live_pager);
            View layer = findViewById(R.id.live_layer);
            pagerController = new PlayBackPagerController(pager, layer);
            pagerController.setListener(this);
        }
        // preparePlayback reads liveInfo, so it must follow the assignment above.
        pagerController.loadRooms(infos, index);
        preparePlayback();

        // The guide view is inflated only when this preference is true; its button hands dismissal
        // to PlayBackGuideDismissListener.
        if (SharedPreferencesUtil.getBoolean(this, "Live_Config", "Play_Back_Guide")) {
            guideView = ((ViewStub)findViewById(R.id.play_back_guide)).inflate();
            guideView.findViewById(R.id.guide_known).setOnClickListener(new PlayBackGuideDismissListener(this));
        }

        // viewController is used only after super.initViews has run.
        super.initViews(context, view);
        viewController.setLiveInfo(infos.get(index));

        // Controls exist only with silence auth; onStateToggled(false) then runs with no
        // connecting state.
        if (isSilenceAuth()) {
            inflateControls();
            onStateToggled(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            List<LiveInfo> infos = (ArrayList<LiveInfo>)intent.getExtras().getSerializable("infos");
            int index = intent.getExtras().getInt("index");
            LiveInfo info = infos.get(index);
            // The intent is ignored when either info is null or when both the vod id and the room
            // id match the room already playing.
            if (liveInfo == null || info == null || (liveInfo.getVodId().equals(info.getVodId()) && liveInfo.getRoomId().equals(info.getRoomId()))) {
                return;
            }
            pagerController.loadRooms(infos, index);
            // Reuses the normal room-switch path, so the player is reset onto the new URL.
            this.onRoomChanged(info);
        }
    }

    @Override
    protected void onStart() {
        // Hides the floating window before the activity starts.
        LiveFloatManager.getInstance().hide(false);
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the player on every resume, the first one included, and restarts the progress
        // timer when controls are in use.
        onReady();
        if (LiveFloatManager.getInstance().isClosing()) {
            LiveFloatManager.getInstance().setClosing(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped, released and set to null so that later null checks skip the player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        progressUpdater.stop();
        progressUpdater = null;
        LiveFloatManager.getInstance().reset();
    }


    @Override
    public void onBackPressed() {
        // In full screen, Back first leaves full screen; only a second press leaves the activity.
        if (fullScreen) {
            onFloatStateChanged(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onFloatStateChanged(final boolean fullScreen) {
        this.fullScreen = fullScreen;
        LiveState.fullScreen = fullScreen;
        // Requests the opposite of the current orientation, whatever the fullScreen value is.
        setRequestedOrientation(ScreenUtil.isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onStateToggled(fullScreen);
        // Pager scrolling is off in full screen, so swipes there do not switch rooms.
        pagerController.setScrollEnabled(!fullScreen);
    }

    @Override
    public final void onStateToggled(final boolean connecting) {
        super.onStateToggled(connecting);
        // Outside full screen, a connecting state hides the controller and cancels any pending
        // hide.
        if (!fullScreen && connecting) {
            if (isSilenceAuth()) {
                if (controller != null) {
                    progressUpdater.removeCallbacks(controllerHider);
                    controller.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected final void onRoomReset() {
        super.onRoomReset();
        // A room reset always leaves full screen and forces portrait.
        this.fullScreen = false;
        LiveState.fullScreen = false;
        if (!ScreenUtil.isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (pagerController != null) {
            viewController.resetAll();
            pagerController.showOverlay();
            pagerController.lockCurrentPage();
            pagerController.setScrollEnabled(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reset runs even when pagerController is null, so the player is cleared either way.
        player.reset();
    }

    @Override
    public final void onMuteResult(final String s, final boolean success) {
        super.onMuteResult(s, success);
        // Only a failed result resets the player; success leaves playback untouched.
        if (this.player != null && !success) {
            player.reset();
        }
    }

    @Override
    protected final void onPrepare() {
        super.onPrepare();
        // Preparing pauses the player and stops the progress timer.
        releaseManagers();
    }

    final void onReady() {
        if (player != null) {
            player.start();
            if (isSilenceAuth()) {
                progressUpdater.start();
                pauseButton.setImageResource(R.drawable.player_media_pause);
            }
        }
    }

    final void releaseManagers() {
        if (player != null) {
            player.pause();
            if (progressUpdater != null) {
                progressUpdater.stop();
            }
        }
    }

    private void configurePlayer() {
        // All three settings sit in one method so preparePlayback can reapply them after reset.
        player.setBufferTimeMax(2.0f);
        player.setTimeout(5, 30);
        player.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
    }

    private void preparePlayback() {
        // The order is fixed: new URL, stop and reset, settings, data source, async prepare, then
        // display surface.
        currentUrl = liveInfo.getPlayUrl();
        // seekOffset starts at 0 for every new source.
        seekOffset = 0;
        player.stop();
        player.reset();
        configurePlayer();
        // A failed setDataSource is only logged, and prepareAsync is still called.
        try {
            player.setDataSource(currentUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.prepareAsync();
        player.setDisplay(surfaceHolder);
        // The floating-window manager is given the same URL the player now uses.
        LiveFloatManager.getInstance().setVideoUrl(currentUrl);
    }

    /**
     * Matches by exact URL string against currentUrl.
     */
    final boolean isCurrentSource(final IMediaPlayer iMediaPlayer) {
        return iMediaPlayer.getDataSource().equals(this.currentUrl);
    }

    final void joinRoom() {
        final boolean silenceAuth = isSilenceAuth();
        // The message and exit label depend on isSilenceAuth; the reload and exit actions go to
        // PlayBackReloadClickListener and PlayBackExitClickListener.
        final String message = silenceAuth ? "网络连接异常，视频播放失败。" : "网络连接异常，与主播失联。";
        final String s2 = silenceAuth ? "退出回放" : "退出直播";
        this.dialog = DialogFactory.createDualButtonDialog(this.mContext, "提示", message, "重新连接", s2, new PlayBackReloadClickListener(this), new PlayBackExitClickListener(this));
        // Neither Back nor an outside tap closes the dialog, so one of its two buttons must be
        // used.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    @Override
    public final void onRoomChanged(final LiveInfo info) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.progressUpdater.stop();
        // The old room id is read before liveInfo is replaced, then passed to reloadRoom.
        final String h = this.liveInfo.getRoomId();
        this.liveInfo = LiveState.from(info);
        // preparePlayback reads the new liveInfo, so it must come after the assignment.
        this.preparePlayback();
        this.reloadRoom(h);
        this.viewController.setLiveInfo(info);
        if (this.isSilenceAuth()) {
            // inflateControls does nothing once the controller exists, so repeated room changes
            // are harmless.
            this.inflateControls();
            this.pauseButton.setImageResource(R.drawable.player_media_pause);
        }
        if (this.controller != null) {
            // Shows the controller only with silence auth; otherwise it is hidden with GONE.
            this.controller.setVisibility(isSilenceAuth() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onRetry() {
        // With silence auth, a tap toggles the controller; showing it also schedules a hide after
        // 5000 ms, replacing any earlier pending hide. Without it, and outside full screen, the
        // tap sends a praise.
        if (!this.isEnterLocked()) {
            if (isSilenceAuth()) {
                final boolean b = this.controller.getVisibility() == View.VISIBLE;
                this.controller.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                if (!b) {
                    progressUpdater.removeCallbacks(controllerHider);
                    progressUpdater.postDelayed(controllerHider, 5000L);
                }
            } else if (!fullScreen) {
                this.sendPraise();
            }
        }
    }

    @Override
    public final void onLoadingToggled(final boolean b) {
        // Loading changes are ignored in full screen or while entry is locked.
        if (!fullScreen && !isEnterLocked()) {
            onStateToggled(b);
        }
    }

    private void inflateControls() {
        // A ViewStub can be inflated only once, so the null check prevents a second inflate.
        if (this.controller == null) {
            this.controller = ((ViewStub)findViewById(R.id.view_stub_media_controller)).inflate();
            this.seekBar = (SeekBar)this.controller.findViewById(R.id.player_seek_bar);
            this.pauseButton = (ImageButton)this.controller.findViewById(R.id.player_pause);
            this.progressText = (TextView)this.controller.findViewById(R.id.player_progress);
            this.durationText = (TextView)this.controller.findViewById(R.id.player_duration);
            this.shareButton = this.controller.findViewById(R.id.video_share);
            this.shareButton.setOnClickListener(shareClickListener);
            pauseButton.setOnClickListener(pauseClickListener);
            this.pauseButton.setImageResource(R.drawable.player_media_pause);
            this.seekBar.setOnSeekBarChangeListener(seekBarListener);
            // The hider holds the controller weakly, so a pending hide does not keep the view
            // alive.
            this.controllerHider = new ControllerHider(this.controller);
        }
    }

    public final void dismissDialogs() {
        if (this.player != null) {
            // Sets the seek bar maximum to the duration in milliseconds, so ProgressUpdater's
            // scaling gives the raw position. For example, position 30000 of 120000 becomes 30000
            // / 120000 × 120000 = 30000.
            final long currentPosition = this.player.getCurrentPosition();
            final long duration = this.player.getDuration();
            this.seekBar.setProgress((int)currentPosition);
            this.seekBar.setMax((int)duration);
            this.durationText.setText(TextFormatter.formatDuration((int)duration));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Captured once at attach; cancelRetry swaps the width and height in landscape rather than
        // measuring again.
        this.screenWidth = ScreenUtil.getWidth();
        this.screenHeight = ScreenUtil.getHeight();
        this.statusBarHeight = ScreenUtil.getStatuHeight(this);
    }

    final void cancelRetry() {
        // For a 1080×1920 capture with a 60-pixel status bar, portrait gives 1080×1860 and
        // landscape gives 1920×1080. With fitting on and a 640×360 video, the portrait height
        // becomes 1080 / 640 × 360 = 607.
        int width = 0;
        int height = 0;
        final boolean portrait = ScreenUtil.isPortrait();
        if (portrait) {
            width = this.screenWidth;
        } else {
            width = this.screenHeight;
        }
        // Only a portrait screen with the adapt flag sizes the surface to the video's aspect ratio.
        final boolean fitVideo = LiveState.adaptVideoSize && portrait;
        if (portrait) {
            height = this.screenHeight - this.statusBarHeight;
        } else {
            height = this.screenWidth;
        }
        // The aspect fit is used only once the video reports a nonzero size; otherwise the full
        // height stays.
        if (fitVideo && this.videoWidth > 0 && this.videoHeight > 0) {
            height = (int)(width / (float)this.videoWidth * this.videoHeight);
        }
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // A fitted surface sits 70dp below the top; otherwise rule 13 is added instead of a
        // margin.
        if (fitVideo) {
            layoutParams.topMargin = (int)DisplayMetricsUtils.dp2px(70.0f);
        } else {
            layoutParams.addRule(13);
        }
        this.surfaceView.setLayoutParams(layoutParams);
        // The new size applies after the relayout and redraw requests.
        this.surfaceView.requestLayout();
        this.surfaceView.invalidate();
    }

    // ===============================================================================
    // UI Hooks
    // ===============================================================================
    private View.OnClickListener shareClickListener = new PlayBackFullscreenClickListener(this);
    /**
     * Field initializers run during construction, so these listeners exist before inflateControls
     * attaches them.
     */
    private View.OnClickListener pauseClickListener = new PlayBackPlayPauseClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekBarListener = new PlayBackSeekBarListener(this);

    // ===============================================================================
    // 播放器回调
    // ===============================================================================
    int seekOffset = 0;

    /**
     * Each player listener is built with this activity and registered on the player in initViews.
     */
    private IMediaPlayer.OnPreparedListener preparedListener  = new PlayBackPreparedListener(this);
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new PlayBackBufferingListener(this);
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new PlayBackVideoSizeListener(this);
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener  = new PlayBackSeekCompleteListener(this);
    private IMediaPlayer.OnCompletionListener completionListener = new PlayBackCompletionListener(this);
    private IMediaPlayer.OnErrorListener errorListener = new PlayBackErrorListener(this);
    public IMediaPlayer.OnInfoListener infoListener = new PlayBackInfoListener(this);

    /**
     * Built at construction, so it exists when initViews adds it to the surface holder.
     */
    private final SurfaceHolder.Callback surfaceCallback = new PlayBackSurfaceCallback(this);

    /**
     * Set only when the guide preference is true; otherwise it stays null.
     */
    View guideView;

    /**
     * Holds the activity through a WeakReference, so the running timer alone does not keep a
     * finished activity in memory.
     */
    static final class ProgressUpdater extends RepeatingTimer {
        WeakReference<PlayBackActivity> activityRef;

        public ProgressUpdater(final PlayBackActivity activity) {
            this.activityRef = new WeakReference<PlayBackActivity>(activity);
        }

        @Override
        public final void onTick() {
            // Does nothing once the activity has been collected.
            if (this.activityRef.get() != null) {
                final PlayBackActivity playbackActivity = this.activityRef.get();
                final long currentPosition = playbackActivity.player.getCurrentPosition();
                final long duration = playbackActivity.player.getDuration();
                // A duration of 0 or less skips the update, which also avoids dividing by zero.
                if (duration > 0L) {
                    // Scales the position onto the seek bar range: 45000 of 90000 with a max of
                    // 100 gives 50.
                    final int n = (int)(currentPosition / (float)duration * playbackActivity.seekBar.getMax());
                    playbackActivity.progressText.setText(TextFormatter.formatDuration((int)currentPosition));
                    playbackActivity.seekBar.setProgress(n);
                }
            }
        }
    }

    /**
     * Hides the controller when run; onRetry schedules it 5000 ms after showing the controls.
     */
    static final class ControllerHider implements Runnable {
        private WeakReference<View> viewRef;

        public ControllerHider(final View view) {
            this.viewRef = new WeakReference<View>(view);
        }

        @Override
        public final void run() {
            // If the view has been collected, nothing happens.
            if (this.viewRef.get() != null) {
                this.viewRef.get().setVisibility(View.INVISIBLE);
            }
        }
    }
}
