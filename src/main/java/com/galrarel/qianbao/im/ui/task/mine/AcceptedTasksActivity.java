package com.galrarel.qianbao.im.ui.task.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * The user's accepted tasks (in progress, completed, failed), in {@link AcceptedTaskTabFragment}. The
 * shown tab keeps its page index and sort here, so a sort chosen in the dialog goes to that tab's
 * list through the {@link #TASK_CHANGE_ACTION} broadcast.
 */
public class AcceptedTasksActivity extends BaseActivity {

    public static final String TASK_CHANGE_ACTION = "com.galrarel.qianbao.task.TASK_CHANGE";
    public static final String ACTION_REFRESH = "com.galrarel.qianbao.task.REFRESH";

    public static int currentPageIndex = 1;
    /**
     * 0: the shown list sorts by time left; 1: it sorts by finish time.
     */
    public static int pageMode = 0;
    public static int sortType = 0;
    public static int sortDirection = 0;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AcceptedTasksActivity.class));
    }

    /**
     * Offers the sorts of the shown tab; the choice is broadcast with the tab's page index.
     */
    public static void showTaskSortDialog(final Activity activity) {
        final String[] labels = activity.getResources().getStringArray(
                pageMode == 0 ? R.array.task_sort_in_process : R.array.task_sort_finished);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.task_sort_title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items come in pairs: descending then ascending for each sort type.
                        sortType = which / 2;
                        sortDirection = which % 2;
                        Intent intent = new Intent(TASK_CHANGE_ACTION);
                        intent.putExtra("pageIndex", currentPageIndex);
                        intent.putExtra("sortType", sortType);
                        intent.putExtra("sortDirection", sortDirection);
                        activity.sendBroadcast(intent);
                    }
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accepted_tasks;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.accepted_tasks_title);
    }

    @Override
    public void initViews(Context context, View view) {
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new AcceptedTaskTabFragment()).commit();
        }
    }

    @Override
    public void bindListener() {
    }
}
