/*
 * An ImageView that shows a bitmap chosen by URL. Every setImageUrl overload stores a default
 * image and cache flag, then funnels into setImageUrl(String): an empty url shows the default
 * image, a repeat of the current url is ignored, a hit in the application-wide image cache is
 * shown at once, and a miss is handed to the doLoadTask hook. All bitmaps pass through the
 * three-argument setImageBitmap, where an optional Callback may take over before the image is set
 * plainly or faded in. The view can also force a square size, clip itself to a circle or rounded
 * rectangle in draw, and keep per-url update times in SharedPreferences.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadImageView extends ImageView {
    /**
     * Position and list are recorded only by the list-aware setImageUrl overload.
     */
    protected int mPosition;
    protected AbsListView mAbsListView;
    /**
     * The url last accepted by setImageUrl, or null after an empty url; asking for the same url
     * again returns without reloading.
     */
    protected String mUrl;
    private final static String TAG = "===LoadImageView===";
    /**
     * Set when a cached bitmap for the url is shown; the retry branch of setImageUrl compares
     * against it.
     */
    protected String mCurrentlyGrabbedUrl;
    /**
     * Counts repeat requests for the same url in the retry branch; with MAX_FAILURES at 0, the
     * first counted repeat already passes the limit.
     */
    private int mFailure;
    private final static int MAX_FAILURES =0 ; 
    private Bitmap mDefaultImage;

    /**
     * When set, it gets first refusal on every bitmap shown through setImageBitmap(Bitmap,
     * boolean, boolean); returning true means the callback handled it and the view sets nothing.
     */
    private Callback mCallback = null;
    protected CallbackWhenFailed mCallbackWhenFailed = null;

    /**
     * 图片类型，用于判断是否需要更新。如果图片是头像，则此值要为3
     */
    protected int mPictureType = 0;

    /**
     * 是否使用内存缓存。如果此项为true，会将加载成功的图片放入缓存
     */
    private boolean mIsNeedCache = true;
    
    /**
     * 是否使用SD卡缓存 ,默认为true
     */
    private boolean mIsNeedSDCache = true; 

    /**
     * 使用缓存作为默认图
     */
    protected boolean mUseCacheAsDefault = false;

    /**
     * 图片加载是否添加渐变效果
     */
    protected boolean mFadeInBitmap = true;

    /**
     * When true, onMeasure gives the view a height equal to its width.
     */
    private boolean mForceSquare = false;
    
    /**
     * round clips with half the width as corner radius; when it is false, a positive radius gives
     * rounded corners instead; round wins if both are set.
     */
    private boolean round = false;
    
    private float radius = 0;
    
    /**
     * Bounds for the layers and shape in draw, filled in onLayout with the view's size, so it is
     * empty before the first layout.
     */
    private final RectF roundRect = new RectF();
    
    /**
     * maskPaint and zonePaint are configured only once setRound(true) or a positive setRadius is
     * called.
     */
    private final Paint maskPaint = new Paint();
    
    private final Paint zonePaint = new Paint();
    
    public LoadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public LoadImageView(Context context) {
        super(context);
        init();
    }

    public void setCallBack(Callback cb) {
        mCallback = cb;
    }

    public void setCallbackWhenFailed(CallbackWhenFailed cb) {
        mCallbackWhenFailed = cb;
    }

    @SuppressLint("NewApi")
	protected void init() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
        	this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Entry point of every overload. The pending load is cancelled and the failure count reset
     * only when the url changes; with mIsNeedCache false the cache lookup is skipped, so a new url
     * goes straight to doLoadTask.
     */
    public void setImageUrl(String url) {
        Bitmap cacheBitmap = null;
        // Null or empty clears mUrl, so the next real url counts as new, and shows the default
        // image if one is set.
        if (TextUtils.isEmpty(url)) {
            mUrl = null;
            this.loadDefaultImage();
        } else {
            // Retry path, entered only when canRetry() is true and the same url arrives again
            // without its cached copy having been shown.
            if (canRetry() && mUrl != null && mUrl.equals(url)
                    && (mCurrentlyGrabbedUrl == null || !mCurrentlyGrabbedUrl.equals(url))) {
                mFailure++;
                // With MAX_FAILURES 0, mFailure becomes 1 > 0 on the first retry: the default
                // image is shown and the count starts over.
                if (mFailure > MAX_FAILURES) {
                    this.loadDefaultImage();
                    mFailure = 0;
                    return;
                }
            } else {
                // Calling again with the url already set keeps the current image and leaves any
                // running load alone.
                if (url.equals(mUrl)) {
                    return;
                }
                // The old load is cancelled before mUrl is replaced.
                cancelLoadTask();
                mUrl = url;
                mFailure = 0;
            }
            
            //需要加载缓存，则从缓存中读取图片
            if (mIsNeedCache)
                cacheBitmap = QianbaoApplication.getInstance().getImageCache().get(url);

            // A cache hit is shown without fade because isCacheBitmap is true; picture type 3 also
            // calls updateAvatar.
            if (cacheBitmap != null) {
                //使用缓存图片
                LogX.getInstance().i(TAG, "cache bitmap load ok " + url);
                mCurrentlyGrabbedUrl = url;
                setImageBitmap(cacheBitmap, false, true);

                //更新头像
                if (mPictureType == 3) {
                    updateAvatar(url);
                }
            } else {
                // A cache miss, or a disabled cache, is passed to doLoadTask.
                doLoadTask(url);
            }
        }
    }

    /**
     * Hooks for subclasses; in this class they do nothing.
     */
    protected void doLoadTask(String url) {
    }

    protected void cancelLoadTask() {
    }

    //更新头像
    private void updateAvatar(String url) {
    }

    public void setDefaultImage(Integer id) {
        setDefaultImage(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), id));
    }

    public void setDefaultImage(Bitmap bitmap){
        mDefaultImage = bitmap;
    }
    
    /**
     * Does nothing when no default image is set, leaving whatever drawable is showing.
     */
    protected void loadDefaultImage() {
        if(mDefaultImage != null){
            setImageBitmap(mDefaultImage,true, true);
        }
    }

    /**
     * The raw resource stream is closed by try-with-resources; on IOException the default stays
     * null and the catch does nothing more.
     */
    public void setImageUrl(String url, int defaultImageId) {
        Bitmap defaultImage = null;
        try (InputStream is = getResources().openRawResource(defaultImageId)) {
            defaultImage = NBSBitmapFactoryInstrumentation.decodeStream(is);
        } catch (IOException e) {
        }
        setImageUrl(url, defaultImage);
    }

    /**
     * Keeps the view's current cache setting.
     */
    public void setImageUrl(String url, Bitmap defaultImage) {
        setImageUrl(url, defaultImage, mIsNeedCache);
    }

    public void setImageUrl(String url, int defaultImageId, boolean isNeedCache) {
        setImageUrl(url, NBSBitmapFactoryInstrumentation.decodeResource(getResources(), defaultImageId), isNeedCache);
    }

    public void setImageUrl(String url, Bitmap defaultImage, boolean isNeedCache) {
        this.mDefaultImage = defaultImage;
        this.mIsNeedCache = isNeedCache;
        setImageUrl(url);
    }
    
    public void setImageUrl(String url, int position, AbsListView absListView, int defaultImageId) {
        setImageUrl(url, position, absListView, NBSBitmapFactoryInstrumentation.decodeResource(getResources(), defaultImageId));
    }

    /**
     * Unlike the other overloads, this one always turns the memory cache on.
     */
    public void setImageUrl(String url, int position, AbsListView absListView, Bitmap defaultImage) {
        this.mPosition = position;
        this.mAbsListView = absListView;
        this.mDefaultImage = defaultImage;
        this.mIsNeedCache = true;
        setImageUrl(url);
    }

    /**
     * Default and cached images are set at once; only a freshly delivered bitmap is faded in, and
     * only when mFadeInBitmap is true. Example: a cache hit arrives as (bmp, false, true) and is
     * set without fade.
     */
    protected void setImageBitmap(Bitmap bitmap, boolean isDefault, boolean isCacheBitmap) {
        if (mCallback == null || !mCallback.onCallBack(this, bitmap, isDefault, isCacheBitmap)) {
            if (isDefault || isCacheBitmap)
                setImageBitmap(bitmap);
            else if (mFadeInBitmap)
                setImageBitmapWithFade(bitmap);
            else
                setImageBitmap(bitmap);
        }
    }

    /**
     * Cross-fades from what is showing to the new bitmap over 300 ms. With nothing showing, the
     * start layer is the default image, or transparent when there is none.
     */
    public void setImageBitmapWithFade(Bitmap bitmap) {
        final Drawable previousDrawable = getDrawable();
        Drawable backgroundDrawable;
        if (previousDrawable == null) {
            if (null != mDefaultImage) {
                backgroundDrawable = new BitmapDrawable(getContext().getResources(), mDefaultImage);
            } else {
                backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            }
        } else {
            backgroundDrawable = previousDrawable;
        }
        final Drawable currentDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
        final TransitionDrawable td = new TransitionDrawable(new Drawable[]{backgroundDrawable, currentDrawable});
        setImageDrawable(td);
        td.startTransition(300);
    }

    /**
     * Uses the view's own picture type.
     */
    public void saveBitmap(String url,Bitmap bmp) {
        saveBitmap(url, bmp, mPictureType);
    }
    
    /**
     * Nothing is stored when mIsNeedCache is false; otherwise the SD-card flag is passed on with
     * the bitmap.
     */
    public void saveBitmap(String url, Bitmap bmp, int pictureType) {
        if (mIsNeedCache)
        	QianbaoApplication.getInstance().getImageCache().putAndSave(url, bmp, pictureType,mIsNeedSDCache);
    }

    public void setIsNeedCache(boolean isNeedCache) {
        this.mIsNeedCache = isNeedCache;
    }
    
    public void setIsNeedSDCache(boolean isNeedSDCache){
    	this.mIsNeedSDCache = isNeedSDCache;
    }
    
    public void setFadeInBitmap(boolean fadeInBitmap) {
        this.mFadeInBitmap = fadeInBitmap;
    }

    public void setUseCacheAsDefault(boolean bln) {
        this.mUseCacheAsDefault = bln;
    }

    public void setForceSquare(boolean forceSquare) {
        mForceSquare = forceSquare;
    }

    public void resetFailureCount() {
        mFailure = 0;
    }

    public void setPictureType(int type) {
        mPictureType = type;
    }

    /**
     * Returns true at most once per url per hour and records the time when it does. The key is the
     * url's file-name form in the avatar_update_time preferences; an unseen url reads 0 and
     * passes. Example: last stored at T, a call at T+1,800,000 ms gives false, one at T+3,600,001
     * gives true and stores the new time; exactly T+3,600,000 is still false because the test is
     * strictly greater.
     */
    protected boolean canUpdate(String url) {
        boolean canUpdate = false;
        String prefKey = FileUtil.convertUrlToFileName(url, "");
        SharedPreferences pref = getContext().getSharedPreferences(UPDATE_TIME_KEY, Context.MODE_PRIVATE);
        long lastUpdateTime = pref.getLong(prefKey, (long) 0);
        long current = System.currentTimeMillis();
        if ((current - lastUpdateTime) > UPDATE_TIME_SPAN) {
            canUpdate = true;
            // commit() writes synchronously, so the new time is stored before the method returns.
            pref.edit().putLong(prefKey, current).commit();
        }
        return canUpdate;
    }

    private boolean canRetry() {
        boolean canRetry = false;
        return canRetry;
    }

    private final static String UPDATE_TIME_KEY = "avatar_update_time";

    /**
     * Reads the same key as canUpdate; 0 means no time was ever recorded.
     */
    public long getLastUpdateTime(String url) {
        String prefKey = FileUtil.convertUrlToFileName(url, "");
        SharedPreferences pref = getContext().getSharedPreferences(UPDATE_TIME_KEY, Context.MODE_PRIVATE);
        long lastUpdateTime = pref.getLong(prefKey, (long) 0);
        return lastUpdateTime;
    }

    /**
     * One hour in milliseconds.
     */
    private final static int UPDATE_TIME_SPAN = 60 * 60 * 1000;

    /**
     * Returning true tells setImageBitmap the bitmap was handled and must not be set on the view.
     */
    public interface Callback {
        public boolean onCallBack(ImageView imageView, Bitmap bitmap, boolean isDefault, boolean isCacheBitmap);
    }


    private final static int IO_BUFFER_SIZE = 8 * 1024;

    public interface CallbackWhenFailed {
        void onCallBackWhenFailed(ImageView imageView, String url);
    }

    /**
     * Reads until read returns -1, copying each chunk of up to 8 KB; an empty stream gives an
     * empty array. The input stream is left open for the caller to close.
     */
    protected byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte[] b = new byte[IO_BUFFER_SIZE];
        while ((ch = is.read(b)) != -1) {
            bytestream.write(b, 0, ch);
        }
        byte[] data = bytestream.toByteArray();
        bytestream.close();
        return data;
    }
    
    /**
     * Setting false keeps the configured paints; draw then falls back to the radius path or a
     * plain draw.
     */
    public void setRound(boolean isRound) {
        round = isRound;
        if (isRound) {
            initRoundProperty();
        }
    }
    
    /**
     * A value of 0 or less turns rounded corners off in draw unless round is set.
     */
    public void setRadius(float value) {
        radius = value;
        if (value > 0) {
            initRoundProperty();
        }
    }

    /**
     * zonePaint draws the opaque white shape in the outer layer; SRC_IN on maskPaint makes the
     * inner layer keep the view's pixels only where that shape is.
     */
    private void initRoundProperty() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        
        zonePaint.setAntiAlias(true);
        zonePaint.setColor(Color.WHITE);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        int width = this.getWidth();
        int height = this.getHeight();
        
        // Keeps the clip shape matched to the current size.
        roundRect.set(0, 0, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: a width spec of 200 px gives an exact 200x200 measure.
        if (mForceSquare) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (round) {
            // Corner radius is half the width, so a 100x100 view becomes a circle of radius 50.
            final float round = this.getWidth() / 2.0f;
            canvas.saveLayer(roundRect, zonePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            canvas.drawRoundRect(roundRect, round, round, zonePaint);
            canvas.saveLayer(roundRect, maskPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            super.draw(canvas);
            // The first restore pops the inner layer; the second merges the outer layer back onto
            // the canvas.
            canvas.restore();
            canvas.restore();
        } else if (radius > 0) {
            // Same two-layer clip as above, with the fixed radius on all four corners.
            canvas.saveLayer(roundRect, zonePaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            canvas.drawRoundRect(roundRect, radius, radius, zonePaint);
            canvas.saveLayer(roundRect, maskPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
