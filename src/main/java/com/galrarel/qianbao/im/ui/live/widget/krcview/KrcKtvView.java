/*
 * Shows a strip with the song title and singer, a running mm:ss play time, and "Stop" and "Back"
 * buttons that forward to a Listener. bindPlayer sets the title and the player. startLyrics resets
 * the clock and posts a ticker that re-posts itself every second until stop(). While the bound
 * player reports paused, the ticker moves startTime forward instead of updating the text, so
 * paused time is not counted.
 */
package com.galrarel.qianbao.im.ui.live.widget.krcview;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.ksyun.media.streamer.capture.audio.KSYBgmPlayer;

/**
 * 主播放伴奏时的歌词条：显示歌名、歌手和已播放时长，带“停止”和“返回”两个按钮。
 */
public class KrcKtvView extends LinearLayout {

    /** 歌词条上的操作 */
    public interface Listener {
        void onBackPressed();

        void onStopBgm();
    }

    private final TextView titleView;
    private final TextView timeView;
    private Listener listener;
    private KSYBgmPlayer player;
    private LiveMusic music;
    private long startTime;
    private long lastTick;
    private boolean running;

    /**
     * Runs on the view's message queue and re-posts itself each second. The shown time is (now -
     * startTime) / 1000. For example, 125 s shows as "02:05".
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // stop() clears this flag, so a tick that is already queued exits without re-posting.
            if (!running) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // With no player bound, the clock always counts as playing.
            if (player == null || !player.isPaused()) {
                long seconds = (now - startTime) / 1000;
                timeView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            } else {
                // Each paused tick adds about 1000 ms to startTime. If the track is paused at
                // 00:10 for 5 s, the display resumes from 00:10, not 00:15.
                startTime += now - lastTick;
            }
            lastTick = now;
            postDelayed(this, 1000L);
        }
    };

    public KrcKtvView(Context context) {
        this(context, null);
    }

    public KrcKtvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        TextView stop = new TextView(context);
        stop.setText("停止");
        stop.setTextColor(Color.WHITE);
        stop.setPadding(24, 8, 24, 8);
        stop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStopBgm();
                }
            }
        });
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(24, 8, 24, 8);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackPressed();
                }
            }
        });
        buttons.addView(stop);
        buttons.addView(back);
        addView(titleView);
        addView(timeView);
        addView(buttons);
    }

    public void setOnMusicController(Listener listener) {
        this.listener = listener;
    }

    public void bindPlayer(KSYBgmPlayer player, LiveMusic music) {
        this.player = player;
        this.music = music;
        // A null music clears the title. Otherwise it shows "title - singer".
        titleView.setText(music == null ? "" : music.getTitle() + " - " + music.getSinger());
    }

    public void startLyrics() {
        // elapsedRealtime is monotonic, so changing the wall clock does not affect the displayed
        // time.
        startTime = SystemClock.elapsedRealtime();
        lastTick = startTime;
        running = true;
        // Removing first keeps a repeated startLyrics from running two tickers, which would double
        // the update rate.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void stop() {
        running = false;
        removeCallbacks(ticker);
        timeView.setText("");
        // Hides the whole strip as well as clearing the time. startLyrics does not change
        // visibility.
        setVisibility(GONE);
    }
}
