/*
 * Builds, for the DetailsPagerAdapter base, one ChargeMonthFragment per DetailDateModel.Date and
 * passes the date to the fragment as a Parcelable argument.
 */
package com.galrarel.qianbao.im.ui.cooya.home.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.galrarel.qianbao.im.ui.cooya.base.adapter.DetailsPagerAdapter;
import com.galrarel.qianbao.im.ui.cooya.base.fragment.DetailsBaseFragment;
import com.galrarel.qianbao.im.ui.cooya.home.charge.ChargeMonthFragment;
import com.galrarel.qianbao.im.ui.cooya.model.DetailDateModel;

public final class AmountDetailsFactory extends DetailsPagerAdapter {
    /**
     * 构造函数
     */
    public AmountDetailsFactory(FragmentManager fm, DetailDateModel dateModel) {
        super(fm, dateModel);
    }

    @Override
    public final DetailsBaseFragment createFragment(DetailDateModel.Date date) {
            DetailsBaseFragment fragment = new ChargeMonthFragment();
            Bundle args = new Bundle();
            // The date is stored under the literal key "ARGS_KEY", so any code reading it back
            // from the fragment arguments has to use the same string.
            args.putParcelable("ARGS_KEY", date);
            fragment.setArguments(args);
            return fragment;
    }
}
