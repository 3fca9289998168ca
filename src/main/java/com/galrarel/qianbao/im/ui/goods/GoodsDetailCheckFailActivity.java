/*
 * Shows a product that failed review, with the reason and one action button. The product id comes
 * from the "args" query parameter when the activity is opened by an ACTION_VIEW link, and from the
 * "productId" extra otherwise, for example through start. The failure reason comes from the
 * "failReasonStr" extra, with a fixed default text when it is empty. bindListener hands the button
 * to PublishPromptClickListener.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyLayout;

public class GoodsDetailCheckFailActivity extends BaseActivity {
    private EmptyLayout emptyLayout;
    String productId = "";
    private GoodsInfo goodsInfo = null;
    /**
     * -2 is LayoutParams.WRAP_CONTENT for both width and height.
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme depends on Utils.isMX2() and is set before super.onCreate, so the views are
        // built with it.
        if(!Utils.isMX2())
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_HalfTransparent);
        else setTheme(R.style.QBTheme_Holo_MX2Background);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.goods_detail_check_fail_activity;
    }

    @Override
    public void initViews(Context context, View view) {
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyViewLayout);
        // A link launch must carry a data Uri, because getData() is read directly here.
        if(Intent.ACTION_VIEW.equals(getIntent().getAction())){
            productId = getIntent().getData().getQueryParameter("args");
        }else {
            productId = getIntent().getStringExtra("productId");
        }
        String failReasonStr = getIntent().getStringExtra("failReasonStr");
        // Both a null and an empty reason fall back to the default text.
        if(TextUtils.isEmpty(failReasonStr)){
            failReasonStr = "该商品尚未通过审核";
        }
        emptyLayout.setEmptyIcon(getResources().getDrawable(R.drawable.icon_shop_products_notapprove));
        emptyLayout.setEmptyText(failReasonStr);
        emptyLayout.setState(2,"去看看");
        TextView btn = emptyLayout.getButton();
        btn.setBackgroundResource(R.drawable.red_btn_selector);
        btn.setTextColor(0xFFffffff);
        // Height is 90/1280 of the screen height. Width is the screen width minus 16 dp on each
        // side; on a 1080 px wide screen at density 3 that is 1080 − 96 = 984 px.
        btn.getLayoutParams().height = (int) DisplayMetricsUtils.getHeight() * 90 / 1280;
        btn.getLayoutParams().width = (int) DisplayMetricsUtils.getwidth() - Utils.dpToPixel(mContext, 16)*2;

        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        emptyLayout = (EmptyLayout) findViewById(R.id.emptyViewLayout);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle("商品审核不通过");
        // Option value 16 is ActionBar.DISPLAY_SHOW_CUSTOM; with the same value as mask, it turns
        // on only the custom-view flag.
        mActionBar.setDisplayOptions(16, 16);
    }

    @Override
    public void bindListener() {
        emptyLayout.setOnButtonClickListener(new PublishPromptClickListener(this));
    }

    /**
     * Entry point from code rather than a link, so initViews reads the id from the "productId"
     * extra.
     */
    public static void start(Context mContext,String productId,String failReasonStr){
        Intent intent = new Intent(mContext, GoodsDetailCheckFailActivity.class);
        intent.putExtra("productId",productId);
        intent.putExtra("failReasonStr",failReasonStr);
        mContext.startActivity(intent);
    }


}
