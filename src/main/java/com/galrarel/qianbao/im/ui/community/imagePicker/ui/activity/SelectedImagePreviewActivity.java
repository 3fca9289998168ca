/*
 * Shows the picked pictures full size in a ViewPager, lets the user delete the one on screen, and
 * hands the remaining list back as the activity result. start packs the list and the index into
 * the intent and starts the screen for a result with REQUEST_CODE. initViews copies that list into
 * images, which the adapter, the title and the result all read. The result is set at startup and
 * again after each delete, so leaving by any route returns the current list.
 */
package com.galrarel.qianbao.im.ui.community.imagePicker.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.community.imagePicker.ImageLoaderImpl;
import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 已选图片的大图预览：左右翻页，菜单“删除”去掉当前这张；返回时把剩下的图片放回
 * "SelectedImagePreviewActivityextra.image.list"（请求码 1000）。
 */
public class SelectedImagePreviewActivity extends BaseActivity {

    /**
     * The same key carries the incoming list and the returned list, so the caller reads the result
     * with the key it sent.
     */
    public static final String EXTRA_IMAGE_LIST = "SelectedImagePreviewActivityextra.image.list";
    public static final String EXTRA_INDEX = "SelectedImagePreviewActivityextra.index";
    public static final int REQUEST_CODE = 1000;

    /**
     * The one list behind the pager pages, the title counter and the result; a removal here
     * changes all three.
     */
    private final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private ViewPager pager;
    private PreviewAdapter adapter;
    private final ImageLoaderImpl loader = new ImageLoaderImpl();

    public static void start(Activity activity, ArrayList<ImageItem> images, int index) {
        Intent intent = new Intent(activity, SelectedImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_LIST, images);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_image_preview;
    }

    @Override
    public void initViews(Context context, View view) {
        ArrayList<ImageItem> list = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_LIST);
        if (list != null) images.addAll(list);
        pager = (ViewPager) findViewById(R.id.preview_pager);
        adapter = new PreviewAdapter();
        pager.setAdapter(adapter);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // An index out of range, for example 5 with 3 images, is ignored and the pager stays on
        // page 0.
        if (index >= 0 && index < images.size()) pager.setCurrentItem(index);
        updateTitle();
        // Setting the result before any delete means backing out with no change still returns
        // RESULT_OK with the full list.
        setResultList();
    }

    @Override
    public void bindListener() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
    }

    private void updateTitle() {
        // The counter is 1-based: page 0 of 3 images shows "1/3", and an empty list shows an empty
        // title.
        if (mActionBar != null)
            mActionBar.setTitle(images.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void setResultList() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_IMAGE_LIST, images);
        setResult(RESULT_OK, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected checks for; changing one requires changing the
        // other.
        MenuItem item = menu.add(0, 1, 0, "删除");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            int current = pager.getCurrentItem();
            if (current >= 0 && current < images.size()) {
                // Example: with 3 images on page 1, removal leaves 2, and the rebuilt pager shows
                // the former third picture at index 1.
                images.remove(current);
                adapter.notifyDataSetChanged();
                // The result is set again here, so the caller receives the list as it stands after
                // this removal.
                setResultList();
                // Deleting the last picture closes the screen; the result was set to the empty
                // list just before.
                if (images.isEmpty()) {
                    finish();
                } else {
                    updateTitle();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so a removed picture disappears instead of its old page staying in place.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Before the container is laid out its width is 0, so 720 is passed as the target
            // width for loading.
            loader.displayImage(image, images.get(position).path, container.getWidth() > 0 ? container.getWidth() : 720);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
