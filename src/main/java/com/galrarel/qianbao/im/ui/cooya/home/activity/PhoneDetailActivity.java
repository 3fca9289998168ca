/*
 * Screen for phone recharge records, with pages built by AmountDetailsFactory. launch passes the
 * chosen date as a string extra under DATE_EXTRA_KEY, the same key SdmDetailActivity uses. The two
 * overridden hooks of DetailsBaseActivity do the setup: one styles the screen and sends a click
 * event, the other builds the pager adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.base.activity.DetailsBaseActivity;
import com.galrarel.qianbao.im.ui.cooya.home.adapter.AmountDetailsFactory;

public class PhoneDetailActivity extends DetailsBaseActivity {

    public static void launch(Activity activity, String date) {
        Intent intent = new Intent(activity, PhoneDetailActivity.class);
        intent.putExtra("DATE_EXTRA_KEY", date);
        activity.startActivity(intent);
    }

    @Override
    protected final void prepareViews() {
        setTitle("手机充值记录");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);
        CooyaEvents.sendClickEvent("进入到手机充值记录页面", "native");
    }

    @Override
    protected final void createPagerAdapter() {
        // The factory receives the inherited dateModel as it stands when this hook runs, together
        // with the support fragment manager.
        pagerAdapter = new AmountDetailsFactory(getSupportFragmentManager(), dateModel);
    }
}
