/*
 * SurfaceView that plays a video through its own MediaPlayer and exposes it to a MediaController.
 * openVideo builds a player only once both a URI and a surface exist, so setVideoURI and
 * surfaceCreated each try it and the later of the two opens it. Preparation is asynchronous: the
 * listener classes write back into the package-visible fields, and PreparedListener starts
 * playback. Calls made before preparation are held, so seekTo stores a position and
 * getBufferPercentage reports 0. User listeners sit in separate fields and are called from the
 * internal ones.
 */
package com.quasator.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import java.io.IOException;

public class CCPlayer extends SurfaceView implements MediaController.MediaPlayerControl {

    private Context context;
    private String videoPath;
    private Uri videoUri;
    /**
     * Set while the surface exists; openVideo returns early while it is null.
     */
    SurfaceHolder surfaceHolder = null;
    MediaPlayer mediaPlayer = null;

    boolean looping = false;

    /**
     * prepared gates start, pause, seekTo and getBufferPercentage; it is false from openVideo
     * until onPrepared finishes.
     */
    boolean prepared;
    int duration;
    int bufferPercentage;
    /**
     * Position in milliseconds requested before preparation, applied in onPrepared when it is
     * above 0.
     */
    int seekPosition;

    // -1 出错，0 空闲，1 准备中，2 已就绪，3 播放中，4 暂停，5 播放完成
    int playerState = 0;

    /**
     * The internal listeners are created once and attached to every new MediaPlayer in openVideo.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolderCallback(this);

    private MediaPlayer.OnPreparedListener preparedCallback = new PreparedListener(this);

    private MediaPlayer.OnCompletionListener completionCallback = new CompletionListener(this);

    private MediaPlayer.OnErrorListener errorCallback = new ErrorListener(this);

    private MediaPlayer.OnSeekCompleteListener seekCompleteCallback = new SeekCompleteListener(this);

    private MediaPlayer.OnBufferingUpdateListener bufferingCallback = new BufferingListener(this);

    /**
     * Optional user listeners set through the setters; the internal listeners forward events to
     * them.
     */
    MediaPlayer.OnCompletionListener completionListener;
    MediaController mediaController;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public CCPlayer(Context context) {
        super(context);

        this.context = context;

        initPlayer();
    }

    public CCPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        this.context = context;

