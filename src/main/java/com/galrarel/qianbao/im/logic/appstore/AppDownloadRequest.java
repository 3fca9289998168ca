/*
 * Downloads an app package for one AppDownloadTask through a Volley download request and reports
 * back to that task. The task must be attached with setAppItem before the request runs, because it
 * supplies the .tmp target path. entityToFile streams the body into that file and passes each
 * running byte total to the task's onProgress. When the stream ends or fails, the byte count is
 * compared with the Content-Length to call complete or fail on the task, and a cancelled or
 * incomplete file is deleted.
 */
package com.galrarel.qianbao.im.logic.appstore;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;

/** 
 * APP下载请求
 */
public final class AppDownloadRequest extends com.android.volley.toolbox.DownloadRequest<File> {

    public static final Object LOCK = new Object();

    /**
     * Task this request reports to; while it is null, the progress and result callbacks do
     * nothing.
     */
    private AppDownloadTask appItem = null;

    public AppDownloadRequest(String url, Response.Listener<File> mListener, Response.ErrorListener errorListener) {
        super(url, mListener, errorListener);
    }

    public final void setAppItem(AppDownloadTask appItem) {
        this.appItem = appItem;

    }

    @Override
    protected final String buildFilePath(String url) {
        // Needs setAppItem to have been called; the download lands in the task's own path with a
        // .tmp suffix.
        return appItem.getFilePath(".tmp");
    }

    @Override
    public final void transferred(long transfered, long totalSize) {
        if (null != appItem) {
            appItem.onProgress(transfered, totalSize);
        }
    }

    @Override
    protected final Response<File> parseNetworkResponse(NetworkResponse response) {
        Response<File> res = null;
        try {
            // The body is decoded with the charset named in the response headers and taken as a
            // file path, the same kind of path text that entityToFile returns.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            res = Response.success(new File(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            res = Response.error(new ParseError(e));
        }
        return res;
    }

    /**
     * 当文件下载成功时，返回文件下载成功的回调。 客户端可以根据url获取下载的内容。
     * 
     * @param url
     *            下载的url
     * @param filePathName
     *            要下载的文件，下载成功之后用这个路径。
     */
    @Override
    public final void successDownloadCallback(String url, String filePathName) {
        if (null != appItem) {
            appItem.complete(filePathName);
        }
    }

    /**
     * 当文件下载失败时，返回此回调。
     * 
     * @param url
     *            下载的url
     * @param filePathName
     *            要下载的文件，下载失败之后用这个路径。
     */
    @Override
    public final void failDownloadCallback(String url, String filePathName) {
        if (null != appItem) {
            appItem.fail();
        }
    }

    @Override
    public final byte[] entityToFile(HttpEntity entity) throws IOException, ServerError, com.android.volley.BusinessError {
        InputStream in = null;
        RandomAccessFile out = null;

        File file = null;
        long transfered = 0;
        long totalSize = 0;
        try {
            in = entity.getContent();
            if (in == null) {
                throw new ServerError();
            }
            if (null != appItem) {
                // The task counts as started (downloading) as soon as the stream opens, before any bytes are written.
                appItem.setStatus(AppDownloadTask.STATUS_STARTED);
            }
            
            totalSize = entity.getContentLength();
            file = createFile(getUrl(), totalSize);
            // Mode rwd writes file content to storage on each write.
            out = new RandomAccessFile(file, "rwd");
            // The file is sized to the full content length up front and writing starts at
            // getStartPosition, so each chunk lands at its final offset.
            out.setLength(totalSize);
            out.seek(getStartPosition());


            byte[] buffer = new byte[8192];
            int count = 0;
            // With a 20000-byte body, reads of 8192, 8192 and 3616 bytes bring transfered to
            // 20000, equal to totalSize, which later selects the success callback.
            while ((count = in.read(buffer)) != -1) {
                // After a cancel the partial file is removed and the loop stops; the short byte
                // count then sends the request down the fail-callback path below.
                if (isCanceled() && null != file && file.exists()) {
                    // 如果已经取消下载
                    file.delete();
                    break;
                } else {
                    transfered += count;
                    out.write(buffer, 0, count);
                    transferred(transfered, totalSize);
                }
            }

            return file.getAbsolutePath().getBytes();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                entity.consumeContent();
                // This also runs when an exception escaped: the ServerError for a null stream
                // leaves transfered at 0 and file null, so the fail callback gets a null path.
                if (transfered == 0 || transfered != totalSize) {
                    // 如果下载的字节为0，或者下载的字节数和文件大小不相等
                    failDownloadCallback(getUrl(), null == file ? null : file.getAbsolutePath());
                } else {
                    successDownloadCallback(getUrl(), null == file ? null : file.getAbsolutePath());
                }
            } catch (IOException e) {
                // If close or consumeContent throws an IOException, it is only logged and neither
                // result callback runs.
                VolleyLog.v("Error occured when calling consumingContent");
            } finally {
                if ((isCanceled() || transfered != totalSize) && null != file && file.exists()) {
                    // 已取消或下载不完整时，删除文件
                    file.delete();
                }
            }
        }
    }

}
