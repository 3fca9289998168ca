/*
 * Screen listing the user's car wash packages, filtered by status and by package type, with
 * pull-to-refresh paging. The status radios swap the list between three adapters and set status to
 * "1", "2" or "3". The type radios set packageType to "0" through "5" and copy their label onto
 * the type checkbox. Every filter change calls loadData(true), which sends packageType, status and
 * a last-item id to PackageApi.requestPackages, and PackageLoadCallback receives the result. The
 * bound view fields are null until ButterKnife.bind runs in initViews, and null again after unbind
 * in onDestroy.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.MyPackageModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarPackageBuyRecordActivity;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashPackageDetailDialog;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class MyCarPackageActivity extends BaseActivity {
    /*
     * Views
     */
    @Bind(R.id.type_check)
    CheckBox mTypeCheck;

    @Bind(R.id.type_linear)
    LinearLayout mTypeLinear;

    @Bind(R.id.unused_status_radio)
    RadioButton mUnusedStatusRadio;
    @Bind(R.id.used_status_radio)
    RadioButton mUsedStatusRadio;
    @Bind(R.id.expire_status_radio)
    RadioButton mExpireStatusRadio;

    @Bind(R.id.all_type_radio)
    RadioButton mAllTypeRadio;
    @Bind(R.id.once_type_radio)
    RadioButton mOnceTypeRadio;
    @Bind(R.id.month_type_radio)
    RadioButton mMonthTypeRadio;
    @Bind(R.id.season_type_radio)
    RadioButton mSeasonTypeRadio;
    @Bind(R.id.half_year_type_radio)
    RadioButton mHalfYearTypeRadio;
    @Bind(R.id.year_type_radio)
    RadioButton mYearTypeRadio;

    @Bind(R.id.package_list)
    PullToRefreshListView mPackageList = null;
    /**
     * Built in initViews from the six type radios. checkTypeRadio walks it to keep only the
     * clicked one checked.
     */
    private RadioButton[] typeRadios;

    /**
     * Created in bindListener and attached as the ListView's empty view. Its button is handled by
     * EmptyViewButtonListener.
     */
    private EmptyViewLayout emptyView = null;

    /*
     * Listeners and adapters
     */
    private View.OnClickListener clickListener = new MyCarPackageClickListener(this);

    /**
     * Each status has its own adapter, so switching status swaps adapters, and lastItemId reads
     * the adapter that matches the checked status radio.
     */
    PackageListAdapter unusedAdapter = new UnusedPackageAdapter(clickListener);
    PackageListAdapter usedAdapter = new UsedPackageAdapter(clickListener);
    PackageListAdapter expiredAdapter = new ExpiredPackageAdapter(clickListener);

    /**
     * Filters sent with every request. The default "0" matches the all-type branch in onClick, and
     * the default "1" matches the unused adapter installed in bindListener.
     */
    private String packageType = "0";
    private String status = "1";

    /**
     * Created on the first QR code click and reused after that. onDestroy dismisses it if it is
     * still showing.
     */
    private CarWashPackageDetailDialog qrCodeDialog = null;
    public MyCarPackageActivity() {
    }

    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MyCarPackageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.car_my_package_layout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Menu.NONE is 0, so this item's id is 0 and onOptionsItemSelected catches it under case
        // 0.
        MenuItem buyRecord = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, null);
        buyRecord.setIcon(R.drawable.car_my_package_buy_record);
        MenuItemCompat.setShowAsAction(buyRecord, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other id falls through to the base class, and its result is returned.
        boolean b = true;
        switch (item.getItemId()) {
            case 0:
                CarPackageBuyRecordActivity.start(this);
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public void initViews(Context context, View contentLayout) {
        // Fills the @Bind fields. typeRadios must be built after this line, or it would hold
        // nulls.
        ButterKnife.bind(this);
        setTitle("我的洗车券");
        // mImageFetcher is an inherited field. It is created here for this activity and given an
        // image cache.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        typeRadios = new RadioButton[]{mAllTypeRadio, mOnceTypeRadio, mMonthTypeRadio, mSeasonTypeRadio, mHalfYearTypeRadio, mYearTypeRadio};

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields. A dialog that is still showing is dismissed so that it does not
        // outlive the activity's window.
        ButterKnife.unbind(this);
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
    }

    @Override
    public void bindListener() {
        // The type checkbox reports its changes to TypeVisibilityListener. checkTypeRadio unchecks
        // the box after a type is picked.
        mTypeCheck.setOnCheckedChangeListener(new TypeVisibilityListener(this));
        mPackageList.setAllowOverScroll(true);
        mPackageList.setDirectReset(true);
        mPackageList.setScrollingWhileRefreshingEnabled(true);

        emptyView = new EmptyViewLayout(mContext);
        emptyView.setButtons("", "重新加载", new EmptyViewButtonListener(MyCarPackageActivity.this));
        // The ListView shows emptyView whenever the current adapter reports no items.
        mPackageList.getRefreshableView().setEmptyView(emptyView);

        // The cast assumes the proxy is a LoadingLayoutProxy, which is needed for the label
        // setters that take a mode.
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) mPackageList.getLoadingLayoutProxy();

        // Pull and release labels are set separately for the top header (PULL_FROM_START) and the
        // bottom header (PULL_FROM_END). The refreshing label is set once, with no mode.
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);

        loadingLayoutProxy.reset();
        mPackageList.setOnRefreshListener(new PullRefreshListener(MyCarPackageActivity.this));
        // Starts on the unused adapter, matching the default status "1".
        mPackageList.setAdapter(unusedAdapter);
    }

    @OnClick({
            R.id.unused_status_radio, R.id.used_status_radio, R.id.expire_status_radio,
            R.id.all_type_radio, R.id.once_type_radio, R.id.month_type_radio, R.id.season_type_radio, R.id.half_year_type_radio, R.id.year_type_radio,
    })
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // see_qr_code_text and buy_button are not in the @OnClick list, so the binder never sends
        // them here. They arrive only through a direct call to this method.
        switch (v.getId()) {
            case R.id.see_qr_code_text:
                if (qrCodeDialog == null) {
                    qrCodeDialog = new CarWashPackageDetailDialog(MyCarPackageActivity.this);
                }
                // Expects the MyPackageModel.Data that PackageListAdapter.bindViewHolder stored as
                // the text's tag.
                qrCodeDialog.fillData((MyPackageModel.Data) v.getTag());
                qrCodeDialog.show();

                break;
            case R.id.buy_button:
                CarWashApi api = new CarWashApi(MyCarPackageActivity.this);
                // The waiting dialog is shown before the request starts. PackageListCallback
                // handles the result.
                showWaitingDialog();
                api.loadPackages(new PackageListCallback(MyCarPackageActivity.this));
                break;
            case R.id.unused_status_radio:
                // Each status branch swaps in its adapter, sets the status code (unused "1", used
                // "2", expired "3") and reloads from the first page.
                mPackageList.setAdapter(unusedAdapter);
                status = "1";
                loadData(true);
                break;
            case R.id.used_status_radio:
                mPackageList.setAdapter(usedAdapter);
                status = "2";
                loadData(true);
                break;
            case R.id.expire_status_radio:
                mPackageList.setAdapter(expiredAdapter);
                status = "3";
                loadData(true);
                break;
            case R.id.all_type_radio:
                // The type branches map all, once, month, season, half-year and year to
                // packageType "0" through "5". The filter applies to whichever status is currently
                // shown.
                checkTypeRadio((RadioButton) v);
                packageType = "0";
                loadData(true);
                break;
            case R.id.once_type_radio:
                checkTypeRadio((RadioButton) v);
                packageType = "1";
                loadData(true);
                break;
            case R.id.month_type_radio:
                checkTypeRadio((RadioButton) v);
                packageType = "2";
                loadData(true);
                break;
            case R.id.season_type_radio:
                checkTypeRadio((RadioButton) v);
                packageType = "3";
                loadData(true);
                break;
            case R.id.half_year_type_radio:
                checkTypeRadio((RadioButton) v);
                packageType = "4";
                loadData(true);
                break;
            case R.id.year_type_radio:
                checkTypeRadio((RadioButton) v);
                packageType = "5";
                loadData(true);
                break;
            default:
                break;
        }
    }

    /**
     * 检查单选按钮
     * @param view 被选中的View
     */
    private void checkTypeRadio(RadioButton view) {
        // Checks only the clicked radio and copies its text onto mTypeCheck. Unchecking mTypeCheck
        // afterwards fires its change listener if it was checked.
        for (RadioButton button : typeRadios) {
            button.setChecked(button == view);
            if (button == view) {
                mTypeCheck.setText(view.getText());
            }
        }
        mTypeCheck.setChecked(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The first request is a refresh, so it is sent with maxId "0".
        loadData(true);
        mPackageList.setOnItemClickListener(new PackageItemClickListener(this));
    }

    /**
     * With refresh true, lastId is "0" and loading starts from the beginning. Otherwise the id of
     * the last row in the adapter for the checked status radio is sent as maxId. If neither the
     * unused nor the used radio is checked, the expired adapter is read.
     */
    void loadData(boolean refresh) {
        String lastId;
        if (refresh)
            lastId = "0";
        else {
            if (mUnusedStatusRadio.isChecked())
                lastId = lastItemId(unusedAdapter);
            else if (mUsedStatusRadio.isChecked())
                lastId = lastItemId(usedAdapter);
            else
                lastId = lastItemId(expiredAdapter);
        }
        // mErrorListener is inherited. PackageLoadCallback is told whether this load was a
        // refresh.
        PackageApi.requestPackages(this, mErrorListener, new PackageLoadCallback(this, refresh), packageType, status, lastId);
    }

    /**
     * Returns "0" for an empty adapter, or for one whose only item is null, as with the empty row.
     * Otherwise it returns the getId of the last item, so rows with ids 9, 7 and 5 give "5".
     */
    private static String lastItemId(PackageListAdapter adapter) {
        String lastId;int count;
        if ((count = adapter.getCount()) == 0 || (count == 1 && adapter.getItem(0) == null))
            lastId = "0";
        else lastId = (count > 0) ? (""+((MyPackageModel.Data)adapter.getItem(count - 1)).getId()) : "0";
        return lastId;
    }
}
