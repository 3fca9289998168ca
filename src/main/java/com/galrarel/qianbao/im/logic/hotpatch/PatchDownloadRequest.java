/*
 * A download request that writes the patch body to a fixed temporary file in the patch directory.
 * parseNetworkResponse turns the response bytes into a File for the listener. The progress and
 * completion hooks do nothing, so the result reaches callers only through the Response.
 */
package com.galrarel.qianbao.im.logic.hotpatch;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.DownloadRequest;
import com.galrarel.qianbao.im.config.AppConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * 下载补丁文件到临时文件的请求
 */

public final class PatchDownloadRequest extends DownloadRequest<File> {

    public PatchDownloadRequest(String url, Response.Listener<File> listener) {
        super(url, listener, null);
    }

    /**
     * Download progress is not reported anywhere.
     */
    @Override
    protected final void transferred(long outStreamed, long totalToOutStream) {
    }

    @Override
    protected final Response<File> parseNetworkResponse(NetworkResponse response) {
        Response<File> result;
        try {
            // 响应内容为下载后文件的路径
            String fileName = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new File(fileName), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name becomes a ParseError; the constructor passes a null
            // error listener.
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected final String buildFilePath(String url) {
        // The URL is ignored, so every download overwrites the same temporary file, which
        // PatchDownloadListener then checks.
        return AppConfig.patchDir + "/patch.temp";
    }

    @Override
    public final void successDownloadCallback(String url, String filePath) {
        // no more action needed.
    }

    @Override
    public final void failDownloadCallback(String url, String filePath) {
        // no more action needed.
    }
}
