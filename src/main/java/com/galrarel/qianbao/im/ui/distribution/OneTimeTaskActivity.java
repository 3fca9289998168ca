/*
 * Shows a one-time distribution task: a header with its RMB and 宝券 subsidies and a follow button,
 * a goods grid between a tip header and a tip footer, and a dialog after a successful follow.
 * start() passes the task model as a parcelable extra, and initViews reads it into taskModel,
 * builds the header and footer views, and binds ButieHolder before setting GoodsAdapter on the
 * grid. focusTask sends the task id with the user's trace id and hands FocusTaskListener the
 * subsidy strings taken before the request, so showSubscribeSuccessDialog can show the same
 * amounts. Click listeners are attached by the holders, not in bindListener.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsDetailModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.GridViewWithHeaderAndFooter;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一次性任务详情
 *
 */
public class OneTimeTaskActivity extends BaseActivity{
    /**
     * Set once in initViews. ButieHolder.bindData reads the follow state from this field, not from
     * its parameter.
     */
    DistributionGoodsDetailModel taskModel;
    ButieHolder butieHolder;

    /**
     * Shows the waiting dialog before the request starts. The reply is parsed as QBDataModel and
     * goes to FocusTaskListener along with the model, while failures go to
     * OneTimeTaskErrorListener.
     */
    static void focusTask(OneTimeTaskActivity activity, DistributionGoodsDetailModel model) {
        activity.showWaitingDialog();
        // The subsidies are turned into strings now, so the success dialog shows the amounts of
        // the model that was followed.
        String rmbSubsidy = "" + model.getRmbOnetimeSub();
        String bqSubsidy = "" + model.getBqOnetimeSub();
        String url = ServerUrl.URL_TO_FOCUS_TASK;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", model.getId());
        // The trace id comes from the shared HomeUserInfo instance and is sent with every follow
        // request.
        params.put("traceId", HomeUserInfo.getInstance().getTraceId());
        activity.getDataFromServer(1, url, params, QBDataModel.class,
                new FocusTaskListener(activity, model, rmbSubsidy, bqSubsidy), new OneTimeTaskErrorListener(activity));
    }

