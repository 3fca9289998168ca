/*
 * Executor that runs each non-null task synchronously on the calling thread and silently skips
 * null tasks.
 */
package com.galrarel.qianbao.im.service;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    DirectExecutor(ChatTargetInfoRequest request) {
        this.request = request;
    }

    public final void execute(Runnable r) {
        if (r != null)
            r.run();
    }

    final ChatTargetInfoRequest request;
}
