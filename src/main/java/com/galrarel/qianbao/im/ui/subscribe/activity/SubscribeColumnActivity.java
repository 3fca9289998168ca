/*
 * Shows one subscription service with its title, a price button and its list of programs. The page
 * can be opened with a full ServiceinfoBean or with just a service id, and getIntentData reduces
 * either to mServiceId. setViews draws what the intent already carries, and requestData asks the
 * presenter for the program list and fresh service info by that id, so the id must be read first.
 * The answers refill the adapter and redraw the title and button. Tapping a program opens its
 * detail page, and tapping the button hands payment to the presenter.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.MySubscriberServiceBean;
import com.galrarel.qianbao.im.model.subscriber.PrograminfoBean;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.model.subscriber.SubscriberColumnItem;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.subscribe.adapter.ColumnAdapter;
import com.galrarel.qianbao.im.ui.subscribe.adapter.ItemListAdapter;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;
import com.galrarel.qianbao.im.ui.subscribe.view.ColumnListView;
import com.galrarel.qianbao.im.ui.subscribe.presenter.SubscriberServicePresenter;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.collection.CollectionUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

/**
 *分类介绍页。
 */
public class SubscribeColumnActivity extends BaseSubscribeActivity<SubscriberServicePresenter> implements ColumnListView,PullToRefreshBase.OnRefreshListener2<RecyclerView>  {

    private static final String TAG = SubscribeColumnActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult answers by finishing this page.
     */
    private static final int REQUEST_CODE_BACK = 10101;

    /**
     * Keys are prefixed with the class name so they differ from same-named extras of other
     * screens.
     */
    private static final String EXTRA_SERVICE_INFO = TAG + "extra.service.info";//服务信息
    private static final String EXTRA_SERVICE_ID = TAG + "extra.service.id";

    @Bind(R.id.subscribe_btn)
    TextView mSubscribeBtn;
    @Bind(R.id.recycle_view)
    PullToRefreshRecyclerView mRecyclerView;

    private ColumnAdapter mAdapter;

    /**
     * Id sent with every request and with the payment call; it is null if the intent carried
     * neither a bean nor an id.
     */
    String mServiceId;

    /**
     * When the page is started by id, this stays null until getServiceInfo delivers data.
     */
    private ServiceinfoBean mServiceInfoData;

    public static void start(Context context,ServiceinfoBean serviceinfoBean){
        Intent intent = new Intent(context, SubscribeColumnActivity.class);
        // Carrying the whole bean lets the title and button be drawn before any request returns.
        intent.putExtra(EXTRA_SERVICE_INFO,serviceinfoBean);
        context.startActivity(intent);
    }

    public static void start(Context context,String serviceId){
        Intent intent = new Intent(context, SubscribeColumnActivity.class);
        // Only the id travels, so the title and button stay unset until service info arrives.
        intent.putExtra(EXTRA_SERVICE_ID,serviceId);
        context.startActivity(intent);
    }


    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mServiceInfoData = intent.getParcelableExtra(EXTRA_SERVICE_INFO);
        mServiceId = intent.getStringExtra(EXTRA_SERVICE_ID);
        // An id inside the bean overrides a separately passed id.
        if(mServiceInfoData != null) {
            mServiceId = mServiceInfoData.serviceid;
        }
    }

    @Override
    protected void setViews() {
        setServiceData();
        setRecyclerView();
    }

    private void setServiceData() {
        if(mServiceInfoData != null) {
            mActionBar.setTitle(mServiceInfoData.name);
            setSubscribeStatus(mServiceInfoData.subscribeStatus);
        }

    }

    /**
     * A price label is shown only for status 0 or a status that SubscribeRouter.isTypeTwo accepts,
     * with the first five characters in the larger size; any other status hides the button. It
     * reads mServiceInfoData.price, so callers must pass a non-null bean.
     */
    private void setSubscribeStatus(int subscribeStatus) {
        if(SubscribeRouter.isTypeTwo(subscribeStatus)){
            setTextView(mSubscribeBtn, getResources().getString(R.string.subscribe_service_price, SubscribeRouter.formatPrice(mServiceInfoData.price)), 5);
        }else if(mServiceInfoData.subscribeStatus == 0){
            setTextView(mSubscribeBtn, getResources().getString(R.string.subscribe_upgrade_price, SubscribeRouter.formatPrice(mServiceInfoData.price)), 5);
        }else{
            mSubscribeBtn.setVisibility(View.GONE);
        }
    }


    @Override
    protected void requestData() {
        super.requestData();
        getPresenter().requestColumnList(mServiceId);
        getPresenter().requestServiceInfo(mServiceId);
    }

    //改变文字大小
    private void setTextView(TextView view,String text,int split){
        Spannable spannable = new SpannableString(text);
        // Characters before split take the 16dp size and the rest take 13dp. For a 12-character
        // text with split 5, indices 0–4 are large and 5–11 are small. A split beyond
        // text.length() makes setSpan throw.
        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_16)),0,split,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dp_13)), split, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }


    private void setRecyclerView() {
        initRecyclerView(mRecyclerView);
        // Pulling is disabled, which is why both refresh callbacks below are empty.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        /*设置分隔线*/
        mRecyclerView.getRefreshableView().addItemDecoration(new MyItemDecoration(this, 1));
        mAdapter = new ColumnAdapter(mRecyclerView.getRefreshableView());
        mAdapter.setOnItemClickListener(new ItemListAdapter.OnItemClickListener<PrograminfoBean>() {

            @Override
            public void onItemClick(View v, PrograminfoBean data, int position) {
                // The detail page needs both this service's id and the tapped program's id.
                SubscribeColumnDetailActivity.start(SubscribeColumnActivity.this,mServiceId,data.programId);
            }
        });
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
    }

    /*进入支付页面*/
    private void goToSubscribe(String serviceId) {
        getPresenter().openPayPage(SubscribeColumnActivity.this, serviceId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_column;
    }

    @OnClick(R.id.subscribe_btn)
    public void onClick() {
        //打开支付页面
        goToSubscribe(mServiceId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }


    @Override
    public void getColumnListResponse(SubscriberColumnItem item) {

        // A null or empty list leaves the current rows in place.
        if(item.data != null && !CollectionUtils.isEmpty(item.data)){
            // Clearing first makes a repeated response replace the rows instead of appending to
            // them.
            mAdapter.clear();
            mAdapter.addAll(item.data);
        }
    }

    public void subscribeReponse(QBDataModel model) {
        ShowUtils.showToast(this, R.string.subscribe_success);
    }

    @Override
    public void getServiceInfo(MySubscriberServiceBean subscriberServiceItem) {
        // A response without data keeps whatever bean came from the intent.
        if(subscriberServiceItem.data != null) {
            mServiceInfoData = subscriberServiceItem.data;
            setServiceData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This matches only on request code, so any result for REQUEST_CODE_BACK, including a
        // cancel, finishes the page.
        if(requestCode == REQUEST_CODE_BACK){
            //关闭当前页面
            finish();
        }
    }
}