        initPlayer();
    }

    public CCPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initPlayer();
    }

    /**
     * Registers for surface events so openVideo can run when the surface appears, and takes focus
     * for touch handling.
     */
    private void initPlayer() {
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        setFocusable(true);
        setFocusableInTouchMode(true);

        playerState = 0;

        requestFocus();
    }

    final void openVideo() {
        if (videoUri == null || surfaceHolder == null) return;

        // Only one MediaPlayer exists at a time; the old one is reset and released before a new
        // source is opened.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnPreparedListener(preparedCallback);
            mediaPlayer.setOnCompletionListener(completionCallback);
            mediaPlayer.setOnErrorListener(errorCallback);
            mediaPlayer.setOnBufferingUpdateListener(bufferingCallback);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteCallback);

            // Values cached from the previous source are cleared so that getDuration and
            // getBufferPercentage do not report them.
            bufferPercentage = 0;
            duration = 0;
            mediaPlayer.setDataSource(this.context, videoUri);

            prepared = false;

            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setScreenOnWhilePlaying(true);

            // State stays 1 until PreparedListener sets 2 after prepareAsync finishes.
            playerState = 1;

            mediaPlayer.prepareAsync();

            // Attaching here covers a controller that was set before the player existed.
            attachController();
        } catch (IOException|IllegalArgumentException ex) {
            prepared = false;
            playerState = -1;
        }
    }

    /**
     * Needs both a player and a controller, so it is called from both openVideo and
     * setMediaController.
     */
    private void attachController() {
        if (mediaPlayer == null || mediaController == null) return;

        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(this);
        mediaController.setEnabled(true);
    }

    /**
     * Stops and releases the player and returns to state 0; does nothing when no player exists.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();

            playerState = 0;

            playerState = 0;
            mediaPlayer = null;
        }
    }

    /** 停止播放并释放播放器 */
    public void stop() {
        releasePlayer();
    }

    /** 按视频账号和视频编号播放 */
    public void play(String ccuid, String ccvid) {
        // The arguments swap order: play("u1", "v9") plays the file v9/u1.mp4 under the fixed base
        // address.
        playVideo(ccvid, ccuid);
    }

    /** 播放出错：释放播放器 */
    public void onPlayError() {
        releasePlayer();
    }

    /**
     * 播放视频
     */
    public final void playVideo(String vid, String servicetype){
        // Builds the address from the fixed base, vid and servicetype, then opens it through
        // setVideoURI.
        videoPath = "http://union.bokecc.com/file/" + vid + "/" + servicetype + ".mp4";
        setVideoURI(Uri.parse(videoPath));
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Always 0; no session id is read from the player.
        return 0;
    }

    /**
     * 获取已缓冲百分比
     */
    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null && prepared) {
            return bufferPercentage;
        } else {
            return 0;
        }
    }

    /**
     * 获取当前播放位置
     */
    @Override
    public int getCurrentPosition() {
        // 0 when no player exists; otherwise the player's own position in milliseconds.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 获取视频总时长
     */
    @Override
    public int getDuration() {
        // Caches the current source's first positive duration. Without a player it returns -1.
        if (mediaPlayer != null) {
            if (duration > 0) {
                return duration;
            } else {
                duration = mediaPlayer.getDuration();

                return duration;
            }
        } else {
            duration = -1;

            return duration;
        }
    }

    /**
     * 是否播放中
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    /**
     * 触摸屏幕事件
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The controller toggles only in states 2 to 5 (ready, playing, paused or completed);
        // error, idle and preparing states are ignored.
        boolean playing = mediaPlayer != null && playerState != -1 && playerState != 0 && playerState != 1;

        if (playing && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }

        // Returning false leaves the touch event unconsumed.
        return false;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Ignored until the player is prepared.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();

            playerState = 4;
        }
    }

    /**
     * 以毫秒为单位指定视频的跳转
     */
    @Override
    public void seekTo(int millis) {
        // Before preparation the position is stored, and PreparedListener seeks to it once the
        // player is ready. Example: seekTo(5000) right after setVideoURI makes playback begin at 5
        // s.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(millis);
        } else {
            seekPosition = millis;
        }
    }

    /**
     * 设置视频是否循环播放
     */
    public void setLooping(boolean looping) {
        // Only stored here; onPrepared applies it, so a change takes effect for the next prepared
        // source.
        this.looping = looping;
    }

    /**
     * 设置媒体控制器，控制视频进度条播放状态
     */
    public void setMediaController(MediaController mediaController) {
        // The old controller is hidden so it does not stay on screen after it is replaced.
        if (this.mediaController != null) {
            this.mediaController.hide();
        }

        this.mediaController = mediaController;
        attachController();
    }

    /**
     * 设置播放错误监听事件
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        // ErrorListener reports every error as handled, whatever this listener returns.
        errorListener = listener;
    }

    /**
     * 设置准备播放监听事件
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * 设置用于播放的视频路径
     */
    public void setVideoPath(String path) {
        this.videoPath = path;
        setVideoURI(Uri.parse(videoPath));
    }

    /**
     * 设置用于播放的视频路径
     */
    public void setVideoURI(Uri videoUri) {

        this.videoUri = videoUri;

        // Opens at once if the surface exists; otherwise surfaceCreated opens it later.
        openVideo();
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        // PreparedListener already starts playback on its own; this call resumes after a pause or
        // a completion.
        if (mediaPlayer != null & prepared) {
            mediaPlayer.start();

            playerState = 3;
        }
    }
}
