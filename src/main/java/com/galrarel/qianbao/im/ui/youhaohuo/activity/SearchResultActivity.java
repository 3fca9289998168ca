/*
 * Shows search results for a keyword given in the launching intent, in one of two fragments that
 * share the `contentFrame` container. `start` packs source, from, keyword and a flag into the
 * intent, starts the activity for a result and sends a click statistic. `initViews` reads those
 * extras into fields and looks up the header views, and `bindListener` relies on both, so it must
 * run after `initViews`. `switchFragment` keeps at most one instance of each fragment, so
 * switching back shows the earlier instance instead of rebuilding it. While alive, the activity
 * listens on the default EventBus for `StuffRefreshEvent`, and the back key hands
 * `RESULT_CANCELED` to the caller.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.search.SearchFragment;
import com.galrarel.qianbao.im.ui.youhaohuo.search.ShopListFragment;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffRefreshEvent;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;

import de.greenrobot.event.EventBus;

/**
 * @className SearchResultActivity
 * @description 搜索结果界面
 */
public class SearchResultActivity extends BaseActivity {
    private TextView backText;
    private ImageView topIcon;
    private boolean fromStuff;
    TextView fromText;
    ImageView fromIcon;
    SearchFragment searchFragment;
    ShopListFragment shopListFragment;
    String source;
    int from;
    String keyword;

    // Hides both fragments and shows (creating it on first use) the one at the given index
    static void switchFragment(SearchResultActivity activity, int index) {
        // Both existing fragments are hidden first, so after the commit only the chosen one is
        // visible; an index other than 0 or 1 builds a transaction that is never committed,
        // leaving the screen unchanged.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (activity.searchFragment != null) {
            transaction.hide(activity.searchFragment);
        }
        if (activity.shopListFragment != null) {
            transaction.hide(activity.shopListFragment);
        }
        switch (index) {
            case 0:
                if (activity.searchFragment == null) {
                    activity.searchFragment = SearchFragment.newInstance(activity.keyword);
                    transaction.add(R.id.contentFrame, activity.searchFragment);
                } else {
                    transaction.show(activity.searchFragment);
                }
                // commitAllowingStateLoss lets the switch run even after the activity state has
                // been saved, accepting that the change may be missing after a restore.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (activity.shopListFragment == null) {
                    // Unlike the search fragment, the shop list is also given `source`.
                    activity.shopListFragment = ShopListFragment.newInstance(activity.keyword, activity.source);
                    transaction.add(R.id.contentFrame, activity.shopListFragment);
                } else {
                    transaction.show(activity.shopListFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * The flag is stored under the key "frommStuff", the same spelling initViews reads, and
     * `RequestCode` comes back to the caller's onActivityResult with `RESULT_CANCELED` when back
     * is pressed here.
     */
    public static void start(Activity context, String source, int from, String keyword, boolean formStuff, int RequestCode){
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("from",from);
        intent.putExtra("keyword",keyword);
        intent.putExtra("frommStuff", formStuff);
        context.startActivityForResult(intent,RequestCode);

        // 埋点逻辑
        StuffStatistics.cachedPage = "qbao_search";
        StuffStatistics.sendStat("qbao_search", null, null, "click", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stuff_activity_search_result;
    }

    @Override
    protected boolean addWindowFeatures() {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        source=getIntent().getStringExtra("source");
        // A missing "from" counts as 0, which bindListener maps to the outer background; any other
        // value gets the inner one.
        from=getIntent().getIntExtra("from",0);
        keyword=getIntent().getStringExtra("keyword");
        // A missing flag counts as true.
        fromStuff = getIntent().getBooleanExtra("frommStuff", true);
        backText= (TextView) findViewById(R.id.tv_back);
        fromText= (TextView) findViewById(R.id.tv_from);
        fromIcon= (ImageView) findViewById(R.id.iv_from);
        topIcon = (ImageView) findViewById(R.id.iv_top);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the lifetime of the activity and unregistered in onDestroy, so refresh
        // events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(StuffRefreshEvent event){
        if (event != null) {
            // refresh true shows the top icon; false uses GONE, so the icon also gives up its
            // layout space.
            topIcon.setVisibility(event.refresh ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindListener() {
        fromText.setText(keyword);
        fromIcon.setImageResource(from==0? R.drawable.stuff_bg_outer:R.drawable.stuff_bg_inner);
        backText.setOnClickListener(new SearchResultCancelListener(this));
        fromIcon.setOnClickListener(new SearchResultToggleListener(this));
        fromText.setOnClickListener(new SearchResultConfirmListener(this));
        topIcon.setOnClickListener(new SearchResultRefreshListener(this));
    }

    @Override
    public void initData() {
        // Loading waits for the login check, whose callback is built with this activity.
        checkLoginQB(new SearchResultLoginCallback(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the cancelled result and finishes, then still passes the event on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
