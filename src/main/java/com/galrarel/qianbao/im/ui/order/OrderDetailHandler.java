/*
 * Handler created on the current thread's looper that forwards messages with what == 0 to
 * OrderDetailActivity.onHandlerMessage. It ignores all other message codes.
 */
package com.galrarel.qianbao.im.ui.order;

import android.os.Handler;
import android.os.Message;

final class OrderDetailHandler extends Handler {
   final OrderDetailActivity activity;

   OrderDetailHandler(OrderDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
         case 0:
            this.activity.onHandlerMessage();
            break;
      }

   }
}
