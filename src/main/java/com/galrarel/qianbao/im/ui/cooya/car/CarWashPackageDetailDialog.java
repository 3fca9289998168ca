/*
 * Builds a title-less dialog with a transparent background that shows one purchased car wash
 * package: its image, name, verification code, validity dates, city, notes and a QR code of the
 * verification code. The constructor inflates and binds the layout and sizes the top and bottom
 * panels from the screen width. fillData should run before show, because it fills the views and is
 * the only place the dismiss listener is attached. show, isShowing and dismiss pass through to the
 * wrapped Dialog.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.bitmapfun.RecyclingImageView;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

public class CarWashPackageDetailDialog {

    @Bind(R.id.package_image)
    RecyclingImageView mPackageImage;
    @Bind(R.id.package_name_tv)
    TextView mPackageNameTv;
    @Bind(R.id.img_encode)
    RecyclingImageView mImgEncode;
    @Bind(R.id.validate_code_tv)
    TextView mValidateCodeTv;
    @Bind(R.id.validate_date_tv)
    TextView mValidateDateTv;
    @Bind(R.id.validate_region_tv)
    TextView mValidateRegionTv;
    @Bind(R.id.package_notice_tv)
    TextView mPackageNoticeTv;
    @Bind(R.id.dismiss_btn)
    ImageView mDismissBtn;
    @Bind(R.id.top_ll)
    LinearLayout mTopLl;
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    Dialog dialog;
    private BaseActivity activity;

    private QRCodeEncoder qrEncoder;
    private int qrSizeDp = 20;

    public CarWashPackageDetailDialog(BaseActivity activity){
        this.activity = activity;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 背景透明
        //设置对话框布局
        dialog.setContentView(R.layout.car_wash_coupon_detail_dialog);

        // Binds against the dialog's content view, so it has to follow setContentView.
        ButterKnife.bind(this,dialog);

        //屏幕宽度
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int sreenW = wm.getDefaultDisplay().getWidth();
        //顶部高度、宽度
        int topWidth = sreenW - Utils.dpToPixel(activity,20)*2;
        int topHeight = topWidth*1010/968;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(topWidth,topHeight);
        mTopLl.setLayoutParams(layoutParams);
        //底部高度、宽度
        int bottomHeight = topWidth*528/968;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(topWidth,bottomHeight);
        mBottomLl.setLayoutParams(layoutParams2);

    }

    public final void fillData(MyPackageModel.Data data){
        mPackageImage.setRound(true);
        activity.getImageFetcher().loadImage(data.getCoverImgSrc(),mPackageImage, R.drawable.default_pic);
        mPackageNameTv.setText(data.getPgName());
        mValidateCodeTv.setText(data.getVerifyCode());
        mValidateDateTv.setText(data.getBeginDate()+"-"+data.getEndDate());
        mValidateRegionTv.setText(data.getCityCouldShow());
        mPackageNoticeTv.setText(data.getTicketDesc());

        // The verification code shown above also becomes the QR content.
        String contents = data.getVerifyCode();

        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            float f = qrSizeDp;
            int px = (int) (metrics.density * f);

            BitmapDrawable dw = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.qr_logo);
            Bitmap qrLogoBitmap = dw.getBitmap();

            Bitmap qrLogoScaledBitmap = null;
            Matrix matrix = new Matrix();
            matrix.setScale(px * 2.0f / qrLogoBitmap.getWidth(), px * 2.0f / qrLogoBitmap.getHeight());

            qrLogoScaledBitmap = Bitmap.createBitmap(qrLogoBitmap, 0, 0,qrLogoBitmap.getWidth(), qrLogoBitmap.getHeight(), matrix, false);

            WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // The QR side is seven eighths of the shorter screen edge, so a 1080 by 1920 screen
            // gives 1080*7/8 = 945 px.
            int smallerDimension = width < height ? width : height;
            smallerDimension = smallerDimension * 7 / 8;

            // QRCodeEncoder reads the content type and text from these extras, and TEXT_TYPE makes
            // it encode the code as plain text.
            Intent i = new Intent("com.galrarel.qianbao.im.ENCODE");
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.putExtra("ENCODE_TYPE", "TEXT_TYPE");
            i.putExtra("ENCODE_DATA", contents);
            qrEncoder = new QRCodeEncoder(activity, i, smallerDimension, false);
            Bitmap bitmap = qrEncoder.encodeAsBitmap();
            // A null bitmap and a WriterException are handled the same way: a toast is shown, the
            // encoder reference is dropped and mImgEncode keeps whatever it showed before.
            if (bitmap == null) {
                ShowUtils.showToast(activity.getString(R.string.msg_encode_contents_failed));
                qrEncoder = null;
            }else {
                mImgEncode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            ShowUtils.showToast(activity.getString(R.string.msg_encode_contents_failed));
            qrEncoder = null;
        }

        // Because the close button gets its listener only here, it does nothing until fillData has
        // run.
        mDismissBtn.setOnClickListener(new DismissClickListener(this));
    }

    public final void show() {
        this.dialog.show();
    }

    public final boolean isShowing() {
        return this.dialog.isShowing();
    }

    public final void dismiss() {
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog before closing
        // it.
        this.dialog.cancel();
    }
}
