/*
 * Opens the 宝约 home page in the purple-themed share viewer, building its url from a base url plus
 * city and location parameters. On a new intent it takes that intent's url and loads it in place.
 * The menu depends on the launching url: share=1 adds the share menu, otherwise help=1 adds the
 * help menu; share runs qianbaoshare and help opens a fixed help page. New-window links open in
 * BaoyueShareViewerActivity.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;

public class BaoyueMainAvtivity extends BaoyueShareViewerActivity implements UiMarker{

    public static boolean enabled=true;

    /**
     * Opens the 宝约 home page for a city: the city name and code and the coordinates are added to
     * url as query parameters.
     */
    public static void launch(android.app.Activity act, String url, String city, String code, String lon, String lat) {
        // A null url is treated as empty, so the result then holds only the four query parameters.
        android.net.Uri.Builder builder = android.net.Uri.parse(url == null ? "" : url).buildUpon();
        builder.appendQueryParameter("cityName", city == null ? "" : city);
        builder.appendQueryParameter("cityCode", code == null ? "" : code);
        builder.appendQueryParameter("lon", lon == null ? "" : lon);
        builder.appendQueryParameter("lat", lat == null ? "" : lat);
        Intent intent = new Intent(act, BaoyueMainAvtivity.class);
        intent.putExtra("url", builder.build().toString());
        act.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Overwrites the url field with the new intent's value; a missing extra sets it to null
        // before loadUrl.
        url = intent.getStringExtra("url");
        loadUrl(url);
    }

    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.QBTheme_Holo_Purple);
        super.setContentView(layoutResID);
    }
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.baoyue_actionbar_color);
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
        i.putExtra("userAgent",isSetUserAgent);
        mContext.startActivity(i);

        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        String urlStr = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(urlStr)) {
            Uri iUrl = Uri.parse(urlStr);
            // share=1 takes precedence, so a url with both share=1 and help=1 adds only the share
            // menu here.
            if ("1".equals(iUrl.getQueryParameter("share"))) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.baoyue_html_viewer_menu, menu);
            }else if("1".equals(iUrl.getQueryParameter("help"))){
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
            case R.id.more://分享
                qianbaoshare();
                break;
            case R.id.help://帮助
                Intent intent = new Intent(this, BaseHtmlActivity.class);
                intent.putExtra("url","https://mbaoy.qbao.com/baoy/h5/release/h5App/help/page.html");
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
