// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.BusinessError;
import com.android.volley.Response;
import com.android.volley.ServerError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;

/**
 * A download: the body is written to the file buildFilePath names (resuming after what is there), progress goes to
 * transferred, and the body handed to parseNetworkResponse is the saved file's path.
 */
public abstract class DownloadRequest<T> extends Request<T> {
    private final Response.Listener<T> mListener;
    private long startPosition;

    public DownloadRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mListener = listener;
        setShouldCache(false);
    }

    protected abstract String buildFilePath(String url);

    protected void transferred(long transferred, long totalSize) { }

    public void successDownloadCallback(String url, String filePathName) { }

    public void failDownloadCallback(String url, String filePathName) { }

    /** Where writing starts: the length of a partial file already at the path. */
    public long getStartPosition() { return startPosition; }

    public void setStartPosition(long startPosition) { this.startPosition = startPosition; }

    /** Prepares the download file (and its folder) for the given total size. */
    protected File createFile(String url, long totalSize) throws IOException {
        File file = new File(buildFilePath(url));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        if (startPosition <= 0 && file.exists()) file.delete();
        if (!file.exists()) {
            file.createNewFile();
            startPosition = 0;
        }
        return file;
    }

    /** Writes the body to the file and answers the file's path as bytes. */
    protected byte[] entityToFile(HttpEntity entity) throws IOException, ServerError, BusinessError {
        InputStream in = entity.getContent();
        if (in == null) throw new ServerError();
        long totalSize = entity.getContentLength();
        File file = createFile(getUrl(), totalSize);
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        long transferred = 0;
        boolean ok = false;
        try {
            if (totalSize >= 0) out.setLength(getStartPosition() + totalSize);
            out.seek(getStartPosition());
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (isCanceled()) break;
                out.write(buffer, 0, count);
                transferred += count;
                transferred(transferred, totalSize);
            }
            ok = !isCanceled() && transferred > 0 && (totalSize < 0 || transferred == totalSize);
        } finally {
            out.close();
            in.close();
            if (ok) {
                successDownloadCallback(getUrl(), file.getAbsolutePath());
            } else {
                failDownloadCallback(getUrl(), file.getAbsolutePath());
                file.delete();
            }
        }
        return file.getAbsolutePath().getBytes();
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) mListener.onResponse(this, response);
    }
}
