/*
 * Lets the user search products by keyword, page through the results and pick goods to recommend,
 * then returns the picked list to the caller. initViews wires the search box, list, adapter and
 * reminder dialog, and reads the caller's extras: the earlier selection, the isOtherShop flag and
 * the shop. loadPage sends a paged keyword search to one of two endpoints chosen by isOtherShop,
 * giving the page number to the response listener. The commit button returns the adapter's
 * selection as the "goods" result extra, or shows the reminder dialog when more than six are
 * selected.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveAllGoodsResponse;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.model.live.LiveGoodsShop;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.GoodsSelectAdapter;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 推荐商品
 */
public class LiveGoodsSearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Backing list for goodsAdapter; the adapter is built on this same instance in initViews.
     */
    ArrayList<LiveGoods> goods;
    Dialog maxGoodsDialog;
    /**
     * Read from the "isOtherShop" extra; when true, searches go to the other-shop endpoint and
     * also carry the shop id.
     */
    boolean isOtherShop;
    /**
     * Search term used by loadPage; while it is empty, loadPage sends nothing.
     */
    String keyword;

    EditText searchInput;

    /**
     * Returns before showing the waiting dialog when keyword is empty, so keyword must be set
     * before a load. The page goes out as a string under "currentpage", e.g. page 2 becomes "2".
     */
    void loadPage(int page) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        String url;
        if (isOtherShop) {
            url = "https://m.livestream.example/shopping/parse2/searotherproducts";
            params.put("currentpage", String.valueOf(page));
            params.put("keyword", keyword);
            // Reads shop, which initViews takes from the "shop" extra.
            params.put("shopid", shop.getShopId());
        } else {
            url = "https://m.livestream.example/shopping/searchproducts";
            params.put("currentpage", String.valueOf(page));
            params.put("keyword", keyword);
        }
        // The requested page is handed to the response listener together with this activity.
        getDataFromServer(1, url, params, LiveAllGoodsResponse.class,
                new GoodsSearchResponseListener(this, page), new GoodsSearchErrorListener(this));
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_searchgoods;
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        getSupportActionBar().hide();

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new GoodsSearchEditorActionListener(this));

        goodsList = (PullToRefreshListView) findViewById(R.id.lv_goods);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        commitButton = (Button) findViewById(R.id.btn_commit);

        // Pulling starts disabled here even though a refresh listener is attached.
        goodsList.setMode(PullToRefreshBase.Mode.DISABLED);
        goodsList.setOnRefreshListener(new GoodsSearchRefreshListener(this));

        goods = new ArrayList<>();
        goodsAdapter = new GoodsSelectAdapter(this, goods);
        // Seeds the adapter with the caller's earlier selection from the "goods" extra, so the
        // returned list can include goods picked before.
        goodsAdapter.setSelected((ArrayList<LiveGoods>) getIntent().getSerializableExtra("goods"));
        goodsAdapter.setListener(new GoodsSelectionListener(this));
        goodsList.setAdapter(goodsAdapter);

        // Built once here; onClick only shows it when the selection is over six.
        maxGoodsDialog = DialogFactory.showReminderDialog(this, "您最多只可以推荐6件商品", "确定",
                new GoodsSearchDismissListener(this));

        // Both extras are read at setup, and loadPage relies on them.
        isOtherShop = getIntent().getBooleanExtra("isOtherShop", false);
        shop = (LiveGoodsShop) getIntent().getSerializableExtra("shop");
    }

    @Override
    public void bindListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                searchInput.setText("");
                break;
            case R.id.btn_commit:
                // Seven or more selected goods block the commit: a size of 6 returns the list, a
                // size of 7 shows the dialog and keeps the activity open.
                if(goodsAdapter.getSelected().size() > 6) {
                    maxGoodsDialog.show();
                    return;
                }

                Intent intentRes = new Intent();
                // The selection goes back under "goods", the same key the initial selection is
                // read from.
                intentRes.putExtra("goods", goodsAdapter.getSelected());
                setResult(RESULT_OK, intentRes);

                finish();
                break;
        }
    }

    PullToRefreshListView goodsList;
    LinearLayout emptyView;
    GoodsSelectAdapter goodsAdapter;
    Button commitButton;
    LiveGoodsShop shop;
    int currentPage = 1;
}
