/*
 * Toggles the filter fragment between its goods list and its screening form. It reads the filter
 * indicator, flips it, and in one child transaction hides one child and shows the other. If the
 * indicator was on, the form is hidden and the list shown; if it was off, the reverse happens.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConditionalFilterClickListener implements View.OnClickListener {

    final GoodsSearchFilterFragment fragment;

    ConditionalFilterClickListener(GoodsSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        boolean on = fragment.conditionalFilterIndicator.isChecked();
        fragment.conditionalFilterIndicator.setChecked(!on);
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        ft.hide(on ? fragment.classifyFragment : fragment.goodsListFragment);
        ft.show(on ? fragment.goodsListFragment : fragment.classifyFragment);
        ft.commit();
    }
}
