/*
 * Lets the user rate a car-wash merchant from one to five stars, write a comment, and submit both.
 * start passes the merchant in as a Parcelable extra, and initData reads it back. Star clicks
 * redraw the stars and the label. The submit click checks the rating and the text length before
 * calling CarEvaluateApi.submitComment. On success, PublishEvaluateCallback opens the merchant's
 * comment list and closes this screen.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class PublishEvaluateActivity extends BaseActivity {

     @Bind(R.id.evaluate_edit)
    EditText mEvaluateEdit;
    @Bind(R.id.star_image_3)
    ImageView mStarImage3;
    @Bind(R.id.star_image_2)
    ImageView mStarImage2;
    @Bind(R.id.star_image_1)
    ImageView mStarImage1;
    @Bind(R.id.star_image_4)
    ImageView mStarImage4;
    @Bind(R.id.star_image_5)
    ImageView mStarImage5;
    @Bind(R.id.star_text)
    TextView mStarText;

    /**
     * Star views in order, one to five; an index below the rating is drawn as selected.
     */
    private ImageView starImages[] = null;
    /**
     * 当前评分
     */
    private int rating = 0;

    /**
     * Read by PublishEvaluateCallback after a submit succeeds, so it must be set before onClick
     * can submit.
     */
    CarMerchantModel merchantModel = null;

    /**
     * The merchant goes in under EXTRA_KEY, the same key initData reads back.
     */
    public static void start(BaseActivity activity, CarMerchantModel carMerchantModel) {
        Intent intent = new Intent(activity, PublishEvaluateActivity.class);
        intent.putExtra("EXTRA_KEY", carMerchantModel);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_publish_evaluate_layout;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initViews(Context context, View view) {
        // Binding has to come before starImages is built, or the array would hold null views.
        ButterKnife.bind(this);
        setTitle("评价商户");
        starImages =new ImageView[]{mStarImage1, mStarImage2, mStarImage3, mStarImage4, mStarImage5};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the view fields that PublishEvaluateActivity$$ViewBinder set in bind.
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {
        super.initData();
        merchantModel = getIntent().getParcelableExtra("EXTRA_KEY");
    }

    @OnClick({R.id.evaluate_button, R.id.star_image_3, R.id.star_image_2, R.id.star_image_1, R.id.star_image_4, R.id.star_image_5})
    public void onClick(View view) {
        // The click is reported to the imported event-tracing agent before it is handled.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.evaluate_button:
                // The checks run in order: rating, then empty text, then length over 200
                // characters; only input that passes all three is sent.
                if (this.rating <= 0) {
                    ShowUtils.showToast("请为商家平分");
                } else if (TextUtils.isEmpty(mEvaluateEdit.getText())) {
                    ShowUtils.showToast("请输入两百字内评论");
                } else if (mEvaluateEdit.getText().length() > 200) {
                    ShowUtils.showToast("输入评论超过两百字");
                } else {
                    // The numeric merchant id is turned into a string, as submitComment expects.
                    String entId = merchantModel.getEntId() + "";
                    CarEvaluateApi.submitComment(this , mErrorListener, new PublishEvaluateCallback(this),
                            entId, merchantModel.getEntName(), this.rating +"",
                            mEvaluateEdit.getText().toString());
                }
                break;
            case R.id.star_image_1:
                // Stars one and two both show the bad-review label, three shows the middle label,
                // and four and five show the good label.
                updateStars(1);
                mStarText.setText("差评");
                break;
            case R.id.star_image_2:
                updateStars(2);
                mStarText.setText("差评");
                break;
            case R.id.star_image_3:
                updateStars(3);
                mStarText.setText("中评");
                break;
            case R.id.star_image_4:
                updateStars(4);
                mStarText.setText("好评");
                break;
            case R.id.star_image_5:
                updateStars(5);
                mStarText.setText("好评");
                break;
            default:
                break;
        }
    }

    /**
     * For example, position 3 with rating 0 sets rating to 3, marks indices 0 to 2 as selected,
     * and 3 and 4 as unselected; clicking the same star again leaves everything as it is.
     */
    private void updateStars(int position) {
        if (position != this.rating) {
            this.rating = position;
            for (int i = 0; i <starImages.length; i++) {
                if (i < this.rating) {
                    starImages[i].setBackgroundResource(R.drawable.car_publish_evaluate_select);
                } else {
                    starImages[i].setBackgroundResource(R.drawable.car_publish_evaluate_unselect);
                }
            }
        }
    }

}
