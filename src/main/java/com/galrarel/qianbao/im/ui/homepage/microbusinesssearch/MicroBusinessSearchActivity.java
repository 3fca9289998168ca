/*
 * Runs the home search screen. The user picks a search type and types or picks a keyword, then
 * search() saves it to history and opens MicroBusinessSearchResultActivity with the type and
 * keyword. historyList backs the keyword list and is shared with SearchAutoCompleteAdapter and,
 * through a weak reference, with SuggestionHandler, so it is refilled in place. The camera button
 * offers camera or album, and onActivityResult passes the compressed image path to
 * GoodsSearchImageActivity. History is kept in SharedPreferences as newline-joined text, newest
 * first.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.ResultCallback;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.SearchAutoCompleteAdapter;
import com.galrarel.qianbao.im.utils.TakePicture;
import com.galrarel.qianbao.im.views.BottomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索：选择搜商品、店铺或好物，输入关键词（有联想和搜索历史）后打开搜索结果页。
 */
public class MicroBusinessSearchActivity extends BaseActivity {

    /**
     * GOODS is the starting type; refreshSearchTypes maps each value to the label shown.
     */
    public enum SearchType {
        GOODS, STORE, STUFF
    }

    /** 联想词请求的tag，输入变化时取消 */
    static final String requestTag = MicroBusinessSearchActivity.class.getName();

    private static final String PREFS = "micro_business_search";
    private static final String KEY_HISTORY = "history";
    /**
     * Upper bound on stored keywords; saveHistory drops the oldest beyond it.
     */
    private static final int MAX_HISTORY = 10;

    SearchType searchType = SearchType.GOODS;
    EditText searchEdit;
    TextView searchTypeText;
    View clearButton;
    View cameraButton;
    /** 是否可用拍照搜索 */
    boolean inputLocked;
    /** 首页搜索框里的提示词，空输入时按它搜索 */
    String defaultSearch;
    /** 列表里的关键词（历史或联想） */
    final List<String> historyList = new ArrayList<String>();
    final List<Object> goodsData = new ArrayList<Object>();
    SearchAutoCompleteAdapter keywordAdapter;
    SuggestionHandler suggestionHandler;
    private TypeSelectPopup typePopup;

    public static void start(Activity activity, String defaultSearch) {
        Intent intent = new Intent(activity, MicroBusinessSearchActivity.class);
        intent.putExtra("defaultSearch", defaultSearch);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_micro_business_search;
    }

