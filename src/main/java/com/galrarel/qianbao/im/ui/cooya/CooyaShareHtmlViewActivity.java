/*
 * HTML viewer that carries a news item and offers a single share action that is always shown in
 * the action bar.
 */
package com.galrarel.qianbao.im.ui.cooya;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;

public class CooyaShareHtmlViewActivity extends CooyaHtmlViewActivity
{
    private NewsModel.NewsItemModel newsItem = null;

    public static void startWithModel(BaseActivity baseActivity, NewsModel.NewsItemModel item)
    {
        Intent intent = new Intent(baseActivity, CooyaShareHtmlViewActivity.class);
        intent.putExtra("url", item.getUrl());
        // The item travels as a Parcelable extra so that initData can restore it; a null item
        // fails earlier, at getUrl.
        intent.putExtra("model", item);
        baseActivity.startActivity(intent);
    }

    @Override public void initData()
    {
        super.initData();
        newsItem = getIntent().getParcelableExtra("model");
    }


    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // This does not call the parent version, so hideMenu and the inherited menu are ignored.
        // Id 0 is the value onOptionsItemSelected matches.
        final int share_id = 0;
        MenuItem share =
                menu.add(Menu.NONE, share_id, Menu.NONE, null).setIcon(R.drawable.cooya_html_share_button);
        MenuItemCompat.setShowAsAction(share, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case 0:
                qianbaoshare();
                return true;
            default:
                // Any other id goes to the parent's handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
