/*
 * Shows one issue's web page and adds a collect or uncollect menu item when a "journalInfo" extra
 * is present. The extras are read before super.initData so they are set before the base viewer
 * starts its work. After each page finishes, a task posted to the web view rebuilds the menu. The
 * chosen action calls collectMag or removeMagCollection with the same toggle and error listeners.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.galrarel.qianbao.im.model.journal.JournalInfo;
import com.galrarel.qianbao.im.ui.journal.api.JournalApi;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * 杂志详情网页（extra "url"）；带 "journalInfo" 时菜单可收藏/取消收藏这一期。
 * viewMode 1 表示已收藏，0 表示未收藏。
 */
public class JournalHtmlViewerActivity extends HTMLViewerActivity {

    private static final int MENU_COLLECT = 1;

    int viewMode = 0;
    JournalInfo journalInfo;

    @Override
    public void initData() {
        journalInfo = (JournalInfo) getIntent().getSerializableExtra("journalInfo");
        viewMode = getIntent().getIntExtra("viewMode", 0);
        super.initData();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        webView.post(new HtmlViewerInvalidateMenuTask(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (journalInfo != null) {
            // The label follows viewMode at the time the menu is built: 1 gives "取消收藏" and any
            // other value gives "收藏".
            MenuItem item = menu.add(0, MENU_COLLECT, 0, viewMode == 1 ? "取消收藏" : "收藏");
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is handled only when journalInfo is set, since both requests need its id. The
        // waiting dialog is shown before the request, and true is returned so the base class does
        // not also handle the item.
        if (item.getItemId() == MENU_COLLECT && journalInfo != null) {
            showWaitingDialog();
            if (viewMode == 1) {
                JournalApi.removeMagCollection(journalInfo.getId(), (com.android.volley.Response.Listener) new HtmlViewerToggleListener(this),
                        new HtmlViewerErrorListener(this));
            } else {
                JournalApi.collectMag(journalInfo.getId(), (com.android.volley.Response.Listener) new HtmlViewerToggleListener(this),
                        new HtmlViewerErrorListener(this));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
