/*
 * Builds, for the DetailsPagerAdapter base, one ChargeDetailFragment per DetailDateModel.Date and
 * passes the date to the fragment as a Parcelable argument.
 */
package com.galrarel.qianbao.im.ui.cooya.home.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.galrarel.qianbao.im.ui.cooya.base.adapter.DetailsPagerAdapter;
import com.galrarel.qianbao.im.ui.cooya.base.fragment.DetailsBaseFragment;
import com.galrarel.qianbao.im.ui.cooya.home.charge.ChargeDetailFragment;
import com.galrarel.qianbao.im.ui.cooya.model.DetailDateModel;

public final class SdmDetailsFactory extends DetailsPagerAdapter {
    /**
     * 构造函数
     */
    public SdmDetailsFactory(FragmentManager fm, DetailDateModel dateModel) {
        super(fm, dateModel);
    }

    @Override
    public final DetailsBaseFragment createFragment(DetailDateModel.Date date) {
        DetailsBaseFragment fragment = new ChargeDetailFragment();
        Bundle args = new Bundle();
        // This uses the same literal "ARGS_KEY" key as the other details factory, and whoever
        // reads the date back from the arguments must use this exact string.
        args.putParcelable("ARGS_KEY", date);
        fragment.setArguments(args);
        return fragment;
    }
}
