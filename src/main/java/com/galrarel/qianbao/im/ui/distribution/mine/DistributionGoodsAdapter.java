/*
 * Binds each distribution task row of the list into the distribution_mine_list_item layout. The
 * adapter only creates DistributionItemHolder instances and passes each one the shared image
 * fetcher and context. Each holder caches its views once in inflateView and reuses them in
 * bindData. bindData compares each row with the one before it to decide whether to show a group
 * header. It then fills the status, image, shop, title, income, fee and progress texts from the
 * model and its DistributionType.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionGoodsModel;
import com.galrarel.qianbao.im.ui.task.helper.distribution.DistributionType;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

/**
 * 我的分销adapter
 */
public final class DistributionGoodsAdapter extends BaseDistributionAdapter<DistributionGoodsModel>
{
    /**
     * Shared by every holder this adapter creates, so all rows load their images through one
     * fetcher.
     */
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    public DistributionGoodsAdapter(Context context, List<DistributionGoodsModel> datas, com.android.bitmapfun.ImageFetcher imageFetcher)
    {
        super(context, datas);
        this.imageFetcher = imageFetcher;
    }

    @Override
    protected final BaseItemHolder<DistributionGoodsModel> createViewHolder() {
        // Each call gives a new holder that keeps its own view references.
        return new DistributionItemHolder(imageFetcher, mContext);
    }

    /**
     * Extends the raw BaseItemHolder, so bindData receives Object items and casts them to
     * DistributionGoodsModel.
     */
    public static final class DistributionItemHolder extends BaseItemHolder {
        @Override
        public final void bindData(int position, Object item, Object preItem) {
            DistributionGoodsModel model = (DistributionGoodsModel) item;
            DistributionGoodsModel preModel = (DistributionGoodsModel) preItem;
            // A negative position or a null item returns early and leaves the row as it was last
            // bound.
            if (position < 0 || model == null) {
                return;
            }
            // A header is shown for the first row and wherever uiType changes from the previous
            // row, e.g. uiTypes 0, 0, 2 give headers at positions 0 and 2 only. A null previous
            // item at a later position hides the header.
            if (position == 0 || (preModel != null && preModel.getUiType() != model.getUiType())) {
                tagLayout.setVisibility(View.VISIBLE);
                bindTag(model.getUiType());
            } else {
                tagLayout.setVisibility(View.GONE);
            }

            // Only process statuses 1 and 2 show a label, each in its own color; any other value
            // hides the label.
            int status = model.getProcessStatus();
            if (status == 1)
            {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText("正常");
                statusTv.setTextColor(context.getResources().getColor(R.color.distribution_status_normal));
            }
            else if (status == 2)
            {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText("已延期");
                statusTv.setTextColor(context.getResources().getColor(R.color.distribution_status_later));
            }
            else
            {
                statusTv.setVisibility(View.GONE);
            }

            String taskName = model.getTaskName();
            DistributionType type = DistributionType.fromCode(model.getTaskType());
            // Custom free tasks load a local placeholder with no URL, and every other type loads
            // the small logo with the shared default bitmap as its placeholder.
            if (type == DistributionType.DISTRIBUTION_FREE_CUSTOM)
            {
                imageFetcher.loadImage(null, taskImage, R.drawable.custom_dis_default);
            }
            else
            {
                imageFetcher.loadImage(model.getLogoSmallUrl(), taskImage, BitmapUtil.getDefaultBitmap());
            }
            if (model.getShopDto() != null) {
                shopNameTv.setText(model.getShopDto().shopName);

                Drawable drawable = null;
                // 显示认证图标
                int merchantAuthLevel = model.getMerchantAuthLevel();
                // Auth levels 2, 3 and 4 each pick one badge; any other level leaves drawable
                // null, which clears the right-hand badge.
                if (merchantAuthLevel == 2) { // 企业
                    drawable = context.getResources().getDrawable(R.drawable.icon_enterprise);
                } else if (merchantAuthLevel == 3) {
                    drawable = context.getResources().getDrawable(R.drawable.icon_certification);
                } else if (merchantAuthLevel == 4) {
                    drawable = context.getResources().getDrawable(R.drawable.icon_gold);
                }
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                shopNameTv.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Without a shop, the name and badge are cleared so a reused row does not keep the
                // previous shop.
                shopNameTv.setText("");
                shopNameTv.setCompoundDrawables(null, null, null, null);
            }

            // The fee label defaults to 加盟费, and isAdArt is checked before isAd, so a type
            // matching both gets 押金.
            String margin = "加盟费";
            if (type.isAdArt())
            {
                margin = "押金";
            }
            else if (type.isAd())
            {
                margin = "保证金";
            }

            CharSequence taskNameStr = taskName;
            // For types with an icon, the type title is put before the task name and then covered
            // by the icon span. For example, a two-character title gives "title name" with
            // characters 0 to 2 drawn as the icon bitmap.
            if (type.getIconId() != 0)
            {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), type.getIconId());
                ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
                SpannableString s = new SpannableString(type.getTitle() + " " + taskName);
                s.setSpan(span, 0, type.getTitle().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                taskNameStr = s;
            }

