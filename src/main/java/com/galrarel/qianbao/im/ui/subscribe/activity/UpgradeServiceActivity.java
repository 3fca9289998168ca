/*
 * Shows the user's current subscription plan above a list of plans they can upgrade to.
 * requestData asks the presenter for two things. The current plan comes back through
 * getMySubscriberListResponse, which keeps it in mServiceInfo and fills the price and feature
 * views. The upgrade list comes back through getUpgreadServiceInfo, which loads it into the
 * adapter built in setViews. Choosing upgrade on a row shows a confirm dialog that then asks the
 * presenter to start login for that service id. Tapping the current-plan row opens the column
 * screen with mServiceInfo.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem;
import com.galrarel.qianbao.im.ui.subscribe.adapter.ServiceAdapter;
import com.galrarel.qianbao.im.ui.subscribe.listener.SubscribeActionListener;
import com.galrarel.qianbao.im.ui.subscribe.dialog.SubscribeDialogs;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;
import com.galrarel.qianbao.im.ui.subscribe.view.UpgradeServiceView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.UpgradePresenter;
import com.galrarel.qianbao.im.utils.collection.CollectionUtils;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class UpgradeServiceActivity extends BaseSubscribeActivity<UpgradePresenter> implements UpgradeServiceView {
    private static final String TAG = "UpgradeServiceActivity";
    private static final String EXTRA_SERVICE_INFO = TAG + "extra.service.info";

    /**
     * Both launchers attach the plan under EXTRA_SERVICE_INFO, and startForResult uses request
     * code 1002.
     */
    public static void start(Context context, ServiceinfoBean serviceinfoBean) {
        Intent intent = new Intent(context, UpgradeServiceActivity.class);
        intent.putExtra(EXTRA_SERVICE_INFO, serviceinfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void requestData() {
        super.requestData();
        // Each answer returns through its own view callback, and nothing here makes one wait for
        // the other, so the current plan and the list can fill in either order.
        getPresenter().loadMySubscriberList();
        getPresenter().loadUpgradeServiceInfo();
    }

    public static void startForResult(Activity activity, ServiceinfoBean serviceinfoBean) {
        Intent intent = new Intent(activity, UpgradeServiceActivity.class);
        intent.putExtra(EXTRA_SERVICE_INFO, serviceinfoBean);
        activity.startActivityForResult(intent, 1002);
    }

    @Bind(R.id.price)
    TextView mPriceView;
    @Bind(R.id.feature)
    TextView mFeatureView;
    @Bind(R.id.feature_label)
    TextView mFeatureLabel;
    @Bind(R.id.current_service)
    RelativeLayout mCurrentService;
    @Bind(R.id.recycle_view)
    PullToRefreshRecyclerView mRecyclerView;

    private ServiceAdapter mAdapter;
    private ServiceinfoBean mServiceInfo;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
    }

    private void setCurrentService(ServiceinfoBean serviceinfoBean) {
        // The price text is SubscribeRouter.formatPrice's output placed into the
        // subscribe_price_format resource. The feature line shows taskinfo as given.
        mPriceView.setText(getResources().getString(R.string.subscribe_price_format,
                SubscribeRouter.formatPrice(serviceinfoBean.price)));
        mFeatureView.setText(serviceinfoBean.taskinfo);
    }

    @Override
    protected void setViews() {
        mActionBar.setTitle(getResources().getString(R.string.title_subscribe_service));
        initRecyclerView(mRecyclerView);
        // Pull-to-refresh is off, so the list changes only when a new upgrade-list response
        // replaces its contents.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new ServiceAdapter(mRecyclerView.getRefreshableView());
        mAdapter.setListener(new SubscribeActionListener() {
            @Override
            public void subsriber(String serviceinfoBean) {
            }

            @Override
            public void unsubscriber(ServiceinfoBean serviceinfoBean) {

            }

            @Override
            public void upgrade(final ServiceinfoBean serviceinfoBean) {
                // Nothing is requested until the user confirms the dialog. The bean is final so
                // the callback can still read its serviceid when the dialog is confirmed.
                SubscribeDialogs.getInstance().showUpgradeDialog(UpgradeServiceActivity.this, serviceinfoBean,
                        new AlertDialogUtils.Callback() {
                            @Override
                            public void onClick() {
                                getPresenter().startLoginForRequest(UpgradeServiceActivity.this,serviceinfoBean.serviceid);
                            }
                        });
            }
        });
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ungrade_service;
    }

    @Override
    public void getUpgreadServiceInfo(SubscriberServiceItem data) {
        // Items are replaced only when CollectionUtils reports the returned list as non-empty, so
        // an empty reply keeps the rows already shown. mAdapter is created in setViews, which must
        // run before this response arrives.
        if (!CollectionUtils.isEmpty(data.data)) {
            mAdapter.clear();
            mAdapter.addAll(data.data);
        }
    }

    @Override
    public void getMySubscriberListResponse(MySubscriberServiceBean listResponse) {
        // A null response or null data is ignored, and both mServiceInfo and the views keep their
        // earlier values.
        if (listResponse != null && listResponse.data != null) {
            mServiceInfo = listResponse.data;
            setCurrentService(listResponse.data);
        }
    }

    @OnClick(R.id.current_service)
    public void onClick() {
        // mServiceInfo is null until the current-plan response has been handled, so a tap before
        // then passes null to the column screen.
        SubscribeColumnActivity.start(this, mServiceInfo);
    }

}
