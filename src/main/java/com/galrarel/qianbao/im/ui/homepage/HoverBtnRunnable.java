/*
 * Applies hover button data to the fragment's floating button. An active button gets its image
 * loaded, with hoverImageListener told about the load, and a click action built from its action
 * element. An inactive or null button is hidden by shrinking it to zero width and height instead
 * of changing its visibility.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.logic.homepage.HoverClickAction;
import com.galrarel.qianbao.im.model.homepage.nodebean.HoverBtn;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

final class HoverBtnRunnable implements Runnable {

    final HoverBtnListener outer;

    final HoverBtn btn;

    HoverBtnRunnable(final HoverBtnListener outer, final HoverBtn btn) {
        this.outer = outer;
        this.btn = btn;
    }

    @Override
    public final void run() {
        if (btn != null) {
            if (btn.isActive()) {
                BaseActivity activity = (BaseActivity) outer.fragment.getActivity();
                // With no activity attached, nothing changes and the button keeps its previous
                // state.
                if (activity != null) {
                    // Zeroed here as in the hidden case; this method itself never gives the button
                    // a nonzero size.
                    outer.fragment.hoverBtn.getLayoutParams().height = 0;
                    outer.fragment.hoverBtn.getLayoutParams().width = 0;
                    outer.fragment.hoverBtn.setController(FrescoImageControllerFactory.gifSupportInstanceWithListener(btn.getImgUrl(), outer.fragment.hoverImageListener));
                    outer.fragment.hoverBtn.setOnClickListener(new HoverClickAction(btn.getActionElement(), activity));
                }
            } else {
                outer.fragment.hoverBtn.getLayoutParams().height = 0;
                outer.fragment.hoverBtn.getLayoutParams().width = 0;
            }
        } else {
            outer.fragment.hoverBtn.getLayoutParams().height = 0;
            outer.fragment.hoverBtn.getLayoutParams().width = 0;
        }
    }

}
