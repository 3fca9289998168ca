/*
 * Collects one report reason and sends it with what is being reported to the feed-report URL. The
 * radio-group and input listeners are handed this activity and can reach its package-visible
 * fields and the submit item. send() reads reasonType and reasonContent to build the request, and
 * showExitDialog() uses reasonType to decide whether leaving needs confirmation. The submit item
 * only exists after onCreateOptionsMenu has run, and it starts disabled.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Reporting a feed, a comment or a user: one of the listed reasons, or (the first option) a
 * reason typed in. Extras: "ruuid", what is reported, and "rtype", its kind (1 a feed, 4 a
 * comment's author...). Opened from the report entries of feeds and comments.
 */
public class SnsReportActivity extends BaseActivity {

    ScrollView scrollView;
    EditText contentEditText;
    TextView lengthText;
    MenuItem sendMenuItem;
    /**
     * Default limit; initData replaces it with the sns_max_input_length resource before the
     * counter is first drawn.
     */
    int maxInputLength = 140;
    /**
     * 0 means no reason is chosen, so send() does nothing and leaving needs no confirmation. 1
     * means the typed text is the reason; any other value sends reasonContent.
     */
    int reasonType = 0;
    /**
     * Text sent for a listed reason; it is ignored while reasonType is 1.
     */
    String reasonContent = "";
    private String reportUuid;
    private int reportType;

    @Override
    public int getLayoutId() {
        return R.layout.sns_report;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("举报");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 1 is what onOptionsItemSelected matches to call send(); the item is kept in a field
        // so it can be enabled later.
        sendMenuItem = menu.add(0, 1, 1, null);
        sendMenuItem.setTitle("提交");
        MenuItemCompat.setShowAsAction(sendMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        sendMenuItem.setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow goes through the same exit check as the back key.
            case android.R.id.home:
                showExitDialog();
                return true;
            case 1:
                send();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void initViews(Context context, View view) {
        scrollView = (ScrollView) findViewById(R.id.sns_report_scroll);
        contentEditText = (EditText) findViewById(R.id.sns_report_input);
        lengthText = (TextView) findViewById(R.id.sns_report_input_length);
    }

    @Override
    public void bindListener() {
        ((RadioGroup) findViewById(R.id.sns_report_group)).setOnCheckedChangeListener(new ReportOptionCheckListener(this));
        contentEditText.addTextChangedListener(new ReportInputWatcher(this));
    }

    @Override
    public void initData() {
        super.initData();
        maxInputLength = getResources().getInteger(R.integer.sns_max_input_length);
        reportUuid = getIntent().getStringExtra("ruuid");
        // A missing "rtype" extra is treated as 1, a feed.
        reportType = getIntent().getIntExtra("rtype", 1);
        // The counter starts at zero of the limit, e.g. 0 and 140 filled into sns_input_length.
        lengthText.setText(getString(R.string.sns_input_length, 0, maxInputLength));
    }

    private void send() {
        // Example: reasonType 1 with "  spam  " typed sends "spam"; reasonType 3 sends
        // reasonContent and ignores the box.
        String reason = reasonType == 1 ? contentEditText.getText().toString().trim() : reasonContent;
        // With no reason chosen, or a reason that is empty after trimming, nothing is sent and no
        // message is shown.
        if (reasonType == 0 || TextUtils.isEmpty(reason)) {
            return;
        }
        hideKeyboard();
        showWaitingDialog();
        QBJsonObjectRequest request = new QBJsonObjectRequest(1, ServerUrl.URL_FEED_REPORT, null,
                new ReportSuccessListener(this), new ReportErrorListener(this));
        Map<String, String> params = new HashMap<String, String>();
        params.put("ruuid", reportUuid);
        params.put("rtype", String.valueOf(reportType));
        // "reason" carries the numeric reason type and "content" carries the text.
        params.put("reason", String.valueOf(reasonType));
        params.put("content", reason);
        request.setParams(params);
        executeRequest(request);
    }

    final void showKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(contentEditText, 0);
        // The scroll is posted 300 ms later rather than run at once, after the keyboard request.
        scrollView.postDelayed(new ReportScrollToBottomRunnable(this), 300);
    }

    final void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        scrollView.postDelayed(new ReportScrollToTopRunnable(this), 300);
    }

    private void showExitDialog() {
        // With nothing chosen, leaving closes the screen without asking.
        if (reasonType == 0) {
            finish();
            return;
        }
        MyPromptDialog dialog = new MyPromptDialog(mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle("提醒");
        dialog.setMsg("是否放弃此次举报？");
        dialog.setConfirmButtonText(R.string.ok_btn);
        dialog.setCancelButtonText(R.string.cannel_btn);
        // The dialog listener receives this activity, which is how a confirm can end the screen.
        dialog.setClickListener(new ReportPromptDialogListener(this));
        dialog.showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here means the screen only closes through showExitDialog().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
