/*
 * Records microphone audio as 8000 Hz mono 16-bit PCM on a RecordThread and encodes it with the
 * native LAME methods init, encode and flush into an .mp3 under AppConfig.audioDir. It drives a
 * floating popup by posting numbered messages to RecordHandler. Callers build the manager on a
 * Looper thread, set a RecordListener, call startRecording, and may steer the popup with
 * updateCancelState or stop with cancelRecording. The loop ends when RuntimeSettings.isRecording
 * is cleared, canceled is set or 60 seconds pass, and the clip's length then reaches the listener
 * through RecordHandler. A wake lock held while recording is released later by a
 * WakeLockReleaseTask on the shared Timer.
 */
package com.galrarel.qianbao.logic.chat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制语音
 */
public class AudioRecordManager {
    /**
     * Log tag, also read by RecordHandler for its log line about unknown messages.
     */
    final String tag = AudioRecordManager.class.getSimpleName();
    /** 录音弹出布局 */
    RelativeLayout recordLayout = null;

    /** 录音动画 */
    ImageView recordAnimView;

    /** 录音取消 */
    ImageView cancelView;

    /** 录音倒计时 */
    TextView timeText;
    /**
     * Prompt under the popup icon; updateCancelState switches it between the move-up and
     * release-to-cancel texts.
     */
    private TextView hintText;

    /** 录音是否被取消 */
    boolean canceled = false;

    /** 录音是否暂停 */
    private boolean paused = false;

    /** 录音是否开始 */
    private boolean started = false;

    /** 录音保存路径 */
    String audioPath = "";

    /** 录音结束后回调 */
    RecordListener listener;

    /** 上下文 */
    Context context = null;

    /** 窗口管理器 */
    WindowManager windowManager = null;

    /**
     * One Timer is shared by every WakeLockReleaseTask. release cancels it and sets it to null,
     * after which scheduleWakeLockRelease schedules nothing.
     */
    private Timer timer;

    /** 防止休眠 */
    PowerManager.WakeLock wakeLock;

    /**
     * Pending delayed release, kept so that a new recording or a newer schedule can cancel it. A
     * TimerTask cannot be scheduled twice, so each schedule builds a fresh one.
     */
    private TimerTask wakeLockReleaseTask;

    /** 缓冲区大小，字节为单位 */
    private int bufferSize;

    /** 录音对象 */
    private AudioRecord audioRecord;

    /** 录音开始时间 */
    private long recordStartTime = 0;

    /** 录音产生线程 */
    private RecordThread recordThread = null;

    /** 通知用户界面的线程 */
    Handler handler = new RecordHandler(this);

