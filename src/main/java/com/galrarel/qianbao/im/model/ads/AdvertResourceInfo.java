/*
 * Describes one advert resource by type and URL, travels as a Parcelable, and uses Fresco to fetch
 * it into the disk cache and to check whether it is already there. Only type 0, an image, is
 * handled: both preload and hasLoaded ignore any other type, so such a resource never counts as
 * loaded. Fresco must be initialized before either method runs.
 */
package com.galrarel.qianbao.im.model.ads;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

public class AdvertResourceInfo implements Parcelable {
    private int resType;
    private String resourceUrl;

    protected AdvertResourceInfo(Parcel in) {
        resType = in.readInt();
        resourceUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resType);
        dest.writeString(resourceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvertResourceInfo> CREATOR = new Creator<AdvertResourceInfo>() {
        @Override
        public AdvertResourceInfo createFromParcel(Parcel in) {
            return new AdvertResourceInfo(in);
        }

        @Override
        public AdvertResourceInfo[] newArray(int size) {
            return new AdvertResourceInfo[size];
        }
    };

    public int getResType() {
        return resType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Skips the fetch when hasLoaded already finds the file, passes this object as the caller
     * context, and asks for low priority so other image requests are not held up.
     */
    public void preload() {
        if (!hasLoaded()) {
            if (!TextUtils.isEmpty(resourceUrl)) {
                if (resType == 0) { // 设计只有图片一种资源
                    ImageRequest request = ImageRequest.fromUri(resourceUrl);
                    Fresco.getImagePipeline().prefetchToDiskCache(request, this, Priority.LOW);
                }
            }
        }
    }

    /**
     * Builds the same encoded cache key Fresco derives for the request and looks it up only in the
     * main file cache, so an image held only in memory still reports false.
     */
    public boolean hasLoaded() {
        // 目前只有图片资源，所以就只检测图片资源是否加载完成
        if (TextUtils.isEmpty(resourceUrl) || resType != 0) {
            return false;
        } else {
            ImageRequest request = ImageRequest.fromUri(resourceUrl);
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request);
            return Fresco.getImagePipelineFactory().getMainFileCache().hasKey(cacheKey);
        }
    }


}
