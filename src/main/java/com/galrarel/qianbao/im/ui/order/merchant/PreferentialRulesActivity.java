/*
 * Lists the condition texts of the promotions passed in through start. initData reads the "rules"
 * parcelable list and flattens each rule's description list into one list of strings, keeping
 * their order. A plain one-line-per-item adapter shows the result, and the screen has no
 * listeners.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.PreferentialActivityBean;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's promotions that applied to an order: one line per condition of each promotion.
 */
public class PreferentialRulesActivity extends BaseActivity {

    private ListView listView;

    /**
     * The raw list must hold PreferentialActivityBean objects, because initData iterates it as
     * that type.
     */
    public static void start(Activity activity, ArrayList rules) {
        Intent intent = new Intent(activity, PreferentialRulesActivity.class);
        intent.putParcelableArrayListExtra("rules", rules);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_primary;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.preferential_rules);
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    public void initData() {
        super.initData();
        ArrayList<PreferentialActivityBean> rules = getIntent().getParcelableArrayListExtra("rules");
        List<String> lines = new ArrayList<>();
        // A null list, a null rule or a null description list is skipped; two rules with ["a","b"]
        // and ["c"] give the three lines a, b, c.
        if (rules != null) {
            for (PreferentialActivityBean rule : rules) {
                if (rule != null && rule.getLimitDescList() != null) {
                    lines.addAll(rule.getLimitDescList());
                }
            }
        }
        // An empty result simply shows an empty list.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public void bindListener() {
    }
}