    /**
     * The handler field is initialised before this body runs, and RecordHandler uses the
     * no-argument Handler constructor, so it binds to the current thread's Looper. Construction
     * must therefore happen on a thread with a Looper, normally the UI thread, for the popup
     * updates to work.
     */
    public AudioRecordManager(Context context) {
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        timer = new Timer();
        if (null == audioRecord) {
            // 音频采样率 44100是目前的标准，但是某些设备仍然支持22050，16000，11025
            int sampleRateInHz = 8000;
            // 单声道输入
            int channelConfig = AudioFormat.CHANNEL_IN_MONO;
            // 音频采样精度
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            // 缓冲区字节大小
            bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            // If the device rejects these parameters, audioRecord stays null and RecordThread.run
            // then returns without recording.
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, bufferSize);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Receives the saved file path and its length in whole seconds, at most 60, on the handler's
     * thread. It is not called for canceled clips or for clips that measure 0 seconds.
     */
    public interface RecordListener {
        void onRecordFinished(String path, int length);
    }

    public final void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Frees the microphone and stops the Timer so that no delayed wake-lock release runs, then
     * drops a held wake lock at once. After this, a thread started by startRecording finds
     * audioRecord null and does nothing.
     */
    public final void release() {
        if (null != audioRecord) {
            audioRecord.release();
            audioRecord = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * recordAudio uses this to publish the new file's path; RecordHandler reads the audioPath
     * field directly.
     */
    public final void setAudioPath(String path) {
        this.audioPath = path;
    }

    public final String getAudioPath() {
        return audioPath;
    }

    /**
     * 开始录音
     */
    public final void startRecording() {
        boolean isSucessful = false;
        // Limit taken from the chat_audio_size integer resource and checked as free space in the
        // audio directory before recording starts.
        int maxSize = context.getResources().getInteger(R.integer.chat_audio_size);

        // The directory is created only after the SD card and free-space checks pass. Either
        // failure shows a toast, and no thread starts.
        if (!FileUtil.hasSdcard()) {
            Toast.makeText(context, R.string.sdcard_not_exist, Toast.LENGTH_SHORT).show();
        } else if (!FileUtil.hasFreeSpace(AppConfig.audioDir, maxSize)) {
            Toast.makeText(context, R.string.sdcard_not_free_space, Toast.LENGTH_SHORT).show();
        } else {
            isSucessful = FileUtil.ensureAppPath(AppConfig.audioDir);
        }

        if (isSucessful) {
            // The global flag is both the loop condition in encodeToFile and the gate in
            // showRecordView, so it has to be set before the thread starts.
            RuntimeSettings.isRecording = true;
            // Cleared here and set again by recordAudio once the new file name is chosen.
            audioPath = null;
            started = false;
            canceled = false;
            // A new thread is made for each recording, because a Thread object cannot be started
            // twice.
            recordThread = new RecordThread();
            recordThread.start();
        }
    }

    /**
     * 发送关闭录音界面消息
     */
    final void sendDismissMessage() {
        // Message 120 makes RecordHandler remove the popup and schedule the wake-lock release.
        // Posting it lets the recording thread request this UI change.
        handler.sendMessage(handler.obtainMessage(120));
    }

    /**
     * 发送错误消息给主线程
     */
    private void sendErrorMessage() {
        // Message 10029 shows the recorder-error toast on the handler's thread.
        handler.sendMessage(handler.obtainMessage(10029));
    }

    /**
     * 显示录音的布局
     */
    final synchronized void showRecordView() {
        // Skips the popup when recording has already stopped by the time the show message is
        // handled.
        if (RuntimeSettings.isRecording) {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_audio, null);
            recordAnimView = (ImageView) view.findViewById(R.id.chat_record_anim);
            cancelView = (ImageView) view.findViewById(R.id.chat_record_cancel);
            timeText = (TextView) view.findViewById(R.id.chat_voice_text_time);
            hintText = (TextView) view.findViewById(R.id.chat_voice_text_hit);

            // Starts on a mid-level volume image; volume messages replace it afterwards.
            recordAnimView.setImageResource(R.drawable.chat_audio_record3);
            // The countdown and the cancel icon start hidden; the countdown message and
            // updateCancelState reveal them.
            timeText.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            hintText.setText(R.string.chat_audio_move_up_cancel);
            hintText.setSelected(false);

            // Fades the icon in from 20% to full opacity over one second.
            AlphaAnimation animation = new AlphaAnimation(0.2f, 1f);
            animation.setDuration(1000);
            recordAnimView.setAnimation(animation);
            animation.startNow();
            addViewToWindow(view);
        }
    }

    /**
     * 把录音的界面增加到上层显示
     *
     * @param view 录音界面
     */
    private synchronized void addViewToWindow(View view) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSPARENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // The popup takes neither focus nor touches, so touch events keep reaching the window
        // beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // The inflated view is wrapped in a fresh RelativeLayout. This wrapper is what
        // RecordHandler later empties and removes from the WindowManager.
        RelativeLayout layout = new RelativeLayout(context);
        layout.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setGravity(Gravity.CENTER);

        if (null != windowManager)
            windowManager.addView(layout, params);
        this.recordLayout = layout;

        // Pops the content in by scaling it from 0 to full size around its centre in 100 ms.
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    /**
     * 取消录音
     */
    public final void cancelRecording() {
        // Only sets the flag. The recording loop sees it on its next pass, and RecordHandler then
        // skips the listener for this clip.
        canceled = true;
    }

    /**
     * 更新录音取消状态
     *
     * @param inArea true：取消录音；false：继续录音
     */
    public final void updateCancelState(boolean inArea) {
        // Does nothing until the popup exists. While the countdown text is shown, only the hint
        // changes, so the countdown stays in place.
        if (null != recordLayout) {
            if (inArea) {
                // 隐藏音量值
                Animation anim = recordAnimView.getAnimation();
                if (null != anim)
                    anim.cancel();

                // 显示取消录音
                if (timeText.getVisibility() == View.GONE) {
                    recordAnimView.clearAnimation();
                    recordAnimView.setVisibility(View.GONE);
                    cancelView.setVisibility(View.VISIBLE);
                }
                hintText.setText(R.string.chat_audio_up_cancel);
                hintText.setSelected(true);
            } else {
                // 隐藏取消录音
                if (timeText.getVisibility() == View.GONE) {
                    cancelView.setVisibility(View.GONE);
                    recordAnimView.setVisibility(View.VISIBLE);
                }
                hintText.setText(R.string.chat_audio_move_up_cancel);
                hintText.setSelected(false);
            }
            recordLayout.invalidate();
        }
    }

    /**
     * Holds the wake lock for one screen-off timeout after recording. For example, a 30000 ms
     * setting releases it 30 s later. If the setting does not exist, the lock is released now. A
     * non-positive timeout or a released Timer schedules nothing.
     */
    final void scheduleWakeLockRelease() {
        if (null != wakeLock && wakeLock.isHeld()) {
            // Any pending task is cancelled first, so only the newest schedule fires.
            if (null != wakeLockReleaseTask) {
                wakeLockReleaseTask.cancel();
                wakeLockReleaseTask = null;
            }
            wakeLockReleaseTask = new WakeLockReleaseTask(this);
            try {
                int timeout = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
                if (timeout > 0 && null != timer) {
                    timer.schedule(wakeLockReleaseTask, timeout);
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                if (null != wakeLock && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        }
    }

    /**
     * 录音
     */
    public final class RecordThread extends Thread implements MediaRecorder.OnErrorListener {

        /**
         * Does nothing without a recorder or once the flag is cleared. Otherwise it raises the
         * thread to urgent-audio priority and takes a wake lock if none exists. If an earlier lock
         * is still held, its pending delayed release is cancelled so the lock lasts through this
         * recording.
         */
        @Override
        public final void run() {
            super.run();
            if (null != audioRecord) {
                // 设置线程的优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                if (RuntimeSettings.isRecording) {
                    if (null == wakeLock) {
                        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        // FULL_WAKE_LOCK keeps the screen and CPU on; the lock is tagged with this
                        // class's canonical name.
                        wakeLock = pm.newWakeLock(
                                PowerManager.FULL_WAKE_LOCK, AudioRecordManager.this.getClass().getCanonicalName());
                        // Not reference counted, so a single release frees the lock however many
                        // times it was acquired.
                        wakeLock.setReferenceCounted(false);
                        wakeLock.acquire();
                    } else {
                        if (null != wakeLockReleaseTask) {
                            wakeLockReleaseTask.cancel();
                            wakeLockReleaseTask = null;
                        }
                    }
                    recordAudio();
                }
            }
        }

        @Override
        public final synchronized void start() {
            super.start();
        }

        /**
         * 执行录音
         */
        private synchronized void recordAudio() {
            try {
                // 显示录音
                handler.sendEmptyMessage(116);
                // 创建录制保存路径
                String fileName = "audio_" + System.currentTimeMillis() + ".mp3";
                File file = new File(AppConfig.audioDir, fileName);
                setAudioPath(file.getAbsolutePath());

                // The same sound is played at the start and at the end of each recording.
                QianbaoApplication.getInstance().getSoundPlayer().playRecordSound();
                // A volume of 0 maps to the quietest image in RecordHandler (0 / 1000 = 0).
                handler.sendMessage(handler.obtainMessage(136, 0));

                encodeToFile(file);

                QianbaoApplication.getInstance().getSoundPlayer().playRecordSound();
                String path = getAudioPath();
                int length = 0;
                // A clip shorter than one second measures 0 and is deleted; for example, 800 ms
                // gives 800 / 1000 = 0. A length of 0 then makes RecordHandler show the too-short
                // toast instead of calling the listener.
                if (!TextUtils.isEmpty(path)) {
                    length = getAudioDuration(path);
                    if (length <= 0) {
                        File file2 = new File(path);
                        if (file2.exists())
                            file2.delete();
                    }
                }

                // Message 153 carries the length in seconds. RecordHandler dismisses the popup
                // and, unless the clip was canceled, hands the path to the listener.
                if (getAudioPath() != null)
                    handler.sendMessage(handler.obtainMessage(153, length));

            } catch (IllegalStateException e) {
                // Every failure path undoes the same state: delayed wake-lock release, cleared
                // global flag, popup dismissal and error toast. The IllegalStateException catch
                // has to come before the catch for its superclass RuntimeException, or the code
                // does not compile.
                scheduleWakeLockRelease();
                RuntimeSettings.isRecording = false;
                sendDismissMessage();
                sendErrorMessage();
                // 录音失败
                e.printStackTrace();
            } catch (RuntimeException e) {
                scheduleWakeLockRelease();
                RuntimeSettings.isRecording = false;
                sendDismissMessage();
                sendErrorMessage();
                // 录音失败
                e.printStackTrace();
            } catch (Exception e) {
                scheduleWakeLockRelease();
                RuntimeSettings.isRecording = false;
                sendDismissMessage();
                sendErrorMessage();
                // 录音失败
                e.printStackTrace();
            }
        }

        /**
         * 录音保存到文件
         *
         * @param file 文件
         */
        private void encodeToFile(File file) {
            FileOutputStream fos = null;
            try {
                // PCM 采样缓冲区
                short[] buffer = new short[16000];
                // Output size follows LAME's rule of 1.25 times the input size plus 7200: 16000
                // samples × 2 bytes × 1.25 + 7200 = 47200 bytes.
                byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

                fos = new FileOutputStream(file);
                // 音频采样频率
                int sampleRateInHz = 8000;
                // 比特率
                int bitRate = 32;
                // 单声道
                int channel = 1;
                // 编码质量
                int quality = 7;
                // The encoder gets input and output rate 8000 Hz, one channel, bit rate 32 and
                // quality 7, matching the AudioRecord set up in the constructor.
                init(sampleRateInHz, channel, sampleRateInHz, bitRate, quality);
                // 开始读取数据
                int readSize = 0;
                // 最后一次发送音量的时间
                long lastVolume = 0;
                // 最后一次发送倒计时的时间
                long lastCountDown = 0;
                // 开始录音
                audioRecord.startRecording();
                // millis holds the time of the latest read, and recordStartTime is the base for
                // the 60-second limit.
                long millis = 0;
                recordStartTime = System.currentTimeMillis();
                // Either the global flag or cancelRecording ends the loop. Both are checked once
                // per read.
                while (RuntimeSettings.isRecording && !canceled) {
                    double volue = 0;
                    // Fills at most bufferSize entries of the 16000-sample buffer.
                    readSize = audioRecord.read(buffer, 0, bufferSize);
                    // A negative count is an AudioRecord error code and aborts through the
                    // IOException handler below.
                    if (readSize < 0) {
                        throw new IOException();
                    }
                    if (readSize != 0) {
                        // Mono input: the same buffer is passed as both the left and right
                        // channel. A result of 0 means LAME buffered the samples without emitting
                        // a frame yet.
                        int encResult = encode(buffer, buffer, readSize, mp3buffer);
                        if (encResult < 0) {
                            throw new IOException();
                        }
                        if (encResult != 0) {
                            fos.write(mp3buffer, 0, encResult);
                            // Sum of squared samples used for the loudness level. It stays 0 for
                            // reads that produced no MP3 bytes.
                            for (int j = 0; j < buffer.length; j++) {
                                volue += buffer[j] * buffer[j];
                            }
                        }

                        millis = System.currentTimeMillis();
                        // The level is the square root of that sum over readSize. RecordHandler
                        // later divides it by 1000 to pick an icon.
                        int level = (int) Math.sqrt(volue / readSize);
                        // 每50毫秒发送音量给界面
                        if (millis - lastVolume > 50) {
                            LogX.getInstance().i(tag, "volume: " + level);
                            handler.sendMessage(handler.obtainMessage(136, level));
                            lastVolume = millis;
                        }

                        // 最长录音60秒，最后10秒显示倒计时
                        long cur = millis - recordStartTime;
                        // cur becomes the time left. With 7500 ms left, 7500 / 1000 + 1 = 8 ≤ 10,
                        // so 8 is sent. With 10000 ms left the value is 11 and nothing is sent.
                        // Countdown messages go out at most once every 500 ms.
                        if ((cur = 60000L - cur) / 1000 + 1 <= 10 && millis - lastCountDown > 500) {
                            lastCountDown = millis;
                            handler.sendMessage(handler.obtainMessage(135, (int) (cur / 1000) + 1));
                        }

                        // Once the time left reaches zero, the global flag is cleared and the loop
                        // ends at its next check.
                        if (cur <= 0) {
                            RuntimeSettings.isRecording = false;
                        }
                    }
                }
                // Flush writes LAME's buffered tail frames; without it, the last buffered audio
                // would not reach the file.
                int encResult = flush(mp3buffer);
                if (encResult < 0) {
                    throw new IOException();
                }
                if (encResult != 0) {
                    try {
                        fos.write(mp3buffer, 0, encResult);
                    } catch (IOException e) {
                        throw new IOException();
                    }
                }
            } catch (IOException e) {
                scheduleWakeLockRelease();
                RuntimeSettings.isRecording = false;
                sendDismissMessage();
                sendErrorMessage();
                e.printStackTrace();
            } finally {
                // Stopping here in finally frees the microphone whether encoding ended normally or
                // by an exception.
                audioRecord.stop();
                // 关闭文件输出流
                if (null != fos) {
                    // Flush and close each have their own handler, so a failed flush still closes
                    // the stream.
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        scheduleWakeLockRelease();
                        RuntimeSettings.isRecording = false;
                        sendDismissMessage();
                        sendErrorMessage();
                        e.printStackTrace();
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            scheduleWakeLockRelease();
                            RuntimeSettings.isRecording = false;
                            sendDismissMessage();
                            sendErrorMessage();
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public final void onError(MediaRecorder mr, int what, int extra) {
            RuntimeSettings.isRecording = false;
            sendDismissMessage();
            sendErrorMessage();
        }

        /**
         * 获取音频的时长
         *
         * @param path 音频文件路径
         * @return 返回音频的时长
         */
        private static int getAudioDuration(String path) {
            // The length comes from preparing a MediaPlayer on the file: milliseconds / 1000,
            // clamped to 0..60. For example, 2600 ms gives 2 and 75000 ms gives 60. Any failure to
            // open the file leaves 0.
            int duration = 0;
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration() / 1000;
                if (duration < 0) {
                    duration = 0;
                } else if (duration > 60) {
                    duration = 60;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Released in finally, so the player is freed even when prepare fails.
                mediaPlayer.release();
            }

            return duration;
        }
    }

    static {
        // Loads the native mp3lame library before any instance exists, so that init, encode and
        // flush can resolve.
        System.loadLibrary("mp3lame");
    }

    /**
     * Initializes LAME.
     */
    public native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

    /**
     * Encodes left and right channel PCM 16-bit buffers into MP3 format. You can pass in same byte buffer for both left and right channel if you want to encode in mono. The buffers must be of the same
     * length. Make sure that the output buffer is large enough (1.25 * size + 7200).
     *
     * @return The number of bytes output to mp3buf. Or -1 if there was an error.
     */
    public native int encode(short[] lefSamples, short[] rightSamples, int bufferSize, byte[] mp3buf);

    /**
     * Flushes the MP3 buffer and returns any final bytes of audio. You <strong>must</strong> call this method to flush the buffer, otherwise the audio may be choppy. The MP3 buffer should be at least
     * 7200 bytes in size.
     *
     * @return The number of bytes output to mp3buf.
     */
    public native int flush(byte[] mp3buf);
}
