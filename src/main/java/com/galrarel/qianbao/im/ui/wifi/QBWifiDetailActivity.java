/*
 * Shows one Wi-Fi spot in detail from the QBWifiInfo passed under the "wifi_info" extra, which
 * MapInfoClickListener sets. initViews fills in the name, the address, a rounded distance and the
 * shop description. It then loads the banner picture, but only when the picture URL is not empty.
 * WifiDetailImageCallback applies the result straight to bannerImage, which is why that field is
 * package-private.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.LogX;

/**
 * WIFI详情界面
 */
public class QBWifiDetailActivity extends BaseActivity {

    ImageView bannerImage;
    // wifi名称
    private TextView wifiNameText;
    // 地址
	private TextView addressText;
    // 距离
    private TextView distanceText;
    // 介绍
    private TextView descText;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qb_wifi_detail;
    }

    @Override
    public void initViews(Context context, View view) {
        LogX.getInstance().i("QBWifiHelpActivity", "initView method is Called.");
        ImageFetcher imageFetcher = new ImageFetcher(context);
        imageFetcher.addImageCache(this);
        // The extra must be present, because the title is read from it on the next line.
        QBWifiInfo wifiInfo = (QBWifiInfo) getIntent().getSerializableExtra("wifi_info");
        mActionBar.setTitle(wifiInfo.getWifiName());
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        wifiNameText = (TextView) findViewById(R.id.tv_wifiName);
        addressText = (TextView) findViewById(R.id.tv_address);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        descText = (TextView) findViewById(R.id.tv_des);
        wifiNameText.setText(wifiInfo.getWifiName());
		addressText.setText(wifiInfo.getAddress());
        // The distance is always raised by one full step, even when it is exact. With an integer
        // distance, 250 gives (2 + 1) * 100 = 300 m, 300 gives 400 m, and 2500 gives 2 + 1 = 3 km.
        if (wifiInfo.getDistance() < 1000) {
            distanceText.setText("距离" + (wifiInfo.getDistance() / 100 + 1) * 100 + "米以内");
        } else {
            distanceText.setText("距离" + (wifiInfo.getDistance() / 1000 + 1) + "公里以内");
        }
        descText.setText(wifiInfo.getShopDesc());
        // With no URL, the banner keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(wifiInfo.getPicUrl())) {
            imageFetcher.loadImage(wifiInfo.getPicUrl(), bannerImage, BitmapUtil.getDefaultBitmap(), new WifiDetailImageCallback(this));
        }
    }

    @Override
    public void bindListener() {
    }

}
