/*
 * Shows the tasks a user can book in a pull-to-refresh list and drives the booking flow through
 * helper listeners in this package. Pulling down, or either empty-view button, calls
 * loadAppointList; its success and error listeners fill appointItems and the adapter or show the
 * error state. Tapping a row goes through a privilege check to onLoggedIn and then the task
 * detail. A row button calls showDatePicker, and the picked date flows on through a confirm
 * dialog, a password dialog and a POST request. These steps share state on this fragment:
 * appointItems, selectedPosition, errorMessageView and pwdDialog are written by one step and read
 * by the next.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionTaskDetailActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.dialog.OrderedPromptDialog;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class AppointListFragment extends BaseFragment implements EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView pullListView;
    EmptyViewLayout emptyView;
    TaskHelperOrderAdapter adapter;
    /**
     * AppointListSuccessListener replaces this list wholesale, and it may then be null. Positions
     * from row taps and row buttons are indexes into this list.
     */
    List<DistributionAppointmentItem> appointItems = new ArrayList<DistributionAppointmentItem>();

    /**
     * Row whose date picker is open; showDatePicker writes it and DatePickedListener reads it once
     * a date is confirmed.
     */
    int selectedPosition = 0;
    OrderedPromptDialog messageDialog;

    /**
     * Error line and dialog of the current password prompt; AppointConfirmDialogListener sets both
     * before any reader runs.
     */
    TextView errorMessageView;
    MyPromptDialog pwdDialog;

    /**
     * Built on first use and then reused for every row. Its listener reads selectedPosition from
     * the fragment, so it follows whichever row opened it.
     */
    private DatePickerPopup datePicker;

    /**
     * showDatePicker overwrites these from the tapped item before the picker opens.
     */
    private String beginDate = "2016-11-30";
    private String endDate = "2016-12-20";
    int selectedYear = 2016;
    /**
     * Month is zero-based as in Calendar.MONTH, so DatePickedListener adds one when formatting.
     */
    int selectedMonth = 11;
    int selectedDay = 30;
    private ListView listView;

    public static AppointListFragment newInstance() {
        return new AppointListFragment();
    }

    @Override
    public final void initViews(Context context, View root) {
        pullListView = (PullToRefreshListView) root.findViewById(R.id.order_list);
        // Only pulling from the start is enabled; the end labels below take effect only if the
        // mode changes.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        LoadingLayoutProxy proxy = (LoadingLayoutProxy) pullListView.getLoadingLayoutProxy();
        proxy.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setRefreshingLabel("");

        listView = pullListView.getRefreshableView();
        emptyView = new EmptyViewLayout(getActivity());
        // Both empty-view buttons come back through loadFailClickListener or noDataClickListener,
        // and each of them reloads the list.
        emptyView.setButtons("", "重新加载", this);
        listView.setEmptyView(emptyView);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(new AppointItemClickListener(AppointListFragment.this));
    }

    /**
     * Opens the picker limited to the tapped item's valid range, from getOrderBeginValidDate to
     * getOrderEndTime, both parsed as yyyy-MM-dd. If the end is before the begin date, it returns
     * without showing anything. If parsing fails, it shows a toast and returns. In both cases
     * selectedYear, selectedMonth and selectedDay keep their old values.
     */
    public final void showDatePicker(int position) {
        selectedPosition = position;

        DistributionAppointmentItem item = appointItems.get(position);
        beginDate = item.getOrderBeginValidDate();
        endDate = item.getOrderEndTime();

        Calendar beginCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // These locals shadow the string fields: this.beginDate is the text and beginDate is
            // the parsed Date.
            Date beginDate = simpleDateFormat.parse(this.beginDate);
            Date endDate = simpleDateFormat.parse(this.endDate);
            if (endDate.before(beginDate)) {
                return;
            }
            beginCalendar.setTime(beginDate);
            endCalendar.setTime(endDate);
        } catch (ParseException e) {
            ShowUtils.showToast("日期数据解析异常");
            return;
        }

        // The picker opens on the first valid day. A begin date in the third month gives
        // selectedMonth 2, because Calendar months start at zero.
        selectedYear = beginCalendar.get(Calendar.YEAR);
        selectedMonth = beginCalendar.get(Calendar.MONTH);
        selectedDay = beginCalendar.get(Calendar.DAY_OF_MONTH);

        if (datePicker == null) {
            datePicker = new DatePickerPopup((BaseActivity) mContext, new DatePickedListener(this), selectedYear, selectedMonth, selectedDay);
        }
        // The bounds are set again on every call because the same picker is reused across rows.
        datePicker.getDatePicker().setMinDate(beginCalendar.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(endCalendar.getTimeInMillis());
        datePicker.updateDate(selectedYear, selectedMonth, selectedDay);
        // The count restarts at 1 for each new booking.
        datePicker.getCountEdit().setText("1");
        datePicker.show(pullListView);
    }

    @Override
    public final void initData() {
        super.initData();
        // 加载数据
        ListView listView = this.listView;
        // The adapter starts on the initial empty list; AppointListSuccessListener later hands it
        // the server list through setItems.
        adapter = new TaskHelperOrderAdapter(getActivity(), mImageFetcher, appointItems, 0);
        adapter.setOnItemClickListener(new ItemButtonClickListener(this));
        listView.setAdapter(adapter);
        // Nothing is requested directly here. setRefreshingOnCreate puts the list into its
        // refreshing state, and loading runs from onPullDownToRefresh.
        pullListView.setRefreshingOnCreate(null);
    }

    private void loadAppointList() {
        // GET request whose reply is parsed through AppointListTypeToken into a QBListResponse of
        // items. The two listeners then update the list or show the error state.
        getDataFromServer(Request.Method.GET, ServerUrl.UR_APPOINTL_TASK_LIST, new AppointListTypeToken(this), new AppointListSuccessListener(this), new AppointListErrorListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.taskhelper_appointlist_fragment;
    }

    @Override
    public final void loadFailClickListener(View view) {
        loadAppointList();
    }

    @Override
    public final void noDataClickListener(View view) {
        loadAppointList();
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadAppointList();
    }

    /**
     * Left empty; the mode set in initViews allows only pulling from the start.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public final void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Only request code 281 with RESULT_OK reloads the list; any other result is ignored here.
        if (arg0 == 281) {
            boolean needRefresh = arg1 == getActivity().RESULT_OK;
            if (needRefresh) {
                pullListView.setRefreshingOnCreate(null);
            }
        }
    }

    // Shows the appointment notice once, otherwise opens the task detail directly
    void onLoggedIn(int position) {
        // The flag stays false until the notice is confirmed with its checkbox ticked, because
        // AppointMessageDialogListener stores the checkbox state. Until then the notice appears on
        // every tap.
        boolean messageShown = PreferenceManager.getDefaultSharedPreferences(QianbaoApplication.getInstance())
                .getBoolean("task_appoint_message", false);
        DistributionAppointmentItem item = appointItems.get(position);
        if (!messageShown) {
            // Prevents stacking a second notice while one is showing; a dismissed notice is
            // replaced by a new one.
            if (messageDialog == null || !messageDialog.isShowing()) {
                messageDialog = new OrderedPromptDialog(mContext);
                messageDialog.setCallback(new AppointMessageDialogListener(this, position));
                messageDialog.show();
            }
        } else {
            DistributionTaskDetailActivity.launch(mContext, "" + item.getId());
        }
    }
}
