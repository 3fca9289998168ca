/*
 * Lets the user pick goods to recommend in a live broadcast, starting from the list passed in the
 * "goods" extra. A paged product list loads from either the user's own products or, when
 * "isOtherShop" is set, the products of the "shop" extra. A horizontal strip mirrors the current
 * selection. The search screen is launched with the same selection and shop context under request
 * code 110, and its result replaces the selection. Commit returns the selection, plus the shop in
 * other-shop mode, as RESULT_OK and finishes.
 */
package com.galrarel.qianbao.im.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveAllGoodsResponse;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.model.live.LiveGoodsShop;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.GoodsSelectAdapter;
import com.galrarel.qianbao.im.ui.live.adapter.LiveGoodsAdapter;
import com.galrarel.qianbao.im.ui.live.components.dialog.DialogFactory;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播-选择商品页面
 */
public class LiveChooseGoodsActivity extends BaseActivity implements View.OnClickListener {

    ImageView searchView;
    private View selectedGoodsContainer;
    private Button commitButton;

    LinearLayout emptyView;

    PullToRefreshListView goodsListView;
    ArrayList<LiveGoods> goodsList;
    GoodsSelectAdapter goodsAdapter;

    private RecyclerView selectedGoodsRecycler;
    private LiveGoodsAdapter selectedGoodsAdapter;

    /**
     * Current page number of the product list, starting at 1.
     */
    int page = 1;

    /**
     * This one list instance is pushed into both adapters by refreshSelectedViews. A result from
     * the search screen replaces it with a new list.
     */
    ArrayList<LiveGoods> selectedGoods;

    Dialog dialog;

    private boolean isOtherShop;
    private LiveGoodsShop shop;

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_choosegoods;
    }

    @Override
    public void initViews(Context context, View layout) {

        // The action bar is hidden because the layout supplies its own back and search icons.
        getSupportActionBar().hide();

        // Unchecked cast of the serialized extra. refreshSelectedViews treats a null list as
        // empty.
        selectedGoods = (ArrayList<LiveGoods>) getIntent().getSerializableExtra("goods");

        searchView = (ImageView) findViewById(R.id.iv_search);
        selectedGoodsContainer = findViewById(R.id.include_live_selected_goods);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        commitButton = (Button) findViewById(R.id.btn_commit);

        goodsListView = (PullToRefreshListView) findViewById(R.id.lv_goods);
        // Pull and release labels are set separately for the top and bottom directions, and one
        // refreshing label serves both.
        LoadingLayoutProxy listViewLoadingLayout = (LoadingLayoutProxy) goodsListView.getLoadingLayoutProxy();
        listViewLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        listViewLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        listViewLoadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        listViewLoadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        listViewLoadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        listViewLoadingLayout.reset();
        goodsListView.setAllowOverScroll(true);
        goodsListView.setDirectReset(true);
        goodsListView.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables pull-down and pull-up gestures, and both are handled by
        // GoodsListRefreshListener holding this activity.
        goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
        goodsListView.setOnRefreshListener(new GoodsListRefreshListener(this));
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsSelectAdapter(this, goodsList);
        goodsAdapter.setListener(new GoodsRefreshCallback(this));
        goodsListView.setAdapter(goodsAdapter);

        selectedGoodsRecycler = (RecyclerView) findViewById(R.id.rl_selected_goods);
        selectedGoodsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedGoodsAdapter = new LiveGoodsAdapter(this, selectedGoods);
        selectedGoodsRecycler.setAdapter(selectedGoodsAdapter);
        selectedGoodsAdapter.setOnGoodsClickListener(new GoodsRemoveListener(this));

        // Runs before any product data arrives so the strip shows or hides according to the
        // selection passed in.
        refreshSelectedViews();

        showWaitingDialog();

        // Both values must be read before loadGoods(1), which chooses its endpoint and shop id
        // from them.
        isOtherShop = getIntent().getBooleanExtra("isOtherShop", false);
        shop = (LiveGoodsShop) getIntent().getSerializableExtra("shop");
        loadGoods(1);

    }

    /**
     * Marks the selection in the product list first, then shows the strip only for a non-empty
     * selection. When the selection is empty, the strip adapter is not updated, but its container
     * is GONE, so old items stay out of sight.
     */
    public final void refreshSelectedViews() {

        goodsAdapter.setSelected(selectedGoods);
        goodsAdapter.notifyDataSetChanged();

        if (selectedGoods == null || selectedGoods.size() == 0) {
            selectedGoodsContainer.setVisibility(View.GONE);
        } else {
            selectedGoodsContainer.setVisibility(View.VISIBLE);
            selectedGoodsAdapter.setGoods(selectedGoods);
            selectedGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The page argument shadows the field and is handed to the response listener so it knows which
     * page arrived. In other-shop mode, the shop must be non-null because its id is read here.
     */
    final void loadGoods(int page) {
        String url;
        HashMap<String, String> params = new HashMap<>();
        if (isOtherShop) {
            url = "https://m.live-service.example/shopping/parse2/searotherproducts";
            params.put("currentpage", String.valueOf(page));
            // Only the other-shop endpoint takes a shop id; both endpoints send the page as
            // "currentpage".
            params.put("shopid", shop.getShopId());
        } else {
            url = "https://m.live-service.example/shopping/searchproducts";
            params.put("currentpage", String.valueOf(page));
        }
        getDataFromServer(1, url, params, LiveAllGoodsResponse.class,
                new GoodsListResponseListener(this, page), new GoodsListErrorListener(this));
    }

    @Override
    public void bindListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        searchView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(LiveChooseGoodsActivity.this, LiveGoodsSearchActivity.class);
                intent.putExtra("goods", selectedGoods);
                intent.putExtra("isOtherShop", isOtherShop);
                intent.putExtra("shop", shop);
                // The search screen receives the current selection and shop context. Its OK result
                // under code 110 is handled in onActivityResult.
                startActivityForResult(intent, 110);
                break;
            case R.id.btn_commit:
                // An empty selection asks for confirmation first, and GoodsDismissClickListener
                // handles the dialog's buttons.
                if (selectedGoods.size() == 0) {
                    dialog = DialogFactory.showPromptDialog(this, "您确定不推荐任何商品？", "否", "是", new GoodsDismissClickListener(this));
                    dialog.show();
                } else {
                    returnSelectedGoods();
                }
                break;
        }
    }

    /**
     * The shop is attached only in other-shop mode, so the caller can tell whose products were
     * chosen.
     */
    final void returnSelectedGoods() {
        Intent intent = new Intent();
        intent.putExtra("goods", selectedGoods);
        if (isOtherShop) {
            intent.putExtra("shop", shop);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result leaves the current selection untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 110:
                // Replaces the selection reference wholesale. refreshSelectedViews then hands the
                // new list to both adapters.
                selectedGoods = (ArrayList<LiveGoods>) data.getSerializableExtra("goods");
                refreshSelectedViews();
                break;
        }
    }

}
