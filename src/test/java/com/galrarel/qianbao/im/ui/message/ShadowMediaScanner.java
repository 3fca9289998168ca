package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's media scanner: a scanned file is known at once (the host's scanner never answers). */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (int i = 0; callback != null && i < paths.length; i++) {
            callback.onScanCompleted(paths[i], Uri.fromFile(new File(paths[i])));
        }
    }
}
