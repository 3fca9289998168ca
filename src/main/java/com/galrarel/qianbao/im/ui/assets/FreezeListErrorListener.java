/*
 * Turns a frozen-amount response into the activity's list. It reads the freeze records, appends
 * one type 1 footer item carrying the activity's info text, shows the total in amountView, then
 * hands the list to the adapter and redraws.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.FreezeItem;
import com.galrarel.qianbao.im.model.assets.FreezeItemsList;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

final class FreezeListErrorListener implements Response.Listener
{
    final FreezeAmountActivity activity;

    FreezeListErrorListener(FreezeAmountActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Hides the wait dialog first. Then, if a response with data exists, it shows the list, a trailing
     * footer with activity.info, and the total frozen amount.
     */
    @Override
    public final void onResponse(Request request, Object object)
    {
        QBDataResponse response = (QBDataResponse)object;

        activity.hideWaitingDialog();
        if(null != response && null != response.getData())
        {
            List<FreezeItem> freezeList = ((FreezeItemsList)response.getData()).getFreezeList();
            // A null record list becomes an empty one so the footer can still be appended; in that
            // case the footer is the only row.
            if(null == freezeList)
            {
                freezeList = new ArrayList<FreezeItem>();
            }

            FreezeItem freezeItem = new FreezeItem();
            freezeItem.setType(1);
            freezeItem.setDesc(activity.info);
            // Added last so it renders below all records; FreezeItemAdapter picks the footer
            // layout because of type 1.
            freezeList.add(freezeItem);
            activity.amountView.setText(Utils.formatQBB2RMB(((FreezeItemsList)response.getData()).getTotalFrozenAccount(), true, false, false));
            // Assigning the field is how the adapter receives data, and the redraw must come after
            // the assignment.
            activity.adapter.items = freezeList;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
