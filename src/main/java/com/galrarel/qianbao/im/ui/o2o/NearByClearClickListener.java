package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

final class NearByClearClickListener implements View.OnClickListener {

    final AspectantNearByStoreActivity activity;

    NearByClearClickListener(AspectantNearByStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
