/*
 * Writes a LivePresentBean's icon bitmap, as PNG, to the gift directory under the bean's icon
 * name, running on a background thread started by PresentStorage.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.galrarel.qianbao.im.model.live.LivePresentBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveLiveIconTask implements Runnable {
    
    final LivePresentBean bean;
    final Context context;
    final Bitmap bitmap;
    
    SaveLiveIconTask(LivePresentBean bean, Context context,
            Bitmap bitmap) {
        this.bean = bean;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // An empty or null icon name is only logged and nothing is written. IOExceptions from
        // resolving the path or writing are printed and not passed on.
        try {
            if(TextUtils.isEmpty(bean.getIconName())) {
                Log.i("DDD", "icon name is empty, can't save it");
            } else {
                File iconFile = PresentStorage.getPresentFile(context, bean.getIconName());
                if (!iconFile.exists()) {
                    iconFile.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(iconFile);
                // PNG is lossless, so the quality argument of 100 is ignored by the encoder.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Log.i("DDD", "save icon after load url");
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
