/*
 * Posts state codes to the DispatchLoading handler: 100 loading, 101 error, 102 empty, 103
 * success. Messages are queued, so the views change when the handler's looper processes them, not
 * during the call.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.os.Handler;

public final class LoadingDispatcher {

    private Handler handler;

    public LoadingDispatcher(Handler handler){
        this.handler = handler;
    }

    public final void sendLoading(){
        handler.obtainMessage(100).sendToTarget();
    }

    public final void sendError(){
        handler.obtainMessage(101).sendToTarget();
    }

    public final void sendEmpty(){
        handler.obtainMessage(102).sendToTarget();
    }

    public final void sendSuccess(){
        handler.obtainMessage(103).sendToTarget();
    }

}
