/*
 * Pages through a list of pictures: start() stores the list and a start index, and initViews fills
 * an ImagePagerAdapter and registers ScenicImagePageChangeListener for page changes. Opening at
 * the requested picture is left to ScenicImagePositionRunnable, posted so it runs after the pager
 * is set up.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One scenic picture at a time, swiped through; the title shows the position.
 */
public class ScenicImagePagerActivity extends BaseActivity {

    private static final String EXTRA_IMAGES = "IMAGES_KEY";

    public static void start(BaseActivity activity, List<String> images, int position) {
        Intent intent = new Intent(activity, ScenicImagePagerActivity.class);
        // images must not be null here: the ArrayList copy constructor throws on null, unlike the
        // grid screen's start().
        intent.putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<String>(images));
        // The key is a bare literal, not a constant, so any code reading the position back must
        // spell it exactly the same.
        intent.putExtra("POSITION_KEY", position);
        activity.startActivity(intent);
    }

    List<String> images;
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_scenic_image_pager_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        adapter.setImages(images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ScenicImagePageChangeListener(this));
        // post() puts the runnable on the main thread queue, so it runs only after initViews
        // returns and the pager has its adapter.
        viewPager.post(new ScenicImagePositionRunnable(this));
    }

    @Override
    public void bindListener() {
    }
}
