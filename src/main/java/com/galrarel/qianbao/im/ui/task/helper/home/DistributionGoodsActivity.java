/*
 * Shows a distribution's detail page: a header image that can be blurred on a background thread, a
 * name, and one tappable row per goods item. initViews reads activityId, finishes on an empty one,
 * and otherwise requests the detail with agentId set to that value. Response, error, scroll,
 * image-load and click handling live in separate listener classes that receive this activity, and
 * bindDetail, setBlurredBackground, fetchUserBalance and applyTitleAlpha are the entry points open
 * to them. Outside MX2 devices the action bar starts fully transparent with an invisible title.
 * The executor created in initViews is shut down in onDestroy, and the header bitmap is recycled
 * there.
 */
package com.galrarel.qianbao.im.ui.task.helper.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.FastBlur;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MoveDistanceScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DistributionGoodsActivity extends BaseActivity {

    private String activityId;
    /**
     * Stays null on MX2 devices, where initActionBar skips the transparent background.
     */
    Drawable actionBarBackground;
    protected DistributionDetailItem detailItem;

    protected LinearLayout goodsContainer;

    RecyclingImageView bagImage;
    ImageView detailImage;

    private TextView nameView;

    /**
     * Two worker threads that run BlurTask; null if initViews finished early on a missing
     * activityId.
     */
    private ExecutorService executor;

    // Lets listener classes of this package update the action bar title alpha
    static void applyTitleAlpha(DistributionGoodsActivity activity, int alpha) {
        activity.setTitleAlpha(alpha);
    }

    public static void start(Context context, String activityId) {
        Intent intent = new Intent(context, DistributionGoodsActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that views created there pick it up.
        if (!Utils.isMX2()) {
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int statusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayOptions(16, 16);
        // A single space keeps the title slot present while showing no visible text.
        mActionBar.setTitle(" ");

        if (!Utils.isMX2()) {
            actionBarBackground = getResources().getDrawable(R.drawable.actionbar_half_transparent_bg);
            // Alpha 0 makes the action bar background fully transparent when the page opens.
            actionBarBackground.setAlpha(0);
            mActionBar.setBackgroundDrawable(actionBarBackground);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API levels below 17 the background drawable gets an explicit callback; from
                // 17 on, none is attached.
                actionBarBackground.setCallback(drawableCallback);
            }
            setTitleAlpha(0);
        }
    }

    @Override
    public void initViews(Context context, View rootView) {
        activityId = this.getIntent().getStringExtra("activityId");
        // Without an id there is nothing to request, so the screen closes and the executor and
        // views stay unset.
        if (TextUtils.isEmpty(activityId)) {
            finish();
            return;
        }
        executor = Executors.newFixedThreadPool(2);
        bagImage = (RecyclingImageView) findViewById(R.id.iv_huodong_detail_bag);
        detailImage = (ImageView) findViewById(R.id.iv_huodong_detail);
        nameView = (TextView) findViewById(R.id.tv_distribution_name);
        goodsContainer = (LinearLayout) findViewById(R.id.distribution_list);

        // The waiting dialog is shown before the request is sent; closing it is left to the
        // listener classes.
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("agentId", activityId);
        getDataFromServer(1, ServerUrl.URL_GET_DISTRIBUTION_DETAIL, params,
                new DistributionGoodsDetailType(this), new DistributionGoodsDetailListener(
                        this), new DistributionGoodsErrorListener(this));
    }

    @Override
    public void bindListener() {
        MoveDistanceScrollView detailScrollView = (MoveDistanceScrollView) findViewById(R.id.distribution_detail_scrollview);
        detailScrollView.setScrollViewListener(new GoodsScrollListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
        }
        if (bagImage == null) {
            return;
        }
        // The cast assumes the header holds a BitmapDrawable; recycling frees its pixels once the
        // screen is gone.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) bagImage.getDrawable();
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null
                && !bitmapDrawable.getBitmap().isRecycled()) {
            bitmapDrawable.getBitmap().recycle();
        }
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_goods_activity;
    }

    public final void bindDetail(DistributionDetailItem detailItem) {
        if (detailItem == null) {
            return;
        }
        // Falls back to the fetcher held by the context's BaseActivity when initData has not set
        // one.
        if (mImageFetcher == null) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            mImageFetcher = baseActivity.getImageFetcher();
        }
        mImageFetcher.loadImage(detailItem.getLogoSmallUrl(), bagImage, R.drawable.thumb_bg, new GoodsImageLoadListener(this));
        nameView.setText(detailItem.getTaskName());
        ArrayList<DistributionDetailGoodsInfo> goodsInfos = detailItem.getGoodsInfos();
        // Clears rows from any earlier bind so that repeated calls do not stack duplicate goods.
        goodsContainer.removeAllViewsInLayout();
        if (goodsInfos != null && goodsInfos.size() > 0) {
            goodsContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < goodsInfos.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.distribution_goods_item, null, true);
                RecyclingImageView imageView = (RecyclingImageView) view.findViewById(R.id.goods_icon);
                TextView nameView = (TextView) view.findViewById(R.id.tv_goods_name);
                TextView priceView = (TextView) view.findViewById(R.id.tv_goods_price);
                // The result of this lookup is discarded, so the quantity view is left as
                // inflated.
                view.findViewById(R.id.tv_goods_num);
                final DistributionDetailGoodsInfo item = goodsInfos.get(i);
                // A null item still gets an inflated row and a click listener, but its image, name
                // and price stay as inflated.
                if (item != null) {
                    mImageFetcher.loadImage(item.getMainImg(), imageView, R.drawable.thumb_bg);
                    nameView.setText(item.getSpuName());
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String viewPrice = item.getViewPrice();
                    if (viewPrice != null) {
                        // Grouping commas are stripped before formatting; for example, "1,299.00"
                        // becomes "1299.00".
                        viewPrice = viewPrice.replaceAll(",", "");
                    }
                    builder.append(Utils.formatRMBWithSymbol2(viewPrice, true, 12, 12));
                    priceView.setText(builder);
                }
                view.setOnClickListener(new DistributionGoodsWapClickListener(DistributionGoodsActivity.this, item));
                goodsContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // A null or empty goods list hides the container rather than leaving an empty block.
            goodsContainer.setVisibility(View.GONE);
        }
    }

    private void setTitleAlpha(int alpha) {
        if (Utils.isMX2()) {
            return;
        }
        // Finds the platform action bar title through the system "action_bar_title" id; if no such
        // view is found, the call does nothing.
        TextView title = (TextView) findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
        if (title != null) {
            // The text stays white and only the alpha varies, from 0 (invisible) to 255 (opaque).
            title.setTextColor(Color.argb(alpha, 255, 255, 255));
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so the callback already exists when
     * initActionBar attaches it.
     */
    private Drawable.Callback drawableCallback = new ActionBarDrawableCallback(this);


    public final void setBlurredBackground(Bitmap originBitmap) {
        if (originBitmap != null) {
            // Blurring runs on the two-thread executor, so it depends on initViews having created
            // that executor.
            BlurTask task = new BlurTask();
            task.executeOnExecutor(executor, new Bitmap[]{originBitmap});
        } else {
            // With no source bitmap, the header shows the default cover resource instead.
            bagImage.setImageResource((R.drawable.bg_discover_task_cover));
        }
    }

    final class BlurTask extends QBAsyncTask {
        @Override
        protected final Object doInBackground(Object[] params) {
            return blur((Bitmap[]) params);
        }

        @Override
        protected final void onPostExecute(Object result) {
            Bitmap temp = (Bitmap) result;
            super.onPostExecute(temp);
            // A null result means blurring failed, and the header keeps whatever image it had.
            if (temp != null) {
                bagImage.setImageBitmap(temp);
            }
        }

        private Bitmap blur(Bitmap... params) {
            Bitmap temp = params[0];
            try {
                // Uses a blur radius of 25; OutOfMemoryError is caught separately because it is
                // not an Exception subclass.
                temp = FastBlur.fastblur(DistributionGoodsActivity.this, temp, 25);
                return temp;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public final void fetchUserBalance() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike the detail request, the reply is parsed as a plain string model, and failures go
        // to the shared mErrorListener.
        getDataFromServer(1, "https://agent.example/agent/api/v35/getUserBalance", params, QBStringDataModel.class, new DistributionGoodsBalanceListener(this), mErrorListener);
    }
}
