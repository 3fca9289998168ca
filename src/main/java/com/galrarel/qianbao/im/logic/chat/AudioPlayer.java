package com.galrarel.qianbao.im.logic.chat;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.utils.LogX;

/**
 * Plays the voice messages of a chat from their local files, one at a time. The listener hears
 * when playback starts and when it ends (playNext true when the file played to its end, so the
 * chat can go on with the next unread voice message).
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    public interface PlayerListener {
        void onPlayStart();

        void onPlayFinished(int position, boolean playNext);
    }

    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private ChatAudioMsg playingMsg;
    private int playingIndex = -1;
    private int pendingIndex = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void init() {
        stopPlayer(false);
        pendingIndex = -1;
    }

    public synchronized void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public synchronized void release() {
        stopPlayer(false);
        pendingIndex = -1;
    }

    public synchronized int getPendingIndex() {
        return pendingIndex;
    }

    public synchronized void setPendingIndex(int index) {
        this.pendingIndex = index;
    }

    /** Sets the message that should be playing; null (or another message) stops the current one. */
    public synchronized void setPlaying(ChatAudioMsg msg) {
        if (msg == null || msg != playingMsg) {
            stopPlayer(false);
        }
    }

    public void playAudio(ChatAudioMsg msg, int position) {
        playAt(msg, position);
    }

    /** Stops playback if msg is the message playing. */
    public synchronized void stopAudio(ChatAudioMsg msg) {
        if (msg != null && msg == playingMsg) {
            stopPlayer(true);
        }
    }

    /** Plays msg's local file; position is its place in the chat list, handed back when it ends. */
    public synchronized void playAt(ChatAudioMsg msg, int position) {
        stopPlayer(false);
        if (msg == null || msg.url == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(msg.url);
            player.prepare();
        } catch (Exception e) {
            LogX.getInstance().e(TAG, "cannot play " + msg.url + ": " + e);
            player.release();
            return;
        }
        mediaPlayer = player;
        playingMsg = msg;
        playingIndex = position;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayerCompleted(player);
            }
        });
        player.start();
        final PlayerListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onPlayStart();
                }
            });
        }
    }

    private synchronized void onPlayerCompleted(MediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        int position = playingIndex;
        releasePlayer();
        notifyFinished(position, true);
    }

    private void stopPlayer(boolean notify) {
        if (mediaPlayer == null) {
            return;
        }
        int position = playingIndex;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            // not started
        }
        releasePlayer();
        if (notify) {
            notifyFinished(position, false);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingMsg = null;
        playingIndex = -1;
    }

    private void notifyFinished(final int position, final boolean playNext) {
        final PlayerListener l = listener;
        if (l != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onPlayFinished(position, playNext);
                }
            });
        }
    }
}
