/*
 * Builds a 100 by 100 grid avatar from up to nine member pictures on a light grey background.
 * composeGroupAvatar picks a fixed layout from the list size. For each tile, scaleBitmap makes a
 * resized copy that drawAt paints and then recycles, so the caller's bitmaps are read but never
 * recycled here. A null entry leaves its tile showing the background.
 */
package com.galrarel.qianbao.im.logic.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class GroupAvatarComposer {
    
    /**
     * An empty list returns null, and one picture fills the whole square. Two to four pictures use
     * 46-pixel tiles spanning 2 to 48 and 52 to 98. Five or more use 29-pixel tiles at positions
     * 2, 35 and 68, and lists longer than nine draw only their first nine.
     */
    public static Bitmap composeGroupAvatar(ArrayList<Bitmap> bitmaps) {
        int count = bitmaps.size();
        if (count == 0) {
            return null;
        }
        
        Bitmap groupAvatarBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(groupAvatarBitmap);
        canvas.drawColor(Color.parseColor("#e6e6e6"));
        switch (count) {
        case 1: {
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 100, 100), 0, 0);
            
            break;
        }
        case 2: {
            // A top of 27 centres the 46-pixel row vertically: 27 + 46 + 27 = 100.
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 46, 46), 2, 27);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 46, 46), 52, 27);
            
            break;
        }
        case 3: {
            // The first picture sits centred above the other two, at the same left of 27 that
            // centres a single tile.
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 46, 46), 27, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 46, 46), 2, 52);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 46, 46), 52, 52);
            
            break;
        }
        case 4: {
            // The order runs top-left, top-right, bottom-right, bottom-left, so the third and
            // fourth pictures are not in reading order.
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 46, 46), 2, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 46, 46), 52, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 46, 46), 52, 52);
            drawAt(canvas, scaleBitmap(bitmaps.get(3), 46, 46), 2, 52);
            
            break;
        }
        case 5: {
            // Offsets of 19 and 52 centre two tiles across the three columns. Rows at 19 and 52
            // centre two rows vertically, and five pictures place two above three.
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 29, 29), 19, 19);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 29, 29), 52, 19);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 29, 29), 2, 52);
            drawAt(canvas, scaleBitmap(bitmaps.get(3), 29, 29), 35, 52);
            drawAt(canvas, scaleBitmap(bitmaps.get(4), 29, 29), 68, 52);
            
            break;
        }
        case 6: {
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 29, 29), 2, 19);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 29, 29), 35, 19);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 29, 29), 68, 19);
            drawAt(canvas, scaleBitmap(bitmaps.get(3), 29, 29), 2, 52);
            drawAt(canvas, scaleBitmap(bitmaps.get(4), 29, 29), 35, 52);
            drawAt(canvas, scaleBitmap(bitmaps.get(5), 29, 29), 68, 52);
            
            break;
        }
        case 7: {
            // Seven and eight pictures put a top row above two full rows at 35 and 68. That top
            // row holds one tile centred at 35 or two tiles at 19 and 52.
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 29, 29), 35, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 29, 29), 2, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 29, 29), 35, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(3), 29, 29), 68, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(4), 29, 29), 2, 68);
            drawAt(canvas, scaleBitmap(bitmaps.get(5), 29, 29), 35, 68);
            drawAt(canvas, scaleBitmap(bitmaps.get(6), 29, 29), 68, 68);
            
            break;
        }
        case 8: {
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 29, 29), 19, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 29, 29), 52, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 29, 29), 2, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(3), 29, 29), 35, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(4), 29, 29), 68, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(5), 29, 29), 2, 68);
            drawAt(canvas, scaleBitmap(bitmaps.get(6), 29, 29), 35, 68);
            drawAt(canvas, scaleBitmap(bitmaps.get(7), 29, 29), 68, 68);
            
            break;
        }
        default: {
            // The full three-by-three grid, used for nine or more pictures.
            drawAt(canvas, scaleBitmap(bitmaps.get(0), 29, 29), 2, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(1), 29, 29), 35, 2);
            drawAt(canvas, scaleBitmap(bitmaps.get(2), 29, 29), 68, 2);
            
            drawAt(canvas, scaleBitmap(bitmaps.get(3), 29, 29), 2, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(4), 29, 29), 35, 35);
            drawAt(canvas, scaleBitmap(bitmaps.get(5), 29, 29), 68, 35);
            
            drawAt(canvas, scaleBitmap(bitmaps.get(6), 29, 29), 2, 68);
            drawAt(canvas, scaleBitmap(bitmaps.get(7), 29, 29), 35, 68);
            drawAt(canvas, scaleBitmap(bitmaps.get(8), 29, 29), 68, 68);
        }
        }
        
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        
        return groupAvatarBitmap;
    }
    
    private static void drawAt(Canvas canvas, Bitmap bitmap, int left, int top) {
        // A null bitmap is skipped. Otherwise the tile is recycled right after drawing because it
        // is always a copy made by scaleBitmap.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, left, top, null);
            bitmap.recycle();
        }
    }
    
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        Matrix m = new Matrix();
        // Separate x and y factors stretch any aspect ratio to the exact tile size. For example,
        // 200 by 100 becomes 46 by 46 using factors 0.23 and 0.46.
        m.postScale((float) newWidth / width, (float) newHeight / height);
        
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        // createBitmap may return its source unchanged when no scaling is needed, as with a 100 by
        // 100 picture in the one-tile layout. Copying in that case keeps drawAt from recycling the
        // caller's bitmap.
        return scaled == bitmap ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : scaled;
    }
}
