package com.galrarel.qianbao.im.utils;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's background task: untyped parameters, progress and result; subclasses cast.
 */
public abstract class QBAsyncTask extends AsyncTask<Object, Object, Object> {

    /** Four background threads, for image loading. */
    public static final Executor FOUR_THREAD_EXECUTOR = Executors.newFixedThreadPool(4);
}
