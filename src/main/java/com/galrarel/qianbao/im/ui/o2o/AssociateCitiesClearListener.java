package com.galrarel.qianbao.im.ui.o2o;

import android.view.View;

final class AssociateCitiesClearListener implements View.OnClickListener {

    final O2OSearchAssociateCitiesActivity activity;

    AssociateCitiesClearListener(O2OSearchAssociateCitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
