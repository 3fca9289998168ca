package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Sets the filter from the tapped item's tag, then reloads the mine tab from its first page.
 */
final class FilterItemClickListener implements View.OnClickListener {
    final MedicalListFragment owner;
    final int type;
    final PopupWindow popup;

    FilterItemClickListener(
            MedicalListFragment paramMedicalListFragment, int paramInt,
            PopupWindow paramPopupWindow) {
        owner = paramMedicalListFragment;
        type = paramInt;
        popup = paramPopupWindow;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        if (type == 0) {
            owner.typeCheckBox
                    .setText(((TextView) paramView).getText().toString());
            if (paramView.getTag().equals("")) {
                owner.typeCheckBox.setTag("");
            } else {
                // For the type filter the tag is reduced by 1, so tag "1" is sent as 0. An empty
                // tag means no filter.
                owner.typeCheckBox.setTag(Integer.valueOf((-1 + Integer
                        .valueOf((String) paramView.getTag()).intValue())));
            }
        } else {
            owner.statusCheckBox.setText(((TextView) paramView)
                    .getText().toString());
            if (paramView.getTag().equals("")) {
                owner.statusCheckBox.setTag("");
            } else {
                // For the status filter the tag is increased by 1, so tag "1" is sent as 2. Any
                // tag that is not empty must be numeric.
                owner.statusCheckBox.setTag(Integer.valueOf((1 + Integer
                        .valueOf((String) paramView.getTag()).intValue())));
            }
        }
        owner.lastTime = "0";
        owner.loadMyDiagnosis();
        popup.dismiss();
    }
}
