/*
 * Screen for water, electricity and gas payment records, with pages built by SdmDetailsFactory. It
 * mirrors PhoneDetailActivity and differs only in its title, event text and factory. launch passes
 * the date under the same DATE_EXTRA_KEY.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.base.activity.DetailsBaseActivity;
import com.galrarel.qianbao.im.ui.cooya.home.adapter.SdmDetailsFactory;

public class SdmDetailActivity extends DetailsBaseActivity {

    public static void launch(Activity activity, String date) {
        Intent intent = new Intent(activity, SdmDetailActivity.class);
        intent.putExtra("DATE_EXTRA_KEY", date);
        activity.startActivity(intent);
    }

    @Override
    protected final void prepareViews() {
        setTitle("水电煤缴费记录");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);
        // The event label and the "native" tag are sent on every call of this hook, so each entry
        // to the screen is reported.
        CooyaEvents.sendClickEvent("进入到水电费缴费页面", "native");
    }

    @Override
    protected final void createPagerAdapter() {
        // The factory receives the inherited dateModel as it stands when this hook runs.
        pagerAdapter = new SdmDetailsFactory(getSupportFragmentManager(), dateModel);
    }
}
