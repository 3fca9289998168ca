/*
 * Handles a failed draw request. A SessionInvalidError cancels every queued request and forces a
 * new login, whose RetryDrawLoginCallback sends the draw again with the same count. A
 * BusinessError that carries a data model ends the rain: it sets rainFinished (which re-enables
 * back), fades the background, stops and removes the loading panel, stops the coins and shows a
 * failure panel chosen by the error code. Any other error is shown to the user and the activity
 * finishes.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.BusinessError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;

final class DrawErrorListener implements Response.ErrorListener {

    final RedEnvelopeRainImplActivity activity;
    final int receiveCount;

    DrawErrorListener(RedEnvelopeRainImplActivity activity, int receiveCount) {
        this.activity = activity;
        this.receiveCount = receiveCount;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        if (volleyError instanceof SessionInvalidError) {
            // AllRequestsFilter matches every request, so this clears the whole application queue,
            // not only the draw.
            QianbaoApplication.getInstance().getRequestQueue().cancelAll(new AllRequestsFilter(this));
            activity.forceLoginQB(new RetryDrawLoginCallback(this));
            return;
        }

        if (volleyError instanceof BusinessError) {
            BusinessError error = (BusinessError) volleyError;
            QBDataModel dataModel = error.getDataModel();
            // A BusinessError without a data model falls through to the generic error path at the
            // end.
            if (dataModel != null) {
                //红包雨结束
                activity.rainFinished = true;
                // ofArgb exists only from API 21, so older devices switch to the stopped colour at
                // once.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Animates the canvas background from the raining colour to the stopped colour
                    // over 3 s, through its backgroundColor property.
                    ObjectAnimator animator = ObjectAnimator.ofArgb(activity.getRainCanvas(), "backgroundColor", activity
                            .getResources().getColor(R.color.raining_bg), activity.getResources().getColor(R.color.rain_stoped_bg));
                    animator.setDuration(3000);
                    animator.start();
                } else {
                    activity.getRainCanvas().setBackgroundResource(R.color.rain_stoped_bg);
                }

                ((AnimationDrawable) activity.loadingPicView.getDrawable()).stop();
                ((AnimationDrawable) activity.loadingTextView.getDrawable()).stop();
                // The loading panel added by onRainFinished is removed once its two frame
                // animations have been stopped.
                activity.getRootLayout().removeView(activity.loadingView);
                activity.getRainCanvas().endFallingCoin();

                // Code 900037 shows the no-chance image and every other code shows the not-winning
                // image. The two panels are otherwise identical, and both of their buttons close
                // the activity.
                switch (dataModel.getErrorCode()) {
                    case 900037:      //无抽奖机会

                        View view = LayoutInflater.from(activity).inflate(R.layout.coupon_result_failed_layout, null);
                        view.findViewById(R.id.close).setOnClickListener(activity.closeListener);
                        view.findViewById(R.id.continue_stroll_btn).setOnClickListener(activity.closeListener);

                        ImageView failReasonView = (ImageView) view.findViewById(R.id.fail_reason_img);
                        failReasonView.setImageResource(R.drawable.coupon_fail_none_chance);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The panel is centred at full width with 24 dp side margins, the same as
                        // the other result panels.
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                        layoutParams.leftMargin = layoutParams.rightMargin = Utils.dpToPixel(activity, 24);
                        activity.getRootLayout().addView(view, layoutParams);


                        break;
                    default:
                        view = LayoutInflater.from(activity).inflate(R.layout.coupon_result_failed_layout, null);
                        view.findViewById(R.id.close).setOnClickListener(activity.closeListener);
                        view.findViewById(R.id.continue_stroll_btn).setOnClickListener(activity.closeListener);

                        failReasonView = (ImageView) view.findViewById(R.id.fail_reason_img);
                        failReasonView.setImageResource(R.drawable.coupon_fail_not_winning);
                        layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                        layoutParams.leftMargin = layoutParams.rightMargin = Utils.dpToPixel(activity, 24);
                        activity.getRootLayout().addView(view, layoutParams);
                        break;
                }

                return;
            }
        }

        // Network errors, and business errors without a data model, are reported and the screen
        // closes without a result panel.
        Utils.showError(activity.mContext, volleyError);
        activity.finish();
    }

}
