/*
 * Confirm button handler of StoreScreeningFragment. It turns the checked store-type radio button
 * into a one-entry filter map and hands that map to the parent SearchStoreFragment.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.Fragment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

import java.util.HashMap;

/**
 * confirm button on click listener
 */
final class ConfirmClickListener implements View.OnClickListener {
    final StoreScreeningFragment fragment;
    ConfirmClickListener(StoreScreeningFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Fragment targetFragment = fragment.getParentFragment();
        // Only a SearchStoreFragment parent receives the filter; with any other parent, or none,
        // the click has no effect.
        if(targetFragment != null && targetFragment instanceof SearchStoreFragment){
        	HashMap<String, String> filter = new HashMap<String, String>();
        	
			// Maps the checked button id to a merchantType string. The values do not follow button
			// order; for example, the enterprise button sends "2". With nothing checked the id is
			// -1, no case matches, and an empty map is sent.
			switch (fragment.storeTypeRadioGroup
					.getCheckedRadioButtonId()) {
			case R.id.unauthenticated_personal_btn:// 未认证个体户
				filter.put("merchantType", "1");
				break;
			case R.id.authenticated_personal_btn:// 认证个体户
				filter.put("merchantType", "3");
				break;
			case R.id.golden_personal_btn:// 大牌商铺
				filter.put("merchantType", "4");
				break;
			case R.id.enterprise_businessl_btn:// 企业商铺
				filter.put("merchantType", "2");
				break;
			}
			((SearchStoreFragment)targetFragment).searchByFilter(filter);
        }
    }

}