    // 关注成功后展示获得的补贴
    static void showSubscribeSuccessDialog(OneTimeTaskActivity activity, String rmbSubsidy, String bqSubsidy) {
        // Builds the text "<rmb>元 + <bq>宝券补贴" in the dialog's custom view, with the numbers
        // coloured and the unit words made smaller.
        View contentView = LayoutInflater.from(activity.mContext).inflate(R.layout.subscribe_success_dialog, null);
        TextView butieView = (TextView) contentView.findViewById(R.id.buTie);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        Spannable spanRmb = Utils.formatRMBWithSymbol2(rmbSubsidy, false, 12, "元");
        // The colour covers every character but the last one, so the "元" suffix passed to the
        // formatter stays uncoloured.
        spanRmb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a00")), 0, spanRmb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spanRmb);
        // bqSubsidy must parse as a decimal number, or the BigDecimal constructor throws
        // NumberFormatException.
        Spannable spanBq = new SpannableString(Utils.format(new BigDecimal(bqSubsidy)) + "宝券");
        // The last two characters, "宝券", are set to 12 dip, and the number before them takes the
        // second colour.
        spanBq.setSpan(new AbsoluteSizeSpan(12, true), spanBq.length() - 2, spanBq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBq.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9600")), 0, spanBq.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // spanBq always holds at least the two characters of "宝券", so in practice the " + "
        // separator depends only on whether the RMB part is empty.
        if (spanRmb.length() > 0 && spanBq.length() > 0) {
            spanBuilder.append(" + ");
        }
        spanBuilder.append(spanBq);
        Spannable spanSuffix = new SpannableString("补贴");
        // "补贴" has length 2, so the span runs from 0 to 2 and covers the whole word.
        spanSuffix.setSpan(new AbsoluteSizeSpan(12, true), spanSuffix.length() - 2, spanSuffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(spanSuffix);
        butieView.setText(spanBuilder);
        MyPromptDialog dialog = new MyPromptDialog(activity.mContext);
        OneTimeTaskCancelListener cancelListener = new OneTimeTaskCancelListener(activity, dialog);
        dialog.setButtonVisiableModel(1);
        dialog.hideTitleLayout();
        dialog.setConfirmButtonText("确认");
        dialog.setCancelButtonText(R.string.cannel_btn);
        dialog.setCustomView(contentView);
        dialog.setNeedCloseInput();
        // The dialog does not dismiss itself or close on outside taps. Both the click listener and
        // the cancel listener get the dialog instance so they can close it.
        dialog.setNeedDismissDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.setClickListener(new OneTimeTaskDialogListener(activity, dialog));
        dialog.showDialog();
    }

    /**
     * Starts for result with request code 256. The model goes in as a parcelable under "data",
     * which initViews reads back.
     */
    public static void start(Activity context, DistributionGoodsDetailModel model) {
        Intent intent = new Intent();
        intent.setClass(context, OneTimeTaskActivity.class);
        intent.putExtra("data", model);
        context.startActivityForResult(intent, 256);
    }
    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("一次性任务");
    }
    private GridViewWithHeaderAndFooter gridView;
    private OneTimeTaskActivity.GoodsAdapter adapter = null;
    private View operateContainer;
    /**
     * Starts empty and is shared by reference with GoodsAdapter, so rows added to this list are
     * what the grid shows.
     */
    private List<Object> items;
    @Override
    public void initViews(Context context, View view) {
        // The extra is null if the activity was not started through start(), and bindData would
        // then fail on it.
        taskModel = (DistributionGoodsDetailModel) getIntent().getParcelableExtra("data");
        // The image fetcher and its cache are set up here because GoodsItemHolder.bind loads
        // product images through mImageFetcher.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(OneTimeTaskActivity.this);
        mImageFetcher.addImageCache(OneTimeTaskActivity.this);
        operateContainer = findViewById(R.id.one_time_operate_container);
        gridView = ((GridViewWithHeaderAndFooter)findViewById(R.id.dd_share_gridview));
        // 5 dp in pixels, used as the side padding of the goods cells.
        goodsSpacing = Utils.dpToPixel(OneTimeTaskActivity.this, 5);

        items = new ArrayList<Object>();
        // Headers are added in this order, subsidy header first and then the goods tip, and the
        // subsidy tip becomes the footer. All of them are in place before setAdapter at the end.
        View header = LayoutInflater.from(mContext).inflate(R.layout.one_time_task_header, null, true);
        butieHolder = new ButieHolder(header);
        butieHolder.bindData(taskModel);
        gridView.addHeaderView(header);

        View view1 = LayoutInflater.from(mContext).inflate(R.layout.one_time_task_goods_tips, null, true);
        goodsTipHolder = new TipHolder(view1);
        gridView.addHeaderView(view1);

        View view2 = LayoutInflater.from(mContext).inflate(R.layout.one_time_task_butie_tips, null, true);
        butieTipHolder = new TipHolder(view2);
        gridView.addFooterView(view2);

        View view3 = goodsTipHolder.rootView;
        // The goods tip header is hidden while items is empty, and since items was just created it
        // starts hidden. This is the only place its visibility is set.
        boolean empty = items.isEmpty();
        int visibility = empty ? View.GONE : View.VISIBLE;
        view3.setVisibility(visibility);
        adapter = new OneTimeTaskActivity.GoodsAdapter(items);
        gridView.setAdapter(adapter);
    }

    /**
     * Empty: ButieHolder.bindData and GoodsItemHolder.bind attach the listeners instead.
     */
    @Override
    public void bindListener() {
        
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribute_one_time_task;
    }
    private TipHolder goodsTipHolder;
    private TipHolder butieTipHolder;
    /**
     * Holds only the root view so initViews can change the tip's visibility.
     */
    public final class TipHolder {

        public View rootView;

        public TipHolder(View view) {
            rootView = view;
        }
    }
    /**
     * Binds the subsidy amounts and the follow state into the header view.
     */
    public final class ButieHolder {

        /**
         * Gives listeners that receive this holder a way to reach the enclosing activity.
         */
        final OneTimeTaskActivity activity = OneTimeTaskActivity.this;

        public View rootView;
        private TextView butie1View;
        private TextView butie2View;
        private TextView stepStatusView;//步骤状态

        public ButieHolder(View view) {
            rootView = view;
            butie1View = (TextView) view.findViewById(R.id.butie1);
            butie2View = (TextView) view.findViewById(R.id.butie2);
            stepStatusView = (TextView) view.findViewById(R.id.step1Status);
        }

        public final void bindData(final DistributionGoodsDetailModel model) {
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            spanBuilder.append(Utils.formatRMBWithSymbol2(model.getRmbOnetimeSub(), false, 12, "元"));
            butie1View.setText(spanBuilder);
            // The same builder is cleared and reused for the 宝券 text after the RMB text has been
            // set.
            spanBuilder.clear();
            SpannableString spanString = new SpannableString(Utils.format(new BigDecimal(model.getBqOnetimeSub()))+"宝券");
            // Only the last two characters, "宝券", are set to 12 dip.
            spanString.setSpan(new AbsoluteSizeSpan(12, true), spanString.length()-2, spanString.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(spanString);
            butie2View.setText(spanBuilder);
            // A concern value of 2 shows the completed state with the done colour and icon. Any
            // other value shows the "+ 关注" button with its background. The click listener is
            // attached only in that branch.
            int concern = taskModel.getConcern();
            // The background is cleared first, so the completed state has none, and the follow
            // branch sets it again.
            stepStatusView.setBackgroundResource(0);
            if(2 == concern){
                stepStatusView.setText("已完成");
                stepStatusView.setTextColor(mContext.getResources().getColor(R.color.distribution_subtask_done));
                Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.icon_task_wancheng);
                stepStatusView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            }else{
                stepStatusView.setText("+ 关注");
                stepStatusView.setTextColor(mContext.getResources().getColor(R.color.white));
                stepStatusView.setBackgroundResource(R.drawable.icon_yicixing_concern);
                // Clears the left icon so a status view that was bound as completed before does
                // not keep it.
                stepStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                stepStatusView.setOnClickListener(new TaskActionClickListener(this));
            }
        }
    }
    private int goodsSpacing;
    /**
     * Backs the goods grid with the shared items list. It tolerates a null list, and the item id
     * is simply the position.
     */
    public final class GoodsAdapter extends BaseAdapter {
        private List<Object> data;

        public GoodsAdapter(List<Object> data) {
            this.data = data;
        }

        @Override
        public final int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return data != null ? data.get(position) : null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewgroup) {
            OneTimeTaskActivity.GoodsItemHolder holder = null;
            if (view == null) {
                view = View.inflate(mContext, R.layout.one_time_task_good_item, null);
                holder = new GoodsItemHolder(view);
                view.setTag(holder);
            } else {
                holder = (GoodsItemHolder) view.getTag();
            }
            // Even positions get the spacing on the left and odd positions on the right. For
            // example, position 0 is padded on the left and position 1 on the right.
            if(position % 2 == 0){
                holder.rootView.setPadding(goodsSpacing, 0, 0, 0);
            }else{
                holder.rootView.setPadding(0, 0, goodsSpacing, 0);
            }
            Object value = getItem(position);
            holder.bind();
            return view;
        }
    }
    public final class GoodsItemHolder {

