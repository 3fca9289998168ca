/*
 * Shows one product's detail page and lets the user chat with the seller, pick a SKU, buy, share,
 * report and favourite it. Launch extras or a view-intent URI supply the product id and request
 * options, initData asks the server for the product, and bindGoodsInfo fills the views and
 * refreshes the action-bar menu. The goodsInfo and selectedModel fields are shared state. Price,
 * collect-state and buy logic all read them, so most actions do nothing or fall back until
 * goodsInfo is set. Two broadcast receivers registered in onCreate rebind on a pushed price change
 * or reload after login, and onDestroy unregisters them.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.model.AdItem;
import com.galrarel.qianbao.im.model.MarKetDetailItem;
import com.galrarel.qianbao.im.model.friends.UserHomePageInfo;
import com.galrarel.qianbao.im.model.goods.FreightTemplate;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;
import com.galrarel.qianbao.im.model.goods.GoodsItem;
import com.galrarel.qianbao.im.model.goods.GoodsModel;
import com.galrarel.qianbao.im.model.goods.GoodsPic;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.collection.MyCollectionActivity;
import com.galrarel.qianbao.im.ui.market.MarKetDetailActivity;
import com.galrarel.qianbao.im.ui.market.MarketActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.ui.order.ConfirmOrderActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.GoodsPicComparator;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;
import com.galrarel.qianbao.im.views.EmptyLayout;
import com.galrarel.qianbao.im.views.FlowLayout;
import com.galrarel.qianbao.im.views.LayersLayout;
import com.galrarel.qianbao.im.views.MoreTextViewAutoSplit;
import com.galrarel.qianbao.im.views.SlidingMenu;
import com.galrarel.qianbao.im.views.YsnowWebView;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;
import com.galrarel.qianbao.sdk.utils.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, LoginResponseReceiver.LoginListener {

    /**
     * Intent extra keys. Several also serve as request parameter names in requestGoodsDetail, so
     * changing a value changes both the launch contract and the server request.
     */
    private final static String EXTRA_PRODUCTID = "productId";
    private final static String EXTRA_FROM = "from";
    private final static String EXTRA_SOURCETYPE = "sourceType";
    private final static String EXTRA_PROMOTER = "promoter";
    private final static String EXTRA_LABEL_ID = "labelId";
    private final static String EXTRA_NEED_LABELID = "needLabelId";
    private final static String EXTRA_LOCATION = "location";

    /**
     * Request inputs for the detail call. Each starts as an empty string, but initViews may
     * overwrite it with null when the extra or query parameter is absent.
     */
    private String productId = "";
    private String sourceType = "";
    private String promoter = "";
    private String labelId = "";
    private String location = "";
    private boolean needLabelId = false;

    //UI引用 begin
    private RelativeLayout rootLayout;
    private TextView goodsNameText;
    private FrameLayout goodsDetailFrame;
    private View goodsDetailView;
    private TextView goodsPriceText;
    private View baoquanLogoView;
    private MoreTextViewAutoSplit goodsDescText;
    TextView personNameText;
    TextView saleNumText;
    TextView shopDesText;
    ImageView certificateImage;
    private TextView goodsDescMoreText;
    private FlowLayout tagContainer;
    RecyclingImageView headImage;
    private TextView carriageText;
    private TextView salesNumText;
    private TextView jia1fa10Text;
    private ViewFlow viewFlow;
    private AdBannerAdapter imagePagerAdapter;
    private LayersLayout layersLayout;
    CircleFlowIndicator circleIndicator;
    EmptyLayout emptyLayout;
    TextView merchantThumbNum;
    private TextView goodsThumbNum;
    private View goodsFilterView;
    private TextView selectModelText;
    private SlidingMenu expandedMenu;
    private YsnowWebView detailDescWebView;
    private View detailDescTipView;
    //UI引用 end

    UserHomePageInfo publisherInfo;

    /**
     * The product currently on screen. A null value here is what hides the menu items and makes
     * the option and buy handlers ignore clicks.
     */
    GoodsInfo goodsInfo = null;
     /**
      * Baseline that onBackPressed compares goodsInfo against to decide whether the caller must
      * learn of a change. When it is null, back navigation is plain.
      */
     GoodsInfo originalGoodsInfo = null;

    // goods status
    boolean collectStatus = false;

    /**
     * Banner items built from the product pictures. They are kept so that onResume can hand them
     * to the adapter again.
     */
    private ArrayList<Object> adItems = null;
    private BroadcastReceiver goodsPriceReceiver = null;

    private LoginResponseReceiver loginReceiver;

    /**
     * A single params instance passed to addView for every label view in bindGoodsInfo.
     */
    LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    private MenuItem shareMenuItem = null;
    private MenuItem reportMenuItem = null;
    private MenuItem collectMenuItem = null;

    /**
     * The SKU chosen for purchase. While it is null, the buy path opens the spec dialog instead of
     * ordering, and the price display falls back to the product price.
     */
    Dialog specDialog = null;
    GoodsModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Receivers are registered here and unregistered in onDestroy. The two must stay paired,
        // or the activity leaks them or unregistering throws.
        super.onCreate(savedInstanceState);
        //注册接收商品价格改变的广播
        goodsPriceReceiver = new GoodsPriceReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action carrying a GoodsInfo parcelable under "data" replaces the
        // displayed product (see GoodsPriceReceiver).
        filter.addAction("goods_price_changed");
        registerReceiver(goodsPriceReceiver, filter);

        loginReceiver = new LoginResponseReceiver(this);
        registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewFlow is only assigned in initViews, so it is null-checked here. Stopping the timer
        // ends the five-second auto-scroll started there.
        if (viewFlow != null) {
            viewFlow.stopAutoFlowTimer(); // stop auto scroll
        }

        //反注册接收商品价格改变的广播
        if (goodsPriceReceiver != null) {
            unregisterReceiver(goodsPriceReceiver);
        }
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Feeding the stored items back in when the activity returns refreshes the banner pages.
        // Before the first bind, adItems is null and nothing happens.
        if (imagePagerAdapter != null && adItems != null) {
            imagePagerAdapter.setItems(adItems);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_detail_activity;
    }

    @Override
    public void initViews(Context context, View parentView) {
        // When the activity is opened from a URI, the product id comes from the "args" query
        // parameter, and only the source type and promoter are read. location, labelId and
        // needLabelId keep their defaults, so those request parameters are never sent for URI
        // launches.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            productId = uri.getQueryParameter("args");
            sourceType = uri.getQueryParameter(EXTRA_SOURCETYPE);
            promoter = uri.getQueryParameter(EXTRA_PROMOTER);
        } else {
            productId = getIntent().getStringExtra(EXTRA_PRODUCTID);
            sourceType = getIntent().getStringExtra(EXTRA_SOURCETYPE);
            promoter = getIntent().getStringExtra(EXTRA_PROMOTER);
            location = getIntent().getStringExtra(EXTRA_LOCATION);
            labelId = getIntent().getStringExtra(EXTRA_LABEL_ID);
            needLabelId = getIntent().getBooleanExtra(EXTRA_NEED_LABELID, false);
        }
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        goodsNameText = (TextView) findViewById(R.id.goods_name_tv);
        goodsDetailFrame = (FrameLayout) findViewById(R.id.fl_goods_detail);
        goodsDetailView = findViewById(R.id.v_goods_detail);
        goodsPriceText = (TextView) findViewById(R.id.goods_price_tv);
        baoquanLogoView = findViewById(R.id.baoquanLogo);
        goodsDescText = (MoreTextViewAutoSplit) findViewById(R.id.goods_desc_tv);
        personNameText = (TextView) findViewById(R.id.person_name_tv);
        saleNumText = (TextView) findViewById(R.id.sale_num_tv);
        shopDesText = (TextView) findViewById(R.id.shop_des_tv);
        goodsDescMoreText = (TextView) findViewById(R.id.goods_desc_more_tv);
        tagContainer = (FlowLayout) findViewById(R.id.tag_container);
        headImage = (RecyclingImageView) findViewById(R.id.head_img);

        carriageText = (TextView) findViewById(R.id.carriage_tv);
        salesNumText = (TextView) findViewById(R.id.salesNum);
        // Placeholder carriage text. bindGoodsInfo hides the row when there are no freight
        // templates and replaces this text when the first template has postage zero or greater, so
        // it stays visible only for a null first template or a negative postage.
        carriageText.setText(Utils.formatQB(mContext, "$%s", "4000", R.drawable.icon_qb02));

        jia1fa10Text = (TextView) findViewById(R.id.jia1fa10);

        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        layersLayout = (LayersLayout) findViewById(R.id.layerslayout);
        circleIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        imagePagerAdapter = new AdBannerAdapter(this, viewFlow);

        // The banner starts at AdBannerAdapter.LOOP_OFFSET with manual scrolling disabled, and
        // auto-advances every 5000 ms until onDestroy stops the timer.
        viewFlow.setFlowIndicator(circleIndicator);
        viewFlow.setAdapter(imagePagerAdapter);
        viewFlow.setSelection(AdBannerAdapter.LOOP_OFFSET);
        viewFlow.setCanScroll(false);
        viewFlow.setDateCount(AdBannerAdapter.adCount);
        viewFlow.setTimeSpan(5000L);
        viewFlow.startAutoFlowTimer();

        // layersLayout is given the ViewFlow reference so it can work with the banner it wraps.
        layersLayout.setView(viewFlow);

        emptyLayout = (EmptyLayout)findViewById(R.id.emptyViewLayout);

        merchantThumbNum = (TextView) findViewById(R.id.merchant_thumb_num);
        goodsThumbNum = (TextView) findViewById(R.id.goods_thumb_num);

        goodsFilterView = findViewById(R.id.goods_filter);
        selectModelText = (TextView)findViewById(R.id.selectModel);

        expandedMenu = (SlidingMenu)findViewById(R.id.expanded_menu);
        detailDescWebView = (YsnowWebView)findViewById(R.id.detailDesc);
        detailDescTipView = findViewById(R.id.detailDescTip);

        certificateImage = (ImageView) findViewById(R.id.is_certificate);
    }

    /**
     * @Description: 标签的点击事件
     */
    final class LabelClickListener implements View.OnClickListener {

        /**
         * Labels are stored as view tags by bindGoodsInfo. Only a tag that is a Label opens the
         * market detail page; any other tag is ignored.
         */
        @Override
        public final void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Object data = v.getTag();

            if (data instanceof Label) {
                Label tag = (Label) data;
                MarKetDetailActivity.start(GoodsDetailActivity.this, tag);
            }
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle("");
        // Besides up navigation and an empty title, custom display options are enabled here
        // through the raw flag and mask values.
        mActionBar.setDisplayOptions(16, 16);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This runs again after each supportInvalidateOptionsMenu call in bindGoodsInfo, which is
        // how the items become visible once the product is loaded.
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.goods_detail_menu, menu);
        shareMenuItem = menu.findItem(R.id.share_menu);
        reportMenuItem = menu.findItem(R.id.jubao_menu);
        collectMenuItem = menu.findItem(R.id.collect_menu);
        updateCollectMenu();

        // Reads the field rather than a parameter. A caller of bindGoodsInfo must therefore set
        // goodsInfo first, or the share, report and collect items stay hidden.
        boolean goodsLoaded = goodsInfo != null;

        if (shareMenuItem != null) {
            shareMenuItem.setVisible(goodsLoaded);
            reportMenuItem.setVisible(goodsLoaded);
            collectMenuItem.setVisible(goodsLoaded);
        }

        // Sellers cannot report their own product. The item stays hidden even after loading when
        // the logged-in user id matches the publisher id.
        if (isOwnGoods()) {
            reportMenuItem.setVisible(false);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true when goodsInfo is null, so clicks on menu items before loading are consumed
        // silently instead of being passed to the superclass.
        boolean handle = true;

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            if (goodsInfo != null) {
                switch (item.getItemId()) {
                    case R.id.share_menu:
                        // Sharing needs a server-supplied share URL. An empty one shows a
                        // network-error toast instead of opening the share screen.
                        if (TextUtils.isEmpty(goodsInfo.getShareUrl())) {
                            ShowUtils.showToast(R.string.can_not_share_net_error_str);
                        } else {
                            QianbaoShareActivity.share(GoodsDetailActivity.this, GoodsItem.getGoodsItem(goodsInfo), 0);
                        }
                        break;
                    case R.id.jubao_menu:
                        ReportGoodsActivity.start(mContext, goodsInfo.getProductId());
                        break;
                    case R.id.collect_menu:
                        // The current collectStatus picks the endpoint: favourited products call
                        // the cancel URL, others call the collect URL. Both post productId and
                        // show the waiting dialog. The dialog is expected to be closed by the
                        // response listeners, which also update collectStatus.
                        if (collectStatus) {
                            showWaitingDialog();
                            HashMap<String, String> params1 = new HashMap<>();
                            params1.put("productId", productId);
                            getDataFromServer(1, ServerUrl.URL_GOODS_CANCELCOLLECT_LIST, params1, QBStringDataModel.class
                                    , new CancelCollectListener(this), mErrorListener);
                        } else {
                            Qianbao3Part.onEvent(GoodsDetailActivity.this,getString(R.string.umeng_string_0003013));
                            // 收藏
                            showWaitingDialog();
                            HashMap<String, String> params = new HashMap<>();
                            params.put("productId", productId);
                            getDataFromServer(1, ServerUrl.URL_GOODS_COLLECT_LIST, params, QBStringDataModel.class
                                    , new CollectResponseListener(this), new CollectErrorListener(this));
                        }
                        break;
                    default:
                        handle = super.onOptionsItemSelected(item);
                        break;
                }

            }
        }

        return handle;
    }

    @Override
    public void bindListener() {
        // text1 and text2 both open a chat with the seller, text3 starts the buy flow, and
        // persion_layout opens the seller's goods list. All four are handled in onClick.
        findViewById(R.id.text1).setOnClickListener(this);
        findViewById(R.id.text2).setOnClickListener(this);
        findViewById(R.id.text3).setOnClickListener(this);
        goodsDescMoreText.setOnClickListener(this);
        findViewById(R.id.persion_layout).setOnClickListener(this);
        // The empty layout's button goes to RetryClickListener, and the model row
        // (goodsFilterView) opens the SKU selection through ActionClickListener.
        emptyLayout.setOnButtonClickListener(new RetryClickListener(this));
        goodsFilterView.setOnClickListener(new ActionClickListener(this));
    }
    /**
     * Shows either the chosen SKU's spec and price or, with no SKU chosen, a "please select"
     * prompt and the product's base price. A negotiated price ("面议") hides the currency icon view;
     * any other price is formatted through Utils.formatPriceInQB. The no-SKU branch requires
     * goodsInfo to be non-null.
     */
    final void updatePriceDisplay() {
            if (selectedModel != null) {
                String text = String.format("已选择:\"%s\"", selectedModel.getViewSpecification());
                selectModelText.setText(text);
                String price = selectedModel.getSkuPrice();
                if (Utils.isNegotiated(price)) {
                    findViewById(R.id.goods_price_Pre_tv).setVisibility(View.GONE);
                    goodsPriceText.setText("面议");
                } else {
                    findViewById(R.id.goods_price_Pre_tv).setVisibility(View.VISIBLE);
                    goodsPriceText.setText(Utils.formatPriceInQB(mContext, "%s", price));
                }
            } else {
                selectModelText.setText("请选择商品型号");
                String price = goodsInfo.getProductPrice();
                if (Utils.isNegotiated(price)) {
                    findViewById(R.id.goods_price_Pre_tv).setVisibility(View.GONE);
                    goodsPriceText.setText("面议");
                } else {
                    findViewById(R.id.goods_price_Pre_tv).setVisibility(View.VISIBLE);
                    goodsPriceText.setText(Utils.formatPriceInQB(mContext, "%s", price));
                }
            }
    }
    /**
     * Adapter for the SKU chips inside the spec dialog. It keeps its own selectedModel, separate
     * from the activity field of the same name; showSpecDialog seeds it from the activity's
     * choice.
     */
    public final class GoodsModelAdapter extends BaseAdapter {

        private GoodsModel selectedModel;
        private Context context;
        private List<GoodsModel> models;

        public GoodsModelAdapter(Context context) {
            this.context = context;
            models = new ArrayList<>();
        }

        public final GoodsModel getSelectedModel() {
            return selectedModel;
        }

        public final void setSelectedModel(GoodsModel selectedModel) {
            this.selectedModel = selectedModel;
        }

        /**
         * Appends to the existing list. Each dialog creates a fresh adapter, so the SKUs are not
         * duplicated across dialogs.
         */
        public final void addModels(List<GoodsModel> models) {
            this.models.addAll(models);
        }

        @Override
        public final int getCount() {
            return models.size();
        }

        @Override
        public final Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView ll;

            // Layout params with 10dp horizontal and vertical spacing are set only when a chip is
            // first inflated. A recycled chip keeps the params it already has.
            if (convertView == null) {
                ll = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.model, parent, false);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setHorizontalSpacing((int) DisplayMetricsUtils.dp2px(10));
                lp.setVerticalSpacing((int) DisplayMetricsUtils.dp2px(10));
                ll.setLayoutParams(lp);
            } else {
                ll = (TextView) convertView;
            }

            // A chip shows as selected when its model equals the adapter's selection, and is
            // disabled when the model has no stock, so sold-out SKUs look unavailable.
            GoodsModel model = (GoodsModel) getItem(position);
            ll.setText(model.getViewSpecification());
            ll.setSelected(model.equals(selectedModel));
            ll.setEnabled(model.hasStock());
            return ll;
        }
    }


    /**
     * Builds a new bottom-sheet dialog each time it is called. It shows the product image, name,
     * price and stock, with one chip per SKU. The header shows the chosen SKU's price and stock,
     * or the product-level values when none is chosen. SkuItemClickListener receives the price and
     * stock views so that it can update them as chips are tapped.
     */
    final void showSpecDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.goods_model_select_layout, null);
        RecyclingImageView mainImage = (RecyclingImageView) view.findViewById(R.id.mainImg);
        // The dialog image is the product's main picture, converted to a URL through
        // ChatUtil.toAvatarUrlOrNull, with the default bitmap as placeholder.
        mImageFetcher.loadImage(ChatUtil.toAvatarUrlOrNull(goodsInfo.getGoodsPic().getFilePath()), mainImage, BitmapUtil.getDefaultBitmap());

        TextView titleText = (TextView)view.findViewById(R.id.title);
        TextView stockNumText = (TextView)view.findViewById(R.id.stockNum);
        TextView confirmText = (TextView)view.findViewById(R.id.confirm);
        TextView createOrderText = (TextView)view.findViewById(R.id.createOrder);
        final TextView priceText = (TextView)view.findViewById(R.id.sku_price_tv);
        final ImageView imgPriceText = (ImageView)view.findViewById(R.id.sku_price_Pre_tv);

        titleText.setText(goodsInfo.getProductName());
        if (selectedModel != null) {
            String price = selectedModel.getSkuPrice();
            if (Utils.isNegotiated(price)) {
                imgPriceText.setVisibility(View.GONE);
                priceText.setText("面议");
            } else {
                imgPriceText.setVisibility(View.VISIBLE);
                priceText.setText(Utils.formatPriceInQB(mContext, "%s", price));
            }
            stockNumText.setText(String.format("库存%s件", selectedModel.getStockNum()));
        } else {
            String price = goodsInfo.getProductPrice();
            if (Utils.isNegotiated(price)) {
                imgPriceText.setVisibility(View.GONE);
                priceText.setText("面议");
            } else {
                imgPriceText.setVisibility(View.VISIBLE);
                priceText.setText(Utils.formatPriceInQB(mContext, "%s", price));
            }
            stockNumText.setText(String.format("库存%s件", goodsInfo.getStockNum()));
        }

        View cancelView = view.findViewById(R.id.close);

        FlowLayout flowLayout = (FlowLayout)view.findViewById(R.id.layout1);
        GoodsModelAdapter adapter = new GoodsModelAdapter(mContext);
        // Requires goodsInfo and its SKU list to be present; this dialog is only reached from the
        // buy path, which follows loading.
        adapter.addModels(goodsInfo.getSkus());
        if (selectedModel != null) {
            adapter.setSelectedModel(selectedModel);
        }
        flowLayout.setAdapter(adapter);
        flowLayout.notifyDataChange();
        flowLayout.setOnItemClickListener(new SkuItemClickListener(this, adapter, imgPriceText, priceText, stockNumText, flowLayout));

        specDialog = new Dialog(mContext, R.style.task_filter_Dialog_style);
        specDialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = specDialog.getWindow();

        //设置Window动画
        dialogWindow.setWindowAnimations(R.style.task_filter_style);
        //设置Window的参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // The window spans the full display width, takes three fifths of the height and sits at
        // the bottom. On a 1920-pixel-tall screen, for example, (1920 * 3) / 5 = 1152 pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.height = (int) ((dm.heightPixels * 3) / 5);
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        lp.x = 0; // 新位置X坐标
        lp.gravity = Gravity.BOTTOM; // 新位置：屏幕底部
        specDialog.onWindowAttributesChanged(lp);
        specDialog.setCanceledOnTouchOutside(true); // Touch away dismiss.

        // Close, confirm and create-order each get their own listener. Create-order goes through
        // SkuConfirmClickListener, which can continue into the purchase once a SKU is chosen.
        cancelView.setOnClickListener(new DialogDismissClickListener(this));
        confirmText.setOnClickListener(new DialogCancelClickListener(this));
        createOrderText.setOnClickListener(new SkuConfirmClickListener(this));

        specDialog.show();
    }

    /**
     * Fills every section of the page from the given product; a null argument does nothing. It can
     * run more than once (after a fresh load or a price broadcast), so it clears and rebuilds the
     * label views and banner items rather than appending to them.
     */
    public final void bindGoodsInfo(GoodsInfo goodsInfo) {
        if (goodsInfo != null) {
            // Rebuilds the options menu so that the item visibility in onCreateOptionsMenu
            // reflects the loaded product.
            supportInvalidateOptionsMenu();

            // The rich description section appears only when the product has a detail URL, which
            // is then loaded into the sliding menu.
            if (TextUtils.isEmpty(goodsInfo.getDetailDescUrl())) {
                detailDescWebView.setVisibility(View.GONE);
                detailDescTipView.setVisibility(View.GONE);
            } else {
                detailDescTipView.setVisibility(View.VISIBLE);
                detailDescWebView.setVisibility(View.VISIBLE);
                expandedMenu.setUrl(goodsInfo.getDetailDescUrl());
            }

            expandedMenu.setStatusBarHeight(this);

            List<Label> tags = goodsInfo.getLabels();
            TextView tagTextView;
            LabelClickListener tagClickListener = new LabelClickListener();
            // Removing the old label views first keeps labels from piling up when the product is
            // bound again. Every label view shares the single click listener created above.
            tagContainer.removeAllViews();
            for (Label tag : tags) {
                tagTextView = new TextView(mContext);
                tagTextView.setTextSize(13f);
                tagTextView.setGravity(Gravity.CENTER_VERTICAL);
                tagTextView.setTextColor(Color.parseColor("#2b93fd"));
                tagTextView.setBackgroundResource(R.drawable.goods_tag_selector);
                tagTextView.setText(tag.getLabelName());
                tagTextView.setTag(tag);
                tagTextView.setOnClickListener(tagClickListener);
                tagContainer.addView(tagTextView, tagLayoutParams);
            }

            goodsNameText.setText(goodsInfo.getProductName());
            String productDesc = goodsInfo.getProductDesc();
            // An empty description hides both the description frame and its view. A non-empty one
            // is only set as text, so a frame hidden by an earlier bind is not shown again here.
            if (TextUtils.isEmpty(productDesc)) {
                goodsDetailFrame.setVisibility(View.GONE);
                goodsDetailView.setVisibility(View.GONE);
            } else {
                goodsDescText.setText(productDesc);
            }

            String price = goodsInfo.getProductPrice();
            if (Utils.isNegotiated(price)) {
                findViewById(R.id.goods_price_Pre_tv).setVisibility(View.GONE);
                goodsPriceText.setText("面议");
            } else {
                findViewById(R.id.goods_price_Pre_tv).setVisibility(View.VISIBLE);
                goodsPriceText.setText(Utils.formatPriceInQB(mContext, "%s", price));
            }

            // Only the value 1 shows the logo; any other value hides it.
            if (goodsInfo.getAuthentication() == 1) {
                baoquanLogoView.setVisibility(View.VISIBLE);
            } else {
                baoquanLogoView.setVisibility(View.GONE);
            }

            // Only the value 1 shows the isJia1Fa10 badge together with its line; any other value
            // hides both.
            if (goodsInfo.isJia1Fa10() == 1) {
                findViewById(R.id.statusIconListline).setVisibility(View.VISIBLE);
                jia1fa10Text.setVisibility(View.VISIBLE);
            } else {
                jia1fa10Text.setVisibility(View.GONE);
                findViewById(R.id.statusIconListline).setVisibility(View.GONE);
            }

            // The collect state is taken from the server copy and the menu icon and title follow
            // it at once.
            collectStatus = goodsInfo.isCollectStatus();
            updateCollectMenu();
            adItems = new ArrayList<>();
            List<GoodsPic> datas = goodsInfo.getDataList();
            // Pictures are put in GoodsPicComparator order before they become banner pages, and
            // the page order matches the sorted order.
            Collections.sort((ArrayList<GoodsPic>) datas, new GoodsPicComparator());
            for (GoodsPic goodsPic : (ArrayList<GoodsPic>) datas) {
                AdItem adItem = new AdItem();
                adItem.setAdPicUrl(goodsPic.getFilePath());
                adItems.add(adItem);
            }
            circleIndicator.requestLayout();
            viewFlow.setFlowIndicator(circleIndicator);
            imagePagerAdapter.setItems(adItems);

            List<FreightTemplate> freights = goodsInfo.getFreightsList();
            // Only the first freight template is shown. A positive postage is formatted as a
            // currency amount, and postage zero shows the template's name instead.
            if (freights == null || freights.size() <= 0) {
                findViewById(R.id.carriage_layout).setVisibility(View.GONE);
            } else {
                FreightTemplate freight = freights.get(0);
                if (freight != null && freight.getPostage() > 0) {
                    carriageText.setText(Utils.formatQB(mContext, "$%s", "" + freight.getPostage()));
                } else if (freight != null && freight.getPostage() == 0) {
                    carriageText.setText(freight.getTemplateName());
                }
            }

            // Sales count and thumbs-up total both go through Utils.formatCollectCount before
            // display.
            salesNumText.setText(String.format("%s件", Utils.formatCollectCount(goodsInfo.getSalesNum())));

            goodsThumbNum.setText(Utils.formatCollectCount(goodsInfo.getGoodsThumbTotal()));
        }
    }

    @Override
    public void onBackPressed() {
        // The caller is told about a change only when both goodsInfo and originalGoodsInfo exist
        // and are not equal. Any other case is a normal back press.
        if (goodsInfo != null) {
            if (originalGoodsInfo != null) {
                if (originalGoodsInfo.equals(goodsInfo)) {
                    LogX.getInstance().e("test", "页面内容没有发生改变1111111111");
                    super.onBackPressed();
                } else {
                    LogX.getInstance().e("test", "页面内容发生改变2222222222");
                    String fromWhere = getIntent().getStringExtra(EXTRA_FROM);
                    // When opened from MyCollectionActivity, the changed product id goes back as
                    // an activity result. Other callers are notified by adding the product and its
                    // collect state to MarketActivity through addOrMoveToEnd.
                    if (MyCollectionActivity.class.getSimpleName().equals(fromWhere)) {
                        Intent intent = new Intent();
                        intent.putExtra("id", productId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MarKetDetailItem item = new MarKetDetailItem(goodsInfo.getProductId(), goodsInfo.isCollectStatus());
                        MarketActivity.addOrMoveToEnd(item);
                        super.onBackPressed();
                    }
                }
            }else{
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @Description: 请求接口，获取商品详情
     */
    final void requestGoodsDetail() {
        // productId is always sent, even when null. The optional values are sent only when
        // non-empty. labelId follows needLabelId instead, so it is sent whenever that flag is set,
        // even if it is empty.
        HashMap<String, String> param = new HashMap<>();
        param.put(EXTRA_PRODUCTID, productId);
        if (!TextUtils.isEmpty(sourceType)) {
            param.put(EXTRA_SOURCETYPE, sourceType);
        }
        if (!TextUtils.isEmpty(promoter)) {
            param.put(EXTRA_PROMOTER, promoter);
        }
        if (!TextUtils.isEmpty(location)) {
            param.put(EXTRA_LOCATION, location);
        }
        if (needLabelId) {
            param.put(EXTRA_LABEL_ID, labelId);
        }

        getDataFromServer(1, ServerUrl.URL_GOODS_DETAIL_LIST, param, GoodsInfo.class
                , new GoodsInfoResponseListener(this), new GoodsInfoErrorListener(this));
    }

    /**
     * 请求卖家的主页信息
     */
    final void requestUserHomePage(String friendId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("friendId", friendId);
        // The friend id is also handed to the response listener, so that the reply can be matched
        // to the seller it was asked for.
        getDataFromServer(1, ServerUrl.URL_USER_HOME_PAGE, param, UserHomePageInfo.class
                , new UserHomePageResponseListener(this, friendId), mErrorListener);
    }

    @Override
    public void initData() {
        super.initData();
        // emptyLayout is put in state 1 before the detail request. onLoginSuccess repeats this
        // same pair of steps to reload the page.
        emptyLayout.setState(1);
        requestGoodsDetail();
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.text1:
            case R.id.text2:
                // Builds a product card message from the current product. When the seller's
                // home-page info has loaded, its name and avatar are passed along; otherwise both
                // are null. Sellers with an authentication flag of 1 get the publisher chat
                // screen; others get the single chat.
                if (goodsInfo != null) {
                    String path = goodsInfo.getGoodsPic().getFilePath();
                    ChatCommodityMsg msg = ChatMsgFactory.createCommodityMsgNow(goodsInfo.getUserId(),
                            goodsInfo.getProductId(), goodsInfo.getProductName(),path,goodsInfo.getProductPrice(),goodsInfo.getStockNum());
                    String nickName = null;
                    String avatarPic = null;
                    if (publisherInfo != null) {
                        nickName = publisherInfo.getShowName();
                        avatarPic = publisherInfo.getAvatarPic();
                    }
                    if (goodsInfo.getAuthenticationFlag() == 1) {
                        PublisherChatActivity.startPublisherChatWithMsg(this, goodsInfo.getUserId(), null, avatarPic, nickName, msg);
                    } else {
                        SingleChatActivity.startSingleChatWithMsg(this, goodsInfo.getUserId(), null, avatarPic, nickName, msg);
                    }
                }
                break;
            case R.id.goods_desc_more_tv:
                // Toggles on the link's own label: with "收起" showing, the description collapses to
                // two lines; otherwise it expands with no line limit. The label switches each
                // time.
                if("收起".equals(goodsDescMoreText.getText().toString())){
                    goodsDescText.setMaxLines(2);
                    goodsDescMoreText.setText("更多");
                    goodsDescText.setMoreTextContent(goodsInfo.getProductDesc());
                } else {
                    goodsDescText.setMaxLines(Integer.MAX_VALUE);
                    goodsDescMoreText.setText("收起");
                    goodsDescText.setMoreTextContent(goodsInfo.getProductDesc());
                    goodsDescText.setMoreViewVisibility(View.VISIBLE);
                }
                break;
            case R.id.persion_layout:
                MySellGoodActivity.start(this,goodsInfo.getUserId());
                break;
            case R.id.text3:
                // With nothing chosen yet and exactly one SKU in stock, that SKU is chosen
                // automatically, so buying skips the spec dialog. For example, a single SKU with
                // no stock stays unchosen, and the dialog opens.
                if (selectedModel == null && goodsInfo != null
                        && goodsInfo.getSkus() != null
                        && goodsInfo.getSkus().size() == 1) {
                    GoodsModel m = goodsInfo.getSkus().get(0);
                    if (m.hasStock()) {
                        selectedModel = m;
                        updatePriceDisplay();
                    }
                }
                onBuyClicked();
                break;
            default:
                break;
        }
    }

    /**
     * With no SKU chosen, this only opens the spec dialog. Otherwise it records the analytics
     * event and then checks, in order: own product, delisted, deleted, and stock above 0 (parsed
     * with Utils.parseStringToInt). The first check that fails shows its toast, and only a product
     * that passes all four opens the order confirmation.
     */
    final void onBuyClicked() {
        if (selectedModel == null) {
            showSpecDialog();
        } else {
            Qianbao3Part.onEvent(GoodsDetailActivity.this, getString(R.string.umeng_string_0003014));
            if (goodsInfo != null) {
                if (isOwnGoods()) {
                    ShowUtils.showToast("无法购买自己的商品");
                } else if (GoodsInfo.PUBLISHSTATEDOWN.equals(goodsInfo.getPublishStatus())) {
                    ShowUtils.showToast("商品已下架，请与卖家联系");
                } else if (GoodsInfo.PUBLISHSTATEDELETE.equals(goodsInfo.getPublishStatus())) {
                    ShowUtils.showToast("商品已删除，请与卖家联系");
                } else if (Utils.parseStringToInt(selectedModel.getStockNum()) > 0) {
                    ConfirmOrderActivity.start(this, goodsInfo, selectedModel, publisherInfo);
                } else {
                    ShowUtils.showToast("库存不足，请与卖家联系");
                }
            }
        }
    }

    /**
     * Returns true only when both the logged-in user id and the publisher id are non-empty and
     * equal. A missing goodsInfo or either id empty gives false.
     */
    private boolean isOwnGoods() {
        boolean own = false;

        if (goodsInfo != null) {
            String userId = HomeUserInfo.getInstance().getUserId();
            String publisherUserId = goodsInfo.getUserId();

            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(publisherUserId)) {
                own = userId.equals(publisherUserId);
            }
        }

        return own;
    }


    final void updateCollectMenu() {
        // Does nothing before the menu exists. onCreateOptionsMenu calls this again once it has
        // the item, so the icon always catches up.
        if (collectMenuItem != null) {
            if (collectStatus) {
                collectMenuItem.setIcon(R.drawable.icon_topbar_favoriate_select);
                collectMenuItem.setTitle("取消收藏");
            } else {
                collectMenuItem.setIcon(R.drawable.icon_topbar_favoriate);
                collectMenuItem.setTitle("收藏");
            }
        }
    }

    final class GoodsPriceReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Replaces the activity's product with the broadcast copy and rebinds. The outer field
            // is assigned first, so the menu rebuild inside bindGoodsInfo sees the loaded product.
            if (null != intent) {
                GoodsInfo goodsInfo = intent.getParcelableExtra("data");
                if (goodsInfo != null) {
                    GoodsDetailActivity.this.goodsInfo = goodsInfo;
                    bindGoodsInfo(GoodsDetailActivity.this.goodsInfo);
                }
            }
        }
    }

    /**
     * Logout and a failed login need no change on this page.
     */
    @Override
    public final void onLoggedOut() {
    }

    @Override
    public final void onLoginFailed() {
    }

    @Override
    public final void onLoginSuccess(boolean firstLogin) {
        // After a successful login the product is requested again, so per-user data such as the
        // collect state is current.
        emptyLayout.setState(1);
        requestGoodsDetail();
    }
}
