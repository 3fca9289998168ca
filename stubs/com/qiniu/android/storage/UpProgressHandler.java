// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
