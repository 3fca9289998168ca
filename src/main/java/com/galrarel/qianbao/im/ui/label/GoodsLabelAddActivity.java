/*
 * Lets the user pick labels for a product and hands the chosen list back to the caller. launch
 * passes the current labels under added_labels. initData splits labels into an added list and a
 * not-yet-added list of system labels, each drawn by its own LabelFlowAdapter in a FlowLayout.
 * addLabel and the click listeners move labels between the two lists and redraw them through
 * refreshAddedView and refreshUnaddedView. A bottom dialog with a text box and a suggestion list
 * searches the server for labels, and the confirm menu item returns addedLabels with RESULT_OK.
 */
package com.galrarel.qianbao.im.ui.label;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.label.LabelManager;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.BottomDialog;
import com.galrarel.qianbao.im.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsLabelAddActivity extends BaseActivity {
    private LinearLayout addLayout;
    private FlowLayout addedFlow;
    private FlowLayout unaddedFlow;

    private LabelFlowAdapter unaddedAdapter;
    private LabelFlowAdapter addedAdapter;

    List<Label> unaddedLabels;
    ArrayList<Label> addedLabels;

    public static void launch(Activity from, ArrayList<Label> addedLabels,
            int reqCode) {
        Intent intent = new Intent(from, GoodsLabelAddActivity.class);
        intent.putParcelableArrayListExtra("added_labels", addedLabels);
        from.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.label_add);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is the id onOptionsItemSelected checks to confirm.
        MenuItemCompat.setShowAsAction(menu.add(0, 0, 0, "确定"),
                MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case 0:
                Intent intent = new Intent();
                // Uses the same key as launch, so the caller reads the result under the key it
                // used for the input.
                intent.putParcelableArrayListExtra("added_labels", addedLabels);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_add_label;
    }

    @Override
    public void initViews(Context context, View view) {
        addLayout = (LinearLayout) findViewById(R.id.layout_add);
        addedFlow = (FlowLayout) findViewById(R.id.flow_label_added);
        unaddedFlow = (FlowLayout) findViewById(R.id.flow_label_no_add);
    }

    @Override
    public void bindListener() {
        unaddedFlow.setOnItemClickListener(new GoodsLabelSelectListener(this));
        addedFlow.setOnItemClickListener(new GoodsLabelRemoveListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        addedLabels = getIntent().getParcelableArrayListExtra("added_labels");
        unaddedLabels = LabelManager.getInstance().getSysCustomLabels();
        // An empty system list triggers a server fetch. Later reloads of the list happen in
        // hideWaitingDialog, not here.
        if (unaddedLabels.isEmpty()) {
            LabelManager.getInstance().fetchSysCustomLabels(this);
        }
        // A caller that passed no list starts with an empty one, so the later contains, add and
        // removeAll calls have a list to work on.
        if (addedLabels == null) {
            addedLabels = new ArrayList<Label>();
        }
        // Both adapters must exist before the two refresh calls below. They differ by their
        // boolean flag, and only the unadded one gets the search item.
        unaddedAdapter = new LabelFlowAdapter(this, false);
        unaddedAdapter.enableSearchItem();
        addedAdapter = new LabelFlowAdapter(this, true);
        refreshAddedView();
        refreshUnaddedView();
    }

    final void refreshAddedView() {
        // With nothing added, the whole section is hidden and the adapter is left as it was. The
        // adapter is rebuilt the next time a label is present.
        if (addedLabels.isEmpty()) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
            addedAdapter.clearLabels();
            addedAdapter.addLabels(addedLabels);
            addedFlow.setAdapter(addedAdapter);
            addedFlow.notifyDataChange();
        }
    }

    final void refreshUnaddedView() {
        // Drops every added label, matched by equals, from the unadded list in place before
        // redrawing, so a label does not appear in both flows.
        unaddedLabels.removeAll(addedLabels);
        unaddedAdapter.clearLabels();
        unaddedAdapter.addLabels(unaddedLabels);
        unaddedFlow.setAdapter(unaddedAdapter);
        unaddedFlow.notifyDataChange();
    }

    @Override
    public void hideWaitingDialog() {
        super.hideWaitingDialog();
        // Each time the waiting dialog closes, the system labels are read again from LabelManager
        // and filtered against the added ones.
        unaddedLabels = LabelManager.getInstance().getSysCustomLabels();
        refreshUnaddedView();
    }

    // Sizes the suggestion list to one or two rows of 60dp
    static void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Example: 5 suggestions give 2 rows, which is 120dp in pixels plus one divider height.
        // Zero or one suggestion gives a single row.
        int rows = adapter.getCount() > 1 ? 2 : 1;
        int height = (int) (rows * DisplayMetricsUtils.dp2px(60.0F));
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight();
        listView.setLayoutParams(params);
    }

    static void searchLabels(GoodsLabelAddActivity activity, String name) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        // Sends amount 100 alongside the name. Results go to LabelSearchListener and failures go
        // to GoodsLabelAddErrorListener.
        params.put("amount", "100");
        activity.getDataFromServer(1, ServerUrl.URL_SEARCH__LABEL_LIST_FOR_ADD, params,
                new LabelSearchParser(), new LabelSearchListener(activity),
                new GoodsLabelAddErrorListener(activity));
    }

    // Label names may only contain letters, digits and CJK characters
    static boolean isValidLabelName(String name) {
        return name.matches("[a-zA-Z0-9\\u4e00-\\u9fa5]+");
    }

    static String stripInvalidChars(String name) {
        // Removes every character outside the allowed set, so a b#1 becomes ab1. Input with no
        // allowed characters becomes empty, which isValidLabelName rejects.
        return name.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]+", "");
    }

    static void showAddLabelDialog(GoodsLabelAddActivity activity) {
        // The dialog and its views are built once and reused. Later calls only reset and reshow
        // it.
        if (activity.labelDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_label, null);
            activity.labelInput = (EditText) view.findViewById(R.id.label_input);
            activity.labelList = (ListView) view.findViewById(R.id.label_list);
            activity.labelList.setVisibility(View.GONE);
            activity.searchAdapter = new LabelListAdapter(activity.mContext);
            activity.labelList.setAdapter(activity.searchAdapter);
            activity.labelDialog = new BottomDialog(activity);
            activity.labelDialog.setTitle(R.string.label_search);
            activity.labelDialog.setCustomView(view);
            activity.labelInput.addTextChangedListener(new LabelInputWatcher(activity));
            activity.labelList.setOnItemClickListener(new LabelSuggestionClickListener(activity));
        }
        // Clearing the text also notifies LabelInputWatcher, since the watcher is already
        // attached.
        activity.labelInput.setText("");
        activity.labelInput.requestFocus();
        // The focus task runs 50 ms later, after showDialog below has been called on this thread.
        new Handler().postDelayed(new LabelInputFocusTask(activity), 50L);
        activity.labelDialog.showDialog();
    }

    static void stopLabelSearch(GoodsLabelAddActivity activity) {
        // Removes pending messages with what 2 from the search handler, then cancels the current
        // request through cancelRequest.
        activity.handler.removeMessages(2);
        activity.cancelRequest();
    }

    static void addLabel(GoodsLabelAddActivity activity, Label label) {
        // The label is handed to LabelManager before the duplicate check, so it is registered even
        // when it is already in the added list.
        LabelManager.getInstance().addCustomLabel(label);
        // Duplicates are found with equals. On a duplicate, only a toast appears and the dialog
        // stays open.
        if (!activity.addedLabels.contains(label)) {
            activity.addedLabels.add(label);
            activity.refreshAddedView();
            activity.labelDialog.dismissDialog();
            // A label picked from the search may also be in the unadded list, and removing it
            // keeps it out of both flows.
            if (activity.unaddedLabels.contains(label)) {
                activity.unaddedLabels.remove(label);
                activity.refreshUnaddedView();
            }
        } else {
            ShowUtils.showToast("标签已存在");
        }
    }


    ListView labelList;
    LabelListAdapter searchAdapter;
    /**
     * Created together with the activity instance. stopLabelSearch clears its messages with what
     * 2.
     */
    Handler handler = new LabelSearchHandler(this);
    BottomDialog labelDialog;
    EditText labelInput;
}
