/*
 * Edits the nickname and returns it to the caller. start() launches the screen for a result with
 * the current value under "nickname". initViews() prefills the field and attaches
 * NickNameTextWatcher, which cuts the text back to 24 characters. Menu item 0 trims the text and
 * rejects empty input, or input failing CheckUtil.checkString, with a toast. Otherwise it returns
 * the trimmed text under "nickname" with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;

public class ModifyNickNameActivity extends BaseActivity
{
    /**
     * Package-visible so NickNameTextWatcher can truncate its text.
     */
    EditText nickNameInput;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("昵称");
    }

    public static void start(Activity activity, String nickName)
    {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra("nickname", nickName);
        activity.startActivityForResult(intent, 3000);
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
                // Trimming first means whitespace-only input hits the empty-name toast, not the
                // illegal-name one.
                String nickName = nickNameInput.getEditableText().toString().trim();
                if (TextUtils.isEmpty(nickName))
                {
                    ShowUtils.showToast(R.string.name_is_null);
                }
                else if(CheckUtil.checkString(nickName))
                {
                    Intent intent = new Intent();
                    intent.putExtra("nickname", nickName);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else {
                    ShowUtils.showToast(R.string.name_is_ille);
                }
                // Every branch reports the item as handled; after a failed check the activity
                // stays open.
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void initViews(Context context, View view) {
        nickNameInput = (EditText) findViewById(R.id.editText);
        nickNameInput.setHint("请输入您的昵称");
        final String nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname))
        {
            nickNameInput.setText(nickname);
            nickNameInput.setSelection(nickname.length());
        }
        // The length watcher is attached only after the prefill, so a prefilled nickname longer
        // than 24 characters stays in full until the next edit triggers the watcher.
        nickNameInput.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //限制昵称最大字数
        nickNameInput.addTextChangedListener(new NickNameTextWatcher(this));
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
        // Enter and D-pad center are consumed before reaching the field, so they neither add a
        // line break nor save.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }
}
