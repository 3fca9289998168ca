// Stand-in for the Kingsoft (ksyun) video SDK: no playback or streaming here; the calls are kept and a player shows a plain view.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.capture.AudioPlayerCapture;
import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.audio.AudioFilterMgt;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.gles.GLRender;

/** The live streamer: keeps its settings; there is no camera here and nothing is sent, but a stream to a push address opens. */
public class KSYStreamer {
    public interface OnInfoListener { void onInfo(int what, int msg1, int msg2); }
    public interface OnErrorListener { void onError(int what, int msg1, int msg2); }

    /** Error code for a stream that could not be opened. */
    public static final int KSY_STREAMER_ERROR_CONNECT_FAILED = -2004;

    private final Context context;
    private final CameraCapture cameraCapture = new CameraCapture();
    private final AudioPlayerCapture audioPlayerCapture = new AudioPlayerCapture();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private final AudioFilterMgt audioFilterMgt = new AudioFilterMgt();
    private final GLRender glRender = new GLRender();
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private StatsLogReport.OnLogEventListener onLogEventListener;
    private String url;
    private boolean audioOnly;
    private boolean muteAudio;
    private float voiceVolume = 1f;

    public KSYStreamer(Context context) { this.context = context; }

    public CameraCapture getCameraCapture() { return cameraCapture; }
    public AudioPlayerCapture getAudioPlayerCapture() { return audioPlayerCapture; }
    public ImgTexFilterMgt getImgTexFilterMgt() { return imgTexFilterMgt; }
    public AudioFilterMgt getAudioFilterMgt() { return audioFilterMgt; }
    public GLRender getGLRender() { return glRender; }

    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }
    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnLogEventListener(StatsLogReport.OnLogEventListener l) { onLogEventListener = l; }

    public void setUrl(String url) { this.url = url; }
    public void setDisplayPreview(GLSurfaceView view) { }
    public void setPreviewResolution(int resolution) { }
    public void setTargetResolution(int resolution) { }
    public void setPreviewFps(float fps) { }
    public void setTargetFps(float fps) { }
    public void setVideoKBitrate(int initial, int max, int min) { }
    public void setAudioKBitrate(int kbps) { }
    public void setEncodeMethod(int method) { }
    public void setFrontCameraMirror(boolean mirror) { }
    public void setEnableStreamStatModule(boolean enable) { }
    public void setEnableImgBufBeauty(boolean enable) { }
    public void setEnableAudioPreview(boolean enable) { }
    public void setHeadsetPlugged(boolean plugged) { }
    public void enableDebugLog(boolean enable) { }
    public void setAudioOnly(boolean audioOnly) { this.audioOnly = audioOnly; }
    public void setMuteAudio(boolean mute) { muteAudio = mute; }
    public void setVoiceVolume(float volume) { voiceVolume = volume; }
    public void showWaterMarkLogo(String path, float x, float y, float w, float h, float alpha) { }
    public void hideWaterMarkLogo() { }

    public void startCameraPreview() { }
    public void stopCameraPreview() { }
    public void switchCamera() { }
    public void onResume() { }
    public void onPause() { }
    public void release() { }

    /** Info code: the stream to the push address is open. */
    public static final int KSY_STREAMER_OPEN_STREAM_SUCCESS = 0;

    /** With a push address the info listener hears that the stream opened (nothing is sent); without one, that it failed. */
    public boolean startStream() {
        if (url == null || url.isEmpty()) {
            if (onErrorListener != null) onErrorListener.onError(KSY_STREAMER_ERROR_CONNECT_FAILED, 0, 0);
            return false;
        }
        if (onInfoListener != null) onInfoListener.onInfo(KSY_STREAMER_OPEN_STREAM_SUCCESS, 0, 0);
        return true;
    }

    public boolean stopStream() { return true; }
    public boolean isRecording() { return false; }

    public void startBgm(String path, boolean loop) { }
    public void stopBgm() { }

    public long getEncodedFrames() { return 0; }
    public int getDroppedFrameCount() { return 0; }
    public int getCurrentUploadKBitrate() { return 0; }
}
