/*
 * Shows the pictures of a chat full screen in a swipeable pager, starting at a chosen one. The
 * caller fills the static previewPics list and passes the start position as the "index" extra;
 * initData copies that list into msgList, which backs PreviewPagerAdapter, so initViews must have
 * found the pager before initData runs. Each page shows a thumbnail first and then loads the full
 * image through the inherited image fetcher, which reports to a load callback. The menu key
 * toggles a reusable dialog offering save and forward actions.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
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

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumViewPager;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatPicturePreviewActivity extends BaseActivity {
    /**
     * Created on the thread that builds the activity, so runnables posted by postPhotoUpdate run
     * on that thread's looper.
     */
    Handler handler = new Handler();
    private MySelectedDialog operateDialog;

    /**
     * Static hand-off list filled by ChatPictureView.onClick before this activity is started; this
     * class reads it in initData.
     */
    public static final ArrayList<ChatPicMsg> previewPics = new ArrayList<ChatPicMsg>();
    /**
     * Per-activity copy of previewPics that the pager adapter reads, so later changes to the
     * static list do not alter the pages of this instance.
     */
    public final ArrayList<ChatPicMsg> msgList = new ArrayList<ChatPicMsg>();
    private PreviewPagerAdapter pagerAdapter;
    PhotoAlbumViewPager viewPager;
    int screenWidth;
    int screenHeight;

    private com.android.bitmapfun.ImageCacheParams imageCache;

    // Runs the photo update task on the handler after a short delay
    static void postPhotoUpdate(ChatPicturePreviewActivity activity, PhotoView view, float x, float y) {
        activity.handler.postDelayed(new PreviewZoomRunnable(activity, x, y, view), 50L);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Emptying the adapter's backing list and notifying it makes getCount return 0 for any
        // later pager update.
        if (msgList != null) {
            msgList.clear();
        }

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        // Clears the image cache set up in initData; the null check covers a destroy that happens
        // before initData ran.
        if (imageCache != null)
            imageCache.evictAll();
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected boolean addWindowFeatures() {
        // Window features have to be requested before content is set, which is why the no-title
        // and fullscreen flags are applied here and not in initViews.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public void initViews(final Context contexts, View layout) {
        viewPager = (PhotoAlbumViewPager) findViewById(R.id.photo_album_viewpager);
        // A 10 px gap between pages; with an offscreen limit of 1 only the current page and one
        // neighbour on each side stay inflated.
        viewPager.setPageMargin(10);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // The ImageFetcher takes care of loading images into our ImageView children asynchronously
        // Memory cache sized to 1/8 of the maximum heap
        int memClass = Math.round(0.125f * Runtime.getRuntime().maxMemory());
        imageCache = new com.android.bitmapfun.ImageCacheParams(memClass);

        // The screen size read above is passed as the fetcher's target size, so it has to be read
        // first.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this, screenWidth, screenHeight);
        mImageFetcher.addImageCache(this, imageCache);
        mImageFetcher.setImageFadeIn(false);

        // A missing extra falls back to the first page.
        int x = getIntent().getIntExtra("index", 0);
        final int curItem;

        int size = previewPics.size();
        // Example: with 3 pictures an index of 1 opens page 1, while an index of 5 fails the check
        // and gives curItem 3, the list size.
        if (size > x) {
            curItem = x;
        } else {
            curItem = size;
        }
        // Cleared first so the copy holds exactly the current previewPics entries even if initData
        // runs again.
        msgList.clear();
        msgList.addAll(previewPics);

        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because the pager ignores a current item while it has no
        // adapter.
        viewPager.setCurrentItem(curItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_album_activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Only the menu key is consumed, to toggle the operations dialog; every other key
            // keeps the default handling.
            case KeyEvent.KEYCODE_MENU:
                showOperateDialog();
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }

    final void showOperateDialog() {
        // Works as a toggle: a visible dialog is dismissed, otherwise it is shown, being built on
        // first use and reused afterwards.
        if (operateDialog != null && operateDialog.isShowing()) {
            operateDialog.dismissDialog();
        } else {
            if (operateDialog == null) {
                operateDialog = new MySelectedDialog(mContext, 1);
                // Entries are added save-picture first and forward second;
                // PreviewDialogClickListener is given this activity to act on the choice.
                List<DialogItemContent> items = new ArrayList<DialogItemContent>();
                DialogItemContent item = new DialogItemContent();
                item.item_content = getResources().getString(R.string.chat_save_picture);
                items.add(item);

                item = new DialogItemContent();
                item.item_content = getResources().getString(R.string.chat_forward_2_friend);
                items.add(item);

                operateDialog.setListContent(items);
                operateDialog.setTitleVisiable(false);
                operateDialog.setTitle(R.string.operate);
                operateDialog.setClickListener(new PreviewDialogClickListener(this));
            }
            operateDialog.showDialog();
        }
    }

    //图片预览适配器
    final class PreviewPagerAdapter extends PagerAdapter {
        final ChatPicturePreviewActivity activity = ChatPicturePreviewActivity.this;

        /**
         * Taken from the activity when the adapter is built in initData.
         */
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {

            // 定义item布局
            View imageLayout = inflater.inflate(R.layout.photo_album, view, false);

            // 实例化 ImageView
            PhotoView thumbnailByw = (PhotoView) imageLayout.findViewById(R.id.photo_thumbnail);
            PhotoView targetImage = (PhotoView) imageLayout.findViewById(R.id.photo);
            ProgressBar progress = (ProgressBar) imageLayout.findViewById(R.id.progress);
            TextView tvProgress = (TextView) imageLayout.findViewById(R.id.tv_progress);

            targetImage.setOnLongClickListener(new PreviewLongClickListener(this));

            targetImage.setOnViewTapListener(new PreviewTapListener(this));
            thumbnailByw.setOnViewTapListener(new PreviewTapCloseListener(this));
            imageLayout.setOnClickListener(new PreviewCloseClickListener(this));

            Object imageSource = null;
            // The pager position indexes msgList directly, so it must stay in step with getCount.
            ChatPicMsg chatPicMsg = msgList.get(position);
            String url = chatPicMsg.webUrl;

            String thumbnailUrl = chatPicMsg.webThumbnailUrl;
            String path = chatPicMsg.url;
            String thumbnail = chatPicMsg.thumbnail;
            // A local thumbnail file that exists is wrapped as a LocalImageSource whose string
            // form is passed to ImageCache.b, and the thumbnail view is set only when that returns
            // a drawable; without a local file the web thumbnail is fetched asynchronously.
            if (!TextUtils.isEmpty(thumbnail)
                    && new File(thumbnail).exists()) {
                imageSource = new com.android.bitmapfun.source.LocalImageSource(thumbnail, 1);
                mImageFetcher.getImageCache();
                final BitmapDrawable drawable = com.android.bitmapfun.ImageCache.b(String.valueOf(imageSource));
                if (drawable != null) {
                    thumbnailByw.setImageDrawable(drawable);
                }
            } else {
                imageSource = thumbnailUrl;
                mImageFetcher.loadImage((String) imageSource, thumbnailByw, null);
            }

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    url = Uri.parse("file://" + file.getAbsolutePath()).toString();
                }
            }

            // The progress widgets and both photo views go to the load callback so it can update
            // them as the full image arrives.
            mImageFetcher.loadImage(url, targetImage, null,
                    new PreviewImageLoadCallback(this,
                            progress, tvProgress, targetImage, thumbnailByw));

            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares the two directly and destroyItem casts it back to a View.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return msgList.size();
        }

        @Override
        public final Parcelable saveState() {
            // No pager state is saved, so nothing is restored when the activity is recreated.
            return null;
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final void startUpdate(View container) {
        }

        @Override
        public final void finishUpdate(View container) {
        }
    }
}
