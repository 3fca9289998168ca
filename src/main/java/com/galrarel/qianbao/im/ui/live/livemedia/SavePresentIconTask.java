/*
 * Writes a PresentEntity's icon bitmap, as PNG, to the gift directory under the entity's icon
 * name, running on a background thread started by PresentStorage.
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

final class SavePresentIconTask implements Runnable {
    
    final PresentEntity entity;
    final Context context;
    final Bitmap bitmap;
    
    SavePresentIconTask(PresentEntity entity, Context context,
            Bitmap bitmap) {
        this.entity = entity;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // When the icon name is empty or null, the task only logs and writes nothing.
            // IOExceptions are printed and not passed on.
            if(TextUtils.isEmpty(entity.getIconName())) {
                Log.i("DDD", "icon name is empty, can't save it");
            } else {
                File iconFile = PresentStorage.getPresentFile(context, entity.getIconName());
                if (!iconFile.exists()) {
                    iconFile.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(iconFile);
                // PNG is lossless, so quality 100 has no effect. The bitmap must not be recycled
                // before this runs on the background thread.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Log.i("DDD", "save icon after load url");
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
