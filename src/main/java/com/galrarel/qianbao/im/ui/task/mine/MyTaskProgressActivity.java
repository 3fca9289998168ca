/*
 * Shows one accepted task's progress and lets the user end it with the trade password. initData
 * reads userTaskId from the intent and requests the detail. TaskDetailResponseListener handles the
 * reply, and errors go to the base mErrorListener. bindTaskDetail fills the text views and
 * rebuilds the menu, which offers the end item only while taskDetail has status 0. Ending runs
 * through SecurityBindingChecker, the password dialog and closeTask; onTaskClosed then marks the
 * local detail ended and sets RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * The progress of one accepted task: its reward, the days and counts done, dates and status. The
 * task can be ended early ("结束任务", which costs its penalty) with the trade password.
 */
public class MyTaskProgressActivity extends BaseActivity {

    /**
     * Read by the menu and the close dialog. While it is null, no end item is offered and the
     * dialog uses the default hint.
     */
    MyTaskDetailItem taskDetail;
    /**
     * Points at the error line of the latest close dialog, and is replaced each time that dialog
     * is built.
     */
    TextView errorMessageText;
    private String userTaskId;
    private TextView moneyText;
    private TextView progressText;
    private TextView timeText;
    private TextView statusText;
    private TextView descText;

    public static void start(Activity activity, String userTaskId) {
        Intent intent = new Intent(activity, MyTaskProgressActivity.class);
        intent.putExtra("userTaskId", userTaskId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task_progress;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.task_progress_title);
    }

    @Override
    public void initViews(Context context, View view) {
        moneyText = (TextView) findViewById(R.id.task_money);
        progressText = (TextView) findViewById(R.id.task_progress);
        timeText = (TextView) findViewById(R.id.task_time);
        statusText = (TextView) findViewById(R.id.task_status);
        descText = (TextView) findViewById(R.id.task_desc);
    }

    @Override
    public void initData() {
        super.initData();
        // Read before loadDetail, which sends it as the request's userTaskId.
        userTaskId = getIntent().getStringExtra("userTaskId");
        loadDetail();
    }

    @Override
    public void bindListener() {
    }

    final void loadDetail() {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userTaskId", userTaskId);
        getDataFromServer(1, ServerUrl.URL_MY_TASK_DETAIL, params, MyTaskDetailItem.class,
                new TaskDetailResponseListener(this), mErrorListener);
    }

    final void bindTaskDetail(MyTaskDetailItem detail) {
        // A null detail leaves the views as they are and the menu unchanged.
        if (detail == null) {
            return;
        }
        moneyText.setText(getString(R.string.task_progress_money, detail.getTotalMoney()));
        // The finished count, per-day count and today's remaining count fill one formatted string.
        progressText.setText(getString(R.string.task_progress_count, detail.getFinishNum(), detail.getOneDayNum(), detail.getTodayRemain()));
        timeText.setText(getString(R.string.task_progress_time, detail.getReceiveTime(), detail.getEndDate()));
        statusText.setText(detail.isTodayFinished() ? getString(R.string.today_task_finished) : "");
        // A non-empty fail reason replaces the completion description.
        descText.setText(TextUtils.isEmpty(detail.getFailreason()) ? detail.getCompleteDesc() : detail.getFailreason());
        // Rebuilds the menu, so onCreateOptionsMenu sees the current status.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Status 0 is the only one that offers ending. The item's id 1 is what
        // onOptionsItemSelected matches.
        if (taskDetail != null && taskDetail.getStatus() == 0) {
            MenuItem item = menu.add(Menu.NONE, 1, 1, R.string.end_task);
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Ending goes through SecurityBindingChecker's trade password check. The next step
            // belongs to TaskProgressPasswordCallback.
            new SecurityBindingChecker(this).ensureTradePassword(new TaskProgressPasswordCallback(this),
                    R.string.not_trade_password_receive_task);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for the trade password to end the task, showing the penalty it costs.
     */
    final void showClosePasswordDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.buyer_confirm_received_trade_pwd, null);
        EditText passwordEdit = (EditText) view.findViewById(R.id.pwd_et);
        TextView hintView = (TextView) view.findViewById(R.id.tv_buyer_hint);
        errorMessageText = (TextView) view.findViewById(R.id.error_message);
        // Falls back to the default hint when there is no detail or its close tip is empty.
        hintView.setText(taskDetail == null || TextUtils.isEmpty(taskDetail.getCloseTaskTip())
                ? getString(R.string.pre_finish_task_hint) : taskDetail.getCloseTaskTip());
        passwordEdit.addTextChangedListener(new ClearTextWatcher(this));
        MyPromptDialog dialog = new MyPromptDialog(this);
        dialog.hideTitleLayout();
        dialog.setCustomView(view);
        dialog.setNeedDismissDialog(false);
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cancel_str);
        // The listener is given the password field and the dialog itself, so it reads the input
        // and handles the dialog after confirm.
        dialog.setClickListener(new PayPasswordDialogListener(this, passwordEdit, dialog));
        dialog.showDialog();
    }

    final void closeTask(String encryptedPassword) {
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userTaskId", userTaskId);
        // Sent as tradePassword. This method does no encryption of its own, so callers pass the
        // value ready to send.
        params.put("tradePassword", encryptedPassword);
        // A plain string model is enough for the reply; success goes to CloseTaskSuccessListener.
        getDataFromServer(1, ServerUrl.URL_DO_Task_CLOSE, params, QBStringDataModel.class,
                new CloseTaskSuccessListener(this), mErrorListener);
    }

    final void onTaskClosed() {
        if (taskDetail != null) {
            // Status 2 marks the local copy ended, so a rebuilt menu no longer offers ending.
            taskDetail.setStatus(2);
        }
        setResult(RESULT_OK);
    }
}
