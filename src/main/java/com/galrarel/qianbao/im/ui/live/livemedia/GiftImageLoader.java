package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.h.b.g;
import com.a.a.i_2;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.views.GifView;
import com.galrarel.qianbao.im.ui.live.widget.nativegift.RacingCarView;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;

import java.io.File;

/**
 * Loads gift images and plays gift animations, preferring a cached local file and falling back to
 * the network copy, which the target then saves locally.
 */
public final class GiftImageLoader {

    public interface GiftAnimCallback {
        boolean isPlayAllowed();

        void onAnimationFinish();
    }

    public static void loadPresentIcon(Context context, ImageView imageView, LivePresentBean livePresentBean) {
        try {
            File presentFile = PresentStorage.getPresentFile(context, livePresentBean.getIconName());
            // Only a regular file counts as cached; a directory of that name falls through to the
            // network.
            if (presentFile.exists() && presentFile.isFile()) {
                i_2.b(context).a(presentFile).h().a(R.drawable.live_default_avatar).b().a(new ViewBitmapTarget(imageView));
            } else {
                i_2.b(context).a(livePresentBean.getIcon()).h().a(R.drawable.live_default_avatar).b().a(new AvatarTarget(context, livePresentBean, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPresentBitmap(Context context, PresentEntity presentEntity, g<Bitmap> target) {
        try {
            File presentFile = PresentStorage.getPresentFile(context, presentEntity.getIconName());
            // Icons are scaled to a 16 dp square before reaching the caller's target.
            int dp2px = (int) DisplayMetricsUtils.dp2px(16.0f);
            if (presentFile.exists() && presentFile.isFile()) {
                i_2.b(context).a(presentFile).h().b().a(new ScaledBitmapTarget(dp2px, target));
            } else {
                i_2.b(context).a(presentEntity.getIcon()).h().b().a(new ScaledPresentTarget(dp2px, context, presentEntity, target));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPresentImage(Context context, ImageView imageView, PresentEntity presentEntity) {
        try {
            // Clears the previous image first so a recycled view does not show a stale gift while
            // loading.
            imageView.setImageDrawable(new ColorDrawable(0));
            File presentFile = PresentStorage.getPresentFile(context, presentEntity.getImgName());
            if (presentFile.exists() && presentFile.isFile()) {
                i_2.b(context).a(presentFile).h().b().a(imageView);
            } else {
                i_2.b(context).a(presentEntity.getGiftpic()).h().b().a(new PresentImageTarget(context, presentEntity, imageView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playRacingCarAnimation(View view, RacingCarView racingCarView, PresentEntity presentEntity, GiftAnimCallback giftAnimCallback) {
        try {
            // Visibility 8 is View.GONE; a hidden view finishes at once so the caller's queue
            // moves on.
            if (view.getVisibility() == 8) {
                giftAnimCallback.onAnimationFinish();
                return;
            }
            racingCarView.setNickName(presentEntity.getNickname());
            // Plays two rounds; the listener fires onAnimationFinish at each round end.
            racingCarView.setLoopCount(2);
            racingCarView.setAnimationListener(new NativeGiftCallbackAdapter(giftAnimCallback));
            // If play is refused, nothing starts and no finish callback fires from here.
            if (giftAnimCallback.isPlayAllowed()) {
                racingCarView.startRacing();
            }
        } catch (Exception e) {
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
            // The GIF is sized to the full screen dimensions.
            int width = (int) DisplayMetricsUtils.getwidth();
            int height = (int) DisplayMetricsUtils.getHeight();
            gifView.setLoopCount(2);
            gifView.getLayoutParams().width = width;
            gifView.getLayoutParams().height = height;
            File presentFile = PresentStorage.getPresentFile(context, presentEntity.getImgName());
            if (presentFile.exists() && presentFile.isFile()) {
                i_2.b(context).a(presentFile).i().b().a(new LocalGifTarget(width, height, presentEntity, gifView, giftAnimCallback));
            } else {
                // Network GIFs are cached by the loader under every cache strategy as well as
                // saved by the target.
                i_2.b(context).a(presentEntity.getGiftpic()).i().b().a(com.a.a.d.b.b_2.ALL).a(new WebGifTarget(width, height, presentEntity, gifView, giftAnimCallback, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            giftAnimCallback.onAnimationFinish();
        }
    }
}
