/*
 * Shows the full-screen onboarding pages in a ViewPager with a circle indicator under them.
 * initViews also calls startServiceAction65824 on LoginManager and scales the indicator to the
 * screen size. It also records through saveFirstRunApp(false) that the first run is over, so the
 * intro counts as seen as soon as it opens. GuidePagerAdapter builds one page per guideImages
 * entry; the second-to-last page is the inflated item_guide layout with a go button wired to
 * IntroPageClickListener. Back exits the whole app when the screen was opened through start.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.viewpageindicator.CirclePageIndicator;

/**
 * @title 引导页
 */
public class IntroPageActivity extends BaseActivity {

    /**
     * There are five entries, so five pages. Index 3, which is length minus 2, becomes the layout
     * page and not an image, and the last page shows white_bg.
     */
    int[] guideImages = {R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.white_bg};


    /**
     * Sets fromWelcome to true, which onBackPressed reads, and starts the screen for a result with
     * request code 0.
     */
    public static void start(Activity activity) {
        Intent introIntent = new Intent(activity, IntroPageActivity.class);
        introIntent.putExtra("fromWelcome", true);
        activity.startActivityForResult(introIntent, 0);
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void initViews(Context context, View rootView) {
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        LoginManager.getInstance().startServiceAction65824();
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new GuidePagerAdapter());
        // Keeps one page on each side of the current page built ahead of time.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(0);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new IntroPageChangeListener(this));
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(viewPager);
        // Scales a 6 px radius designed for an 800 px width; a 1080 px wide screen gets 6*1080/800
        // = 8.1.
        mIndicator.setRadius(6.0f * DisplayMetricsUtils.getwidth() / 800.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndicator.getLayoutParams();
        // Scales 50 px at a 1280 px height; a 1920 px screen gets 75, and the int cast truncates
        // any fraction.
        layoutParams.bottomMargin = (int) (50.0f * DisplayMetricsUtils.getHeight() / 1280.0f);
        UserShareedpreference.saveFirstRunApp(false);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void onBackPressed() {
        // The extra defaults to false, so other launch paths get ordinary back behaviour instead
        // of leaving the app.
        if (getIntent().getBooleanExtra("fromWelcome", false)) {
            Utils.exit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro_page;
    }

    final class GuidePagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            return guideImages.length;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            // the second-to-last page carries the "go" button
            if (position == guideImages.length - 2) {
                // Inflated with attachToRoot false and then added by hand, so both branches add
                // exactly one view and return that same view.
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_guide, container, false);
                Button button = (Button) itemView.findViewById(R.id.btn_go);
                button.getLayoutParams();
                button.setOnClickListener(new IntroPageClickListener(this));
                container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                ImageView iv = new ImageView(mContext);
                itemView = iv;
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(guideImages[position]);
                container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            return itemView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned, so removing it undoes that add.
            container.removeView((View) object);

        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // Identity is the right test because each page's key object is its own view.
            return arg0 == arg1;
        }

    }
}
