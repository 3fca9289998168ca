/*
 * Lets the user rename a group chat. The intent supplies the group id and current name, and the
 * edit field is capped at 20 characters. The action-bar "done" item (id 1) refuses an empty name
 * with a toast and finishes without a request when the name is unchanged. Otherwise it sends the
 * new name to the server, and GroupNameSaveListener, which gets the activity and the new name,
 * handles the reply. The home item leaves directly when the field is empty or unchanged, and
 * otherwise asks before discarding the edit.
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
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.MyEditText;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

public class EditGroupNameActivity extends SoftInputAutoHideActivity {

    private MyEditText nameEdit;
    private String originalName;
    String groupId;

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("群聊名称");
    }

    @Override
    public void initViews(Context context, View mContentView) {
        nameEdit = (MyEditText) this.findViewById(R.id.edit_group_name);
        //set max limit of edit for group name.
        nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupChatId");
        originalName = getIntent().getStringExtra("groupChatName");
        // Must run after initViews so the length filter already applies to the prefilled name.
        nameEdit.setText(originalName);
        nameEdit.requestFocus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_group_name;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The text is read untrimmed here, so a whitespace-only name passes the empty check and is
        // compared and sent as typed.
        String name = nameEdit.getText().toString();
        switch (item.getItemId()) {
        // Id 1 is the "done" item added in onCreateOptionsMenu.
        case 1:
            if (TextUtils.isEmpty(name)) {
                ShowUtils.showToast(mContext, "群聊名称不能为空");
            } else if (!name.equals(originalName)) {
                showWaitingDialog();
                // The group id replaces the GROUP_ID placeholder in the update URL, and the new
                // name travels as the "groupname" parameter.
                String requestUrl = ServerUrl.IM_GROUPS_UPDATE.replace("GROUP_ID", groupId);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("groupname", name);
                executeRequest(1, requestUrl, params, new GroupNameSaveListener(this, name));
            } else {
                finish();
            }
            break;
        case android.R.id.home:
            // An empty or unchanged field leaves at once; any other edit gets a confirm/cancel
            // prompt whose choice EditGroupNameDialogListener handles.
            if (TextUtils.isEmpty(name) || name.equals(originalName)) {
                finish();
            } else {
                MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(3);
                dialog.setTitle("提醒");
                dialog.setConfirmButtonText(R.string.ok_btn);
                dialog.setCancelButtonText(R.string.cannel_btn);
                dialog.setMsg("是否取消此次编辑？");
                dialog.setClickListener(new EditGroupNameDialogListener(this));
                dialog.showDialog();
            }

            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        // Both handled branches fall through to here and report the item as consumed.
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
