/*
 * Collects a free-text explanation of at most 200 characters and returns it, trimmed, to the
 * activity that launched this one. Callers pass a title, prefilled content, a hint, a merchant
 * flag and a required flag as extras through start. onCreate picks the theme from the merchant
 * flag, and initData fills the editor and the counter. The single action-bar item validates the
 * text and finishes with it. When required is set, blank text is refused with a toast showing the
 * hint, and nothing is returned.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Edits an explanation text (at most 200 characters) for a refund, a return or an arbitration; the
 * text goes back as the "data" extra with RESULT_OK.
 */
public class RefundExplainActivity extends BaseActivity {

    EditText editText;
    TextView textNumber;
    /**
     * Read from the "required" extra in initData; when true, confirming with blank text keeps the
     * screen open.
     */
    private boolean required;

    public static void start(Activity activity, String title, String content, String hint, boolean merchant) {
        // The short form uses request code 1001 and makes the text optional, so callers must match
        // 1001 in onActivityResult.
        start(activity, title, content, hint, merchant, 1001, false);
    }

    public static void start(Activity activity, String title, String content, String hint, boolean merchant,
                             int requestCode, boolean required) {
        Intent intent = new Intent(activity, RefundExplainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("hint", hint);
        intent.putExtra("merchant", merchant);
        intent.putExtra("required", required);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place before any view is
        // created; merchant callers get the dark blue theme, and others keep the default.
        if (getIntent().getBooleanExtra("merchant", false)) {
            setTheme(R.style.QBTheme_Holo_Darkblue);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_explain;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initViews(Context context, View view) {
        editText = (EditText) findViewById(R.id.explain_edit);
        textNumber = (TextView) findViewById(R.id.explain_text_number);
        // The filter caps both typed and pasted input at 200 characters, and the "/200" counter
        // text relies on this same limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
    }

    @Override
    public void initData() {
        super.initData();
        required = getIntent().getBooleanExtra("required", false);
        editText.setHint(getIntent().getStringExtra("hint"));
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            editText.setText(content);
            // Puts the caret after the prefilled text so that typing continues at its end.
            editText.setSelection(editText.getText().length());
        }
        // The counter starts from the prefilled length, so 12 characters of content show "12/200";
        // later updates come from the watcher added in bindListener.
        textNumber.setText(editText.getText().length() + "/200");
    }

    @Override
    public void bindListener() {
        editText.addTextChangedListener(new RefundExplainTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, 1, 1, R.string.button_ok);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The trimmed text is both the one checked and the one returned, so "  ok " comes back
            // as "ok".
            String text = editText.getText().toString().trim();
            // When required is false, an empty string is still returned with RESULT_OK.
            if (required && TextUtils.isEmpty(text)) {
                // The hint doubles as the error message, and returning true keeps the screen open.
                ShowUtils.showToast(getIntent().getStringExtra("hint"));
                return true;
            }
            Intent data = new Intent();
            data.putExtra("data", text);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
