package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ZoomButtonsController;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistributionSearchActivity extends BaseActivity {

    @ViewInject(R.id.wb_task_search)
    private WebView webView;

    /**
     * Used as the prefix of the preferences file name, so each user id gets its own history file.
     */
    private String tag = DistributionSearchActivity.class.getSimpleName();
    /**
     * Keys are keywords and values are Long times in milliseconds. saveHistory and getHistoryList
     * cast every value to Long, so only putLong entries may be written here.
     */
    private SharedPreferences historyPrefs;
    EditText searchEditText;
    ImageView clearButton;

    /** 用输入框中的关键词搜索,并清空输入框 **/
    static void searchFromInput(DistributionSearchActivity activity) {
        // Trimming makes " shoes " and "shoes" share one history key, and input of only spaces is
        // ignored.
        String keyword = activity.searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            activity.saveHistory(keyword);
            DistributionSearchResultActivity.launch(activity, keyword);
            activity.searchEditText.setText("");
        }
    }

    @Override
    public void initViews(Context context, View view) {
        // The file name joins the class name and the user id; for user id 42 it is
        // "DistributionSearchActivity42".
        historyPrefs = getSharedPreferences((tag + HomeUserInfo.getInstance().getUserId()), Context.MODE_PRIVATE);
        View title = LayoutInflater.from(this).inflate(R.layout.distribution_search, null);
        mActionBar.setCustomView(title, new ActionBar.LayoutParams(-1, -2, 21));
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setTitle("");

        this.searchEditText = (EditText) title.findViewById(R.id.search_edittext);
        Utils.setEditCursor(this.searchEditText, R.drawable.cursor_green);
        this.clearButton = (ImageView) title.findViewById(R.id.search_clear);
        title.findViewById(R.id.icon_search).setOnClickListener(new SearchActivityClickListener(this));
        this.webView.getSettings().setSupportMultipleWindows(true);// 多窗口
        this.webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        this.webView.getSettings().setSupportZoom(true); // 支持缩放
        this.webView.getSettings().setUseWideViewPort(true); // 使用宽视口
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setJavaScriptEnabled(true); // 支持js
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 设置渲染的优先级
        this.webView.getSettings().setBlockNetworkImage(false); // 保证图片正常显示
        this.webView.getSettings().setUserAgentString(RuntimeSettings.userAgentPrefix); // 设置标识
        this.webView.getSettings().setDomStorageEnabled(true); //web data 浏览器本地存储
        this.webView.getSettings().setAppCacheMaxSize(1024*1024*8);  //设置缓冲大小，我们设置的是8M    
        // The app cache goes under the app's own cache directory, with the 8 MB limit set above
        // being 8,388,608 bytes.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        this.webView.getSettings().setAppCachePath(appCachePath);   
        this.webView.getSettings().setAllowFileAccess(true);    
        this.webView.getSettings().setAppCacheEnabled(true);   

        // 去掉页面缩放控制控件
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            try {
                Field field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field.set(webView, mZoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        webView.requestFocus();
        // The asset page defines setHistoryList, which saveHistory and onPageFinished call with
        // the stored keywords.
        this.webView.loadUrl("file:///android_asset/taskMobile/distribution_search.html");
        // This client is what catches the page's qbao links and pushes the history once loading
        // finishes.
        this.webView.setWebViewClient(new JsBridgeWebViewClient());
    }

    /**
     * Pairs a stored keyword with its saved time so the comparators can sort the history.
     */
    final class SearchHistoryEntry {
        private String keyword;
        private long timestamp;

        public final String getKeyword() {
            return keyword;
        }

        public final long getTimestamp() {
            return timestamp;
        }

        public SearchHistoryEntry(String keyword, long timestamp) {
            this.keyword = keyword;
            this.timestamp = timestamp;
        }
    }

    final void saveHistory(String keyword) {
        // Saving a keyword that already exists only overwrites its time, so repeats never raise
        // the entry count.
        historyPrefs.edit().putLong(keyword, System.currentTimeMillis()).commit();
        // Each call adds at most one key, so removing a single entry brings a sixth entry back
        // down to five.
        if (historyPrefs.getAll().size() > 5) {
            Map<String, ?> map = historyPrefs.getAll();
            List<SearchHistoryEntry> list = new ArrayList<SearchHistoryEntry>();
            for (String key : map.keySet()) {
                list.add(new SearchHistoryEntry(key, (Long) map.get(key)));
            }
            // The entry that SearchScoreComparator puts last is the one dropped from the file.
            Collections.sort(list, new SearchScoreComparator(this));
            historyPrefs.edit().remove(((SearchHistoryEntry) list.get(list.size() - 1)).getKeyword()).commit();
        }

        // ArrayList.toString joins the quoted items, giving for example
        // javascript:setHistoryList(['a', 'b']).
        String searchHistoryUrl = "javascript:setHistoryList("+getHistoryList().toString() +")";
        this.webView.loadUrl(searchHistoryUrl);
    }

    private final class JsBridgeWebViewClient extends WebViewClient {
        private JsBridgeWebViewClient() {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("qbao://app/actionBar/ioc")) { // 页面回调
                url = url.replace("qbao://app/actionBar/ioc?", "");
                HashMap<String, String> params = new HashMap<String, String>();
                String[] kvs = url.split("&");
                if (kvs != null && kvs.length > 0) {
                    for (int i = 0; i < kvs.length; i++) {
                        // Pieces without '=' are skipped. "k=" maps k to "" because split drops
                        // trailing empty strings, and for "k=a=b" only "a" is kept.
                        if (!TextUtils.isEmpty(kvs[i]) && kvs[i].contains("=")) {
                            String[] kv = kvs[i].split("=");
                            if (kv.length > 1) {
                                params.put(kv[0], kv[1]);
                            } else {
                                params.put(kv[0], "");
                            }
                        }
                    }
                }
                String action = params.get("action");
                String object = params.get("object");
                if ("taskSearch".equals(action)) {
                    // The page sends the keyword URL-encoded, so "a%2Bb" becomes "a+b" and a plain
                    // "+" becomes a space.
                    String searchKey = URLDecoder.decode(object);
                    if (!TextUtils.isEmpty(searchKey.trim())) {
                        saveHistory(searchKey);
                        DistributionSearchResultActivity.launch(DistributionSearchActivity.this, searchKey);
                    }
                } else if ("taksHistoryDel".equals(action)) {
                    String historyDel = URLDecoder.decode(object);
                    if (!TextUtils.isEmpty(historyDel.trim())) {
                        historyPrefs.edit().remove(historyDel).commit();
                    }
                }
                // Returning true consumes the link, so the WebView never tries to load the custom
                // scheme itself.
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // Once the page has loaded, setHistoryList exists, so the stored history is pushed on
            // every load.
            String searchHistoryUrl = "javascript:setHistoryList("
					+ getHistoryList().toString() + ")";
			DistributionSearchActivity.this.webView.loadUrl(searchHistoryUrl);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, for example on returning from the results screen,
        // the cursor goes back to the keyword box.
        if (hasFocus) {
            this.searchEditText.requestFocus();
        }
    }

    @Override
    public void bindListener() {
        this.searchEditText.addTextChangedListener(new ClearButtonTextWatcher(this));
        this.clearButton.setOnClickListener(new SearchClearClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_search_activity;
    }

    /** 获取搜索历史词列表(最多5个) **/
    public final ArrayList<String> getHistoryList() {
        Map<String, ?> map = historyPrefs.getAll();
        List<SearchHistoryEntry> list = new ArrayList<SearchHistoryEntry>();
        for (String key : map.keySet()) {
            list.add(new SearchHistoryEntry(key, (Long) map.get(key)));
        }
        // Page order comes from SearchRankComparator. Because saveHistory trims after each insert,
        // the list holds at most five items.
        Collections.sort(list, new SearchRankComparator(this));
        ArrayList<String> arrays = new ArrayList<String>();
        // Each keyword becomes a single-quoted script string: it's becomes 'it\'s' and a\b becomes
        // 'a\\b'.
        for (SearchHistoryEntry searchHistoryEntry : list) {
            // 转义反斜杠和单引号,使关键词作为脚本字符串传入
            arrays.add("'"+searchHistoryEntry.getKeyword().replace("\\", "\\\\").replace("'", "\\'")+"'");
        }
        return arrays;
    }

}
