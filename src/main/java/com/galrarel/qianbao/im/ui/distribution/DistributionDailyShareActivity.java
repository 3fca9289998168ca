/*
 * Loads the share content for one daily task and shows it above a grid of the task's goods. The
 * task arrives as a DistributionTaskResult. initViews builds the grid with a header holding the
 * title, text and share button, and initData posts the task's id and taskId to fetch the share
 * info. bindShareItem copies the returned title, text and goods into the header and into
 * goodsList, which GoodsAdapter reads directly. A missing task finishes the screen, and
 * bindListener and initData then do nothing.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionDetailGoodsInfo;
import com.galrarel.qianbao.im.model.distribution.DistributionShareItem;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskResult;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 每日分享任务：展示分享内容和任务商品，点击分享完成当日任务
 */
public class DistributionDailyShareActivity extends BaseActivity {

    DistributionTaskResult taskResult;
    /**
     * Stays null until the share info is set; bindShareItem does nothing before that.
     */
    DistributionShareItem shareItem;
    /**
     * The adapter's backing list. It is refilled in place rather than replaced, so the adapter
     * keeps reading the same object.
     */
    ArrayList<DistributionDetailGoodsInfo> goodsList = new ArrayList<DistributionDetailGoodsInfo>();
    GridViewWithHeaderAndFooter gridView;
    TextView titleText;
    TextView contentText;
    TextView shareButton;
    GoodsAdapter adapter;

    public static void launch(Activity activity, DistributionTaskResult result, int requestCode) {
        Intent intent = new Intent(activity, DistributionDailyShareActivity.class);
        intent.putExtra("taskResult", result);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only delegates to launch with the same arguments.
     */
    public static void startForResult(Activity activity, DistributionTaskResult result, int requestCode) {
        launch(activity, result, requestCode);
    }

    static void bindShareItem(DistributionDailyShareActivity activity) {
        if (activity.shareItem == null) {
            return;
        }
        activity.titleText.setText(activity.shareItem.getShareTitle());
        activity.contentText.setText(activity.shareItem.getShareContent());
        // Clearing first means a second bind replaces the goods instead of adding to them; null
        // goods leave the grid empty.
        activity.goodsList.clear();
        if (activity.shareItem.getGoodsInfos() != null) {
            activity.goodsList.addAll(activity.shareItem.getGoodsInfos());
        }
        // Needed because the adapter reads goodsList directly and is not told of the change any
        // other way.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_daily_share_activity;
    }

    @Override
    public void initViews(Context context, View rootView) {
        setTitle("每日分享");
        taskResult = (DistributionTaskResult) getIntent().getSerializableExtra("taskResult");
        if (taskResult == null) {
            finish();
            return;
        }
        // Created before the adapter, whose getView loads every goods image through it.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.grid_share_goods);
        // The title, text and share button live in the header view, so they are looked up there
        // and not in the activity layout.
        View header = LayoutInflater.from(context).inflate(R.layout.distribution_daily_share_header, null);
        titleText = (TextView) header.findViewById(R.id.tv_share_title);
        contentText = (TextView) header.findViewById(R.id.tv_share_content);
        shareButton = (TextView) header.findViewById(R.id.tv_share_button);
        gridView.addHeaderView(header);
        adapter = new GoodsAdapter();
        gridView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        if (taskResult == null) {
            return;
        }
        shareButton.setOnClickListener(new ShareClickListener(this));
        gridView.setOnItemClickListener(new GoodsItemClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        if (taskResult == null) {
            return;
        }
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // The request names both the record id and the task id from the result passed in.
        params.put("id", taskResult.getId());
        params.put("taskId", taskResult.getTaskId());
        getDataFromServer(1, ServerUrl.URL_GET_DISTRIBUTION_SHARE_INFO, params, DistributionShareItem.class,
                new ShareInfoResponseListener(this), new ShareInfoErrorListener(this));
    }

    /**
     * The row id is the position, and rows are reused when the grid passes a convertView.
     */
    final class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated against the parent for its layout params but not attached, because the
                // grid adds the row itself.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.distribution_goods_item, parent, false);
            }
            DistributionDetailGoodsInfo info = goodsList.get(position);
            if (info != null) {
                // thumb_bg is shown as the placeholder image.
                mImageFetcher.loadImage(info.getMainImg(), (ImageView) convertView.findViewById(R.id.goods_icon), R.drawable.thumb_bg);
                ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(info.getSpuName());
                // Commas are stripped before formatting, so "1,299.00" becomes "1299.00"; a null
                // price stays null.
                String price = info.getViewPrice() == null ? null : info.getViewPrice().replaceAll(",", "");
                ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(Utils.formatRMBWithSymbol2(price, true, 12, 12));
            }
            return convertView;
        }
    }
}
