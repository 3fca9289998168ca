/*
 * Shows mTypeLinear while the watched button is checked and hides it with GONE otherwise, so it
 * takes no space when hidden.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;
import android.widget.CompoundButton;

final class TypeVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final MyCarPackageActivity activity;

    TypeVisibilityListener(MyCarPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.mTypeLinear.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
