/*
 * Edits the user's email in a single text field and returns it to the caller. start() passes the
 * current value in "email" and launches the screen for a result, and initViews() prefills the
 * field with it. The menu item with id 0 trims the text and rejects empty input, or input failing
 * Utils.isEmailAddress, with a toast. Otherwise it returns the trimmed text under "email" with
 * RESULT_OK.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

public class ModifyEmailActivity extends BaseActivity
{
    private EditText emailInput;

    public static void start(Activity activity, String email)
    {
        Intent intent = new Intent(activity, ModifyEmailActivity.class);
        intent.putExtra("email", email);
        activity.startActivityForResult(intent, 3001);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("邮箱");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Id 0 is the id that onOptionsItemSelected matches as the save action.
        MenuItemCompat.setShowAsAction(menu.add(0,0,0,"保存"), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 0:
                // The text is trimmed before both checks, so input made only of spaces counts as
                // empty, and the trimmed value is what gets returned.
                String email = emailInput.getEditableText().toString().trim();
                if (TextUtils.isEmpty(email))
                {
                    ShowUtils.showToast(R.string.email_is_null);
                }
                else if(Utils.isEmailAddress(email))
                {
                    Intent intent = new Intent();
                    intent.putExtra("email", email);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else {
                    ShowUtils.showToast(R.string.illegal_email);
                }
                    // All three branches report the item as handled, so a failed check leaves the
                    // screen open for another try.
                    return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void initViews(Context context, View view) {
        emailInput = (EditText) findViewById(R.id.editText);
        // Caps typed input at 50 characters.
        emailInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
        emailInput.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        emailInput.setHint("请输入您的邮箱");
        final String email = getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(email))
        {
            emailInput.setText(email);
            emailInput.setSelection(emailInput.getText().length());
        }
    }

    @Override
    public void bindListener() {
    }

    @Override
    public int getLayoutId() {
        // Shares the nickname edit layout; only the view with id R.id.editText is looked up here.
        return R.layout.layout_modify_nick_name;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and D-pad center are consumed and never reach the EditText, so they add no line
        // break; saving happens only through the menu item.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
