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
            MedicalListFragment fragment, int filterType,
            PopupWindow popupWindow) {
        owner = fragment;
        type = filterType;
        popup = popupWindow;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (type == 0) {
            owner.typeCheckBox
                    .setText(((TextView) view).getText().toString());
            if (view.getTag().equals("")) {
                owner.typeCheckBox.setTag("");
            } else {
                // For the type filter the tag is reduced by 1, so tag "1" is sent as 0. An empty
                // tag means no filter.
                owner.typeCheckBox.setTag(Integer.valueOf((-1 + Integer
                        .valueOf((String) view.getTag()).intValue())));
            }
        } else {
            owner.statusCheckBox.setText(((TextView) view)
                    .getText().toString());
            if (view.getTag().equals("")) {
                owner.statusCheckBox.setTag("");
            } else {
                // For the status filter the tag is increased by 1, so tag "1" is sent as 2. Any
                // tag that is not empty must be numeric.
                owner.statusCheckBox.setTag(Integer.valueOf((1 + Integer
                        .valueOf((String) view.getTag()).intValue())));
            }
        }
        owner.lastTime = "0";
        owner.loadMyDiagnosis();
        popup.dismiss();
    }
}
