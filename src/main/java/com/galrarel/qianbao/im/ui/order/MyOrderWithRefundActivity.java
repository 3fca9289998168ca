package com.galrarel.qianbao.im.ui.order;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.R;

/**
 * The buyer's orders with a "退款/售后" entry in the action bar that opens the refund list.
 */
public class MyOrderWithRefundActivity extends MyOrderActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, 1, 1, getString(R.string.refund_after_sale));
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            new RefundOrderClickListener(this).onClick(getWindow().getDecorView());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
