/*
 * Renders one car wash package as a pager page. newInstance stores the model in the fragment
 * arguments. initViews sizes the top and bottom blocks from the screen width, and initData reads
 * the model back to show the image, name, price, use count and description.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.utils.Utils;

public class CarPackageFragment extends BaseFragment{
    
    static String MODEL_KEY = "CAR_PACKAGE_MODEL";
    @Bind(R.id.package_image)
    ImageView mPackageImage;
    
    @Bind(R.id.package_name)
    TextView mPackageName;
    
    @Bind(R.id.package_rule_tv)
    TextView mPackageRuleTv;
    
    @Bind(R.id.use_times_tv)
    TextView mUseTimesTv;
    
    @Bind(R.id.top_rl)
    RelativeLayout mTopRl;
    
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    
    @Bind(R.id.package_price)
    TextView mPackagePrice;
    
    public static CarPackageFragment newInstance(CarPackageModel model){
        CarPackageFragment carPackageFragment = new CarPackageFragment();
        Bundle args = new Bundle();
        args.putParcelable(MODEL_KEY, model);
        carPackageFragment.setArguments(args);
        return carPackageFragment;
    }
    
    @Override
    public void initViews(Context context, View contentView) {
        ButterKnife.bind(this, contentView);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is the display width in pixels minus 6 dp on each side. The heights keep fixed
        // 952:596 and 952:634 ratios, multiplying before dividing so integer math keeps precision.
        // If the width is 1080 and dpToPixel returns 18, the width becomes 1044, the top is
        // 1044*596/952 = 653 and the bottom is 1044*634/952 = 695.
        int totalWidth = wm.getDefaultDisplay().getWidth()-Utils.dpToPixel(context, 6)*2;
        int topHeight = totalWidth*596/952;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, topHeight);
        mTopRl.setLayoutParams(params);
        int bottomHeight = totalWidth*634/952;
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(totalWidth, bottomHeight);
        mBottomLl.setLayoutParams(bottomParams);
    }
    
    @Override
    public void initData(){
        super.initData();
        CarPackageModel model = (CarPackageModel) getArguments().getParcelable(MODEL_KEY);
        // When the arguments hold no model, the views keep the layout's defaults.
        if(model!=null){
            mImageFetcher.loadImage(model.getDetailImgSrc(),mPackageImage,R.drawable.default_pic);
            mPackageName.setText(model.getName());
            // The price is in cents and truncated by integer division, as on the commit screen.
            mPackagePrice.setText(""+model.getPrice()/100+"元");
            mUseTimesTv.setText(model.getTicketNum()+"次");
            mPackageRuleTv.setText(model.getPackageDesc());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_package_detail_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding in onDestroyView rather than onDestroy drops the view references while the
        // fragment itself may live on in the pager.
        ButterKnife.unbind(this);
    }
}
