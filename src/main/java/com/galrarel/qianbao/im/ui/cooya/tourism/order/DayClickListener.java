/*
 * Returns a tapped day from the date-picker screen: it puts the day's date and actual price into
 * an Intent and sets that Intent as the RESULT_OK result of the adapter's activity. It then
 * finishes that activity.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.cooya.model.PriceModel;

final class DayClickListener implements android.view.View.OnClickListener {

    final ChooseDateAdapter.DayViewHolder holder;
    final PriceModel priceModel;

    DayClickListener(ChooseDateAdapter.DayViewHolder dayviewholder, PriceModel pricemodel) {
        holder = dayviewholder;
        priceModel = pricemodel;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        // CHOSEN_DATE and CHOSEN_PRICE are the extra keys the calling screen must read back.
        intent.putExtra("CHOSEN_DATE", priceModel.getDate());
        intent.putExtra("CHOSEN_PRICE", priceModel.getActualPrice());
        holder.getOwnerAdapter().activity.setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult delivers the result to the activity that started the
        // picker.
        holder.getOwnerAdapter().activity.finish();
    }
}
