/*
 * Abstract fragment adapter with exactly six pages, one per date in the model. It creates each
 * page's fragment lazily through the subclass and caches it.
 */
package com.galrarel.qianbao.im.ui.cooya.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrarel.qianbao.im.ui.cooya.base.fragment.DetailsBaseFragment;
import com.galrarel.qianbao.im.ui.cooya.model.DetailDateModel;

public abstract class DetailsPagerAdapter extends FragmentPagerAdapter {
    
    protected DetailDateModel dateModel = null;
    /**
     * Fixed at six to match the six month buttons; getCount returns this length, not the number of
     * dates.
     */
    private DetailsBaseFragment[] fragments = new DetailsBaseFragment[6];

    public DetailsPagerAdapter(FragmentManager manager, DetailDateModel model) {
        super(manager);
        dateModel = model;
    }

    @Override
    public Fragment getItem(int position) {
        DetailsBaseFragment fragment = fragments[position];
        // The first request for a position builds the fragment from dates[position]; later
        // requests return the cached one.
        if(fragment == null){
            fragment = createFragment(dateModel.getDates()[position]);
            fragments[position] = fragment;
        }
        return fragment;
    }
    
    public abstract DetailsBaseFragment createFragment(DetailDateModel.Date date);

    @Override
    public int getCount() {
        return fragments.length;
    }
    
}
