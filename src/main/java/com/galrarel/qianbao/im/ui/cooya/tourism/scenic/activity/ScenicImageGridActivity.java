/*
 * Shows a list of picture addresses as a grid: start() copies the list into the intent, initViews
 * reads it back, puts the count in the title and feeds an ImageGridAdapter. Taps go to
 * ScenicImageItemClickListener, which gets the activity and so can reach the images field.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点图片: all pictures of a scenic spot in a grid; a picture opens the pager at it.
 */
public class ScenicImageGridActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "IMAGES_KEY";

    public static void start(BaseActivity activity, List<String> images) {
        Intent intent = new Intent(activity, ScenicImageGridActivity.class);
        // A null list becomes an empty one, so images.size() in initViews always works; for
        // example 12 pictures give a title count of (12) and none gives (0).
        intent.putStringArrayListExtra(EXTRA_IMAGES, images == null ? new ArrayList<String>() : new ArrayList<String>(images));
        activity.startActivity(intent);
    }

    ArrayList<String> images;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_scenic_image_grid_activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews(Context context, View contentView) {
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        mActionBar.setTitle("景点图片(" + images.size() + ")");
        GridView gridView = (GridView) findViewById(R.id.image_grid);
        ImageGridAdapter adapter = new ImageGridAdapter();
        adapter.setItems(images);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ScenicImageItemClickListener(this));
    }

    @Override
    public void bindListener() {
    }
}