            taskNameTv.setText(taskNameStr);
            marginTagTv.setText(margin);
            Spannable str;
            // Statuses 1 and 2 show the settled amounts rmbSub and bqSub; any other status shows
            // the maximum amounts maxRmbSub and maxBqSub.
            if (model.getStatus() == 2 || model.getStatus() == 1)
            {
                str = Utils.formatRMBWithSymbol2(model.getRmbSub(), false, 12, "元");
                String str1 =  Utils.format(model.getBqSub()) + "宝券";
                incomeBaojuanTv.setText(str1);
            }
            else
            {
                str = Utils.formatRMBWithSymbol2(model.getMaxRmbSub(), false, 12, "元");
                String str1 =  Utils.format(model.getMaxBqSub()) + "宝券";
                incomeBaojuanTv.setText(str1);
            }
            incomeTv.setText(str);
            marginTv.setText(Utils.formatRMB(model.getJoinFee()) + "元");
            int uiType = model.getUiType();
            DistributionType typeImg = DistributionType.fromCode(model.getTaskType());
            // The uiType group picks the progress row. Types 0 and 1 show finished over total
            // days, e.g. finishDays 3 and days 10 give 3/10天. Types 2 and 3 show the completion
            // date, and types 4 and 5 show the close date. Any other uiType leaves these texts
            // unchanged.
            if (uiType == 0 || uiType == 1) {
                progressTv.setText("进度");
                String add = model.getFinishDays() + "/";
                String count = model.getDays() + "天";
                adCountTv.setText(add + count);
                if (typeImg.isAdArt()) {
                    // This group labels income as a maximum (最高…), while the later groups use the
                    // plain wording.
                    rmbTagTv.setText("最高推广工资");
                    bqTagTv.setText("最高推广工资");
                } else if (typeImg.isAd()) {
                    rmbTagTv.setText("最高工资");
                    bqTagTv.setText("最高工资");
                } else {
                    rmbTagTv.setText("最高补贴");
                    bqTagTv.setText("最高补贴");
                }
            } else if (uiType == 2 || uiType == 3) {
                progressTv.setText("完成时间");
                adCountTv.setText(DateUtil.formatDateYMD(model.getCompleteTime()));
                if (typeImg.isAdArt()) {
                    rmbTagTv.setText("推广工资");
                    bqTagTv.setText("推广工资");
                } else if (typeImg.isAd()) {
                    rmbTagTv.setText("工资");
                    bqTagTv.setText("工资");
                } else {
                    rmbTagTv.setText("补贴");
                    bqTagTv.setText("补贴");
                }
            } else if (uiType == 4 || uiType == 5) {
                progressTv.setText("结束时间");
                adCountTv.setText(DateUtil.formatDateYMD(model.getCloseTime()));
                if (typeImg.isAdArt()) {
                    rmbTagTv.setText("推广工资");
                    bqTagTv.setText("推广工资");
                } else if (typeImg.isAd()) {
                    rmbTagTv.setText("工资");
                    bqTagTv.setText("工资");
                } else {
                    rmbTagTv.setText("补贴");
                    bqTagTv.setText("补贴");
                }
            }
        }

