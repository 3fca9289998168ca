/*
 * Base class for result-page fragments that registers itself with the hosting activity once that
 * activity has been created.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galrarel.qianbao.im.ui.main.BaseFragment;

public abstract class BaseSearchResultFragment extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a MicroBusinessSearchResultActivity host is told about the fragment; any other
        // host, or none, silently skips registration.
        if (getActivity() instanceof MicroBusinessSearchResultActivity) {
            ((MicroBusinessSearchResultActivity)getActivity()).onFragmentAttached(this);
        }
    }
}
