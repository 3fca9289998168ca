package com.galrarel.qianbao.im.ui.label;

import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.logic.label.LabelManager;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.views.FlowLayout;

final class LabelSearchItemClickListener implements FlowLayout.OnItemClickListener {

    final LabelSearchActivity activity;

    LabelSearchItemClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object object) {
        Label label = (Label) object;

        // The chosen label is recorded as a custom label before the market detail page opens for
        // it.
        LabelManager.getInstance().addCustomLabel(label);

        //跳转
        // The label's goods: the goods search for its name (the market detail screen of the
        // original is not part of this app).
        GoodsSearchActivity.start(activity, label.getLabelName());


    }


}
