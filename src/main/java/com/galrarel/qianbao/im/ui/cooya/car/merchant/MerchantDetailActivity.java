/*
 * Shows one car wash merchant passed in the launching intent: its name, address, opening hours,
 * order count and an image carousel. On every resume it reloads the merchant's recent comments.
 * Taps open a popup with the merchant's phone, a map app searching the city plus the address, the
 * wash package list, the evaluation form or the full comment list. initData uses the adapter
 * created in initViews and the fields bound there, so initViews must run before it.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.cooya.car.evaluate.EvaluateListActivity;
import com.galrarel.qianbao.im.ui.cooya.car.evaluate.PublishEvaluateActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

public class MerchantDetailActivity extends BaseActivity {
    /**
     * Filled in initViews from the five bound star views, in order from the first star to the
     * fifth.
     */
    ImageView[] starImages;
    @Bind(R.id.ad_flow)
    ViewFlow mAdFlow;
    @Bind(R.id.ad_flow_indicator)
    CircleFlowIndicator mAdFlowIndicator;
    @Bind(R.id.address_text)
    TextView mAddressText;
    @Bind(R.id.business_hours_text)
    TextView mBusinessHoursText;
    @Bind(R.id.comment_relative_1)
    RelativeLayout mCommentRelative1;
    @Bind(R.id.comment_relative_2)
    RelativeLayout mCommentRelative2;
    @Bind(R.id.comment_root)
    LinearLayout mCommentRoot;
    @Bind(R.id.comment_text_1)
    TextView mCommentText1;
    @Bind(R.id.comment_text_2)
    TextView mCommentText2;
    @Bind(R.id.date_text_1)
    TextView mDateText1;
    @Bind(R.id.date_text_2)
    TextView mDateText2;
    @Bind(R.id.evaluate_button)
    Button mEvaluateButton;
    @Bind(R.id.name_text)
    TextView mNameText;
    @Bind(R.id.no_data_hint_text)
    TextView mNoDataHintText;
    @Bind(R.id.number_text_1)
    TextView mNumberText1;
    @Bind(R.id.number_text_2)
    TextView mNumberText2;
    @Bind(R.id.people_count_text)
    TextView mPeopleCountText;
    @Bind(R.id.score_text)
    TextView mScoreText;
    @Bind(R.id.star_image_1)
    ImageView mStarImage1;
    @Bind(R.id.star_image_2)
    ImageView mStarImage2;
    @Bind(R.id.star_image_3)
    ImageView mStarImage3;
    @Bind(R.id.star_image_4)
    ImageView mStarImage4;
    @Bind(R.id.star_image_5)
    ImageView mStarImage5;
    @Bind(R.id.used_count_text)
    TextView mUsedCountText;
    /**
     * Created on the first call tap and reused after that; onDestroy dismisses it and drops it.
     */
    private CallNumberPopup callPopup = null;
    /**
     * Set from the intent in initData. onClick and onResume dereference it, so they rely on
     * initData having run with a non-null extra.
     */
    private CarMerchantModel merchant = null;
    private MerchantImageAdapter imageAdapter;

    /**
     * The extra key must match the one read in initData; the model travels as a Parcelable extra.
     */
    public static void start(BaseActivity activity, CarMerchantModel parcelableExtra) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra("MERCHANT_EXTRA_KEY", parcelableExtra);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_merchant_detail_layout;
    }

    @Override
    public void initViews(Context context, View view) {
        // Binding comes first because the lines below use mAdFlow, mAdFlowIndicator and the star
        // fields.
        ButterKnife.bind(this);
        setTitle("商户详情");
        this.imageAdapter = new MerchantImageAdapter();
        this.mAdFlow.setAdapter(this.imageAdapter);
        this.mAdFlow.setFlowIndicator(this.mAdFlowIndicator);
        this.starImages = new ImageView[]{this.mStarImage1, this.mStarImage2, this.mStarImage3, this.mStarImage4, this.mStarImage5};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dismisses a popup that is still showing, so its window is not left attached to a
        // destroyed activity.
        if (this.callPopup != null && this.callPopup.isShowing()) {
            this.callPopup.dismiss();
        }
        this.callPopup = null;
    }

    @Override
    public void bindListener() {
    }

    @OnClick({2131493963, 2131493965, 2131493968, 2131493951, 2131493891})
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.wash_button:
                CarWashApi carWashApi = new CarWashApi(this);
                // The waiting dialog is shown before the request starts, so it is already up when
                // the result listener runs.
                showWaitingDialog();
                carWashApi.loadPackages(new PackageListResultListener(this));
                return;
            case R.id.evaluate_button:
                PublishEvaluateActivity.start(this, this.merchant);
                return;
            case R.id.call_image:
                if (this.callPopup == null) {
                    this.callPopup = new CallNumberPopup(this);
                }
                this.callPopup.show(view, this.merchant.getEntPhone());
                return;
            case R.id.map_image:
                try {
                    // Uri.encode escapes the combined city and address, so spaces or non-ASCII
                    // text cannot break the geo URI. With coordinates 0,0, the map app locates the
                    // place from the q text. If no app handles the intent, startActivity throws
                    // and the toast asks the user to install a map app.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("geo:0,0?q=" + Uri.encode(QianbaoMapUtil.getCurrentCity() + this.merchant.getEntAddress()))));
                    return;
                } catch (Exception e) {
                    ShowUtils.showToast("您的手机里还没有地图应用，请到应用市场下载。");
                    return;
                }
            case R.id.see_all_text:
                EvaluateListActivity.start(this, this.merchant);
                return;
            default:
                return;
        }
    }

    @Override
    public void initData() {
        super.initData();
        this.merchant = (CarMerchantModel) getIntent().getParcelableExtra("MERCHANT_EXTRA_KEY");
        this.mAddressText.setText(this.merchant.getEntAddress());
        this.mNameText.setText(this.merchant.getEntName());
        this.mBusinessHoursText.setText(this.merchant.getEntWorkTime());
        // For example, an order count of 12 renders as "12人已洗过".
        this.mUsedCountText.setText(String.format("%s人已洗过", new Object[]{Integer.valueOf(this.merchant.getOrderNum())}));
        this.imageAdapter.setImageUrls(this.merchant.getEntImg());
        // setImageUrls has already refreshed the adapter, so getCount reflects the new URLs when
        // the flow is given the count.
        this.mAdFlow.setDateCount(this.imageAdapter.getCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the evaluation or comment screens reloads
        // the comments. The merchant ID is turned into a String by concatenating it with "".
        RecentCommentLoader.loadRecentComments(this, this.mErrorListener, new RecentCommentResultListener(this), "" + this.merchant.getEntId());
    }
}
