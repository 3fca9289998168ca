/*
 * Maps the two radio buttons onto the fragment's includeBg flag: rb_include_bg gives 1 and
 * rb_exclude_bg gives 0. submitInvestment later sends the flag as text, and any other id leaves it
 * unchanged.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

final class BgCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final TaskHelperSelectFragment fragment;

    BgCheckedListener(TaskHelperSelectFragment taskHelperSelectFragment) {
        fragment = taskHelperSelectFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        if (i == R.id.rb_include_bg) {
        	fragment.includeBg = 1;
        } else if (i == R.id.rb_exclude_bg) {
        	fragment.includeBg = 0;
        }
    }
}
