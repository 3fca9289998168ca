package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.im.ui.main.BaseFragment;

public abstract class BaseMedicalFragment extends BaseFragment {
    public abstract String getTitle();

    public void onTabSelected() {
    }

    /** Called when the pager leaves this page. */
    public void onUnselected() {
    }

    public boolean onBack() {
        return false;
    }
}
