/*
 * Builds the picture list from the "datas" extra, opens a full-screen pager at the clamped start
 * index and keeps the page counter in step with swipes. Each page loads the small picture, then
 * the large one from a local file when it exists or else from the web url. The large one reports
 * through a callback given the progress, failure text and both image views. Gestures on a page go
 * to separate listeners; the long press and the menu key both reach showOperateDialog. The shared
 * handler carries delayed zoom tasks until onDestroy clears them.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumViewPager;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures of a feed, a post or an avatar, one a page: the small picture shows until
 * the large one has loaded; a tap closes, a long press offers saving or forwarding. Extras:
 * "datas" (the pictures), "index" (the first shown), "time", and "from" ("avatar" for a user's
 * avatar).
 */
public class SnsPicturePreviewActivity extends BaseActivity {

    /**
     * Holds the delayed auto-zoom runnables; onDestroy removes them so none touches a destroyed
     * view.
     */
    final Handler handler = new Handler();
    final ArrayList<ChatPicMsg> pictures = new ArrayList<ChatPicMsg>();
    PhotoAlbumViewPager viewPager;
    /**
     * Screen size in pixels, used as the image fetcher's target size.
     */
    int screenWidth;
    int screenHeight;
    private TextView indexView;
    private MySelectedDialog operateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.sns_picture_preview;
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        viewPager = (PhotoAlbumViewPager) findViewById(R.id.photo_album_viewpager);
        indexView = (TextView) findViewById(R.id.sns_picture_index);
        viewPager.setPageMargin(10);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void bindListener() {
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    @Override
    public void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this, screenWidth, screenHeight);
        mImageFetcher.addImageCache(this);
        // Fade-in is off, so the large picture replaces the small one without a fade.
        mImageFetcher.setImageFadeIn(false);
        // The extra may arrive as a serializable list or as a parcelable list. The serializable
        // form is tried first, and either way any item that is not a ChatPicMsg is dropped.
        Serializable datas = getIntent().getSerializableExtra("datas");
        if (datas instanceof List) {
            for (Object o : (List<?>) datas) {
                if (o instanceof ChatPicMsg) {
                    pictures.add((ChatPicMsg) o);
                }
            }
        } else {
            ArrayList<Parcelable> list = getIntent().getParcelableArrayListExtra("datas");
            if (list != null) {
                for (Parcelable p : list) {
                    if (p instanceof ChatPicMsg) {
                        pictures.add((ChatPicMsg) p);
                    }
                }
            }
        }
        // Clamped into range: with 3 pictures an index of 5 becomes 2; with none it becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), pictures.size() - 1));
        viewPager.setAdapter(new PicturePreviewPagerAdapter());
        viewPager.setCurrentItem(index);
        updateIndex(index);
    }

    private void updateIndex(int position) {
        // The counter is hidden when there is one picture or none, where a page count adds
        // nothing.
        indexView.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);
        indexView.setText(getString(R.string.sns_index, position + 1, pictures.size()));
    }

    /** Very tall or wide pictures open zoomed along their long side, a moment after showing. */
    final void autoZoomPhoto(PhotoView photoView, float width, float height) {
        // Only positive sizes schedule a zoom, run 50 ms later on the activity's handler.
        if (width > 0 && height > 0) {
            handler.postDelayed(new PictureAutoZoomRunnable(this, width, height, photoView), 50L);
        }
    }

    /** Save the picture, or forward it to a chat. */
    final void showOperateDialog() {
        // Acts as a toggle: a long press or the menu key while the dialog is showing dismisses it
        // instead of reopening it.
        if (operateDialog != null && operateDialog.isShowing()) {
            operateDialog.dismissDialog();
            return;
        }
        // Built once and reused; the order of the items fixes which row is save and which is
        // forward.
        if (operateDialog == null) {
            operateDialog = new MySelectedDialog(mContext, 1);
            List<DialogItemContent> items = new ArrayList<DialogItemContent>();
            DialogItemContent save = new DialogItemContent();
            save.item_content = getString(R.string.chat_save_picture);
            items.add(save);
            DialogItemContent forward = new DialogItemContent();
            forward.item_content = getString(R.string.chat_forward_2_friend);
            items.add(forward);
            operateDialog.setListContent(items);
            operateDialog.setTitleVisiable(false);
            operateDialog.setClickListener(new PicturePreviewDialogListener(this));
        }
        operateDialog.showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here so it opens the same dialog as a long press.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOperateDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    final class PicturePreviewPagerAdapter extends PagerAdapter {
        final SnsPicturePreviewActivity activity = SnsPicturePreviewActivity.this;
        /**
         * Taken once per adapter instead of once per page.
         */
        private final LayoutInflater inflater = getLayoutInflater();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = inflater.inflate(R.layout.photo_album, container, false);
            PhotoView thumbView = (PhotoView) layout.findViewById(R.id.photo_thumbnail);
            PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo);
            ProgressBar progress = (ProgressBar) layout.findViewById(R.id.progress);
            TextView failText = (TextView) layout.findViewById(R.id.tv_progress);
            // Long press on the large picture, taps on it, taps on the small picture and clicks on
            // the page each go to their own listener.
            photoView.setOnLongClickListener(new PicturePreviewLongClickListener(this));
            photoView.setOnViewTapListener(new PicturePreviewTapListener(this));
            thumbView.setOnViewTapListener(new PicturePreviewTapExitListener(this));
            layout.setOnClickListener(new PicturePreviewCloseClickListener(this));

            ChatPicMsg picture = pictures.get(position);
            // The small picture is loaded only when a thumbnail url exists.
            if (!TextUtils.isEmpty(picture.webThumbnailUrl)) {
                mImageFetcher.loadImage(picture.webThumbnailUrl, thumbView, null);
            }
            String url = picture.webUrl;
            if (!TextUtils.isEmpty(picture.url) && new File(picture.url).exists()) {
                url = Uri.parse("file://" + new File(picture.url).getAbsolutePath()).toString();
            }
            // The callback is handed this page's progress bar, failure text and both picture
            // views.
            mImageFetcher.loadImage(url, photoView, null, new PhotoWallAvatarCallback(this, progress, failText, photoView, thumbView));
            // Inserted at index 0; the returned page view is also the key object that
            // isViewFromObject compares and destroyItem removes.
            container.addView(layout, 0);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pictures.size();
        }
    }
}
