/*
 * Shows one program of a subscription service: its title, its list of entries and a button for
 * subscribing or unsubscribing. The service id and program id come only from the intent.
 * requestData sends three presenter requests, and the program-info and service-info answers are
 * kept in mProgramInfo and mServiceInfo. setStatusView waits until both are present before it
 * decides the button, so the code does not depend on which answer comes first. The click handler
 * likewise ignores taps until both are loaded, then shows a dialog whose confirm calls the
 * presenter either to unsubscribe or to open the program pay page.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.ColumnResponse;
import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;
import com.galrarel.qianbao.im.model.subscriber.PrograminfoBean;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.model.subscriber.SubscriberColumnDetailItem;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.subscribe.adapter.SubscriberColumnAdapter;
import com.galrarel.qianbao.im.ui.subscribe.dialog.SubscribeDialogs;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;
import com.galrarel.qianbao.im.ui.subscribe.view.ColumnDetailView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.ColumnPresenter;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 *分类列表页。
 *
 */
public class SubscribeColumnDetailActivity extends BaseSubscribeActivity<ColumnPresenter> implements ColumnDetailView,PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private static final String TAG = SubscribeColumnDetailActivity.class.getSimpleName();

    private static final String EXTRA_COLUMN_INFO = TAG + "extra.column.info";
    private static final String EXTRA_SERVICE_INFO = TAG + "extra.service.info";

    private static final String EXTRA_COLUMN_ID = TAG + "extra.service.id";
    private static final String EXTRA_SERVICE_ID = TAG + "extra.column.id";

    @Bind(R.id.subscribe_btn)
    TextView mSubscribeBtn;
    @Bind(R.id.recycle_view)
    PullToRefreshRecyclerView mRecyclerView;

    private SubscriberColumnAdapter mAdapter;

    /**
     * Both stay null until their info responses arrive; setStatusView and onClick return early
     * while either is null.
     */
    private ServiceinfoBean mServiceInfo;
    private PrograminfoBean mProgramInfo;

    private String mServiceID;
    String mProgramID;

    public static void start(Context context,String serviceId,String programId){
        Intent intent = new Intent(context, SubscribeColumnDetailActivity.class);
        // Each id goes under its own key, and getIntentData reads it back under the same constant.
        intent.putExtra(EXTRA_COLUMN_ID,programId);
        intent.putExtra(EXTRA_SERVICE_ID,serviceId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mServiceID = intent.getStringExtra(EXTRA_SERVICE_ID);
        mProgramID = intent.getStringExtra(EXTRA_COLUMN_ID);
    }

    @Override
    protected void setViews() {
        setRecyclerView();

    }


    @Override
    protected void requestData() {
        super.requestData();
        // Program info and service info are both needed before the button is set, so the button
        // keeps its layout state until both answers are in.
        getPresenter().requestColumnInfo(mProgramID);
        getPresenter().requestColumnDetail(mProgramID);
        getPresenter().requestServiceInfo(mServiceID);
    }


    //改变文字大小
    private void setTextView(TextView view,String text,int split){
        Spannable spannable = new SpannableString(text);
        // Text before index split gets the 16dp size and the rest gets 13dp; with "abcdef" and
        // split 3, "abc" is large and "def" is small. A split greater than the text length makes
        // setSpan throw.
        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_16)),0,split,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_13)), split, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    private void setRecyclerView() {

        initRecyclerView(mRecyclerView);
        // Pull-to-refresh is switched off here, which leaves the two refresh callbacks empty.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        /*设置分隔线*/
        mRecyclerView.getRefreshableView().addItemDecoration(new MyItemDecoration(this, 1));
        mAdapter = new SubscriberColumnAdapter(mRecyclerView.getRefreshableView());
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_column_list;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }


    @Override
    public void getColumnDetailResponse(SubscriberColumnDetailItem item) {
        // Only null data is skipped; an empty list still clears the rows.
        if(item.data != null){
            // Clearing first makes a repeated response replace the rows rather than add to them.
            mAdapter.clear();
            mAdapter.addAll(item.data);
        }


    }

    @Override
    public void unSubscribeReponse(QBDataModel model) {
        ShowUtils.showToast(this, R.string.unsubscribe_success);
        // Hiding the button removes the control on this page that opens the unsubscribe dialog.
        mSubscribeBtn.setVisibility(View.GONE);
    }

    @Override
    public void getColumnInfoResponse(ColumnResponse response) {

        if(response.data != null) {
            mProgramInfo = response.data;
            mActionBar.setTitle(mProgramInfo.name);
            // Redraws the button; if service info is still missing, this returns at once.
            setStatusView();
        }
    }

    @Override
    public void getServiceInfoResponse(MySubscriberServiceBean bean) {
        if(bean.data != null) {
            mServiceInfo = bean.data;
            setStatusView();
        }
    }

    /**
     * Branches are tried in order and the first match wins. The button is hidden when either
     * status passes SubscribeRouter.isTypeThree, when the program status passes isTypeOne, when
     * the service status passes isTypeOne and the program price is 0, or when both prices are 0.
     * Otherwise it is shown red with white text and the subscribe label. Example: with statuses
     * matching neither check, service price 0 and program price 5, the button is visible.
     */
    private void setStatusView() {
        if(mProgramInfo == null || mServiceInfo == null) return;
        int serviceSubscribeStatus = mServiceInfo.subscribeStatus;
        int columnStatus = mProgramInfo.subscribeStatus;

        if(SubscribeRouter.isTypeThree(serviceSubscribeStatus) || SubscribeRouter.isTypeThree(columnStatus)) {
            mSubscribeBtn.setVisibility(View.GONE);
        } else if(SubscribeRouter.isTypeOne(columnStatus)) {
            mSubscribeBtn.setVisibility(View.GONE);
        } else if(SubscribeRouter.isTypeOne(serviceSubscribeStatus) && mProgramInfo.price == 0) {
            mSubscribeBtn.setVisibility(View.GONE);
        } else if(mServiceInfo.price == 0 && mProgramInfo.price == 0) {
            mSubscribeBtn.setVisibility(View.GONE);
        } else {
            mSubscribeBtn.setVisibility(View.VISIBLE);
            mSubscribeBtn.setBackgroundResource(R.color.common_color_fd472b);
            mSubscribeBtn.setTextColor(Color.WHITE);
            mSubscribeBtn.setText(R.string.subscibe_service_or_column);
        }

    }

    @OnClick(R.id.subscribe_btn)
    public void onClick() {
        // Taps before both infos have loaded do nothing.
        if(mProgramInfo == null || mServiceInfo == null) return;
        // A program status accepted by isTypeOne leads to the unsubscribe dialog and any other
        // status leads to the pay dialog; the presenter is called only from the dialog's confirm
        // callback.
        if(SubscribeRouter.isTypeOne(mProgramInfo.subscribeStatus)){
            //退订
            SubscribeDialogs.getInstance().showUnsubscribeDialog(SubscribeColumnDetailActivity.this, mServiceInfo.name, new AlertDialogUtils.Callback() {
                @Override
                public void onClick() {
                    getPresenter().unsubscribeColumn(mProgramID);
                }
            });
        }else {
            // The pay dialog is given both beans, while the pay page is opened with the program id
            // alone.
            SubscribeDialogs.getInstance().showColumnDialog(SubscribeColumnDetailActivity.this, mServiceInfo, mProgramInfo, new AlertDialogUtils.Callback() {
                @Override
                public void onClick() {
                    getPresenter().openProgramPayPage(SubscribeColumnDetailActivity.this, mProgramID);
                }
            });
        }
    }


}
