/*
 * Shows the current user's payment QR code. A URL built from a string resource and the user id is
 * encoded into a square bitmap sized to 7/8 of the shorter screen side, and a scaled logo is
 * merged onto it. onCreate does the work after super.onCreate, using the qrImageView assigned in
 * initViews. If encoding fails, an alert appears whose button or cancel finishes the activity.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.android.bitmapfun.RecyclingImageView;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.FinishListener;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;

public class AspectantQRCodeActivity extends BaseActivity {
    private static final String TAG = AspectantQRCodeActivity.class.getSimpleName();

    private RecyclingImageView qrImageView;
    /**
     * Kept only after a successful encode; it is set to null on either failure path.
     */
    private QRCodeEncoder qrEncoder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in effect when the layout is inflated.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);

        try {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Logo width of 20dp in pixels, 60 at density 3; the matrix below scales the logo to
            // twice this, 120 px on each side, whatever its original aspect.
            final int logoWidth = (int) (metrics.density * 20f);

            final Bitmap logoBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.qr_logo)).getBitmap();
            Matrix matrix = new Matrix();
            matrix.setScale(logoWidth * 2f / logoBitmap.getWidth(), logoWidth * 2f / logoBitmap.getHeight());
            final Bitmap logo = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, false);

            final WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            final int width = display.getWidth();
            final int height = display.getHeight();
            // A 1080x1920 display gives 1080 * 7 / 8 = 945 px.
            final int smallerDimension = (width >= height ? height : width) * 7 / 8;

            final String userId = HomeUserInfo.getInstance().getUserId();
            // This intent only carries the encode parameters into QRCodeEncoder and is never
            // started.
            Intent intent = new Intent("com.galrarel.qianbao.im.ENCODE");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
            intent.putExtra("ENCODE_DATA", getString(R.string.aspectant_qr_url, userId));
            qrEncoder = new QRCodeEncoder(this, intent, smallerDimension, false);

            Bitmap qrBackground = qrEncoder.encodeAsBitmap(logo, logoWidth);
            final Bitmap encodedBitmap = BitmapUtil.mergeBitmap(qrBackground, logo);
            // A null merge result is handled the same way as an encoder exception.
            if (encodedBitmap == null) {
                showEncodeError();
                qrEncoder = null;
            } else {
                qrImageView.setImageBitmap(encodedBitmap);
            }
        } catch (WriterException e) {
            Log.w(TAG, "Could not encode barcode", e);
            showEncodeError();
            qrEncoder = null;
        }
    }

    private void showEncodeError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_encode_contents_failed);
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(getString(R.string.my_payment_qrcode));
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public void initViews(Context context, View view) {
        qrImageView = (RecyclingImageView) findViewById(R.id.img_encode);
        qrImageView.setForceSquare(true);

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.aspectant_qrcode;
    }
}