        /**
         * Views are looked up once in inflateView and reused on each bindData call for this row.
         */
        private com.android.bitmapfun.ImageFetcher imageFetcher;
        private Context context;

        private TextView tagTv;
        private LinearLayout tagLayout;

        private TextView shopNameTv;
        private RecyclingImageView taskImage;
        private TextView taskNameTv;
        private TextView incomeTv;
        private TextView incomeBaojuanTv;
        private TextView marginTagTv;
        private TextView marginTv;

        private TextView adCountTv;
        private TextView statusTv;
        private TextView progressTv;

        private TextView rmbTagTv;
        private TextView bqTagTv;

        public DistributionItemHolder(com.android.bitmapfun.ImageFetcher imageFetcher, Context context) {
            this.imageFetcher = imageFetcher;
            this.context = context;
        }

        @Override
        public final View inflateView(LayoutInflater inflater) {
            // Returns null when no inflater is given, and all view fields stay unset.
            if (inflater != null) {
                View view = inflater.inflate(R.layout.distribution_mine_list_item, null);
                tagTv = (TextView) view.findViewById(R.id.tag_tv);
                tagLayout = (LinearLayout) view.findViewById(R.id.tag_latout);
                shopNameTv = (TextView) view.findViewById(R.id.distribution_shop_name);
                taskImage = (RecyclingImageView) view.findViewById(R.id.task_img);
                taskNameTv = (TextView) view.findViewById(R.id.task_name);
                incomeTv = (TextView) view.findViewById(R.id.task_income);
                incomeBaojuanTv = (TextView) view.findViewById(R.id.task_income_baojuan);
                marginTagTv = (TextView) view.findViewById(R.id.task_margin_tag_tv);
                marginTv = (TextView) view.findViewById(R.id.task_margin_tv);
                adCountTv = (TextView) view.findViewById(R.id.ad_count_tv);
                statusTv = (TextView) view.findViewById(R.id.distribution_status);
                progressTv = (TextView) view.findViewById(R.id.total_progress_tv);
                rmbTagTv = (TextView) view.findViewById(R.id.rmb_bt_tag);
                bqTagTv = (TextView) view.findViewById(R.id.bq_bt_tag);
                return view;
            }
            return null;
        }

        /**
         * Maps a uiType to the header text and background. Types 1, 3 and 5 use the failure
         * background and the others keep bg_mission_ing. Types 2 and 4 share one string, as do 3
         * and 5, and an unknown type gives empty text.
         */
        private void bindTag(int type) {
            // tagTv is null until inflateView has run, so the header is then left untouched.
            if (tagTv != null) {
                String tag = "";
                int drawableId = R.drawable.bg_mission_ing;
                Resources resources = context.getResources();

                if (type == 0) {
                    tag = resources.getString(R.string.distribution_today_not_do);
                } else if (type == 1) {
                    tag = resources.getString(R.string.distribution_today_done);
                    drawableId = R.drawable.bg_mission_failure;
                } else if (type == 2) {
                    tag = resources.getString(R.string.distribution_income_not_receive);
                } else if (type == 3) {
                    tag = resources.getString(R.string.distribution_income_received);
                    drawableId = R.drawable.bg_mission_failure;
                } else if (type == 4) {
                    tag = resources.getString(R.string.distribution_income_not_receive);
                } else if (type == 5) {
                    tag = resources.getString(R.string.distribution_income_received);
                    drawableId = R.drawable.bg_mission_failure;
                }

                tagTv.setText(tag);
                tagTv.setBackgroundResource(drawableId);
            }
        }
    }
}
