/*
 * Shows a card-editing screen whose options menu has a settings item with id 1. Selecting that
 * item opens a bottom list with two actions, set as default and unbind, which are handled by a
 * listener given this activity.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class SetOpeningBankInfoActivity extends BaseActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem addPersonMenuItem = menu.add(Menu.NONE, 1, 1, "设置");
        addPersonMenuItem.setIcon(R.drawable.my_setting);
        MenuItemCompat.setShowAsAction(addPersonMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        // The item is created hidden, so it stays out of the action bar unless it is later made
        // visible.
        addPersonMenuItem.setVisible(false);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:

                BottomListDialog boDialog = new BottomListDialog(this);
                // The listener identifies the chosen action by its index: 0 for set as default and
                // 1 for unbind.
                boDialog.setItems(new String[]{ "设为默认", "解除绑定"});
                boDialog.setOnItemClickListener(new SetOpeningBankItemClickListener(this));
                boDialog.show();

                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_opening_bank_info;
    }

    @Override
    public void initViews(Context context, View view) {
        mActionBar.setTitle("银行卡编辑");
    }

    @Override
    public void bindListener() {

    }
}
