// Stand-in for the Qiniu upload SDK: the upload service cannot be had here, so an upload answers a failure.
package com.qiniu.android.storage.persistent;

import java.io.File;
import java.io.IOException;

/** Where resumable upload records are kept. */
public class FileRecorder {
    public final String directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = directory;
        File f = new File(directory);
        if (!f.isDirectory() && !f.mkdirs()) throw new IOException("mkdir failed: " + directory);
    }
}
