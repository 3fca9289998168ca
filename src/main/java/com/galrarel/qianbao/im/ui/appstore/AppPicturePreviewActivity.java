/*
 * Full-screen pager that previews pictures whose urls arrive as a JSON array string in the "datas"
 * extra, opening at the "index" extra. initData parses the urls, clamps the index, sizes an image
 * fetcher to the display and wires the adapter and page indicator. It relies on viewPager and
 * indicator having been set in initViews. Swiping keeps the indicator in step, and the menu key
 * toggles a dialog for saving or forwarding the picture.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.friendscircle.PictureIndicator;
import com.galrarel.qianbao.im.ui.photoalbum.PhotoAlbumViewPager;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPicturePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  /** 图片间隔 */
  private final static int DISTANCE = 2;

  private PictureIndicator indicator;
  PhotoAlbumViewPager viewPager;

  private PhotoPagerAdapter adapter;

  /**
   * Filled only in initData, read by the adapter for its page count and each page's url, and
   * cleared in onDestroy.
   */
  ArrayList<String> imageUrls = new ArrayList<String>();
  Handler handler = new Handler();

  /**
   * Display size in pixels, measured in initData and given to the ImageFetcher as its target size.
   */
  int screenWidth;
  int screenHeight;

  private MySelectedDialog dialog;

  // 延迟50毫秒后处理图片视图
  static void postPhotoViewUpdate(AppPicturePreviewActivity activity, PhotoView view, float x, float y) {
    // x and y go unchanged to a PhotoZoomRunnable queued on this activity's handler; each call
    // queues its own runnable and none is cancelled.
    activity.handler.postDelayed(new PhotoZoomRunnable(activity, x, y, view), 50L);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate, so it is already in place when the base class runs;
    // MX2 devices get their own background theme.
    if (!Utils.isMX2()) {
      setTheme(R.style.QBTheme_Holo_OverlayActionBar_HalfTransparent);
    } else {
      setTheme(R.style.QBTheme_Holo_MX2Background);
    }
    super.onCreate(savedInstanceState);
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
  public void initViews(Context context, View view) {
    viewPager = (PhotoAlbumViewPager) findViewById(R.id.photo_album_viewpager);
    viewPager.setOnPageChangeListener(this);
    viewPager.setPageMargin(DISTANCE);
    // Only one page on each side stays alive; pages further away are removed through destroyItem.
    viewPager.setOffscreenPageLimit(1);

    indicator = (PictureIndicator) findViewById(R.id.indicator);
    indicator.setVisibility(View.VISIBLE);

    // 图片说明
    ScrollView commentContainer = (ScrollView) findViewById(R.id.comment_container);
    // The caption area and its text are both hidden, so previews show no description.
    commentContainer.setVisibility(View.GONE);
    TextView commentText = (TextView) findViewById(R.id.comment_content);
    commentText.setVisibility(View.GONE);
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    String datas = intent.getStringExtra("datas");
    // A missing or empty extra ends the screen immediately with nothing else set up.
    if (TextUtils.isEmpty(datas)) {
      finish();
    } else {
      try {
        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(datas);
        for (int i = 0; i < jsonArray.length(); i++) {
          Object o = jsonArray.get(i);
          // Each non-null element is kept as its toString() text.
          if (o != null) {
            imageUrls.add(o.toString());
          }
        }
      } catch (JSONException e) {
        // A parse error is only logged; the empty check below then ends the screen if no url was
        // collected.
        Log.i("shouldOverrideUrlLoading", "e: " + e.getMessage().toString());
      }

      if (imageUrls.isEmpty()) {
        finish();
        return;
      }
      int index = intent.getIntExtra("index", 0);
      int count = imageUrls.size();
      // An index past the end is clamped to the last page, count-1; for 3 urls and index 5 the
      // pager and the indicator are both given 2.
      if (count <= index) {
        index = count - 1;
      }
      DisplayMetrics metrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metrics);
      screenHeight = metrics.heightPixels;
      screenWidth = metrics.widthPixels;

      // mImageFetcher is not declared in this class. It requests bitmaps at screen size, and
      // turning fade-in off makes pages appear without animation.
      mImageFetcher = new com.android.bitmapfun.ImageFetcher(this, screenWidth, screenHeight);
      mImageFetcher.addImageCache(this);
      mImageFetcher.setImageFadeIn(false);

      adapter = new PhotoPagerAdapter();
      // The adapter is attached before setCurrentItem, because the pager can only move to a page
      // its adapter already provides.
      viewPager.setAdapter(adapter);
      viewPager.setCurrentItem(index);

      indicator.initDrawables();
      indicator.setCount(count);
      // The indicator gets the same clamped index as the pager, so both start on the same page.
      indicator.setSelectedIndex(index);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.photo_album_activity;
  }

  @Override
  public void bindListener() {

  }

  final class PhotoPagerAdapter extends PagerAdapter {

    /** The hosting screen, for the page listeners. */
    final AppPicturePreviewActivity activity = AppPicturePreviewActivity.this;

    private LayoutInflater inflater = AppPicturePreviewActivity.this.getLayoutInflater();

    @Override
    public int getCount() {
      return imageUrls.size();
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      // Every page is inflated fresh from photo_album and starts with its thumbnail hidden.
      View photoView = inflater.inflate(R.layout.photo_album, container, false);
      final PhotoView photoThumbnail = (PhotoView) photoView.findViewById(R.id.photo_thumbnail);
      final PhotoView photo = (PhotoView) photoView.findViewById(R.id.photo);
      final ProgressBar progress = (ProgressBar) photoView.findViewById(R.id.progress);
      final TextView tvProgress = (TextView) photoView.findViewById(R.id.tv_progress);

      photoThumbnail.setVisibility(View.GONE);

      // Each listener receives this adapter and reaches the screen through its activity field.
      photo.setOnLongClickListener(new PreviewLongClickListener(this));

      photo.setOnViewTapListener(new PreviewTapListener(this));

      photoThumbnail.setOnViewTapListener(new PreviewTapFinishListener(this));

      photoView.setOnClickListener(new PreviewCloseListener(this));

      String photoUrl = imageUrls.get(position);
      // position indexes imageUrls directly, so the list must not shrink while pages are alive.
      // The load listener gets the progress widgets and both photo views.
      mImageFetcher.loadImage(photoUrl, photo, null, new PreviewImageLoadListener(this, progress, tvProgress, photo, photoThumbnail));

      // The page view is also returned as its own key, which isViewFromObject matches with equals
      // and destroyItem removes.
      container.addView(photoView, 0);
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
      // No pager state is saved for recreation.
      return null;
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clearing the list before notifying drops getCount to zero, so an attached pager is left with
    // no pages. The fetcher's j method is called last.
    if (imageUrls != null) {
      imageUrls.clear();
    }
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    if (mImageFetcher != null) {
      mImageFetcher.j();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The action bar home button closes the preview.
      case android.R.id.home: {
        finish();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the indicator on the page the user swiped to.
    indicator.setSelectedIndex(position);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode){
      case KeyEvent.KEYCODE_MENU:
        // The menu key is consumed here and never reaches the base class.
        showOperationDialog();
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  final void showOperationDialog(){
    // A showing dialog is dismissed, so pressing the menu key again closes it.
    if(dialog != null && dialog.isShowing()){
      dialog.dismissDialog();
    }else{
      // The dialog is built once, with save-picture first and forward-to-friend second, and is
      // reused on every later press.
      if(dialog == null){
        dialog = new MySelectedDialog(mContext, 1);
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        DialogItemContent content = new DialogItemContent();
        content.item_content = getResources().getString(R.string.chat_save_picture);
        list.add(content);

        content = new DialogItemContent();
        content.item_content = getResources().getString(R.string.chat_forward_2_friend);
        list.add(content);
        dialog.setListContent(list);
        dialog.setTitleVisiable(false);
        dialog.setTitle(R.string.operate);
        dialog.setClickListener(new PicturePreviewDialogListener(this));
      }
      dialog.showDialog();
    }
  }
}
