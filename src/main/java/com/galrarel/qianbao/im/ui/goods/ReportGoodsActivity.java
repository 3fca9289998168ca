/*
 * Sends a report about one product: the text typed in the edit box goes, trimmed, with the
 * productId intent extra to the report endpoint when the send menu item is tapped. A watcher on
 * the edit box is attached in bindListener, and the length label starts at zero against maxLength
 * in initData. Both the home button and the back key go through confirmExit, which asks before
 * discarding typed text.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * Reports a goods item with a short text (at most {@link #maxLength} characters). The send item
 * (menu id 1) is enabled once there is text.
 */
public class ReportGoodsActivity extends BaseActivity {

    protected EditText contentEdit;
    TextView lengthText;
    protected MenuItem sendMenuItem;
    /**
     * Upper bound shown in the length label; e.g. an empty box starts the label with 0 and 200.
     */
    int maxLength = 200;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ReportGoodsActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.repeate_good_layout;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.report_goods);
    }

    @Override
    public void initViews(Context context, View view) {
        contentEdit = (EditText) findViewById(R.id.report_content_edit);
        lengthText = (TextView) findViewById(R.id.report_length_text);
    }

    @Override
    public void initData() {
        super.initData();
        lengthText.setText(getString(R.string.sns_input_length, 0, maxLength));
    }

    @Override
    public void bindListener() {
        contentEdit.addTextChangedListener(new ReportLengthWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        sendMenuItem = menu.add(Menu.NONE, 1, 1, R.string.send);
        MenuItemCompat.setShowAsAction(sendMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The item starts enabled only if the box already holds text, spaces included, when the
        // menu is built.
        sendMenuItem.setEnabled(!TextUtils.isEmpty(contentEdit.getText()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                return true;
            case 1:
                // The keyboard is hidden before the empty check, so it goes away even when the
                // send is refused.
                hideKeyboard();
                String content = contentEdit.getText().toString().trim();
                // Checking the trimmed text catches a box of only spaces, which the untrimmed menu
                // check lets through, and shows a toast instead of sending.
                if (TextUtils.isEmpty(content)) {
                    ShowUtils.showToast(R.string.report_content_empty);
                    return true;
                }
                HashMap<String, String> params = new HashMap<>();
                // Without the extra set by start, productId is sent as null.
                params.put("productId", getIntent().getStringExtra("productId"));
                params.put("content", content);
                getDataFromServer(1, ServerUrl.URL_GOODS_REPORT_LIST, params, QBStringDataModel.class,
                        new ReportResponseListener(this), mErrorListener);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same prompt as the home button, so typed text is not dropped
        // without asking.
        confirmExit();
    }

    /**
     * Leaving with text typed asks first; an empty box just closes.
     */
    protected void confirmExit() {
        // The untrimmed text is checked here, so a box with only spaces still triggers the prompt.
        if (TextUtils.isEmpty(contentEdit.getText())) {
            finish();
            return;
        }
        MyPromptDialog dialog = new MyPromptDialog(this);
        dialog.setMsg(R.string.report_exit_confirm);
        dialog.setClickListener(new ReportExitDialogListener(this));
        dialog.showDialog();
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        }
    }
}
