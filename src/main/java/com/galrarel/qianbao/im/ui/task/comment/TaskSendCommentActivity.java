package com.galrarel.qianbao.im.ui.task.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.CommentItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;

/**
 * Writes a comment on a task or activity. After it is sent, the first page of comments goes back
 * to the caller as the "data" extra (request code 1009).
 */
public class TaskSendCommentActivity extends BaseActivity {

    static final int REQUEST_CODE = 1009;
    private EditText contentEdit;
    private String taskId;
    private String type;

    public static void launch(Activity activity, String taskId, String type) {
        Intent intent = new Intent(activity, TaskSendCommentActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_explain;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.task_comment_write);
    }

    @Override
    public void initViews(Context context, View view) {
        contentEdit = (EditText) findViewById(R.id.explain_edit);
        findViewById(R.id.explain_text_number).setVisibility(View.GONE);
        contentEdit.setHint(R.string.task_comment_hint);
    }

    @Override
    public void initData() {
        super.initData();
        taskId = getIntent().getStringExtra("taskId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void bindListener() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.NONE, 1, 1, R.string.send);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ShowUtils.showToast(R.string.content_null);
            return;
        }
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("type", type == null ? "" : type);
        params.put("content", content);
        getDataFromServer(1, ServerUrl.URL_TASK_SEND_COMMENT, params, QBStringDataModel.class,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        loadFirstPage();
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        hideWaitingDialog();
                        Utils.showError(TaskSendCommentActivity.this, error);
                    }
                });
    }

    private void loadFirstPage() {
        getDataFromServer(1, ServerUrl.URL_TASK_COMMENT_LIST, TaskCommentActivity.pageParams(taskId, type, 1), CommentItem.class,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        hideWaitingDialog();
                        Intent data = new Intent();
                        data.putExtra("data", (CommentItem) response);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        hideWaitingDialog();
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }
}
