package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

/** The buyer's order screens as a user opens them: the me tab's order entries, a list row. */
final class MyOrders {

    private MyOrders() {
    }

    /** Signed in as the phone, the me tab's order entry (a view id of its order row) tapped. */
    static MyOrderActivity open(String phone, int entryId) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(entryId) != null);
        main.findViewById(entryId).performClick();
        return (MyOrderActivity) AppFlow.follow(main);
    }

    /** A tab of the orders screen once its list holds that many orders. */
    static MyOrderFragment tab(MyOrderActivity orders, int tab, int rows) throws Exception {
        MyOrderFragment fragment = (MyOrderFragment) orders.tabs.get(tab).getFragment();
        AppFlow.waitFor(() -> fragment.orders.size() == rows);
        return fragment;
    }

    /** The detail of a list row, once it shows that status. */
    static OrderDetailActivity openRow(MyOrderActivity orders, MyOrderFragment tab, int row, String status) throws Exception {
        ListView list = tab.listView.getRefreshableView();
        list.performItemClick(tab.adapter.getView(row, null, list), row, 0);
        OrderDetailActivity detail = (OrderDetailActivity) AppFlow.follow(orders);
        TextView shown = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> status.equals(shown.getText().toString()));
        return detail;
    }
}
