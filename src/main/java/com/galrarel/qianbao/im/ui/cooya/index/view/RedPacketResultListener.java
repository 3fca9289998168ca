/*
 * Receives the grab result as an amount. It always hides the waiting dialog. When the amount is
 * above zero it shows a borderless, transparent dialog with a random win message, a spinning light
 * image and a continue button that dismisses it. Dismissal cancels the endless rotation. An amount
 * of zero or less shows nothing more.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.animation.ObjectAnimator;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;

import java.util.Random;

final class RedPacketResultListener implements CooyaRequests.ResultCallback {
    final RainingAnimatorListener dropHolder;

    RedPacketResultListener(RainingAnimatorListener rainingAnimatorListener) {
        this.dropHolder = rainingAnimatorListener;
    }

    @Override
    public final void onResult(Object obj) {
        // The result must be a non-null Integer, or the cast or intValue throws before the waiting
        // dialog is hidden.
        Integer num = (Integer) obj;
        this.dropHolder.canvas.activity.hideWaitingDialog();
        if (num.intValue() > 0) {
            RainingCanvas rainingCanvas = this.dropHolder.canvas;
            String amount = String.valueOf(num);
            Dialog dialog = new Dialog(rainingCanvas.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets only the layout's own artwork show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.win_red_packet_dialog);
            dialog.show();
            ImageView imageView = (ImageView) dialog.findViewById(R.id.light_img);
            TextView textView = (TextView) dialog.findViewById(R.id.bq_amount_tv);
            TextView textView2 = (TextView) dialog.findViewById(R.id.go_on_btn);
            Random random = new Random();
            // The single %s in the chosen template is replaced by the amount text, for example
            // "50".
            textView.setText(String.format(rainingCanvas.winTexts[random.nextInt(rainingCanvas.winTexts.length)], amount));
            final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 180.0f);
            rotationAnimator.setDuration(2000);
            // A repeat count of -1 is ValueAnimator.INFINITE, so the 0 to 180 degree turn restarts
            // every 2000 ms at constant speed until it is cancelled.
            rotationAnimator.setRepeatCount(-1);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.start();
            // Without this cancel, the infinite animator would keep running after the dialog
            // closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    rotationAnimator.cancel();
                }
            });
            // The button dismisses through DismissClickListener, which triggers the dismiss
            // listener above.
            textView2.setOnClickListener(new DismissClickListener(rainingCanvas, dialog));
        }
    }
}
