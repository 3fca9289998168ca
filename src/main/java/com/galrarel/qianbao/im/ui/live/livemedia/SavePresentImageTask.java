/*
 * Writes a PresentEntity's full image bitmap, as PNG, to the gift directory under the entity's
 * image name, running on a background thread started by PresentStorage.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePresentImageTask implements Runnable {
    
    final PresentEntity entity;
    final Context context;
    final Bitmap bitmap;
    
    SavePresentImageTask(PresentEntity entity, Context context,
            Bitmap bitmap) {
        this.entity = entity;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // When the image name is empty or null, the task only logs and writes nothing.
            // IOExceptions are printed and not passed on.
            if(TextUtils.isEmpty(entity.getImgName())) {
                Log.i("DDD", "img name is empty, can't save it");
            } else {
                File iconFile = PresentStorage.getPresentFile(context, entity.getImgName());
                if (!iconFile.exists()) {
                    iconFile.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(iconFile);
                // PNG is lossless, so quality 100 has no effect. The bitmap must stay unrecycled
                // until this background write has finished.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Log.i("DDD", "save img after load url");
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