        final OneTimeTaskActivity activity = OneTimeTaskActivity.this;

        public View rootView;
        private ImageView productImage;
        private TextView productNameView;
        private TextView productPriceView;
        private TextView fenRunView;
        private TextView buyButton;

        public GoodsItemHolder(View view) {
            rootView = view;
            productImage = (ImageView) view.findViewById(R.id.imageView);
            productNameView = (TextView) view.findViewById(R.id.productName);
            productPriceView = (TextView) view.findViewById(R.id.productPrice);
            fenRunView = (TextView) view.findViewById(R.id.productFenRun);
            buyButton = (TextView) view.findViewById(R.id.buy);
        }

        /**
         * Builds two labelled values, "售价 " with the price and "分销佣金 " with the commission. Each
         * label is 10 dip and each value is red, and the same builder is reused for both.
         */
        public final void bind() {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append("售价 ");
            // The span covers all of the builder so far, which at this point is only the label.
            sb.setSpan(new AbsoluteSizeSpan(10, true),0,sb.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String productPrice = "1234567";
            Spannable spanPrice = Utils.formatRMBWithSymbol2(productPrice, true, 12, 12);
            spanPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#fd472b")),0,spanPrice.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spanPrice);
            productPriceView.setText(sb);
            sb.clear();
            sb.append("分销佣金 ");
            sb.setSpan(new AbsoluteSizeSpan(10, true),0,sb.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spanFenRun = new SpannableString("0.4%");
            // Only the last character, "%", is set to 12 dip, while the red colour covers the
            // whole value.
            spanFenRun.setSpan(new AbsoluteSizeSpan(12, true), spanFenRun.length()-1, spanFenRun.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanFenRun.setSpan(new ForegroundColorSpan(Color.parseColor("#fd472b")),0,spanFenRun.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(spanFenRun);
            fenRunView.setText(sb);
            String uri = "http://img4.imgtn.bdimg.com/it/u=2586344289,2524044341&fm=21&gp=0.jpg";
            // Uses the fetcher created in initViews, so bind must not run before initViews.
            OneTimeTaskActivity.this.mImageFetcher.loadImage(uri, productImage, null);
            // The buy listener receives this holder, which gives it access to the enclosing
            // activity.
            buyButton.setOnClickListener(new ShoppingCartClickListener(this));
        }
    }
}
