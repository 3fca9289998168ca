package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Layout that detects if the user is using the IME controlled keyboard.
 */
public class ResizeScrollView extends ScrollView {

   /**
    * Static, so it is shared by every instance.
    */
   public static int keyboardFlag = 0;
   private int savedWidth = 0;
   private int savedHeight = 0;
   /** Listener that watches for keyboard state changes */
   private KeyBoardChangeListener keyboardListener;
   public ResizeScrollView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Set a listener for keyboard changes
    *
    * @param listener
    *           Listener that gets notified when the keyboard state changes between visible and not visible
    */
   public void setOnKeyBoradChangeListener(final KeyBoardChangeListener listener) {
      keyboardListener = listener;
   }

   @Override
   protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      // A height change over 120 px is read as the keyboard: growing means it was hidden,
      // shrinking means it was shown. Smaller changes are ignored.
      if (h - oldh > 120) {// 键盘收回
         if (keyboardListener != null) {
            keyboardListener.onKeyboardHidden();
         }
      } else if (oldh - h > 120) {// 键盘弹出
         if (keyboardListener != null) {
            keyboardListener.onKeyboardShown();
         }
      }
   }

   /**
    * Description:监听键盘变化的接口
    * 
    */
   public interface KeyBoardChangeListener {
      /**
       * Called after the keyboard becomes visible
       */
      void onKeyboardShown();

      /**
       * Called after the keyboard becomes hidden
       */
      void onKeyboardHidden();
   }

}
