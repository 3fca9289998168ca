/*
 * Edits a QQ account number and returns it to the caller. start() launches the screen for a result
 * with the value in "qq_account". initViews() restricts the field to digits, prefills it and
 * attaches QQAccountTextWatcher, which cuts the text back to 30 characters. Tapping menu item 0
 * returns the trimmed text under "qq_account" with RESULT_OK, with no further checks. An empty
 * field therefore comes back as an empty string.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class ModifyQQAccountActivity extends BaseActivity
{
    /**
     * Package-visible so QQAccountTextWatcher can truncate its text.
     */
    EditText qqInput;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("QQ号");
    }

    public static void start(Activity activity, String qqAccount)
    {
        Intent intent = new Intent(activity, ModifyQQAccountActivity.class);
        intent.putExtra("qq_account", qqAccount);
        activity.startActivityForResult(intent, 3007);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItemCompat.setShowAsAction(menu.add(0, 0, 0, "完成"), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 0:
                String name = qqInput.getEditableText().toString().trim();
                {
                    Intent intent = new Intent();
                    intent.putExtra("qq_account", name);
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
        qqInput = (EditText) findViewById(R.id.editText);
        qqInput.setHint("请输入您的QQ号");
        qqInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // DigitsKeyListener limits the characters the field accepts to 0-9.
        qqInput.setKeyListener(DigitsKeyListener.getInstance());
        final String qqAccount = getIntent().getStringExtra("qq_account");
        if (!TextUtils.isEmpty(qqAccount))
        {
            qqInput.setText(qqAccount);
            qqInput.setSelection(qqAccount.length());
        }
        // The watcher is attached after the prefill, so a prefilled value over 30 characters is
        // not cut until the next edit.
        qqInput.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //限制QQ号最大长度
        qqInput.addTextChangedListener(new QQAccountTextWatcher(this));
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_modify_nick_name;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and D-pad center are consumed and never reach the field, so the menu item is the
        // only way to return.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
