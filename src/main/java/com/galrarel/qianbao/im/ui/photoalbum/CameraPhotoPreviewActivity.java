/*
 * Shows a swipeable full-screen preview of photos passed in by intent and hands a selection back
 * to the caller. initData reads the "data", "select" and "index" extras, sizes the image fetcher,
 * then attaches PhotoPagerAdapter, whose pages load each photo's path through the activity's
 * mImageFetcher. Page changes go to CameraPreviewPageListener, and updateTitle shows the position.
 * The done menu item returns the selected photos' URIs with RESULT_OK, while the home button and
 * Back both return the selected Photo list under "select" with result code 0.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.util.ArrayList;

public class CameraPhotoPreviewActivity extends BaseActivity {
    /**
     * Photos shown one per page; filled from the "data" extra and cleared in onDestroy.
     */
    private ArrayList<Photo> photos;
    /**
     * Selection from the "select" extra, sent back either as URIs or as the Photo list.
     */
    private ArrayList<Photo> selectedPhotos;
    private PhotoAlbumViewPager viewPager;
    private MenuItem doneItem;

    public CameraPhotoPreviewActivity() {
        super();
        this.photos = new ArrayList<>();
        this.selectedPhotos = new ArrayList<>();
        this.doneItem = null;
    }

    @Override
    public void initViews(Context context, View view) {
        this.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        this.viewPager = (PhotoAlbumViewPager) this.findViewById(R.id.photo_album_viewpager);
        // 0xA is 10, the gap in pixels between neighbouring pages.
        this.viewPager.setPageMargin(0xA);
        // Keeps one page on each side of the current one built.
        this.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void bindListener() {
        this.viewPager.setOnPageChangeListener(new CameraPreviewPageListener(this));
    }

    @Override
    public void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // Height becomes the larger screen side, e.g. 1080 x 1920 gives 1920 either way the device
        // is held, and that size goes to the ImageFetcher.
        if(height > width) {
        }
        else {
            height = width;
        }

        this.mImageFetcher = new com.android.bitmapfun.ImageFetcher(this, height);
        this.mImageFetcher.addImageCache(this);
        this.mImageFetcher.setImageFadeIn(false);
        Intent intent = this.getIntent();
        // A missing index falls back to the first photo.
        int position = intent.getIntExtra("index", 0);
        ArrayList data = intent.getParcelableArrayListExtra("data");
        // Either list extra may be absent; the lists then stay empty and the pager has no pages.
        if(data != null) {
            this.photos.addAll(data);
        }

        ArrayList selectedData = intent.getParcelableArrayListExtra("select");
        if(selectedData != null) {
            this.selectedPhotos.addAll(selectedData);
        }

        this.updateTitle(position);
        this.viewPager.setAdapter(new PhotoPagerAdapter());
        // setCurrentItem follows setAdapter because the pager ignores it while it has no adapter.
        this.viewPager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.local_photo_album_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is what onOptionsItemSelected matches for the done action; 2 is
        // SHOW_AS_ACTION_ALWAYS, keeping it on the action bar.
        MenuItem doneItem = menu.add(0, 1, 1, null);
        doneItem.setTitle("\u5b8c\u6210");
        MenuItemCompat.setShowAsAction(doneItem, 2);
        this.doneItem = doneItem;
        if(this.doneItem != null) {
            this.doneItem.setTitle("\u5b8c\u6210");
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch(item.getItemId()) {
            case 1: {
                // Only the URIs of the selected photos are returned, under the standard
                // EXTRA_STREAM key, with RESULT_OK.
                ArrayList uris = new ArrayList();
                for(Photo p : this.selectedPhotos) {
                    uris.add(p.uri);
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
                ret = true;
                break;
            }
            // Up navigation, like Back, returns the Photo selection rather than URIs.
            case android.R.id.home: {
                this.returnSelection();
                this.finish();
                ret = true;
                break;
            }
            default: {
                ret = super.onOptionsItemSelected(item);
            }
        }
        return ret;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret;
        // Acting on the press alone keeps the
        // key-up from finishing twice.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.returnSelection();
            this.finish();
            ret = true;
        }
        else {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.photos != null) {
            this.photos.clear();
        }
    }

    /**
     * The title shows a one-based position capped at the photo count, e.g. index 4 with 3 photos
     * passes 3 and 3 to sns_index; no photos gives an empty title.
     */
    final void updateTitle(int index) {
        if(this.photos != null && !this.photos.isEmpty()) {
            int tempIndex = index + 1;
            if(tempIndex > this.photos.size()) {
                tempIndex = this.photos.size();
            }
            mActionBar.setTitle(this.getString(R.string.sns_index, new Object[]{Integer.valueOf(tempIndex), Integer.valueOf(this.photos.size())}));
        }
        else {
            mActionBar.setTitle("");
        }
    }

    /**
     * Result code 0 is RESULT_CANCELED, so callers get the Photo list under "select" without the
     * RESULT_OK that the done action uses.
     */
    private void returnSelection() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("select", this.selectedPhotos);
        this.setResult(0, intent);
    }

    /**
     * Builds one page per photo, inflated on demand and loaded by path through the activity's
     * mImageFetcher.
     */
    final class PhotoPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        PhotoPagerAdapter() {
            super();
            this.inflater = CameraPhotoPreviewActivity.this.getLayoutInflater();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = this.inflater.inflate(R.layout.local_photo_album, container, false);
            PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.photo);
            photoView.setVisibility(View.VISIBLE);
            String path = CameraPhotoPreviewActivity.this.photos.get(position).path;
            CameraPhotoPreviewActivity.this.mImageFetcher.loadImage(path, photoView, null);
            // The inflated layout is both added to the container and returned as the page key;
            // isViewFromObject matches it by equals and destroyItem removes it.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final int getCount() {
            return CameraPhotoPreviewActivity.this.photos.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((View)object));
        }

        @Override
        public final void finishUpdate(View container) {
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No state is saved, so restoreState has nothing to read.
         */
        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final void startUpdate(View container) {
        }
    }
}
