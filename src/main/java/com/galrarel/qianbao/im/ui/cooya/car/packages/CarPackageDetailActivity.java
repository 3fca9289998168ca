/*
 * Shows a swipeable set of car wash packages, one page and tab per model, opened at a chosen
 * index, with a buy button below. start packs the index and model list into an Intent. initViews
 * turns each model into a CarPackageFragment and its type name into a tab title, in the same loop,
 * so position i in the pager, the tab strip and packageList refer to the same model. The buy
 * button hands this activity to BuyClickListener. showValidateCityDialog asks the user to confirm
 * the cities where the package can be used before ConfirmCallback continues.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.model.car.ValidateCity;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;
import com.galrarel.qianbao.im.views.viewpageindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 洗车套餐详情 Activity 
 */

public class CarPackageDetailActivity extends BaseActivity{

    private static String INDEX_KEY = "INDEX";
    
    public static String PACKAGE_LIST_KEY = "CAR_PACKAGE_LIST";
    
    private int currentIndex;
    
    @Bind(R.id.tab_indicator)
    TabPageIndicator mTabIndicator;
    
    @Bind(R.id.underline_indicator)
    UnderlinePageIndicator mUnderlineIndicator;
    
    @Bind(R.id.package_viewpager)
    ViewPager mPackageViewpager;
    
    @Bind(R.id.buy_btn)
    TextView mBuyBtn;
    
    private List<Fragment> fragments = new ArrayList<Fragment>();
    
    CarWashApi carHelper = new CarWashApi(this);
    
    List<CarPackageModel> packageList;

    /**
     * 显示套餐可用城市，并让用户确认购买
     */
    static void showValidateCityDialog(CarPackageDetailActivity activity, ValidateCity city) {
        // The dialog body is a custom view whose city text comes from getCityCould. Cancel and
        // confirm are its two buttons, and ConfirmCallback receives both the activity and the
        // city.
        CommonDialog dialog = new CommonDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.car_confirm_validate_city_dialog, null, false);
        dialog.setCustomView(view);
        dialog.setTitle("温馨提示");
        ((TextView) view.findViewById(R.id.city_array_tv)).setText(city.getCityCould());
        dialog.setConfirmTextColor(activity.getResources().getColor(R.color.tourism_red_fe3824));
        dialog.setButtonTexts("取消", "确认购买");
        dialog.setCallback(new ConfirmCallback(activity, city));
        dialog.show();
    }

    public static void start(Context context,int index,ArrayList<CarPackageModel> packageList){
        Intent intent = new Intent(context,CarPackageDetailActivity.class);
        intent.putExtra(INDEX_KEY, index);
        intent.putParcelableArrayListExtra(PACKAGE_LIST_KEY, packageList);
        context.startActivity(intent);
    }
    @Override
    public void initViews(Context context, View contentView) {
        ButterKnife.bind(this);
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.bindActivity(this);
        mActionBar.setTitle("购买套餐");
        currentIndex = getIntent().getIntExtra(INDEX_KEY, 0);
        // The list extra must be present; a missing list gives null, and the for loop below would
        // then throw.
        packageList = getIntent().getParcelableArrayListExtra(PACKAGE_LIST_KEY);
        List<String> titles = new ArrayList<String>();
        for(CarPackageModel model:packageList){
            titles.add(model.getTypeName());
            fragments.add(CarPackageFragment.newInstance(model));
        }
        PackagePagerAdapter pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager());
        pagerAdapter.titles = titles;
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still created.
        mPackageViewpager.setOffscreenPageLimit(0);
        mPackageViewpager.setAdapter(pagerAdapter);
        mTabIndicator.setViewPager(mPackageViewpager);
        mUnderlineIndicator.setViewPager(mPackageViewpager);
        mUnderlineIndicator.setFades(false);
        // Page changes seen by the tab strip are passed on to the underline, which keeps both in
        // step with the pager.
        mTabIndicator.setOnPageChangeListener(mUnderlineIndicator);
        // Set last, after the adapter and indicators are attached, so the indicators also move to
        // the starting page. ViewPager clamps an index outside the list.
        mPackageViewpager.setCurrentItem(currentIndex);
        
    }

    @Override
    public void bindListener() {
        mBuyBtn.setOnClickListener(new BuyClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_package_detail_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    
    /**
     * Serves the prebuilt fragments from the outer list instead of creating them in getItem.
     * titles is assigned after construction and must match fragments in length and order.
     */
    final class PackagePagerAdapter extends FragmentPagerAdapter {

        List<String> titles;

        public PackagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
        
        /**
         * 设置Tab标签
         * 
         * @param position
         *            位置索引
         * @return 对于的位置的标签名
         */
        @Override
        public final CharSequence getPageTitle(int position) {
            // Falls back to the base title only when no titles list was assigned.
            return titles != null ? titles.get(position) : super.getPageTitle(position);
        }
    }
}
