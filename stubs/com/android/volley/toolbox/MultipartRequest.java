// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** A multipart/form-data request: text parts and files, with upload progress to a listener. */
public abstract class MultipartRequest<T> extends Request<T> {

    /** Upload progress. */
    public interface ProgressListener {
        void transferred(long bytesSent, long totalSize);
    }

    private static final String BOUNDARY = "----VolleyMultipart" + Long.toHexString(System.nanoTime());
    private static final String CRLF = "\r\n";

    private final Response.Listener<T> mListener;
    private ProgressListener mProgressListener;
    private String mFileKey = "file";
    private final List<String[]> mParts = new ArrayList<String[]>();
    private final List<String[]> mFiles = new ArrayList<String[]>();

    public MultipartRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        setShouldCache(false);
    }

    public MultipartRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, listener, errorListener);
    }

    public void setProgressListener(ProgressListener listener) { mProgressListener = listener; }

    /** Form field name under which the files are sent. */
    public void setFileKey(String fileKey) { if (fileKey != null && fileKey.length() > 0) mFileKey = fileKey; }

    public void addFile(String fileName, String filePath) { mFiles.add(new String[] { fileName, filePath }); }

    public void addMultipartParam(String name, String contentType, String value) {
        mParts.add(new String[] { name, contentType, value });
    }

    @Override
    public String getBodyContentType() { return "multipart/form-data; boundary=" + BOUNDARY; }

    private byte[] partHeader(String name, String fileName, String contentType) {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(BOUNDARY).append(CRLF);
        sb.append("Content-Disposition: form-data; name=\"").append(name).append("\"");
        if (fileName != null) sb.append("; filename=\"").append(fileName).append("\"");
        sb.append(CRLF).append("Content-Type: ").append(contentType).append(CRLF).append(CRLF);
        try { return sb.toString().getBytes("UTF-8"); } catch (IOException e) { return sb.toString().getBytes(); }
    }

    /** Total body length. */
    public long getBodyLength() {
        long total = 0;
        try {
            for (String[] p : mParts) total += partHeader(p[0], null, p[1]).length + p[2].getBytes("UTF-8").length + 2;
            for (String[] f : mFiles) total += partHeader(mFileKey, f[0], "application/octet-stream").length + new File(f[1]).length() + 2;
        } catch (IOException ignored) {
        }
        return total + ("--" + BOUNDARY + "--" + CRLF).length();
    }

    /** Writes the body, telling the progress listener as bytes go out. */
    public void writeBody(OutputStream out) throws IOException {
        long total = getBodyLength();
        long sent = 0;
        for (String[] p : mParts) {
            byte[] h = partHeader(p[0], null, p[1]);
            byte[] v = p[2].getBytes("UTF-8");
            out.write(h); out.write(v); out.write(CRLF.getBytes());
            sent += h.length + v.length + 2;
            progress(sent, total);
        }
        byte[] buffer = new byte[8192];
        for (String[] f : mFiles) {
            byte[] h = partHeader(mFileKey, f[0], "application/octet-stream");
            out.write(h);
            sent += h.length;
            InputStream in = new FileInputStream(f[1]);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(sent, total);
                }
            } finally {
                in.close();
            }
            out.write(CRLF.getBytes());
            sent += 2;
        }
        byte[] end = ("--" + BOUNDARY + "--" + CRLF).getBytes();
        out.write(end);
        sent += end.length;
        progress(sent, total);
    }

    private void progress(long sent, long total) {
        if (mProgressListener != null) mProgressListener.transferred(sent, total);
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) mListener.onResponse(this, response);
    }
}
