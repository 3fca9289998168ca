// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.storage;

import com.qiniu.android.storage.persistent.FileRecorder;

/** Upload settings. */
public class Configuration {
    public final FileRecorder recorder;

    private Configuration(Builder b) { recorder = b.recorder; }

    public static class Builder {
        private FileRecorder recorder;

        public Builder recorder(FileRecorder recorder) { this.recorder = recorder; return this; }
        public Configuration build() { return new Configuration(this); }
    }
}
