/*
 * Fills MerchantDetailActivity's rating and recent-comment section from a RecentlyCommentModel.
 * The star string sets the row of star images. When the data's comment switch is on, the score,
 * the participant count and up to two comments are shown, and the number of comments returned
 * decides whether the no-data hint and the evaluate button appear. A null data object leaves every
 * view as it was.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CommentModel;
import com.galrarel.qianbao.im.model.car.RecentlyCommentModel;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;

import java.util.List;

final class RecentCommentResultListener implements CarWashApi.ResultCallback {

    final MerchantDetailActivity activity;

    RecentCommentResultListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        RecentlyCommentModel.Data recentlyCommentData;
        RecentlyCommentModel model = (RecentlyCommentModel) result;

        int starCount = 0;
        int haldStarCount = 0;
        String starText = "";
        recentlyCommentData = model.getData();
        if (recentlyCommentData != null) {
            starText = recentlyCommentData.getStar();
            if (!TextUtils.isEmpty(starText)) {
                // A non-numeric star string makes parseFloat throw NumberFormatException, so none
                // of the views below are updated.
                float starFloat = Float.parseFloat(starText);
                // Truncating gives the whole stars and rounding up gives whole plus half. For
                // "3.5", starCount is 3 and haldStarCount is 4, so images 0 to 2 are full, image 3
                // is half and the rest are hidden. For "4", both are 4 and no half star appears.
                // An empty string keeps both at 0 and hides every image.
                starCount = (int) starFloat;
                haldStarCount = (int) Math.ceil(starFloat);
            }
            for (int i = 0; i < activity.starImages.length; i++) {
                ImageView imageView = activity.starImages[i];

                if (i < starCount) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.drawable.car_small_all_star);
                } else if (i < haldStarCount) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.drawable.car_small_half_star);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            if (recentlyCommentData.isCommentSwitch()) {
                // The score shows the server's star text unchanged, followed by 分, and the
                // participant count goes inside full-width parentheses.
                activity.mScoreText.setText(starText + "分");
                activity.mPeopleCountText.setText(String.format("（%s人参与）", recentlyCommentData.getPeople()));
                CommentModel commentModel1;
                CommentModel commentModel2;
                List<CommentModel> commentList = recentlyCommentData.getCommList();
                // A null comment list counts as zero comments, so the first case handles both.
                int commentCount = 0;
                if (commentList != null) {
                    commentCount = commentList.size();
                }
                switch (commentCount) {
                    case 0:
                        // With no comments the hint shows, and the evaluate button is offered in
                        // place of the comment rows.
                        activity.mNoDataHintText.setVisibility(View.VISIBLE);
                        activity.mCommentRoot.setVisibility(View.GONE);
                        activity.mCommentRelative1.setVisibility(View.GONE);
                        activity.mCommentRelative2.setVisibility(View.GONE);
                        activity.mEvaluateButton.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        activity.mNoDataHintText.setVisibility(View.GONE);
                        activity.mCommentRoot.setVisibility(View.VISIBLE);
                        activity.mCommentRelative1.setVisibility(View.VISIBLE);
                        activity.mCommentRelative2.setVisibility(View.GONE);
                        activity.mEvaluateButton.setVisibility(View.GONE);

                        commentModel1 = commentList.get(0);
                        activity.mNumberText1.setText(commentModel1.getCommenterName());
                        activity.mDateText1.setText(commentModel1.getSubmitTime());
                        activity.mCommentText1.setText(commentModel1.getContent());
                        break;
                    // For two or more comments only the first two are shown, since the screen has
                    // just two comment rows.
                    default:
                        activity.mNoDataHintText.setVisibility(View.GONE);
                        activity.mCommentRoot.setVisibility(View.VISIBLE);
                        activity.mCommentRelative1.setVisibility(View.VISIBLE);
                        activity.mCommentRelative2.setVisibility(View.VISIBLE);
                        activity.mEvaluateButton.setVisibility(View.GONE);

                        commentModel1 = commentList.get(0);
                        activity.mNumberText1.setText(commentModel1.getCommenterName());
                        activity.mDateText1.setText(commentModel1.getSubmitTime());
                        activity.mCommentText1.setText(commentModel1.getContent());

                        commentModel2 = commentList.get(1);
                        activity.mNumberText2.setText(commentModel2.getCommenterName());
                        activity.mDateText2.setText(commentModel2.getSubmitTime());
                        activity.mCommentText2.setText(commentModel2.getContent());
                        break;
                }
            } else {
                // With comments switched off, the whole comment block and the evaluate button are
                // hidden, and the no-data hint keeps whatever state it already had.
                activity.mCommentRoot.setVisibility(View.GONE);
                activity.mCommentRelative1.setVisibility(View.GONE);
                activity.mCommentRelative2.setVisibility(View.GONE);
                activity.mEvaluateButton.setVisibility(View.GONE);
            }
        }
    }
}
