package com.galrarel.qianbao.im.ui.task;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.TaskAdapter;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the ad and share tasks by keyword; a found task opens its detail.
 */
public class TaskSearchAvtivity extends BaseActivity {

    private EditText searchEdit;
    private PullToRefreshListView resultList;
    private final ArrayList<TaskItem820> taskItems = new ArrayList<>();
    private TaskAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.task_search_title);
    }

    @Override
    public void initViews(Context context, View view) {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        searchEdit.setHint(R.string.task_search_hint);
        resultList = (PullToRefreshListView) findViewById(R.id.search_list);
        adapter = new TaskAdapter(this, mImageFetcher, taskItems);
        resultList.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(searchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof TaskItem820) {
                    HuodongDetailActivity820.start(TaskSearchAvtivity.this, "" + ((TaskItem820) item).getTaskId());
                }
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ShowUtils.showToast(R.string.task_search_hint);
            return;
        }
        showWaitingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("sk", keyword);
        params.put("page", "1");
        getDataFromServer(com.android.volley.Request.Method.POST, "https://mtask.app.example/v34/task/assistant/list",
                params, TaskItem820.class, new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        hideWaitingDialog();
                        TaskItem820 result = (TaskItem820) response;
                        taskItems.clear();
                        if (result != null && result.getData() != null && result.getData().getRows() != null) {
                            taskItems.addAll(result.getData().getRows());
                        }
                        adapter.notifyDataSetChanged();
                        if (taskItems.isEmpty()) {
                            ShowUtils.showToast(R.string.distribution_no_data);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        hideWaitingDialog();
                        Utils.showError(TaskSearchAvtivity.this, error);
                    }
                });
    }
}
