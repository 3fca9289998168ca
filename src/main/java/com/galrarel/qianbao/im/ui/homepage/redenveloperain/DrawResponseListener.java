/*
 * Handles a successful draw response. Like DrawErrorListener, it first ends the rain: it sets
 * rainFinished, fades the background, stops and removes the loading panel and stops the coins. It
 * then reads the Integer data as the number of coupons won. Zero or less shows the not-winning
 * panel. Otherwise it shows a success panel whose hint text draws the count as digit images, with
 * a button that opens the coupons page.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.utils.Utils;

final class DrawResponseListener implements Response.Listener {

    final RedEnvelopeRainImplActivity activity;

    DrawResponseListener(RedEnvelopeRainImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        // The raw cast relies on DrawResultTypeToken having parsed the body as
        // QBDataResponse<Integer>.
        QBDataResponse qbDataResponse = (QBDataResponse) response;
        //红包雨结束
        activity.rainFinished = true;
        if (Build.VERSION.SDK_INT >= 21) {
            ObjectAnimator animator = ObjectAnimator.ofArgb(activity.getRainCanvas(), "backgroundColor", activity
                    .getResources().getColor(R.color.raining_bg), activity.getResources().getColor(R.color.rain_stoped_bg));
            animator.setDuration(3000);
            animator.start();
        } else {
            activity.getRainCanvas().setBackgroundResource(R.color.rain_stoped_bg);
        }

        ((AnimationDrawable) activity.loadingPicView.getDrawable()).stop();
        ((AnimationDrawable) activity.loadingTextView.getDrawable()).stop();
        activity.getRootLayout().removeView(activity.loadingView);
        activity.getRainCanvas().endFallingCoin();

        // Unboxing into an int on the next line throws NullPointerException if the response
        // carries no data.
        Integer data = (Integer) qbDataResponse.getData();
        //抽中的数量
        int currentReceive = data;
        if (currentReceive <= 0) {
            //没中奖
            View view = LayoutInflater.from(activity).inflate(R.layout.coupon_result_failed_layout, null);
            view.findViewById(R.id.close).setOnClickListener(activity.closeListener);
            view.findViewById(R.id.continue_stroll_btn).setOnClickListener(activity.closeListener);

            ImageView failReasonView = (ImageView) view.findViewById(R.id.fail_reason_img);
            failReasonView.setImageResource(R.drawable.coupon_fail_not_winning);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            layoutParams.leftMargin = layoutParams.rightMargin = Utils.dpToPixel(activity, 24);
            activity.getRootLayout().addView(view, layoutParams);
        } else {
            if (currentReceive <= 0) {
                throw new IllegalArgumentException("必须为正整数");
            } else {
                SpannableString spannableString;
                // For 1 or 2, the hint is the front text, one space, then the end text. The space
                // at index successHint.length() is replaced by a single digit image; for example,
                // with a 6-character front the image goes at index 6.
                if (currentReceive < 3) {
                    String successHint = activity.getString(R.string.less_coupon_hint_front);
                    String hintText = successHint.concat(" ").concat(activity.getString(R.string.coupon_hint_end));
                    spannableString = new SpannableString(hintText);
                    //把空格换成数字图片
                    activity.setDigitSpan(spannableString, successHint.length(), currentReceive);
                } else {
                    //取相应的整数的位数
                    int digitCount = String.valueOf(currentReceive).length();
                    // For 3 or more, one space per decimal digit sits between the front and end
                    // text, so 12 gives two spaces. setNumberSpans finds them by counting back
                    // from the end past the hintEnd characters.
                    String hintEnd = activity.getString(R.string.coupon_hint_end);
                    String successHint = activity.getString(R.string.much_coupon_hint_front);
                    for (int j = 0; j < digitCount; j++) {
                        successHint = successHint.concat(" ");
                    }
                    String hintText = successHint.concat(hintEnd);
                    spannableString = new SpannableString(hintText);
                    //设成图片span
                    activity.setNumberSpans(spannableString, hintEnd.length(), currentReceive, digitCount);
                }

                // The success panel's close button finishes the activity; its check button opens
                // the coupons page first.
                View view = LayoutInflater.from(activity).inflate(R.layout.coupon_result_success_layout, null);
                view.findViewById(R.id.close).setOnClickListener(activity.closeListener);
                view.findViewById(R.id.check_coupons_btn).setOnClickListener(new CheckCouponsClickListener(activity));
                TextView successHintTv = (TextView) view.findViewById(R.id.success_hint_tv);
                successHintTv.setText(spannableString);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The panel is centred at full width with 24 dp side margins, like the failure
                // panels.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
                layoutParams.leftMargin = layoutParams.rightMargin = Utils.dpToPixel(activity, 24);
                activity.getRootLayout().addView(view, layoutParams);
            }

        }
    }

}
