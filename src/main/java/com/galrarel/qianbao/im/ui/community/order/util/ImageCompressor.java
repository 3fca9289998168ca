/*
 * Prepares a picked image by decoding it, re-encoding it and caching it on external storage.
 * compressImage loads a downscaled bitmap rotated by its EXIF orientation. compressToSize writes
 * that bitmap as WEBP into cacheDirectory, and on slow links re-encodes the cached file again if
 * it is still over 80 KiB. Failures along the way yield null instead of an exception.
 */
package com.galrarel.qianbao.im.ui.community.order.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.community.order.utils.qiniu.Md5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor
{
  /**
   * Cache location for the re-encoded files, resolved once when the class loads.
   */
  public static String cacheDirectory = Environment.getExternalStorageDirectory() + "/qianbao/images";

  public static File compressImage(Context context, ImageItem item)
  {
    File result = null;
    // A null item or an empty path returns null without touching the disk.
    if (item != null)
    {
      String path = item.path;
      if (!TextUtils.isEmpty(path))
        result = compressToSize(context, loadBitmapQuietly(item.path), new File(path));
    }
    return result;
  }

  private static Bitmap loadBitmapQuietly(String path)
  {
    Bitmap bitmap = null;
    try
    {
      // Gives null when the file cannot be read, in which case saveBitmapToFile also returns null.
      bitmap = ImageDecoder.loadOrientedBitmap(path);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return bitmap;
  }

  private static File compressToSize(Context context, Bitmap bitmap, File file)
  {
    File savedFile = saveBitmapToFile(bitmap, file);
    // Recompress large files on 2G, or on 3G with China Mobile
    int recompress;
    // The SIM operator code only matters on 3G. On 3G, an operator other than the codes labelled
    // MOBILE, or no operator at all, keeps the first cached file as the result.
    if (!"2G".equals(NetworkTypeUtils.getNetworkType(context)))
    {
      if ("3G".equals(NetworkTypeUtils.getNetworkType(context)))
      {
        String simOperator = ((TelephonyManager)context.getSystemService("phone")).getSimOperator();
        String str;
        if (simOperator != null)
        {
          if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007"))
            str = "MOBILE";
          else if (simOperator.equals("46001"))
            str = "UNICOM";
          else if (simOperator.equals("46003"))
            str = "TELECOM";
          else
            str = "UNKNOWN";
        }
        else
        {
          str = "UNKNOWN";
        }
        if ("MOBILE".equals(str))
          recompress = 1;
        else
          recompress = 0;
      }
      else
      {
        recompress = 0;
      }
    }
    else
    {
      recompress = 1;
    }
    // 81920 bytes is 80 KiB. The second save hashes the cached file's own path and time, so it
    // writes a new cache file beside the first instead of overwriting it. If decoding throws, the
    // first file is returned.
    if ((recompress != 0) && (savedFile != null) && (savedFile.length() > 81920L))
    {
      try
      {
        savedFile = saveBitmapToFile(ImageDecoder.loadBitmap(savedFile), savedFile);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    return savedFile;
  }

  private static File saveBitmapToFile(Bitmap bitmap, File sourceFile)
  {
    File result = null;
    if (bitmap != null)
    {
      FileOutputStream stream = null;
      try
      {
        // When storage is not mounted the directory is left as it is, and a failed open is caught
        // below, giving null.
        if (Environment.getExternalStorageState().equals("mounted"))
        {
          File directory = new File(cacheDirectory);
          if (!directory.exists())
            directory.mkdirs();
          // A plain file sitting at the cache path is deleted so the directory can be created in
          // its place.
          if (!directory.isDirectory())
          {
            directory.delete();
            directory.mkdirs();
          }
        }
        // Cache file name derived from the source path and its modification time
        String str = Md5Util.md5(sourceFile.getAbsolutePath() + sourceFile.lastModified());
        File targetFile = new File(cacheDirectory, str);
        // An existing entry for the same path and modification time is reused without encoding
        // again.
        if (targetFile.exists())
          return targetFile;
        stream = new FileOutputStream(targetFile);
        bitmap.compress(Bitmap.CompressFormat.WEBP, 90, stream);
        System.out.println("bm.getWidth()" + bitmap.getWidth());
        System.out.println("bm.getHeight()" + bitmap.getHeight());
        stream.flush();
        return targetFile;
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        // The stream is closed on every path, including after the successful return.
        if (stream != null)
        {
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    return result;
  }
}
