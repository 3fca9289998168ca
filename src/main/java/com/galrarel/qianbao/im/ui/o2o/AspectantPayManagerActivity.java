/*
 * Merchant payment management menu with two buttons: one opens the order query flow and the other
 * the QR code flow. Each flow runs through a listener class that receives this activity. The
 * screen uses the dark blue theme and a merchant status bar color.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AspectantPayManagerActivity extends BaseActivity {

    private View refundButton;
    private View qrcodeButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, AspectantPayManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the inflated views.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.aspectant_pay_manager);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // This runs after super.initStatusBar, so the merchant tint is applied on top of whatever
        // the base setup does.
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        refundButton = findViewById(R.id.aspectant_refund_btn);
        qrcodeButton = findViewById(R.id.aspectant_qrcode_btn);
    }

    @Override
    public void bindListener() {
        refundButton.setOnClickListener(new PayManagerOrderQueryClickListener(this));
        qrcodeButton.setOnClickListener(new PayManagerQRCodeClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aspectant_manager;
    }
}
