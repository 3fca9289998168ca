/*
 * Static helpers that load live-gift images and start gift animations. Each image loader first
 * asks PresentStorage for a local file named after the present and loads it directly if it exists.
 * Otherwise it loads the remote URL into a target class that also saves the result, so the next
 * call takes the file path. The two play methods report completion through GiftAnimCallback when
 * the container is hidden, when loading fails, or when the animation ends. Exceptions are printed
 * and swallowed.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.views.GifView;
import com.galrarel.qianbao.im.ui.live.widget.nativegift.RacingCarView;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

import java.io.File;

public final class GiftImageLoader {

    public interface GiftAnimCallback {
        boolean isPlayAllowed();

        void onAnimationFinish();
    }

    public static void loadPresentIcon(Context context, ImageView imageView, LivePresentBean livePresentBean) {
        try {
            File presentFile = PresentStorage.getPresentFile(context, livePresentBean.getIconName());
            if (presentFile.exists() && presentFile.isFile()) {
                Glide.with(context).load(presentFile).asBitmap().placeholder(R.drawable.live_default_avatar).centerCrop().into(new ViewBitmapTarget(imageView));
            } else {
                Glide.with(context).load(livePresentBean.getIcon()).asBitmap().placeholder(R.drawable.live_default_avatar).centerCrop().into(new AvatarTarget(context, livePresentBean, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Icons go to the caller's target as 16dp squares. A stored file only needs scaling; a remote
     * icon is also saved by ScaledPresentTarget.
     */
    public static void loadPresentBitmap(Context context, PresentEntity presentEntity, SimpleTarget<Bitmap> target) {
        try {
            File presentFile = PresentStorage.getPresentFile(context, presentEntity.getIconName());
            int dp2px = (int) DisplayMetricsUtils.dp2px(16.0f);
            if (presentFile.exists() && presentFile.isFile()) {
                Glide.with(context).load(presentFile).asBitmap().centerCrop().into(new ScaledBitmapTarget(dp2px, target));
            } else {
                Glide.with(context).load(presentEntity.getIcon()).asBitmap().centerCrop().into(new ScaledPresentTarget(dp2px, context, presentEntity, target));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPresentImage(Context context, ImageView imageView, PresentEntity presentEntity) {
        try {
            // Clears the old picture with a transparent drawable before the asynchronous load, so
            // a reused view does not show a previous gift while waiting.
            imageView.setImageDrawable(new ColorDrawable(0));
            File presentFile = PresentStorage.getPresentFile(context, presentEntity.getImgName());
            if (presentFile.exists() && presentFile.isFile()) {
                Glide.with(context).load(presentFile).asBitmap().centerCrop().into(imageView);
            } else {
                Glide.with(context).load(presentEntity.getGiftpic()).asBitmap().centerCrop().into(new PresentImageTarget(context, presentEntity, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playRacingCarAnimation(View view, RacingCarView racingCarView, PresentEntity presentEntity, GiftAnimCallback giftAnimCallback) {
        try {
            // A container that is GONE (8) skips playback but still reports finish, so the caller
            // is not left waiting.
            if (view.getVisibility() == 8) {
                giftAnimCallback.onAnimationFinish();
                return;
            }
            racingCarView.setNickName(presentEntity.getNickname());
            racingCarView.setLoopCount(2);
            racingCarView.setAnimationListener(new NativeGiftCallbackAdapter(giftAnimCallback));
            // When play is not allowed the end listener is attached but racing never starts, so no
            // finish is reported from this method.
            if (giftAnimCallback.isPlayAllowed()) {
                racingCarView.startRacing();
            }
        } catch (Exception e) {
            // Any failure while configuring the view still reports finish.
            e.printStackTrace();
            giftAnimCallback.onAnimationFinish();
        }
    }

    public static void playGiftGif(Context context, View view, GifView gifView, PresentEntity presentEntity, GiftAnimCallback giftAnimCallback) {
        try {
            if (view.getVisibility() == 8) {
                giftAnimCallback.onAnimationFinish();
                return;
            }
            // The GIF view is sized to the full width and height from DisplayMetricsUtils, and the
            // same size is handed to the Glide target.
            int width = (int) DisplayMetricsUtils.getwidth();
            int height = (int) DisplayMetricsUtils.getHeight();
            gifView.setLoopCount(2);
            gifView.getLayoutParams().width = width;
            gifView.getLayoutParams().height = height;
            File presentFile = PresentStorage.getPresentFile(context, presentEntity.getImgName());
            if (presentFile.exists() && presentFile.isFile()) {
                // GIFs are loaded as raw bytes so GifView can decode them from a stream. Remote
                // ones use DiskCacheStrategy.ALL, and WebGifTarget also saves them locally.
                Glide.with(context).load(presentFile).asGif().toBytes().into(new LocalGifTarget(width, height, presentEntity, gifView, giftAnimCallback));
            } else {
                Glide.with(context).load(presentEntity.getGiftpic()).asGif().toBytes().diskCacheStrategy(DiskCacheStrategy.ALL).into(new WebGifTarget(width, height, presentEntity, gifView, giftAnimCallback, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            giftAnimCallback.onAnimationFinish();
        }
    }
}
