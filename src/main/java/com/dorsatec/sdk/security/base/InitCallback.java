/*
 * Turns the requester's onSuccess and onFailure into ResultCallback calls for the user. On success
 * it reports code 0, sends a timing report to the InitTask's own callback when that field is set,
 * then asks InitTask for a second request with the config kept in ResultStore. On failure it
 * copies the code and message that handleMessage wrote into ResultStore.
 */
package com.dorsatec.sdk.security.base;

import com.dorsatec.sdk.security.deviceid.DeviceIdCollector;

/**
 * 初始化回调
 */
final class InitCallback implements RetryPolicy.RetryCallback {

    final InitTask initTask;

    final ResultCallback callback;

    final ResultStore store;

    InitCallback(InitTask initTask, ResultCallback callback, ResultStore store) {
        this.initTask = initTask;
        this.callback = callback;
        this.store = store;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            ActionResult result = new ActionResult();

            result.setCode(0);

            callback.actionSucceed(result);
        }

        // The report lists the same stage intervals the requester logs, each computed from
        // DeviceIdCollector.timings.
        if (initTask.callback != null) {
            ActionResult result = new ActionResult();

            long[] timings = DeviceIdCollector.timings;
            StringBuilder msg = new StringBuilder();

            msg.append("数据返回到用户获得数据所需时间：").append(timings[0] - timings[1]).append("\n");
            msg.append("数据请求到数据返回所需时间：").append(timings[1] - timings[2]).append("\n");
            msg.append("收集参数所需时间：").append(timings[2] - timings[3]).append("\n");
            msg.append("初始化开始到收集参数所需时间：").append(timings[3] - timings[4]).append("\n\n\n");
            msg.append("初始化总共所需时间：").append(timings[0] - timings[4]);

            result.setMessage(msg.toString());

            initTask.callback.actionSucceed(result);
        }

        // Runs after the user has been told of success; the requester was reset before onSuccess,
        // so this request is sent.
        initTask.requestAgain(initTask.context, store.getConfig());
    }

    @Override
    public final void onFailure() {
        if (callback != null) {
            ActionResult result = new ActionResult();

            // The store holds the values that handleMessage set just before cancelRetry called
            // onFailure.
            result.setCode(store.getCode());
            result.setMessage(store.getMessage());

            callback.actionFailed(result);
        }
    }
}
