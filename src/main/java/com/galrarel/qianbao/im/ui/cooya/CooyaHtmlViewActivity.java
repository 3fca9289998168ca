/*
 * HTML viewer screen with a custom action bar layout and colour, and an options menu that
 * subclasses can suppress through hideMenu.
 */
package com.galrarel.qianbao.im.ui.cooya;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

public class CooyaHtmlViewActivity extends HTMLViewerActivity
{
    /** When true the page is shown without the options menu. */
    protected boolean hideMenu = false;

    /**
     * The page address travels as the "url" extra, the same key CooyaShareHtmlViewActivity uses.
     */
    public static void startWithUrl(BaseActivity baseActivity, String url)
    {
        Intent intent = new Intent(baseActivity, CooyaHtmlViewActivity.class);
        intent.putExtra("url", url);
        baseActivity.startActivity(intent);
    }

    @Override protected void initActionBar()
    {
        // The parent setup runs first; then the custom view, the bar background and the status bar
        // tint all take the same colour resource.
        super.initActionBar();
        mActionBar.setCustomView(R.layout.cooya_html_action_bar);
        mActionBar.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!hideMenu)
        {
            getMenuInflater().inflate(R.menu.cooya_html_viewer_menu, menu);
        }
        // Returning true still shows the menu, which stays empty when hideMenu is set.
        return true;
    }

}
