/*
 * Explains why a payment could not go ahead, in one of three modes set by the static start methods
 * through intent extras. The modes are: not an O2O shop; shop does not support this payment, with
 * a reason; or shop too far away, with address and distance. initData checks isO2Oshopper first
 * and then the isNotSupport and isTooFarAway flags. It fills the title, shop name, description and
 * distance views found in initViews.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AspectantPayResultActivity extends BaseActivity {

    private TextView titleView;
    private LinearLayout bottomLayout;
    private TextView shopNameView;
    private TextView descriptionView;
    private TextView distanceView;

    /**
     * Marks the shop as non-O2O, so initData hides the bottom section and shows only
     * not_o2o_shop_tips.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AspectantPayResultActivity.class);
        intent.putExtra("isO2Oshopper", false);
        context.startActivity(intent);
    }

    public static void startNotSupported(Context context, String shopName, String reason) {
        Intent intent = new Intent(context, AspectantPayResultActivity.class);
        intent.putExtra("isO2Oshopper", true);
        intent.putExtra("isNotSupport", true);
        intent.putExtra("shopName", shopName);
        intent.putExtra("reason", reason);
        context.startActivity(intent);
    }

    /**
     * distance should be a number in kilometres as text; initData appends "km" to it.
     */
    public static void startTooFarAway(Context context, String shopName, String address, String distance) {
        Intent intent = new Intent(context, AspectantPayResultActivity.class);
        intent.putExtra("isO2Oshopper", true);
        intent.putExtra("isTooFarAway", true);
        intent.putExtra("shopName", shopName);
        intent.putExtra("address", address);
        intent.putExtra("distance", distance);
        context.startActivity(intent);
    }


    @Override
    public void initViews(Context mContext, View rootView) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("支付");
        titleView = (TextView) findViewById(R.id.payfailed_title);
        bottomLayout = (LinearLayout) findViewById(R.id.pay_result_bottom);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        descriptionView = (TextView) findViewById(R.id.description);
        distanceView = (TextView) findViewById(R.id.postion);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra defaults to false, so a plain launch is treated like start.
        boolean isO2Oshopper = getIntent().getBooleanExtra("isO2Oshopper", false);
        if (!isO2Oshopper) {
            bottomLayout.setVisibility(View.GONE);
            titleView.setText(getString(R.string.not_o2o_shop_tips));
        } else {
            String shopName = getIntent().getStringExtra("shopName");
            // An empty or missing shop name leaves the layout's default text in place.
            if (!TextUtils.isEmpty(shopName)) {
                shopNameView.setText(shopName);
            }
            boolean isNotSupport = getIntent().getBooleanExtra("isNotSupport", false);
            if (isNotSupport) {
                titleView.setText(getString(R.string.current_not_support_o2o_tips));
                String reason = getIntent().getStringExtra("reason");
                if (!TextUtils.isEmpty(reason)) {
                    descriptionView.setText(reason);
                    // Returning here skips the too-far branch. With an empty reason, control falls
                    // through to the isTooFarAway check, which startNotSupported never sets, so
                    // nothing else changes.
                    return;
                }
            }
            boolean isTooFarAway = getIntent().getBooleanExtra("isTooFarAway", false);
            if (isTooFarAway) {
                titleView.setText(getString(R.string.too_far_away_tips));
                String address = getIntent().getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    descriptionView.setText(address);
                }
                String distance = getIntent().getStringExtra("distance");
                // The distance view is made visible only in the too-far mode.
                distanceView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(distance)) {
                    distanceView.setText(getString(R.string.cannot_obain_distance));
                } else {
                    // For example, "1.5" is shown as "1.5km", while a null or empty distance shows
                    // the cannot_obain_distance text instead.
                    distance = distance + "km";
                    distanceView.setText(distance);
                }
            }
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.o2o_payresult_activity;
    }
}
