/*
 * A TextView that acts as a countdown button after a verification code is requested.
 * startCountDown posts a message whose what field holds the seconds left. Each handled message
 * decrements that count, shows it, keeps the view unclickable and reposts itself one second later.
 * When the count reaches zero, the fixed label and color come back and clicks are allowed again.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class GetCodeTextView extends TextView {

    private static final int MAX_TIME = 60;

    public GetCodeTextView(Context context) {
        super(context);
    }

    public GetCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetCodeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the view, so the
     * view must be created on a thread with a Looper.
     */
    private CountDownHandler handler = new CountDownHandler(this);

    public void startCountDown() {
        handler.sendEmptyMessage(MAX_TIME);
    }

    public void handlerMessage(Message msg) {
        // Trace: the first message carries 60 and shows "59s…". The message carrying 1 gives 0 and
        // ends the chain, so 59 seconds are displayed in all.
        int what = msg.what - 1;
        if(what > 0) {
            setClickable(false);
            setText(what +"s重新获取");
            setTextColor(0xFFff0000);
            handler.sendEmptyMessageDelayed(what, 1000);
        }else{
            setClickable(true);
            setText("获取验证码");
            setTextColor(0xFF146FDF);
        }
    }

    static class CountDownHandler extends Handler {
        /**
         * The weak reference lets the view be collected while delayed messages are still pending.
         * Once it is cleared, the message is dropped and the chain stops.
         */
        private final WeakReference<GetCodeTextView> mService;

        CountDownHandler(GetCodeTextView getCodeTextView) {
            mService = new WeakReference<GetCodeTextView>(getCodeTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GetCodeTextView service = mService.get();
            if (service!=null){
                service.handlerMessage(msg);
            }
        }
    }
}
