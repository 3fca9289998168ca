/*
 * Full-screen pager for browsing photos and picking up to maxCount of them. The photo list is the
 * gallery's static list, shared by reference, while the selection starts from the "select" extra.
 * updateTitle, updateSelectedState and updateFinishButton keep the title, select button and finish
 * button in step with the page index and selection. Back and the home button return the selection
 * with RESULT_CANCELED, whereas returnUriResult sets RESULT_OK with the selected Uris. An
 * ImageFetcher sized to the screen loads each page, and its exit-early flag follows onStart and
 * onStop.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.views.photoalbum.PhotoView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PhotoPreviewActivity extends AppCompatActivity implements PageInitializer{
	/*viewpager组件*/
	PhotoAlbumViewPager viewPager;
	/*页标管理者*/
	private PreviewPagerAdapter pagerAdapter;
	/*屏幕宽*/
	int screenWidth;
	/*屏幕高*/
	int screenHeight;
	/**标题布*/
	private TextView titleView;
	/**选择框*/
	TextView selectedButton;
	/*图片加载者*/
	private com.android.bitmapfun.ImageFetcher imageFetcher;
	/**上下文*/
	Context context = null;
	/**标题*/
	private ActionBar actionBar = null;
	
	/**
	 * Replaced in initData by the gallery's shared static list.
	 */
	ArrayList<Photo> photos = new ArrayList<Photo>(1);
	/**
	 * A local list filled from the "select" extra, so toggling here changes only this screen's
	 * selection until it is returned.
	 */
	ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
	
	/**拍照预览*/
	private static final String PREVIEW_TYPE_CAMEAR = "PREVIEW_TYPE_CAMEAR";
	/**预览进入的方式*/
	private String previewAction = null;
	/**图片最大张数*/
	int maxCount = 9;
	/**完成按钮*/
	private TextView finishButton;

	/**
	 * Created while the activity is built, so its posts run on the main thread;
	 * schedulePhotoViewUpdate uses it.
	 */
	Handler handler = new Handler();

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    // The theme must be chosen before super.onCreate so the views and action bar are built
	    // with it.
	    boolean isMerchant = getIntent().getBooleanExtra("merchant", false);
	    if (isMerchant) {
	        setTheme(R.style.QBTheme_Holo_Darkblue);
	    }
	    else {
	        setTheme(R.style.QBTheme_Holo_White);
	    }
	    super.onCreate(savedInstanceState);
	    context = this;
	    setContentView(getLayoutId());

		// 让系统认为设备没有物理菜单键
		try{
			// Clears the private sHasPermanentMenuKey flag by reflection. Any failure, such as the
			// field not existing, is swallowed and setup continues.
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null){
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		}catch(Exception ex){

		}
		actionBar = getSupportActionBar();

		// 设置icon透明
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_TITLE);

		// The mask limits the change to DISPLAY_SHOW_CUSTOM, so the three options set just before
		// are kept.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);

		actionBar.setCustomView(R.layout.preview_actionbar_title);
		// Order matters: initViews looks up views in the custom action bar view set above,
		// bindListener needs those views, and initData writes into them.
		initViews(this, null);
		bindListener();
		initData();
	}

	@Override
	public void initViews(Context context, View contentView) {
		titleView = (TextView) actionBar.getCustomView().findViewById(R.id.tv_title);
		selectedButton = (TextView) actionBar.getCustomView().findViewById(R.id.selected);

		finishButton = (TextView) findViewById(R.id.finish);
		
		viewPager = (PhotoAlbumViewPager)findViewById(R.id.photo_album_viewpager);
		viewPager.setPageMargin(10);
		// A limit of 1 keeps only the pages next to the current one alive, which caps how many
		// full-size images are held.
		viewPager.setOffscreenPageLimit(1);
	}

	@Override
	public void bindListener() {
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		selectedButton.setOnClickListener(new CurrentPageClickListener(this));

		finishButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void initData() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		
		// The memory cache gets 15% of the heap limit in bytes; a 256 MB limit gives about 40 MB.
		int memClass = Math.round(0.15f * (Runtime.getRuntime().maxMemory()));
		
		com.android.bitmapfun.ImageCacheParams cacheParams = new com.android.bitmapfun.ImageCacheParams(memClass);
		imageFetcher = new com.android.bitmapfun.ImageFetcher(this, screenWidth, screenHeight);
		imageFetcher.addImageCache(this, cacheParams);
		imageFetcher.setImageFadeIn(false);
		
		Intent intent = getIntent();
		// Falls back to 9 when the caller sets no limit.
		maxCount = getIntent().getIntExtra("max_count", 9);
		previewAction = intent.getStringExtra("preview_action");
		int index = intent.getIntExtra("index", 0);
		
		// Shares the gallery's static list rather than copying it, so clearing it in onDestroy
		// once the screen finishes also empties the gallery's copy; a screen rebuilt (turned) keeps it.
		photos = CustomGalleryActivity.selectedPhotos;
		
		// A missing extra leaves the selection empty.
		ArrayList<Photo> temp = intent.getParcelableArrayListExtra("select");
		
		if (temp != null)
		{
			selectedPhotos.addAll(temp);
		}
		
		// In camera preview mode the select toggle is hidden.
		if (PREVIEW_TYPE_CAMEAR.equals(previewAction))
		{
			selectedButton.setVisibility(View.GONE);
		}
		
		// Title, select state and finish button are set from the starting index before the adapter
		// is attached and the pager jumps to that index.
		updateTitle(index);
		
		updateSelectedState(index);
		
		updateFinishButton();
		
		pagerAdapter = new PreviewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(index);
	}

	@Override
	public int getLayoutId() {
		return R.layout.local_photo_album_activity;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean isResult;
		switch (item.getItemId()) {
	    case android.R.id.home:
	    {
	        // The result is set before finish so it goes back to the caller.
	        returnSelectedResult();
	        finish();
	        isResult = true;
	        break;
	    }
	    default:
	        isResult =  super.onOptionsItemSelected(item);
	        break;
		}
		return isResult;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
	    int keyCode = event.getKeyCode();
	    int action = event.getAction();
	    boolean isResult;
	    // Only the key-down of back is consumed; every other key event goes to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN)
	    {
	        returnSelectedResult();
	        finish();
	        isResult = true;
	    }
	    else
	    {
	        isResult =  super.dispatchKeyEvent(event);
	    }
	    return isResult; 
	}

	
	
	@Override
	protected void onStart() {
		super.onStart();
		if (imageFetcher != null) {
			// Lets image loads run again after onStop set the exit flag.
			imageFetcher.setExitTasksEarly(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (imageFetcher != null) {
			// Tells running loads to stop early while the screen is hidden.
			imageFetcher.setExitTasksEarly(true);
			imageFetcher.h();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(photos != null && isFinishing())
		{
			photos.clear();
		}
		
		if (pagerAdapter != null)
		{
			// Notifying after the clear tells the pager its count may now be zero.
			pagerAdapter.notifyDataSetChanged();
		}
		
		if (imageFetcher != null) {
		    imageFetcher.i();
		    imageFetcher.g();
		}
		
	}
	
    @Override
    public void startActivity(Intent intent) {    	
    	// Every launch from here gets this flag and the pop_in animation, while this screen stays
    	// still.
    	intent.addFlags(0x00040000);
        super.startActivity(intent);
        overridePendingTransition(R.anim.pop_in, R.anim.anim_not_change);
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    	intent.addFlags(0x00040000);
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.pop_in, R.anim.anim_not_change);
    }
    @Override
    public void finish() {
        super.finish();
        // The exit animation applies on every finish, including back and home.
        overridePendingTransition(R.anim.anim_not_change, R.anim.pop_out);
    }

	final void updateSelectedState(int idx) 
	{
	    // Clamps idx to the last page: with 5 photos and idx 7, index 4 is used. An empty list
	    // makes idx -1 and get throws, so photos must not be empty here.
	    idx = idx > (photos.size() - 1) ? photos.size() - 1 : idx; 
		Photo photo = photos.get(idx);
		
		if (selectedPhotos.contains(photo))
		{
			selectedButton.setSelected(true);
		}
		else
		{
			selectedButton.setSelected(false);
		}	
	}
	
	final void updateTitle(int idx) 
	{
		// An empty or null list shows a blank title, avoiding the clamp below.
		if ((photos == null) || (photos.isEmpty()))
		{
			titleView.setText("");
			return;
		}
		
		// Converts to a 1-based index capped at the count: idx 2 with 5 photos puts 3 and 5 into
		// the sns_index string.
		idx = idx + 1;
		idx = idx > photos.size() ? photos.size() : idx;
		titleView.setText(getString(R.string.sns_index, idx, photos.size()));
	}
	
	final void updateFinishButton()
	{
		if (PREVIEW_TYPE_CAMEAR.equals(previewAction))
		{
			// In camera mode the label is fixed and the enabled state is left as it was.
			finishButton.setText("完成");
		}
		else
		{
			int count = selectedPhotos.size();
			if (count > 0)
			{
				// With 3 selected and maxCount 9 the label reads 完成(3/9); the button is enabled
				// only while something is selected.
				String finishTitle = String.format("完成(%s/%s)", count, maxCount);
				finishButton.setEnabled(true);
				finishButton.setText(finishTitle);
			}
			else
			{
				finishButton.setEnabled(false);
				finishButton.setText("完成");
			}
		}
	}
	
	private void returnSelectedResult() {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("select", selectedPhotos);
		// The code is RESULT_CANCELED, yet the current selection still travels back under
		// "select".
		setResult(RESULT_CANCELED, intent);
	}

	/** 延迟50毫秒后更新图片视图 */
	void schedulePhotoViewUpdate(PhotoView photoView, float x, float y) {
		// The runnable receives this activity, the coordinates and the view.
		handler.postDelayed(new PhotoViewUpdateRunnable(this, x, y, photoView), 50L);
	}

	/** 以选中图片的Uri列表作为结果返回 */
	void returnUriResult() {
		ArrayList<Uri> uriList = new ArrayList<Uri>();
		// The Uris keep the selection order.
		for (Photo photo : selectedPhotos) {
			uriList.add(photo.getUri());
		}
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
		// Only sets the result; finishing is left to the caller.
		setResult(RESULT_OK, intent);
	}

	void toggleSelection(int idx)
	{
		// Same clamp as updateSelectedState, so photos must not be empty.
		idx = idx > (photos.size() - 1) ? photos.size() - 1 : idx;
		Photo photo = photos.get(idx);

		// A selected photo can always be removed, even at the cap. Adding is refused once the
		// selection size reaches maxCount, which shows a toast and leaves the button unchanged.
		if (selectedPhotos.contains(photo))
		{
			selectedPhotos.remove(photo);
			selectedButton.setSelected(false);
		}
		else if (selectedPhotos.size() >= maxCount)
		{
			// 超过最大允许选择张数
			String alertMsg = getString(R.string.sns_max_pic_count_hint, maxCount);
			Toast.makeText(context, alertMsg, Toast.LENGTH_SHORT).show();
		}
		else
		{
			selectedPhotos.add(photo);
			selectedButton.setSelected(true);
		}
	}

	final class PreviewPagerAdapter extends PagerAdapter
	{
	    private LayoutInflater inflater = getLayoutInflater();

		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			// The page is inflated without attaching, then added at index 0. The returned view is
			// the page key that isViewFromObject compares.
			View view = inflater.inflate(R.layout.local_photo_album, container, false);
			PhotoView photoView = (PhotoView) view.findViewById(R.id.photo);
			photoView.setVisibility(View.VISIBLE);
			String filePath = photos.get(position).path;
			// Loads by file path only; the listener receives this activity and the page's
			// PhotoView.
			imageFetcher.loadImage(filePath, photoView, null, new PreviewImageLoadListener(PhotoPreviewActivity.this, photoView));
			container.addView(view, 0);
			return view;
		}
		
		@Override
		public final int getCount() {
			// Reads the shared list live, so clearing or refilling it changes the page count.
			return photos.size();
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object view) {
			container.removeView((View)view);
		}

		@Override
		public final void finishUpdate(View arg0) {
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public final void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public final Parcelable saveState() {
			// Returning null, with an empty restoreState, means the adapter saves no state of its
			// own across recreation.
			return null;
		}

		@Override
		public final void startUpdate(View arg0) {
		}
	}
}
