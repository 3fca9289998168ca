/*
 * Searches shops by keyword and lets the user choose goods from one of them. Results appear in a
 * list whose pull gestures are disabled. Tapping a shop opens LiveChooseGoodsActivity in
 * other-shop mode with an empty selection under request code 110. When that screen returns OK,
 * this activity copies its "goods" and "shop" extras into its own result and finishes, so the
 * choice passes back through both screens.
 */
package com.galrarel.qianbao.im.ui.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveAllGoodsShopResponse;
import com.galrarel.qianbao.im.model.live.LiveGoods;
import com.galrarel.qianbao.im.model.live.LiveGoodsShop;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.live.adapter.ShopAdapter;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveChooseGoodsShopSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    EditText searchInput;

    PullToRefreshListView shopListView;
    LinearLayout emptyView;
    ArrayList<LiveGoodsShop> shops;
    ShopAdapter shopAdapter;

    /**
     * Page number paired with the keyword when searching.
     */
    int page = 1;
    /**
     * searchShops reads this field; the search method itself never sets it.
     */
    String keyword;

    /**
     * A null or empty keyword sends no request. The page goes to the response listener so it can
     * tell a first page from a later one.
     */
    void searchShops(int page) {
        if (!TextUtils.isEmpty(keyword)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("keyword", keyword);
            // This endpoint takes "page", while the goods endpoints use "currentpage".
            params.put("page", String.valueOf(page));
            getDataFromServer(1, "https://m.live-service.example/shopping/parse2/searchshops", params,
                    LiveAllGoodsShopResponse.class, new GoodsShopSearchResponseListener(this, page), new GoodsShopSearchErrorListener(this));
        }
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_searchgoodsshop;
    }

    @Override
    public void initViews(Context context, View layout) {

        getSupportActionBar().hide();

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The IME search key triggers ShopSearchEditorActionListener, which holds this activity.
        searchInput.setOnEditorActionListener(new ShopSearchEditorActionListener(this));

        shopListView = (PullToRefreshListView) findViewById(R.id.lv_goods);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        // The list starts with pull gestures disabled, even though a refresh listener is attached
        // below.
        shopListView.setMode(PullToRefreshBase.Mode.DISABLED);
        shopListView.setOnRefreshListener(new SearchRefreshListener(this));
        shops = new ArrayList<>();
        shopAdapter = new ShopAdapter(this, shops);
        shopListView.setAdapter(shopAdapter);
        shopListView.setOnItemClickListener(this);

    }

    @Override
    public void bindListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Only the text box is cleared; keyword, page and the shown results stay as they
                // were.
                searchInput.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the click position, so the first shop row arrives as
        // position 1 and maps to getShop(0).
        LiveGoodsShop shop = shopAdapter.getShop(position - 1);
        Intent intent = new Intent(this, LiveChooseGoodsActivity.class);
        intent.putExtra("isOtherShop", true);
        intent.putExtra("shop", shop);
        // An empty list is passed so the goods chooser starts with no selection and its selected
        // strip hidden.
        intent.putExtra("goods", new ArrayList<LiveGoods>());
        startActivityForResult(intent, 110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled goods choice keeps this search screen open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 110:
                // Both extras are forwarded as-is, with no check for null.
                ArrayList<LiveGoods> goods = (ArrayList<LiveGoods>) data.getSerializableExtra("goods");
                LiveGoodsShop shop = (LiveGoodsShop) data.getSerializableExtra("shop");
                Intent intent = new Intent();
                intent.putExtra("goods", goods);
                intent.putExtra("shop", shop);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
