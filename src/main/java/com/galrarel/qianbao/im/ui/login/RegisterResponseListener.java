/*
 * On a successful response, ends the code-loading state and runs a RegisterCodeTask on the
 * response data; an unsuccessful response is ignored.
 */
package com.galrarel.qianbao.im.ui.login;

import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class RegisterResponseListener
    implements com.android.volley.Response.Listener
{

    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object obj)
    {
        QBStringDataModel model = (QBStringDataModel)obj;
        if (model.isSuccess())
        {
            RegisterActivity.stopCodeLoading(activity);
            String data = model.getData();
            // RegisterCodeTask is an inner class, so the task is bound to this activity instance.
            RegisterActivity.RegisterCodeTask task = activity.new RegisterCodeTask((byte)0);
            String[] params = new String[] {
                data
            };
            // AsyncTask instances are started through the instrumentation wrapper so the run is
            // traced; anything else calls execute directly.
            if (!(task instanceof AsyncTask))
            {
                task.execute(params);
                return;
            } else
            {
                NBSAsyncTaskInstrumentation.execute((AsyncTask)task, params);
                return;
            }
        } else
        {
            return;
        }
    }
}
