/*
 * Detects the soft keyboard from changes in this layout's height. A shrink of more than 120 px
 * counts as shown, a growth of more than 120 px as hidden, and smaller changes are ignored. Each
 * decision updates the state read by isKeyboardHidden and is passed to the listener, which is also
 * notified before every measure pass.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.im.utils.LogX;

/**
 * 监听键盘的显示
 *
 */
public class ResizeLayout extends RelativeLayout {


    /**
     * Static, so it is shared by all instances. It holds the height change from the last detected
     * show and stays 0 until one occurs; for example, going from 1800 to 1000 px stores 800.
     */
    public static int keyboardHeight = 0;
    private static final String TAG = "ResizeLayout";
    private KeyboardChangeListener keyboardListener;
    /**
     * Starts at -1, which is neither the show nor the hide value, so isKeyboardHidden is true
     * before any event.
     */
    private int keyBoardState = -1;
    private int previousWidth = 0;
    private int previousHeight = 0;
    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoradChangeListener(KeyboardChangeListener listener) {
        keyboardListener = listener;
    }

    /**
     * 当键盘弹出隐藏的时候会 调用此方法。
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh - h > 120) {
            LogX.getInstance().d(TAG,"show");
            keyBoardState = state_show;
            keyboardHeight = Math.abs(h - oldh);
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(keyBoardState, h, oldh);
            }
        } else if (h - oldh > 120) {
            LogX.getInstance().d(TAG,"hide");
            keyBoardState = state_hide;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardStateChanged(keyBoardState, h, oldh);
            }
        } else {
            LogX.getInstance().d(TAG,"Ignore this event");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(keyboardListener!=null){
            keyboardListener.onLayoutMeasured();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static final int state_show=-3,state_hide=-2;


    public interface KeyboardChangeListener {
        /* 当键盘隐藏或者显示时调用 */
        void onKeyboardStateChanged(int status, int nh, int oh);

        void onLayoutMeasured();
    }

    public final boolean isKeyboardHidden() {
       return keyBoardState!=state_show;
    }
}
