/*
 * Reacts to the todayRb and tomorrowRb radio buttons on the order screen. It takes chosenDate from
 * the checked button's tag and redraws the date buttons so the checked one shows its price in
 * white. The other buttons show a red price or an unavailable label. The day's actual price
 * becomes selectedPrice, and the total and both payment amounts are then recomputed for the
 * current buyCount. Each label is built as HTML: a day line, then a coloured price line.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.text.Html;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class DateRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    final CommitOrderActivity activity;

    DateRadioCheckedListener(CommitOrderActivity commitorderactivity) {
        activity = commitorderactivity;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        switch (i) {
            case R.id.today_rb:
                // If the button is not actually checked, the method returns before anything is
                // recomputed.
                if(!activity.todayRb.isChecked())
                    return;
                activity.chosenDate = (String)activity.todayRb.getTag();
                activity.todayRb.setText(Html.fromHtml((new StringBuilder("\u4eca\u5929\n<font color='white'><br/>")).append(activity.todayPriceText).append("</font>").toString()));
                // This label is replaced right away by the branch below, which chooses between the
                // price and the unavailable label.
                activity.tomorrowRb.setText(Html.fromHtml((new StringBuilder("\u660e\u5929\n<font color='red'><br/>")).append(activity.tomorrowPriceText).append("</font>").toString()));
                // A zero price or sellFlag 0 shows the unavailable label instead of a price.
                if(activity.tomorrowPrice.getActualPrice() == 0 || activity.tomorrowPrice.getSellFlag() == 0)
                    activity.tomorrowRb.setText(Html.fromHtml("\u660e\u5929<br/>\n\u4e0d\u53ef\u8ba2"));
                else
                    activity.tomorrowRb.setText(Html.fromHtml((new StringBuilder("\u660e\u5929\n<font color='red'><br/>")).append(activity.tomorrowPriceText).append("</font>").toString()));
                // moreRb is relabelled with chosenDateLabel and the formatted chosenPrice only
                // when chosenDateLabel is non-empty, otherwise its text is left as it is.
                if(!TextUtils.isEmpty(activity.chosenDateLabel))
                    activity.moreRb.setText(Html.fromHtml((new StringBuilder()).append(activity.chosenDateLabel).append("\n<font color='red'><br/>").append(Utils.formatQBB2RMB((new StringBuilder()).append(activity.chosenPrice).toString(), false, true, false)).append("</font>").toString()));
                activity.moreRb.setChecked(false);
                // todayPrice must be non-null here, as tomorrowPrice must be in the check above.
                activity.selectedPrice = activity.todayPrice.getActualPrice();
                break;
            case R.id.tomorrow_rb:
                if(!activity.tomorrowRb.isChecked())
                    return;
                activity.chosenDate = (String)activity.tomorrowRb.getTag();
                activity.todayRb.setText(Html.fromHtml((new StringBuilder("\u4eca\u5929\n<font color='red'><br/>")).append(activity.todayPriceText).append("</font>").toString()));
                if(activity.todayPrice.getActualPrice() == 0 || activity.todayPrice.getSellFlag() == 0)
                    activity.todayRb.setText(Html.fromHtml("\u4eca\u5929<br/>\n\u4e0d\u53ef\u8ba2"));
                else
                    activity.todayRb.setText(Html.fromHtml((new StringBuilder("\u4eca\u5929\n<font color='red'><br/>")).append(activity.todayPriceText).append("</font>").toString()));
                activity.tomorrowRb.setText(Html.fromHtml((new StringBuilder("\u660e\u5929\n<font color='white'><br/>")).append(activity.tomorrowPriceText).append("</font>").toString()));
                if(!TextUtils.isEmpty(activity.chosenDateLabel))
                    activity.moreRb.setText(Html.fromHtml((new StringBuilder()).append(activity.chosenDateLabel).append("\n<font color='red'><br/>").append(Utils.formatQBB2RMB((new StringBuilder()).append(activity.chosenPrice).toString(), false, true, false)).append("</font>").toString()));
                activity.moreRb.setChecked(false);
                activity.selectedPrice = activity.tomorrowPrice.getActualPrice();
                break;
            // Any other id, including -1 when the group is cleared, skips the label updates but
            // still recomputes with the previous selectedPrice.
            default:
                break;
        }
        // For example, selectedPrice 5000 and buyCount 3 give ticketPrice 15000. The RMB text
        // shows 150.0, and the bq text shows 15000 times bqPayRate with the fraction dropped.
        activity.ticketPrice = activity.selectedPrice * activity.buyCount;
        int j = (int)(activity.ticketPrice * activity.bqPayRate);
        activity.bqAmountTv.setText(String.valueOf(j));
        activity.rmbAmountTv.setText(String.valueOf(activity.ticketPrice / 100F));
    }
}
