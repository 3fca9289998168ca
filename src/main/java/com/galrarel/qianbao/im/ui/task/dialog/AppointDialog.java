/*
 * Task appointment dialog on the task_appoint_dialog layout. It reuses the base message view and
 * fills it with formatted HTML text or with a fixed, centred promotion-success message.
 */
package com.galrarel.qianbao.im.ui.task.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;

import com.galrarel.qianbao.R;

public final class AppointDialog extends BaseTaskDialog {

    public AppointDialog(Context context) {
        super(context);
    }

    /**
     * Substitutes arg into the resource string with String.format, then renders the result as
     * HTML. This needs messageText to be bound, because it is used without a null check.
     */
    public final void setFormattedText(String arg, int resId) {
        String text = String.format(context.getString(resId), arg);
        messageText.setText(Html.fromHtml(text));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.task_appoint_dialog;
    }

    public final void showPromotionSuccess() {
        if (messageText != null) {
            messageText.setText(R.string.taskhelper_promotion_success);
            messageText.setGravity(Gravity.CENTER_HORIZONTAL);
            messageText.setTextSize(20);
        }
    }

    public final void setHtmlText(String html) {
        if (messageText != null) {
            messageText.setText(Html.fromHtml(html));
        }
    }
}
