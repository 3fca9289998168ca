// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
