/*
 * Shows the user's 宝约 list page in the HTML viewer with the purple theme, the title 我的宝约 and a
 * tinted status bar. A help menu appears only when the url extra carries help=1, and choosing it
 * opens a fixed help page in a BaseHtmlActivity. Links that the page opens in a new window go to
 * BaoyueShareViewerActivity.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.UiMarker;

public class BaoyueListActivity extends HTMLViewerActivity implements UiMarker{
    @Override
    public void initViews(Context context, View customView) {
        super.initViews(context, customView);
        mActionBar.setTitle("我的宝约");
        setTheme(R.style.QBTheme_Holo_Purple);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before super.setContentView because the layout takes its styling from
        // the theme in place when it is inflated.
        setTheme(R.style.QBTheme_Holo_Purple);
        super.setContentView(layoutResID);
    }
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.baoyue_actionbar_color);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String urlStr = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(urlStr)) {
            Uri iUrl = Uri.parse(urlStr);
            // Example: a url ending in ?help=1 gets the help menu, while help=0, no query or an
            // empty url leaves the menu empty; true is returned either way.
            if ("1".equals(iUrl.getQueryParameter("help"))) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.baoyue_html_viewer_help_menu, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.help://帮助
                Intent intent = new Intent(this, BaseHtmlActivity.class);
                intent.putExtra("url","https://mbaoy.qbao.com/baoy/h5/release/h5App/help/page.html");
                startActivity(intent);
                break;
            default:
                // Items other than help fall back to HTMLViewerActivity's handling.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    /**
     * 创建新窗口并进行跳转
     *
     * @param url
     * @return true表示创建新窗口成功，false表示创建失败
     */
    @Override
    protected boolean openNewWindow(final String url) {

        Intent i = new Intent(mContext, BaoyueShareViewerActivity.class);
        i.putExtra("url",url);
        // The new activity receives the page url and the current isSetUserAgent flag.
        i.putExtra("userAgent",isSetUserAgent);
        mContext.startActivity(i);

        return true;
    }
}
