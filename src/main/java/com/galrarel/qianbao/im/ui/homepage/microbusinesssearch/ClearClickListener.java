/*
 * Clear button handler for StoreScreeningFragment that resets its store-type choice.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * clear button on click listener
 */
final class ClearClickListener implements View.OnClickListener {
    final StoreScreeningFragment fragment;
    ClearClickListener(StoreScreeningFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // clearSelection unchecks every button in the radio group, so a later confirm sends an
        // empty filter map.
        fragment.clearSelection();
    }
}
