/*
 * Writes a present's GIF bytes unchanged to the gift directory under the entity's image name,
 * running on a background thread started by PresentStorage.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galrarel.qianbao.im.model.live.entity.PresentEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePresentGifTask implements Runnable {
    
    final PresentEntity entity;
    final Context context;
    final byte[] gifBytes;
    
    SavePresentGifTask(PresentEntity entity, Context context,
            byte[] gifBytes) {
        this.entity = entity;
        this.context = context;
        this.gifBytes = gifBytes;
    }

    @Override
    public void run() {
        try {
            // Empty or null image names are skipped with a log line, and any IOException is
            // printed instead of being passed on.
            if(TextUtils.isEmpty(entity.getImgName())) {
                Log.i("DDD", "gif img name is empty, can't save it");
            } else {
                File iconFile = PresentStorage.getPresentFile(context, entity.getImgName());
                if (!iconFile.exists()) {
                    iconFile.createNewFile();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(iconFile);
                // Writes the whole array at once. Opening the stream truncates any earlier file
                // with the same name first.
                fileOutputStream.write(gifBytes);
                Log.i("DDD", "save gif after load url");
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
