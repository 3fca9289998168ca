/*
 * Shows a list of picture addresses full screen, one per ViewPager page, under a title made of an
 * optional name and the page number. initData reads the extras, builds the image fetcher at screen
 * size, clamps the start index and sets the adapter. bindListener keeps the title in step with
 * swipes. Each page loads its image through a callback that is given the progress, failure text,
 * photo and thumbnail views. autoZoomPhoto schedules a delayed zoom on the shared handler, which
 * onDestroy clears.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumViewPager;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.util.ArrayList;

/**
 * A user's photo wall full screen, opened by tapping the header of their page (which grows into
 * it). Extras: "datas" (the picture addresses), "index", "showName" (shown with the page number).
 */
public class SnsPhotoWallPreviewActivity extends BaseActivity {

    /**
     * Runs the delayed zoom tasks; cleared in onDestroy so none runs after the screen is gone.
     */
    final Handler handler = new Handler();
    final ArrayList<String> photos = new ArrayList<String>();
    PhotoAlbumViewPager viewPager;
    /**
     * Screen size in pixels, used as the image fetcher's target size.
     */
    int screenWidth;
    int screenHeight;
    private TextView titleView;
    private String showName;

    @Override
    public int getLayoutId() {
        return R.layout.sns_picture_preview;
    }

    @Override
    protected void initActionBar() {
    }

    @Override
    protected boolean addWindowFeatures() {
        // Drops the title bar and sets the window to full screen.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public void initViews(Context context, View view) {
        viewPager = (PhotoAlbumViewPager) findViewById(R.id.photo_album_viewpager);
        titleView = (TextView) findViewById(R.id.sns_picture_index);
        // Keeps a 10 px gap between pages and one page alive on either side of the current one.
        viewPager.setPageMargin(10);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void bindListener() {
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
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
        ArrayList<String> list = getIntent().getStringArrayListExtra("datas");
        if (list != null) {
            photos.addAll(list);
        }
        showName = getIntent().getStringExtra("showName");
        // Clamps the start index into the list: with 5 photos, 7 becomes 4 and -2 becomes 0. An
        // empty list gives min(index, -1), which then becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), photos.size() - 1));
        viewPager.setAdapter(new PhotoWallPagerAdapter());
        viewPager.setCurrentItem(index);
        updateTitle(index);
    }

    private void updateTitle(int position) {
        String page = getString(R.string.sns_index, position + 1, photos.size());
        // When a name is given, it goes before the page text with two spaces between them.
        titleView.setText(showName == null ? page : showName + "  " + page);
    }

    final void autoZoomPhoto(PhotoView photoView, float width, float height) {
        // No zoom is scheduled unless both sizes are positive; the zoom task runs 50 ms later.
        if (width > 0 && height > 0) {
            handler.postDelayed(new PhotoZoomTask(this, width, height, photoView), 50L);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    final class PhotoWallPagerAdapter extends PagerAdapter {
        final SnsPhotoWallPreviewActivity activity = SnsPhotoWallPreviewActivity.this;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = getLayoutInflater().inflate(R.layout.photo_album, container, false);
            PhotoView thumbView = (PhotoView) layout.findViewById(R.id.photo_thumbnail);
            PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo);
            ProgressBar progress = (ProgressBar) layout.findViewById(R.id.progress);
            TextView failText = (TextView) layout.findViewById(R.id.tv_progress);
            // A click anywhere on the page goes to PhotoPreviewCloseListener.
            layout.setOnClickListener(new PhotoPreviewCloseListener(activity));
            mImageFetcher.loadImage(photos.get(position), photoView, null,
                    new PhotoWallImageCallback(this, progress, failText, photoView, thumbView));
            // Added at index 0; the page view itself is returned as the key object that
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
            return photos.size();
        }
    }
}
