/*
 * Turns a successful income response into the fragment's list of months and shows the first one.
 * The response data is wrapped in a PersonalAssetsIncomePie, whose current, previous and
 * two-months-ago views are added in that order. Each view is added only if it is non-null and has
 * a non-empty month and year, so index 0 always holds the newest month that was kept.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.MonthIncomeModel;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsIncomePie;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsIncomePieNew;

import java.util.ArrayList;

final class IncomeResponseListener
    implements Response.Listener
{

    final PersonalAssetsFragment fragment;

    IncomeResponseListener(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request request, Object obj)
    {
        QBDataResponse response = (QBDataResponse)obj;
        // A null response or null data leaves the month list untouched and puts the empty layout
        // in state 2.
        if (response == null || response.getData() == null)
        {
            fragment.emptyLayout.setState(2);
            return;
        } else
        {
            PersonalAssetsIncomePie pie = new PersonalAssetsIncomePie((PersonalAssetsIncomePieNew)response.getData());
            // The list is rebuilt on every response, so months from an earlier load never linger.
            // If the previous month is skipped, the two-months-ago view moves up to index 1.
            fragment.monthIncomes = new ArrayList();
            obj = pie.getCurrentMonthView();
            if (obj != null && !TextUtils.isEmpty(((MonthIncomeModel) (obj)).getMonth()) && !TextUtils.isEmpty(((MonthIncomeModel) (obj)).getYear()))
            {
                fragment.monthIncomes.add(pie.getCurrentMonthView());
            }
            obj = pie.getPreMonthView();
            if (obj != null && !TextUtils.isEmpty(((MonthIncomeModel) (obj)).getMonth()) && !TextUtils.isEmpty(((MonthIncomeModel) (obj)).getYear()))
            {
                fragment.monthIncomes.add(pie.getPreMonthView());
            }
            obj = pie.getTwoMonthAgoView();
            if (obj != null && !TextUtils.isEmpty(((MonthIncomeModel) (obj)).getMonth()) && !TextUtils.isEmpty(((MonthIncomeModel) (obj)).getYear()))
            {
                fragment.monthIncomes.add(pie.getTwoMonthAgoView());
            }
            // showMonth(0) runs only when at least one month was kept, while state 4 is set in
            // either case.
            if (fragment.monthIncomes != null && fragment.monthIncomes.size() != 0)
            {
                fragment.showMonth(0);
            }
            fragment.emptyLayout.setState(4);
            return;
        }
    }
}
