/*
 * Lets the user edit the remark name for one friend, whose id, current remark and optional
 * suggested name arrive as intent extras. Either the action bar item or the suggestion button
 * calls submitRemark, which builds a JSON body from the trimmed input. requestRemarkUpdate then
 * posts that body. RemarkResponseListener handles success and the inherited error listener handles
 * failure. The package-visible fields are read by those listener classes.
 */
package com.galrarel.qianbao.im.ui.individualcenter;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.contact.PersonInfoDao;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.friends.SoftInputAutoHideActivity;
import com.galrarel.qianbao.im.views.MyEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemarkFriendsActivity extends SoftInputAutoHideActivity {
    /**
     * Used as the key inside the request body and for the local updates after a successful
     * request.
     */
    String friendJid;
    /**
     * Trimmed input from the last submit; the success listener saves this value, not whatever the
     * input shows when the response arrives.
     */
    String remarkName;
    private String originalRemarkName;
    String proposedRemarkName;
    MyEditText remarkNameInput;
    PersonInfoDao remarkManager;
    private MenuItem editMenuItem;
    /**
     * Built by submitRemark and read by requestRemarkUpdate, so the two must run in that order.
     */
    private JSONObject requestBody;
    private RelativeLayout proposedLayout;
    private TextView proposedTip;

    private Button setButton;

    @Override
    public void initViews(Context context, View view) {
        this.remarkNameInput = (MyEditText) this.findViewById(R.id.remarkName);
        this.remarkManager = PersonInfoDao.getInstance();
        this.proposedLayout = ((RelativeLayout) this.findViewById(R.id.proposed));
        this.proposedTip = (TextView) this.findViewById(R.id.proposedTip);
        this.setButton = (Button) this.findViewById(R.id.set);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("备注信息");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSuccess = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            // Id 1 is the item added in onCreateOptionsMenu.
            case 1:
                if (this.submitRemark()) {
                    this.requestRemarkUpdate();
                }
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                break;
        }
        return isSuccess;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Group 0, item id 1, order 1; the id must match the case in onOptionsItemSelected.
        editMenuItem = menu.add(0, 1, 1, null);
        editMenuItem.setTitle("修改");
        MenuItemCompat.setShowAsAction(editMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void bindListener() {
        this.setButton.setOnClickListener(this.setClickListener);
    }

    /**
     * Created in the field initializer, so it already exists when bindListener attaches it.
     */
    private View.OnClickListener setClickListener = new SetClickListener(RemarkFriendsActivity.this);

    /**
     * For friend id f1 and input "  Alice  ", it builds {"count":"1","items":[{"f1":"Alice"}]}. It
     * returns true on every path, so both callers always go on to send the request.
     */
    final boolean submitRemark(){
        this.remarkName = this.remarkNameInput.getText().toString();
        this.remarkName = this.remarkName.trim();
        this.requestBody = new JSONObject();
        JSONArray rn = new JSONArray();
        JSONObject jn = new JSONObject();
        try {
            this.requestBody.put("count", "1");
            jn.put(this.friendJid, this.remarkName);
            rn.put(jn);
            this.requestBody.put("items", rn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void initData() {
        this.friendJid = getIntent().getStringExtra("friend_jid");
        this.originalRemarkName = getIntent().getStringExtra("remarkName");
        final boolean originalRemarkNameExists = !TextUtils.isEmpty(this.originalRemarkName);
        if (originalRemarkNameExists) {
            this.remarkNameInput.setText(this.originalRemarkName);
        }

        this.proposedRemarkName = getIntent().getStringExtra("proposedRemarkName");
        final boolean proposedNameExists = !TextUtils.isEmpty(this.proposedRemarkName);
        // The suggestion row stays hidden unless the suggested name is non-empty and differs from
        // the current remark.
        if (proposedNameExists && !this.proposedRemarkName.equals(this.originalRemarkName)) {
            this.proposedLayout.setVisibility(View.VISIBLE);
            this.proposedTip.setText("推荐设置手机通讯录名字\""+this.proposedRemarkName+"\"为备注名");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.remark_friends;
    }

    final void requestRemarkUpdate(){
        // On success the waiting dialog is hidden by RemarkResponseListener.
        showWaitingDialog();

        getDataFromServer(
                ServerUrl.URL_FRIENDS_REMARK,
                this.requestBody,
                QBDataModel.class,
                new RemarkResponseListener(RemarkFriendsActivity.this),
                mErrorListener
        );
    }

}
