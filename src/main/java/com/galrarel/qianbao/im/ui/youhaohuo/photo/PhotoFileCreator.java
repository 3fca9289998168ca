/*
 * Creates a uniquely named empty JPEG file in a "DCIM/youhaohuo" folder under the public Pictures
 * directory, for a photo to be written into.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.photo;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class PhotoFileCreator {
    /**
     * Returns null only when the folder is missing and cannot be created.
     */
    public static File createImageFile() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DCIM/youhaohuo");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        // The name is the current millisecond count followed by "input.jpg", so a count of 1234
        // gives "1234input.jpg".
        File file2 = new File(file.getPath() + File.separator + System.currentTimeMillis() + "input.jpg");
        try {
            file2.createNewFile();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return file2;
    }
}
