// Stand-in for the rest of the lorvatec monitor (analytics) SDK: nothing is collected or sent.
package com.lorvatec.monitor.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK work on one background thread. */
public class ServiceExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "lorvatec-monitor");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) { EXECUTOR.execute(task); }
}
