package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

final class NearBySearchClickListener implements View.OnClickListener {

    final AspectantNearByStoreActivity activity;

    NearBySearchClickListener(AspectantNearByStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AspectantNearByStoreActivity.searchIfNotBlank(activity, activity.searchEditText.getText().toString());
    }
}
