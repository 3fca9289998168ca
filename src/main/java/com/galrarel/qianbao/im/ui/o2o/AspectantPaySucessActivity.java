/*
 * Confirms a completed payment using the shop name, amount and detail passed in through start. It
 * offers two links to trade flow screens through listener classes that receive this activity. The
 * action bar hides its title and up arrow. A "完成" menu item with id 0, always shown in the bar,
 * closes the screen, and all other items go to the base class.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class AspectantPaySucessActivity extends BaseActivity {


    public static void start(Context context, String shopName, String amount, String detail) {
        Intent intent = new Intent(context, AspectantPaySucessActivity.class);
        intent.putExtra("shopName", shopName);
        intent.putExtra("amount", amount);
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        String shopName = getIntent().getStringExtra("shopName");
        TextView shopNameView = (TextView) findViewById(R.id.shop_name);
        // An empty or missing extra keeps the layout's default text, and the same holds for amount
        // and detail below.
        if (!TextUtils.isEmpty(shopName)) {
            shopNameView.setText(shopName);
        }
        String amount = getIntent().getStringExtra("amount");
        TextView payRmbView = (TextView) findViewById(R.id.pay_rmb);
        if (!TextUtils.isEmpty(amount)) {
            payRmbView.setText(amount);
        }
        String detail = getIntent().getStringExtra("detail");
        TextView descriptionView = (TextView) findViewById(R.id.description);
        if (!TextUtils.isEmpty(detail)) {
            descriptionView.setText(detail);
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.asset_trade_flow).setOnClickListener(new PaySuccessAssetsClickListener(this));
        findViewById(R.id.baoquan_trade_flow).setOnClickListener(new PaySuccessBaoQuanClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.o2o_pay_sucess_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 here matches case 0 in onOptionsItemSelected, which finishes the screen.
        MenuItemCompat.setShowAsAction(menu.add(Menu.NONE, 0, 0, "完成"),
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Returning true keeps the menu, including the added item, on display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case 0:
                finish();
                break;
            default:
                // Ids other than 0 are passed to the base class, and its result is returned.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
