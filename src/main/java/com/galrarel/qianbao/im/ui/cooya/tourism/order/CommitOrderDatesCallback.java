/*
 * Fills the order page's today and tomorrow date buttons from a month-grouped date list returned
 * by the server. The list is kept in a static field of CommitOrderActivity, so code outside this
 * callback can read it later. Each button's tag holds a year-month-day string, and its label shows
 * either the price or a not-bookable notice. A button is disabled when its price or its sell flag
 * is zero.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.text.Html;
import android.text.Spanned;

import com.galrarel.qianbao.im.ui.cooya.model.TourismDateModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

final class CommitOrderDatesCallback implements TourismIndexApi.ResultCallback {
    final CommitOrderActivity activity;

    CommitOrderDatesCallback(CommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Requires at least one month entry holding at least one price, or the get(0) calls below
        // throw.
        CommitOrderActivity.sharedDates = (List) result;
        TourismDateModel todayModel = (TourismDateModel) CommitOrderActivity.sharedDates.get(0);
        activity.todayPrice = todayModel.getPriceList().get(0);
        // The tag joins year, month and day with dashes, exactly as the getters return them.
        activity.todayRb.setTag(todayModel.getYear() + "-" + todayModel.getMonth() + "-" + activity.todayPrice.getDay());
        // With a single price left in this month, tomorrow's price comes from the next month's entry
        if (todayModel.getPriceList().size() == 1) {
            // This branch needs a second month entry in the list, or get(1) throws.
            TourismDateModel tomorrowModel = (TourismDateModel) CommitOrderActivity.sharedDates.get(1);
            activity.tomorrowPrice = tomorrowModel.getPriceList().get(0);
            activity.tomorrowRb.setTag(tomorrowModel.getYear() + "-" + tomorrowModel.getMonth() + "-" + activity.tomorrowPrice.getDay());
        } else {
            activity.tomorrowPrice = todayModel.getPriceList().get(1);
            activity.tomorrowRb.setTag(todayModel.getYear() + "-" + todayModel.getMonth() + "-" + activity.tomorrowPrice.getDay());
        }
        // Both prices go through formatQBB2RMB with the same flags, and the empty-string
        // concatenation turns the number into a String.
        activity.todayPriceText = Utils.formatQBB2RMB(activity.todayPrice.getActualPrice() + "", true, false, false);
        activity.tomorrowPriceText = Utils.formatQBB2RMB(activity.tomorrowPrice.getActualPrice() + "", true, false, false);
        // The label puts the day name and the red price on separate lines, and an unavailable day
        // gets fixed text instead of a price.
        Spanned todayLabelHtml = activity.todayPrice.getActualPrice() == 0 || activity.todayPrice.getSellFlag() == 0 ? Html.fromHtml("今天<br/>\n不可订") : Html.fromHtml("今天\n<font color='red'><br/>" + activity.todayPriceText + "</font>");
        Spanned tomorrowLabelHtml = activity.tomorrowPrice.getActualPrice() == 0 || activity.tomorrowPrice.getSellFlag() == 0 ? Html.fromHtml("明天<br/>\n不可订") : Html.fromHtml("明天\n<font color='red'><br/>" + activity.tomorrowPriceText + "</font>");
        // This test matches the label test above, so every disabled button also shows the
        // not-bookable text.
        if (activity.todayPrice.getActualPrice() == 0 || activity.todayPrice.getSellFlag() == 0) {
            activity.todayRb.setEnabled(false);
        }
        if (activity.tomorrowPrice.getActualPrice() == 0 || activity.tomorrowPrice.getSellFlag() == 0) {
            activity.tomorrowRb.setEnabled(false);
        }
        activity.todayRb.setText(todayLabelHtml);
        activity.tomorrowRb.setText(tomorrowLabelHtml);
        // The third button always gets the same fixed label, whatever the server returned.
        activity.moreRb.setText(Html.fromHtml("<font color='red'>更多日期</font><br/>\n点击查看"));
    }
}
