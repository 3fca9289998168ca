/*
 * Shows an image captcha for one user name in an AlertDialog and passes the typed code to an
 * OnVerifyListener. showDialog builds the views and fires the first requestCode. Each request
 * downloads the image on its own thread through ImageLoader, which posts the Bitmap, or null on
 * any failure, back to the main thread for onImageLoaded. The OK button reaches confirm through
 * ConfirmListener, and confirm checks the input before calling the listener. isLoading is true
 * from a request's start until its result is handled.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 登录用图片验证码对话框：显示该账号的验证码图片（点图片换一张），输入后交给OnVerifyListener。
 */
public final class VerifyCodeDialog {

    /**
     * Receives the user name the dialog was made for and the trimmed, non-empty code.
     */
    public interface OnVerifyListener {
        void onVerify(String userName, String code);
    }

    final Context context;
    final String userName;
    volatile boolean isLoading;
    /**
     * Bound to the main looper so ImageLoader can hand results back to the UI thread, where the
     * views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; confirm then drops the code.
     */
    private OnVerifyListener listener;
    private ImageView codeImage;
    private EditText codeEdit;

    public VerifyCodeDialog(Context context, String userName) {
        this.context = context;
        this.userName = userName;
    }

    public void setOnVerifyListener(OnVerifyListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_verify_code, null);
        codeImage = (ImageView) view.findViewById(R.id.verify_code_image);
        codeEdit = (EditText) view.findViewById(R.id.verify_code_edit);
        codeImage.setOnClickListener(new CodeRequestClickListener(this));
        // The cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.verify_code_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new ConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The first image is requested after the dialog is built, when codeImage is already set
        // for onImageLoaded.
        requestCode();
    }

    /** 取一张新的验证码图片 */
    void requestCode() {
        isLoading = true;
        // Uri.encode escapes the name; the millisecond timestamp in t makes every request URL
        // distinct, so an earlier cached image is not returned.
        final String url = ServerUrl.URL_LOGIN_VERFIY_IMG_CODE + "username=" + Uri.encode(userName)
                + "&t=" + System.currentTimeMillis();
        // Each call starts a fresh thread, because network work cannot run on the main thread.
        new Thread(new ImageLoader(this, url)).start();
    }

    final void onImageLoaded(Bitmap bitmap) {
        isLoading = false;
        // null covers failed downloads and bodies BitmapFactory could not decode; the old image
        // stays and a toast reports the failure.
        if (bitmap != null) {
            codeImage.setImageBitmap(bitmap);
        } else {
            ShowUtils.showToast(context, R.string.verify_code_load_failed);
        }
    }

    final void confirm() {
        // Surrounding spaces are trimmed, so blank input counts as empty and never reaches the
        // listener.
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ShowUtils.showToast(context, R.string.verify_code_empty);
            return;
        }
        if (listener != null) {
            listener.onVerify(userName, code);
        }
    }

    static final class ConfirmListener implements DialogInterface.OnClickListener {
        private final VerifyCodeDialog dialog;

        ConfirmListener(VerifyCodeDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            dialog.confirm();
        }
    }

    static final class ImageLoader implements Runnable {
        private final VerifyCodeDialog dialog;
        private final String url;

        ImageLoader(VerifyCodeDialog dialog, String url) {
            this.dialog = dialog;
            this.url = url;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading each time out after 10000 ms, that is 10 seconds.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception e) {
                // Any failure, a timeout included, ends with a null bitmap.
                bitmap = null;
            } finally {
                if (connection != null) {
                    // The connection is released after both success and failure.
                    connection.disconnect();
                }
            }
            final Bitmap result = bitmap;
            dialog.handler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.onImageLoaded(result);
                }
            });
        }
    }
}
