/*
 * Downloads a chat audio file to a path built from a hash of the last URL segment. When an
 * AudioDownloadJob is attached, it forwards progress, success and failure to that job. The job
 * must be set before buildFilePath runs for it to affect the path, which is then chosen by the
 * message content type. Without a job, a default path is used and every callback does nothing. The
 * response body is decoded as a string and wrapped as a File.
 */
package com.galrarel.qianbao.im.net.imhttp;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.DownloadRequest;
import com.galrarel.qianbao.im.logic.chat.ChatFilePaths;
import com.galrarel.qianbao.im.logic.chat.audio.AudioDownloadJob;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class DownloadChatAudioFileRequest extends DownloadRequest<File> {

    /**
     * A single tag object shared by every instance of this request.
     */
    public static final Object REQUEST_TAG = new Object();
    private AudioDownloadJob mChatAudioDownloadJob = null;

    public DownloadChatAudioFileRequest(String url, Response.Listener<File> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    public void setChatAudioDownloadJob(AudioDownloadJob chatAudioDownloadJob) {
        this.mChatAudioDownloadJob = chatAudioDownloadJob;
    }

    /** The cache file name of a key: its md5. */
    static String hashKeyForDisk(String key) {
        return com.galrarel.qianbao.im.utils.MD5.getHashString(key);
    }

    @Override
    protected String buildFilePath(String url) {
        String cachePath;
        String fileName = hashKeyForDisk(url.substring(url.lastIndexOf("/") + 1));
        // 有语音下载任务时按消息类型取路径，否则采用默认路径。
        if (mChatAudioDownloadJob != null) {
            cachePath = ChatFilePaths.getFilePath(mChatAudioDownloadJob.getMsg().contentType, url, fileName);
        } else {
            cachePath = ChatFilePaths.getFilePath(url, fileName);
        }
        return cachePath;
    }

    @Override
    public void transferred(long num, long total) {
        if (mChatAudioDownloadJob != null) {
            getUrl();
            // The num and total values are not passed on. The static onTransferred is called only
            // when a job is attached.
            AudioDownloadJob.onTransferred();
        }
    }

    @Override
    protected Response<File> parseNetworkResponse(NetworkResponse response) {
        Response<File> result = null;
        try {
            String parsedCharset = HttpHeaderParser.parseCharset(response.headers);
            // The response bytes are decoded as text in the header charset, and that text is used
            // as the file's path.
            String jsonString = new String(response.data, parsedCharset);
            result = Response.success(new File(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    public void successDownloadCallback(String url, String filePath) {
        if (mChatAudioDownloadJob != null) {
            getUrl();
            mChatAudioDownloadJob.onDownloadSuccess(filePath);
        }
    }

    @Override
    public void failDownloadCallback(String url, String filePath) {
        if (mChatAudioDownloadJob != null) {
            mChatAudioDownloadJob.onDownloadFailed();
        }
    }

}
