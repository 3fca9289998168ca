/*
 * Lets the user set their own nickname (group card) inside a group chat. The intent supplies the
 * group id and current nickname, and the field is capped at 20 characters. The "done" item (id 1)
 * posts the trimmed text as "groupcard" to the set-card URL, and NickNameSaveListener receives the
 * result along with the nickname. The home item finishes directly when the trimmed text is empty
 * or unchanged. Otherwise it shows a discard prompt handled by NickNameDialogClickListener.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.friends.SoftInputAutoHideActivity;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

public class EditGroupNickNameActivity extends SoftInputAutoHideActivity {

    private MyEditText nickNameEdit;
    private String originalNickName;
    String groupId;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("我在本群的昵称");
    }

    @Override
    public void initViews(Context context, View mContentView) {
        // The nickname layout reuses the edit_group_name view id.
        nickNameEdit = (MyEditText) this.findViewById(R.id.edit_group_name);
        nickNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupChatId");
        originalNickName = getIntent().getStringExtra("groupChatNickName");
        nickNameEdit.setText(originalNickName);
        nickNameEdit.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_group_nickname;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Trimming happens before both the request and the comparison, so " abc " against an
        // original "abc" counts as unchanged.
        String nickName = nickNameEdit.getText().toString().trim();
        switch (item.getItemId()) {
        case 1:
                // No empty or unchanged check runs before posting, so an empty trimmed nickname is
                // sent as an empty "groupcard" value.
                showWaitingDialog();
                // The group id fills the GROUP_ID placeholder of the set-card URL template.
                String requestUrl = ServerUrl.IM_GROUPS_SET_CARD.replace("GROUP_ID", groupId);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("groupcard", nickName);
                executeRequest(1, requestUrl, params, new NickNameSaveListener(this, nickName));
            break;
        case android.R.id.home:
            // Here an empty field also leaves without the prompt, the same as an unchanged one.
            if (TextUtils.isEmpty(nickName) || nickName.equals(originalNickName)) {
                finish();
            } else {
                MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(3);
                dialog.setTitle("提醒");
                dialog.setConfirmButtonText(R.string.ok_btn);
                dialog.setCancelButtonText(R.string.cannel_btn);
                dialog.setMsg("是否取消此次编辑？");
                dialog.setClickListener(new NickNameDialogClickListener(this));
                dialog.showDialog();
            }
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem createGroupMenuItem = menu.add(0, 1, 1, null);
        createGroupMenuItem.setTitle("完成");
        MenuItemCompat.setShowAsAction(createGroupMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

}
