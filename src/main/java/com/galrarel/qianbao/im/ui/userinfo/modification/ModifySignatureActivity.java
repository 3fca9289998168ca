/*
 * Edits a multi-line personal signature of up to 40 characters and returns it to the caller.
 * start() launches the screen for a result with the current value under "signature". initViews()
 * shows a character counter, caps input at 40 characters and prefills the field with the value cut
 * to 40. It also attaches SignatureTextWatcher, which keeps the "n/40" counter current. Menu item
 * 0 rejects text made only of newlines, or only of whitespace, with a toast; otherwise it returns
 * the trimmed text.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;

import java.util.regex.Pattern;

public class ModifySignatureActivity extends BaseActivity
{
    MyEditText signatureInput;
    /**
     * Package-visible, like signatureInput, so SignatureTextWatcher can refresh the count.
     */
    TextView numberText;

    public static void start(Activity activity, String signature)
    {
        Intent intent = new Intent(activity, ModifySignatureActivity.class);
        intent.putExtra("signature", signature);
        activity.startActivityForResult(intent,3002);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("个性签名");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItemCompat.setShowAsAction(menu.add(0, 0, 0, "确定"), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 0:
                String tempSignature = signatureInput.getEditableText().toString();
                // Both patterns need at least one character, so an empty field matches neither and
                // is returned as an empty string. For example, "\n\n" hits the first toast, " \n "
                // the second, and " hi " returns "hi".
                if (Pattern.compile("^\\n+$").matcher(tempSignature).matches())
                {
                    ShowUtils.showToast(R.string.content_null);
                }
                else if(Pattern.compile("^\\s+$").matcher(tempSignature).matches())
                {
                    ShowUtils.showToast(R.string.content_isallspaces);
                }
                else {
                    Intent intent = new Intent();
                    // The result key is "signutare", not the "signature" key that start() uses, so
                    // the caller has to read the result under this spelling.
                    intent.putExtra("signutare", tempSignature.trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void initViews(Context context, View view) {
        numberText = (TextView)findViewById(R.id.text_number);
        numberText.setVisibility(View.VISIBLE);
        
        signatureInput = (MyEditText) findViewById(R.id.editText);
        signatureInput.setBackgroundResource(0);
        // Unlike the other edit screens, this field is multi-line and has no background.
        signatureInput.setSingleLine(false);
        signatureInput.setCustomIcon(null);
        signatureInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        // The watcher is added before the prefill below, so setText also updates the counter; the
        // explicit counter text afterwards writes the same value.
        signatureInput.addTextChangedListener(new SignatureTextWatcher(this));
        signatureInput.setHint("请输入您的个性签名");
        final String signutare = getIntent().getStringExtra("signature");
        if (!TextUtils.isEmpty(signutare))
        {
            String textSignutare = signutare;
            // The prefill is cut to the same 40-character limit. For example, a 45-character
            // signature shows its first 40 characters and the counter reads 40/40.
            if(signutare.length() > 40)
                textSignutare = signutare.substring(0,40);
            signatureInput.setText(textSignutare);
            signatureInput.setSelection(textSignutare.length());
            numberText.setText(textSignutare.length()+"/40");
        }else{
            numberText.setText("0/40");
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_sign;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Enter and D-pad center are consumed here, so pressing them adds no line break even
            // though the field is multi-line.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
