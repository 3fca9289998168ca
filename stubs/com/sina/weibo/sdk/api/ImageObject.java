// Stand-in for the Weibo SDK: the Weibo app and service are not here, so sign-in answers not signed in and sharing sends nothing.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public byte[] imageData;
    public String imagePath;

    public void setImageObject(Bitmap bitmap) { }
}
