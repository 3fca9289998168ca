/*
 * Shows a feed entry for a shared task: the task name, a reward line and an icon inside the
 * attachment area, with attachment clicks handled by a TaskClickListener. setData casts the entry
 * to FriendsCircleShareTask and builds the reward line from the reward amount. It appends a
 * baoquan part only when Utils.isNegotiated reports that value as not negotiated.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareTask;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

public class FriendsCircleShareTaskView extends FriendsCircleView {
   /**
    * Assigned in initViews during the superclass constructor. They keep those values because they
    * have no field initializers.
    */
   private TextView titleText;
   private TextView otherText;
   private RecyclingImageView icon;

   public FriendsCircleShareTaskView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public FriendsCircleShareTaskView(Context context, ShareCallback snsViewAction, FriendsCircleAdapter circleProvider) {
      super(context, snsViewAction, circleProvider);
   }

   @Override
   public void initViews(Context context, View view) {
      super.initViews(context, view);
      // Shown at construction; setData shows it again if it was later set to GONE.
      attachmentContainer.setVisibility(View.VISIBLE);
      titleText = (TextView) attachmentContainer.findViewById(R.id.tv_title);
      otherText = (TextView) attachmentContainer.findViewById(R.id.tv_other);
      icon = (RecyclingImageView) attachmentContainer.findViewById(R.id.img_item_icon);
   }

   @Override
   public void bindListener() {
      super.bindListener();
      attachmentContainer.setOnClickListener(new TaskClickListener(this));
   }

   @Override
   public void initData() {
      super.initData();
   }

   @Override
   public int getLayoutId() {
      return R.layout.friends_circle_sharetask_item;
   }

   FriendsCircleShareTask shareTask;

   @Override
   protected void setData(int position) {
      super.setData(position);
      if (attachmentContainer.getVisibility() == View.GONE) {
         attachmentContainer.setVisibility(View.VISIBLE);
      }
      shareTask = (FriendsCircleShareTask) circle;
      titleText.setText(shareTask.taskName);

      //获取交钱金额，默认显示0钱币
      String reward = shareTask.reward;
      // A null or empty reward becomes "0" before formatting, so formatQBB2RMB always receives
      // text and the entry shows a zero reward.
      reward = TextUtils.isEmpty(reward) ? "0" : reward;
      reward = Utils.formatQBB2RMB(reward, false, false, false);
      String rewar = getResources().getString(R.string.sns_task_reward, reward);
      // 保券如果是面议，不显示保券
      if (!Utils.isNegotiated(shareTask.baoquan)) {
         // Reached only for non-negotiated values. baoquan must then be numeric text, since new
         // BigDecimal throws NumberFormatException on anything else.
         String rewardBaoquan = Utils.format(new BigDecimal(shareTask.baoquan));
         rewar += " " + getResources().getString(R.string.sns_task_reward_baoquan, rewardBaoquan);
      }
      otherText.setText(rewar);
      snsViewAction.getImageFetcher().loadImage(shareTask.imgUrl, icon, BitmapUtil.getDefaultLinkBitmap());
   }

}
