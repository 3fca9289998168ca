/*
 * Decodes image files into bitmaps subsampled to roughly 860 by 640 pixels, and can rotate them by
 * their EXIF orientation. Both public loaders go through decodeScaled, which reads the file twice:
 * first for its dimensions only, then for its pixels with a sample size. loadOrientedBitmap reads
 * the rotation first and redraws the decoded bitmap through a rotation matrix.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ImageDecoder
{
  public static int sampleCount = 0;

  private static Bitmap decodeScaled(File file)
    throws IOException
  {
    BufferedInputStream boundsStream = new BufferedInputStream(new FileInputStream(file));
    // With inJustDecodeBounds set, the first pass fills outWidth and outHeight without allocating
    // any pixels.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    NBSBitmapFactoryInstrumentation.decodeStream(boundsStream, null, options);
    boundsStream.close();
    // Halving probe; its result is not used below
    for (int shift = 0; !(options.outWidth >> shift <= 860.0F) || !(options.outHeight >> shift <= 640.0F); shift++)
    {
    }
    BufferedInputStream stream = new BufferedInputStream(new FileInputStream(file));
    // Example: a 4000x3000 image gives ceil(4.65) = 5 and ceil(4.69) = 5, so inSampleSize is 5. A
    // 1000x500 image gives 2 and 1, so it decodes at full size.
    int widthRatio = (int)Math.ceil(options.outWidth / 860.0F);
    int heightRatio = (int)Math.ceil(options.outHeight / 640.0F);
    // Subsample only when both dimensions exceed 860x640
    if ((widthRatio > 1) && (heightRatio > 1))
    {
      if (widthRatio > heightRatio)
        options.inSampleSize = widthRatio;
      else
        options.inSampleSize = heightRatio;
    }
    options.inJustDecodeBounds = false;
    // The second stream is closed once decoding ends, and the result may be null if the file cannot
    // be decoded.
    try
    {
      return NBSBitmapFactoryInstrumentation.decodeStream(stream, null, options);
    }
    finally
    {
      stream.close();
    }
  }

  public static Bitmap loadBitmap(File file)
    throws IOException
  {
    return decodeScaled(file);
  }

  public static Bitmap loadOrientedBitmap(String path)
    throws IOException
  {
    int rotation = readExifRotation(path);
    Bitmap bitmap = decodeScaled(new File(path));
    if (rotation > 0)
    {
      Matrix matrix = new Matrix();
      matrix.postRotate(rotation);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    return bitmap;
  }

  private static int readExifRotation(String path)
  {
    int rotation = 0;
    try
    {
      // EXIF values 3, 6 and 8 are the 180, 90 and 270 degree rotations. Every other value,
      // including the mirrored ones and unreadable files, gives 0.
      switch (new ExifInterface(path).getAttributeInt("Orientation", 1))
      {
      case 3:
        rotation = 180;
        break;
      case 6:
        rotation = 90;
        break;
      case 8:
        rotation = 270;
        break;
      default:
        break;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return rotation;
  }
}