    @Override
    public void initViews(Context context, View view) {
        searchTypeText = (TextView) findViewById(R.id.search_type_text);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.search_clear);
        cameraButton = findViewById(R.id.search_camera);
        ListView keywordList = (ListView) findViewById(R.id.search_keyword_list);
        // The adapter is given historyList itself, and keywords it reports through the callback go
        // straight to search().
        keywordAdapter = new SearchAutoCompleteAdapter(this, historyList, new KeywordPickCallback(this));
        keywordList.setAdapter(keywordAdapter);
        keywordList.setOnItemClickListener(new KeywordClickListener(this));
        // Must come after keywordAdapter is created, because the handler captures the adapter in
        // its constructor and would otherwise hold a null reference.
        suggestionHandler = new SuggestionHandler(this);
        typePopup = new TypeSelectPopup(this, searchTypeText, searchType);
        typePopup.setOnTypeSelectedListener(new SearchTypeChangeListener(this));
    }

    @Override
    public void bindListener() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        searchTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePopup.setSelectedType(searchType);
                typePopup.show(v);
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureOptions();
            }
        });
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text; an empty field falls back to defaultSearch inside
                // search().
                search(searchEdit.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
        defaultSearch = getIntent().getStringExtra("defaultSearch");
        // The layout's own hint is replaced only by a non-empty value.
        if (!TextUtils.isEmpty(defaultSearch)) {
            searchEdit.setHint(defaultSearch);
        }
        refreshSearchTypes(this);
        showHistoryList();
        // 是否开放拍照搜索
        getDataFromServer(0, ServerUrl.URL_MICRO_BUSINESS_SEARCH_MEDIA_STATUS, new MediaStatusTypeToken(this),
                new MediaStatusResponseListener(this), new SearchErrorListener(this));
        // The soft keyboard is requested after a 300 ms delay through ShowSoftInputRunnable.
        searchEdit.postDelayed(new ShowSoftInputRunnable(this), 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照（2011）或相册（2012）取到图片后按图搜索
        if ((requestCode == 2011 || requestCode == 2012) && resultCode == RESULT_OK) {
            // A camera result is read from TakePicture's own capture, and an album result from the
            // returned URI, each with 800, 800 as size arguments. A missing URI or an empty path
            // starts no image search.
            String path = requestCode == 2011
                    ? TakePicture.getInstance().getCompressedBitmapPathFromCamera(800, 800)
                    : (data == null || data.getData() == null ? null
                    : TakePicture.getInstance().getCompressedBitmapPath(data.getData(), 800, 800));
            if (!TextUtils.isEmpty(path)) {
                GoodsSearchImageActivity.start(this, path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending suggestion message so no request is sent after the screen is
        // destroyed.
        suggestionHandler.removeMessages(0);
        super.onDestroy();
    }

    /** 按关键词搜索；空输入按提示词搜索 */
    final void search(String keyword) {
        // Example: an empty field with defaultSearch "shoes" searches "shoes"; if both are empty,
        // the hint becomes a prompt and nothing is saved or opened.
        if (TextUtils.isEmpty(keyword)) {
            keyword = defaultSearch;
        }
        if (TextUtils.isEmpty(keyword)) {
            searchEdit.setHint(R.string.plz_enter_search_keywords);
            return;
        }
        saveHistory(keyword);
        MicroBusinessSearchResultActivity.start(this, searchType, keyword);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /**
     * Splits the stored text on newlines and skips empty pieces, so with nothing stored the result
     * is an empty list.
     */
    final List<String> loadHistory() {
        List<String> list = new ArrayList<String>();
        String saved = prefs().getString(KEY_HISTORY, "");
        for (String item : saved.split("\n")) {
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A repeated keyword moves to the front instead of being duplicated, then the list is trimmed
     * from the end. Example: [a, b] with b gives [b, a]; ten entries plus a new keyword drop the
     * oldest.
     */
    final void saveHistory(String keyword) {
        List<String> list = loadHistory();
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        // commit writes synchronously and returns only when the value is stored.
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", list)).commit();
    }

    /** 列表显示搜索历史 */
    final void showHistoryList() {
        // Refilled in place because keywordAdapter and SuggestionHandler hold this same list
        // instance.
        historyList.clear();
        historyList.addAll(loadHistory());
        keywordAdapter.notifyDataSetChanged();
    }

    final void showGoodsList() {
        keywordAdapter.notifyDataSetChanged();
    }

    static void clearGoodsList(MicroBusinessSearchActivity activity, List<Object> goodsData) {
        goodsData.clear();
    }

    /** 显示当前搜索类型 */
    static void refreshSearchTypes(MicroBusinessSearchActivity activity) {
        // Every value other than STORE and STUFF, that is GOODS, shows the goods label.
        switch (activity.searchType) {
            case STORE:
                activity.searchTypeText.setText(R.string.shop);
                break;
            case STUFF:
                activity.searchTypeText.setText("\u6211\u6709\u597d\u7269");
                break;
            default:
                activity.searchTypeText.setText(R.string.goods);
                break;
        }
    }

    /** 开放了“我有好物”时在类型上提示 */
    static void showOpenInfoTip(MicroBusinessSearchActivity activity) {
        activity.searchTypeText.setSelected(true);
    }

    final void showPictureOptions() {
        // Each option listener receives both the activity and this dialog.
        BottomDialog dialog = new BottomDialog(this);
        View options = LayoutInflater.from(this).inflate(R.layout.dialog_search_picture_options, null);
        options.findViewById(R.id.option_camera).setOnClickListener(new CameraOptionClickListener(this, dialog));
        options.findViewById(R.id.option_album).setOnClickListener(new AlbumOptionClickListener(this, dialog));
        options.findViewById(R.id.option_cancel).setOnClickListener(new CancelOptionClickListener(this, dialog));
        dialog.setCustomView(options);
        dialog.showDialog();
    }

    /** 输入停顿后取联想词（消息0，obj为输入） */
    static final class SuggestionHandler extends Handler {
        final WeakReference<List<String>> listRef;
        final WeakReference<SearchAutoCompleteAdapter> adapterRef;
        private final WeakReference<MicroBusinessSearchActivity> activityRef;

        SuggestionHandler(MicroBusinessSearchActivity activity) {
            super(Looper.getMainLooper());
            listRef = new WeakReference<List<String>>(activity.historyList);
            adapterRef = new WeakReference<SearchAutoCompleteAdapter>(activity.keywordAdapter);
            activityRef = new WeakReference<MicroBusinessSearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MicroBusinessSearchActivity activity = activityRef.get();
            // Other message codes are ignored, and no request is sent once the activity is
            // collected or finishing.
            if (msg.what != 0 || activity == null || activity.isFinishing()) {
                return;
            }
            // The typed text is URL-encoded into keyWord, and the request has no error listener.
            QBaoJsonRequest request = new QBaoJsonRequest(0, ServerUrl.URL_SEAR_GOODS_SUGGESTION + "?keyWord=" + android.net.Uri.encode((String) msg.obj),
                    new SuggestionListTypeToken(this), new SuggestionResponseListener(this), null);
            request.setTag(requestTag);
            activity.executeRequest(request);
        }
    }

    /** 点选列表里的关键词：填入并搜索 */
    static final class KeywordClickListener implements AdapterView.OnItemClickListener {
        final MicroBusinessSearchActivity activity;

        KeywordClickListener(MicroBusinessSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes historyList directly, so the list must match the rows the
            // adapter shows.
            String keyword = activity.historyList.get(position);
            // setText also fires SearchTextWatcher, because text watchers run on programmatic
            // changes too.
            activity.searchEdit.setText(keyword);
            activity.search(keyword);
        }
    }

    /**
     * Unlike a row click, a keyword from the adapter is searched without being put into the edit
     * field.
     */
    static final class KeywordPickCallback implements ResultCallback {
        final MicroBusinessSearchActivity activity;

        KeywordPickCallback(MicroBusinessSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(String keyword) {
            activity.search(keyword);
        }
    }
}
