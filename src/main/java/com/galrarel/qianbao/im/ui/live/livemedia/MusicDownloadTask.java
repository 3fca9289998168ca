/*
 * Volley download request that writes a LiveMusic archive to the zip path from LiveMusicFiles. It
 * reports progress and outcome on EventBus as MusicEvent states: 1 while transferring, 2 on
 * success, 3 on failure. setMusic must be called before the request runs, because the file path
 * and every event read the music field. Success also registers the music with LiveMusicManager and
 * sends a QBEvent.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.DownloadRequest;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.utils.QBEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class MusicDownloadTask extends DownloadRequest<File> {

    private LiveMusic music;

    private Context context;

    public final void setMusic(LiveMusic liveMusic) {
        this.music = liveMusic;
    }

    public MusicDownloadTask(Context context, String url, Response.Listener<File> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.context = context;
    }

    /**
     * If the music directory cannot be created, the path falls back to an empty string.
     */
    @Override
    protected final String buildFilePath(String url) {
        try {
            return LiveMusicFiles.zipFile(this.music).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each progress tick posts a fresh state-1 event carrying bytes downloaded and the total.
     */
    @Override
    public final void transferred(long downloaded, long total) {
        MusicEvent musicEvent = new MusicEvent(1, this.music);
        musicEvent.setDownloaded(downloaded);
        musicEvent.setTotal(total);
        EventBus.getDefault().post(musicEvent);
    }

    /**
     * The body is decoded with the charset from the headers, and the text is used as a file path.
     * An unknown charset becomes a ParseError.
     */
    @Override
    protected final Response<File> parseNetworkResponse(NetworkResponse response) {
        Response<File> result;
        try {
            result = Response.success(new File(new String(response.data, HttpHeaderParser.parseCharset(response.headers)).toString()), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    public final void successDownloadCallback(String url, String path) {
        LiveMusicManager.addMusic(this.context, this.music);
        EventBus.getDefault().post(new MusicEvent(2, this.music));
        QBEvent.sendLiveMusicEvent(this.music.getId(), 1);
    }

    @Override
    public final void failDownloadCallback(String url, String path) {
        EventBus.getDefault().post(new MusicEvent(3, this.music));
    }
}
