/*
 * Shows the purchase form for one car wash package. start packs the package model and id into an
 * Intent, and the screen reads them back to fill in the name, unit price, mobile number and
 * payment totals. initViews binds the views and requests the account balance through a
 * BalanceCallback. bindListener wires the count buttons, count text, payment choice and pay button
 * to listener objects that each receive this activity, so the buy count, pay type and amount
 * fields here are the state they share. Prices arrive as whole cents and are shown divided by 100.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;

/**
 * Function: 洗车套餐 购买 Activity 
 */

public class CarPackageCommitActivity extends BaseActivity{
    private static String EXTRA_PACKAGE_ID_KEY = "CDD_PACKAGE_ID";
    
    private static String EXTRA_MODEL_KEY = "CAR_PACKAGE_MODEL";
    
    /*******下单控件********/
    @Bind(R.id.down_btn)
    LinearLayout mDownBtn;
    

    
    @Bind(R.id.up_btn)
    TextView mUpBtn;

    @Bind(R.id.package_name_tv)
    TextView mPackageNameTv;
    

    
    @Bind(R.id.package_price)
    TextView mPackagePrice;
    
    @Bind(R.id.pay_btn)
    TextView mPayBtn;
    
    @Bind(R.id.buy_count_et)
    EditText mBuyCountEt;
    
    @Bind(R.id.mobile_et)
    EditText mMobileEt;
    
    @Bind(R.id.bq_amount_tv)
    TextView mBqAmountTv;
    
    @Bind(R.id.rmb_amount_tv)
    TextView mRmbAmountTv;
    
    @Bind(R.id.rmb_title_rb)
    RadioButton mRmbTitleRb;
    
    @Bind(R.id.rmb_type_ll)
    LinearLayout mRmbTypeLl;
    
    @Bind(R.id.bq_title_rb)
    RadioButton mBqTitleRb;
    
    @Bind(R.id.bq_type_ll)
    LinearLayout mBqTypeLl;
    
    @Bind(R.id.left_amount_tv)
    TextView mLeftAmountTv;
    
    @Bind(R.id.email_divider)
    View mEmailDivider;
    
    @Bind(R.id.pay_type_tv)
    TextView mPayTypeTv;
    
    

    
    /*******下单控件********/

    
    private TourismIndexApi commitHelper = new TourismIndexApi(this);
    
    CarWashApi carHelper = new CarWashApi(this);
    
    int minBuyCount = 1;
    
    int maxBuyCount = 99;
    
    int buyCount = 1 ;
    
    int payType = -1;
    
    CarPackageModel packageModel;
    
    int leftAmount;
    
    int packagePrice;
    
    int rmbAmount;
    
    int totalAmount;
    
    float bqExchangeRate;
    
    int packageId;

    /**
     * Both extras must be set, because initData casts the model extra and dereferences it
     * directly.
     */
    public static void start(Context context,CarPackageModel model,int packageId){
        Intent intent = new Intent(context,CarPackageCommitActivity.class);
        intent.putExtra(EXTRA_MODEL_KEY, model);
        intent.putExtra(EXTRA_PACKAGE_ID_KEY, packageId);
        context.startActivity(intent);
    }
    @Override
    public void initViews(Context context, View contentView) {
        ButterKnife.bind(this);
        mActionBar.setTitle("购买套餐");
        // The balance request starts as soon as the views are bound. Its result arrives later
        // through BalanceCallback, which is given this activity.
        commitHelper.loadBalance(new BalanceCallback(this));
    }

    @Override
    public void initData() {
        packageModel = (CarPackageModel) getIntent().getParcelableExtra(EXTRA_MODEL_KEY);
        // Only a model flagged with 1 reveals the alternate payment row and its label; otherwise
        // they keep the visibility the layout gives them.
        if(packageModel.getIsSupportBq()==1){
            mBqTypeLl.setVisibility(View.VISIBLE);
            mPayTypeTv.setVisibility(View.VISIBLE);
        }
        // Starts with the value 2 and the RMB option checked and outlined in red, while the other
        // option gets the plain outline.
        payType = 2;
        mRmbTitleRb.setChecked(true);
        mBqTitleRb.setChecked(false);
        mRmbTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.tourism_corner_square_red_shape));
        mBqTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.tourism_corner_square_shape));
        bqExchangeRate = packageModel.getBqExchangeRate();
        packageId =getIntent().getIntExtra(EXTRA_PACKAGE_ID_KEY, 0);
        mPackageNameTv.setText(packageModel.getName());
        packagePrice = packageModel.getPrice();
        // Integer division drops the fraction, so a price of 1999 cents shows as 19元.
        mPackagePrice.setText(""+packageModel.getPrice()/100+"元");
        mMobileEt.setText(HomeUserInfo.getInstance().getBindingMobile());
        mBqAmountTv.setText(""+(int)(totalAmount*bqExchangeRate));
        mRmbAmountTv.setText(""+totalAmount/100);
        // With the starting count of 1 and a price of 2500, totalAmount is 2500. The RMB text
        // reads 2500/100*1 = 25, and the other text is 2500 times the exchange rate, truncated to
        // int.
        totalAmount = packagePrice * buyCount;
        mBqAmountTv.setText(""+(int)(totalAmount*bqExchangeRate*buyCount));
        mRmbAmountTv.setText(""+totalAmount/100*buyCount);
    }

    @Override
    public void bindListener() {
        mDownBtn.setOnClickListener(new DecrementCountListener(this));
        mUpBtn.setOnClickListener(new PlusClickListener(this));
        mBuyCountEt.addTextChangedListener(new BuyCountTextWatcher(this));
        // One listener instance serves both the row and the radio button of each payment type, so
        // tapping either part of a row reaches the same handler with the tapped view.
        PaymentTypeClickListener paymentTypeListener = new PaymentTypeClickListener(this);
        mBqTypeLl.setOnClickListener(paymentTypeListener);
        mBqTitleRb.setOnClickListener(paymentTypeListener);
        mRmbTypeLl.setOnClickListener(paymentTypeListener);
        mRmbTitleRb.setOnClickListener(paymentTypeListener);
        mPayBtn.setOnClickListener(new SubmitOrderClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_package_commit_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown, so nothing may touch them
        // afterwards.
        ButterKnife.unbind(this);
    }
}
