/*
 * A TextView countdown for requesting a verification code. It captures its label at start,
 * disables itself for 59 one-second ticks driven by a self-reposting Handler message, and then
 * restores the captured label. Optional colors for the counting and idle states are applied only
 * when set. The message's what field carries the seconds left, and a weakly referenced handler
 * forwards each message back to the view.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class GetVerifyCodeTextView extends TextView {

    private static final int MAX_TIME = 60;

    public GetVerifyCodeTextView(Context context) {
        super(context);
    }

    public GetVerifyCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetVerifyCodeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private CountDownHandler handler = new CountDownHandler(this);

    /**
     * Holds the label captured by startCountDown and restored when the countdown ends. If it is
     * empty, the fixed default label is used instead.
     */
    String originalText = "";

    /**
     * -1 marks a color as unset, so the matching setTextColor call is skipped. Because -1 is also
     * 0xFFFFFFFF, opaque white is treated as unset too.
     */
    private int textColorOfNormalStatus = -1;
    private int textColorOfEnableStatus = -1;

    public void setTextColorOfNormalStatus(int textColorOfNormalStatus) {
        this.textColorOfNormalStatus = textColorOfNormalStatus;
    }

    public void setTextColorOfEnableStatus(int textColorOfEnableStatus) {
        this.textColorOfEnableStatus = textColorOfEnableStatus;
    }

    public void startCountDown() {
        // The label must be read before the first tick overwrites it with the countdown text.
        originalText = getText().toString();
        handler.sendEmptyMessage(MAX_TIME);
    }

    public void handlerMessage(Message msg) {
        // Trace: a message carrying 60 shows "59s…" and reposts 59 after 1000 ms. The message
        // carrying 1 drops to 0 and takes the restore branch.
        int what = msg.what - 1;
        if(what > 0) {
            if(textColorOfEnableStatus != -1) {
                setTextColor(textColorOfEnableStatus);
            }
            setClickable(false);
            // The view is both disabled and unclickable, so it ignores clicks and can take on
            // disabled-state styling from its drawables or color lists.
            setEnabled(false);
            setText(what + "s重新获取");
            handler.sendEmptyMessageDelayed(what, 1000);
        }else{
            if(textColorOfNormalStatus != -1) {
                setTextColor(textColorOfNormalStatus);
            }
            setClickable(true);
            setEnabled(true);
            if(!TextUtils.isEmpty(originalText)) {
                setText(originalText);
            }else {
                setText("获取验证码");
            }
        }
    }

    static class CountDownHandler extends Handler {
        /**
         * The weak reference keeps pending delayed messages from holding the view in memory. When
         * it is cleared, handleMessage does nothing and the countdown stops.
         */
        private final WeakReference<GetVerifyCodeTextView> mService;

        CountDownHandler(GetVerifyCodeTextView getCodeTextView) {
            mService = new WeakReference<GetVerifyCodeTextView>(getCodeTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GetVerifyCodeTextView service = mService.get();
            if (service!=null){
                service.handlerMessage(msg);
            }
        }
    }
}
