/*
 * Pages full screen through the pictures in datas. The pager adapter reads datas directly, so
 * removals by the delete listener show up as soon as the adapter is notified. The page-change and
 * cover listeners share datas, deletedDatas and coverEntry with this activity, and updateTitle and
 * updateSelectedState keep the title and cover toggle in step with the current page. Up and back
 * both call returnResult() before finish(), so the caller always gets RESULT_OK with the current
 * lists, even when nothing changed.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumViewPager;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.util.ArrayList;

/**
 * The pictures picked for a new feed (or the photo wall), full screen: one can be removed, or
 * made the cover. The pictures kept go back in "datas" (the cover first), the removed ones in
 * "deleted". Opened from the picture grid of the share and photo-wall screens.
 */
public class SnsSharePicturePreviewActivity extends BaseActivity {

    PhotoAlbumViewPager viewPager;
    /**
     * Cover toggle; it shows selected while the current page is the cover picture.
     */
    View selectedView;
    ArrayList<SharePicEntry> datas = new ArrayList<SharePicEntry>();
    /**
     * Entries removed on this screen; it is final and only filled in place, then returned as
     * "deleted".
     */
    final ArrayList<SharePicEntry> deletedDatas = new ArrayList<SharePicEntry>();
    /**
     * The first picture is the cover until changed; pictures are matched with equals().
     */
    SharePicEntry coverEntry;

    @Override
    public int getLayoutId() {
        return R.layout.sns_share_picture_preview;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 1 opens the delete confirmation in onOptionsItemSelected.
        menu.add(0, 1, 1, R.string.sns_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The result has to be set before finish(), or the caller gets none.
                returnResult();
                finish();
                return true;
            case 1: {
                MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(3);
                dialog.setTitle("提醒");
                dialog.setMsg("要删除这张照片吗？");
                dialog.setConfirmButtonText(R.string.ok_btn);
                dialog.setCancelButtonText(R.string.cannel_btn);
                dialog.setClickListener(new SharePictureDeleteListener(this));
                dialog.showDialog();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initViews(Context context, View view) {
        viewPager = (PhotoAlbumViewPager) findViewById(R.id.photo_album_viewpager);
        selectedView = findViewById(R.id.share_picture_cover);
        // Pages sit 10 px apart, with one page on each side kept built.
        viewPager.setPageMargin(10);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void bindListener() {
        viewPager.setOnPageChangeListener(new SharePicturePageChangeListener(this));
        selectedView.setOnClickListener(new SharePicturePickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        ArrayList<SharePicEntry> list = getIntent().getParcelableArrayListExtra("datas");
        // A missing extra counts as an empty list.
        if (list != null) {
            datas.addAll(list);
        }
        // With nothing to show the screen closes before any result is set, so the caller gets
        // Android's default RESULT_CANCELED.
        if (datas.isEmpty()) {
            finish();
            return;
        }
        coverEntry = datas.get(0);
        // Clamps the start page into range: index 7 with 3 pictures becomes 2, and -1 becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), datas.size() - 1));
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.setCurrentItem(index);
        updateTitle(index);
        updateSelectedState(index);
    }

    final void updateTitle(int index) {
        // The min keeps the shown number in range after a deletion, e.g. index 3 with 3 pictures
        // left shows 3 of 3.
        int shown = Math.min(index + 1, datas.size());
        mActionBar.setTitle(getString(R.string.sns_index, shown, datas.size()));
    }

    final void updateSelectedState(int index) {
        // An index past the end, as after removing the last page, leaves the toggle unchanged.
        if (index < datas.size()) {
            selectedView.setSelected(datas.get(index).equals(coverEntry));
        }
    }

    /** The kept pictures, the cover moved to the front, and the removed ones. */
    final void returnResult() {
        ArrayList<SharePicEntry> result = new ArrayList<SharePicEntry>(datas);
        // remove() is false when the cover was deleted, and the order then stays as it is.
        // Example: [a, b, c] with cover c returns [c, a, b].
        if (coverEntry != null && result.remove(coverEntry)) {
            result.add(0, coverEntry);
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("datas", result);
        intent.putParcelableArrayListExtra("deleted", deletedDatas);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = getLayoutInflater().inflate(R.layout.photo_album, container, false);
            PhotoView thumbView = (PhotoView) layout.findViewById(R.id.photo_thumbnail);
            PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo);
            ProgressBar progress = (ProgressBar) layout.findViewById(R.id.progress);
            TextView failText = (TextView) layout.findViewById(R.id.tv_progress);
            SharePicEntry entry = datas.get(position);
            // A local file path wins over the url; the url is used only when the path is empty.
            Object source = !TextUtils.isEmpty(entry.filePath)
                    ? new com.android.bitmapfun.source.LocalImageSource(entry.filePath, 1) : entry.url;
            // The callback receives the progress bar, failure text and both photo views to update
            // as loading proceeds.
            mImageFetcher.loadImage(source, photoView, null, new SharePicturePhotoCallback(this, progress, failText, photoView, thumbView));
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
            return datas.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
            // removed picture's page does not linger.
            return POSITION_NONE;
        }
    }
}
