/*
 * Adds a 说明 action-bar item to the base HTML screen. Tapping it opens a fixed explanation page in
 * a plain BaseHtmlActivity.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;

public class CsiHtmlActivity extends BaseHtmlActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item uses 12 for both group and id. onOptionsItemSelected switches on that id, and
        // every other item goes to the base class.
        MenuItem item = menu.add(12, 12, 0, null);
        item.setIcon(R.drawable.icon_topbar_annotate);
        item.setTitle("说明");
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the item stays on the action bar.
        MenuItemCompat.setShowAsAction(item, 2);
        item.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 12:
            // The target is BaseHtmlActivity itself rather than this class, so the explanation
            // page doesn't get its own 说明 item.
            Intent intent = new Intent(mContext, BaseHtmlActivity.class);
            intent.putExtra("url", "https://pay.wallet.example/api/v12/csi/info.html");
            startActivity(intent);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
