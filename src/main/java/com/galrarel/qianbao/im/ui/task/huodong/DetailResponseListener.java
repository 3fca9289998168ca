/*
 * Fills the task detail screen from a loaded HuodongDetail820. It stores the data on the activity
 * and triggers a balance fetch, then loads the cover image twice: plainly into detailImage, and
 * into bagIcon through DetailImageListener, which blurs it. Next it sets rewards, group counts or
 * days, the share rule, merchant, comments, receivers and goods. The collect menu is refreshed
 * from the same data, and the waiting dialog is hidden only after every view is set.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.task.HuodongDetail820;
import com.galrarel.qianbao.im.utils.Utils;

final class DetailResponseListener implements Response.Listener {
	final HuodongDetailActivity820 activity;

	DetailResponseListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object response) {
		HuodongDetail820 model = (HuodongDetail820) response;
		activity.fetchUserBalance();
		activity.activityDetail = model.getData();
		
		// An offline task disables, greys and relabels the action button; nothing later in this
		// listener turns it back on.
		if(activity.activityDetail.getIsOffline() == 1){//任务已下架,不能领取任务
			activity.okTextView.setEnabled(false);
			activity.okTextView.setBackgroundColor(Color.parseColor("#888888"));
			activity.okTextView.setText("任务已下架");
		}
		
		activity.mImageFetcher.loadImage(activity.activityDetail.getActivityImgUrl(),
				activity.detailImage,
				NBSBitmapFactoryInstrumentation.decodeResource(activity.mContext.getResources(),
						R.drawable.thumb_bg));

		// 获取背景大图
		activity.mImageFetcher.loadImage(activity.activityDetail.getActivityImgUrl(),
				activity.bagIcon,NBSBitmapFactoryInstrumentation.decodeResource(activity.mContext.getResources(),
						R.drawable.thumb_bg), new DetailImageListener(this));
		
		activity.nameText.setText(activity.activityDetail.getActivityName());
		activity.earningsText.setText(Utils.formatQBB2RMB(activity.activityDetail.getReward(), true,false,false));

		// An empty or "0" extra reward hides both the value and its hint with GONE, so they take
		// no space.
		if (TextUtils.isEmpty(activity.activityDetail.getExtraReward())
				|| "0".equals(activity.activityDetail.getExtraReward())) {
			activity.voucherText.setVisibility(View.GONE);
			activity.voucherHintText.setVisibility(View.GONE);
		} else {
			activity.voucherText.setVisibility(View.VISIBLE);
			activity.voucherHintText.setVisibility(View.VISIBLE);
			activity.voucherText.setText(Utils.format(activity.activityDetail.getExtraReward()));
		}
		
		activity.depositText.setText(""+ Utils.formatQBB2RMB(activity.activityDetail.getMargins(), true,false,false));
		activity.failFineText.setText(""+ Utils.formatQBB2RMB(activity.activityDetail.getPenalty(), true,false,false));

		// Legacy activities show group counts and hide the days line, and order tasks (taskItem
		// present with getIsOrderTask 1) also hide the task layout. Other activities show the task
		// period in days instead.
		if (activity.isLegacyActivity()) {
			if (activity.taskItem != null
					&& activity.taskItem.getIsOrderTask() == 1) {
				activity.taskLayout.setVisibility(View.GONE);
			} else {
				activity.taskLayout.setVisibility(View.VISIBLE);
			}
			activity.daysText.setVisibility(View.GONE);
			activity.taskGroupText.setText("广告数量" + activity.activityDetail.getTotalNum()+ "组");
			activity.taskGroupDayText.setText("每日可看" + activity.activityDetail.getOneDayNum() + "组");
		} else { 
			activity.taskLayout.setVisibility(View.GONE);
			activity.daysText.setVisibility(View.VISIBLE);
			activity.daysText.setText("任务周期" + activity.activityDetail.getTaskDays() + "天");
		}

		activity.detailText.setText(activity.activityDetail.getDefaultActivityDesc());

		// The share section appears only for task type 15 with a share rule and a shareType other
		// than "1" or "3". When type and rule match but shareType is "1" or "3", its visibility is
		// left untouched.
		if (activity.activityDetail.getTaskType() == 15 && !TextUtils.isEmpty(activity.activityDetail.getShareRule())) {
			if(!"1".equals(activity.activityDetail.shareType)&&!"3".equals(activity.activityDetail.shareType)){
				activity.shareLayout.setVisibility(View.VISIBLE);
				Bitmap mbitmap = NBSBitmapFactoryInstrumentation.decodeResource(
						activity.mContext.getResources(),
						R.drawable.icon_detailsicon_share);
				// Indices 0 to 4 span the four characters of the bracketed tag that starts the
				// text, so the icon replaces that tag and the space before the rule remains.
				int stringBeginIndex = 0;
				int stringEndIndex = 4;
				ImageSpan span = new ImageSpan(activity.mContext, mbitmap,
						ImageSpan.ALIGN_BOTTOM);
				SpannableString spannableString = new SpannableString(
						"[分享] " + activity.activityDetail.getShareRule());
				spannableString.setSpan(span, stringBeginIndex, stringEndIndex,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				activity.shareText.setText(spannableString);
			}
		} else {
			activity.shareLayout.setVisibility(View.GONE);
		}
		
		// Only values 0 and 1 change the badge; any other value keeps its current visibility.
		if(activity.activityDetail.getIsCertified() == 0 ){
			activity.authenticationIcon.setVisibility(View.GONE);
		} else if(activity.activityDetail.getIsCertified() == 1 ){
			activity.authenticationIcon.setVisibility(View.VISIBLE);
		}

		activity.shopNameText.setText( activity.activityDetail.getMerchantName());
		// The merchant arrow shows only when this flag is 0.
		if (activity.activityDetail.getIsQianbaoMerchant() == 0) {
			activity.shopArrowIcon.setVisibility(View.VISIBLE);
		} else {
			activity.shopArrowIcon.setVisibility(View.GONE);
		}

		activity.receiverCountText.setText("最近领取人");
		activity.commentCountText.setText( activity.activityDetail.getCommentTotalCount() + "条评论");

		activity.showComments(activity.activityDetail.getCommentList());
		activity.showReceivePeople(activity.activityDetail.getReceiverList());
		// Goods follow the same shareType rule as the share section, so none are shown for "1" or
		// "3".
		if(!"1".equals(activity.activityDetail.shareType)&&!"3".equals(activity.activityDetail.shareType)){
			activity.showGoods(activity.activityDetail.getGoodsList());
		}

		activity.updateCollectMenu(activity.activityDetail);
		activity.hideWaitingDialog();
		
	}
}
