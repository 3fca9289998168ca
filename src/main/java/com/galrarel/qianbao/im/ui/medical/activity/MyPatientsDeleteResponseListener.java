/*
 * Applies a successful delete to the screen. It removes each selected row from the patients list,
 * sets the adapter mode back to 0, empties the selection, hides the delete bar and shows a success
 * toast.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MyPatientsDeleteResponseListener implements com.android.volley.Response.Listener {

    final MyPatientsDeleteConfirmListener parent;

    MyPatientsDeleteResponseListener(MyPatientsDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        // Remove from the highest position down so earlier removals don't shift later ones
        List<Integer> positions = new ArrayList<Integer>(this.parent.parent.activity.selectedPatients.keySet());
        Collections.sort(positions, Collections.<Integer>reverseOrder());
        for (Integer key : positions) {
            // intValue() selects List.remove(int index), whereas passing the Integer would call
            // remove(Object). Example: positions 1 and 3 on A,B,C,D remove D and then B, which
            // leaves A,C.
            this.parent.parent.activity.patients.remove(key.intValue());
        }
        this.parent.parent.activity.adapter.setMode(0);
        this.parent.parent.activity.selectedPatients.clear();
        this.parent.parent.activity.deleteLayout.setVisibility(View.GONE);
        ShowUtils.showToast(this.parent.parent.activity.mContext, "删除成功");
    }
}
