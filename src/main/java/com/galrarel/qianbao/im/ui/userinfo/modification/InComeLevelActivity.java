/*
 * Shows the consume-level string array as a single-choice list and returns the tapped entry to the
 * caller. start() launches the screen for a result and passes the current level in the "level"
 * extra. initViews() reads that extra and marks the matching entry as selected in the adapter.
 * bindListener() then attaches InComeLevelItemListener, which sends the chosen string back under
 * the same "level" key.
 */
package com.galrarel.qianbao.im.ui.userinfo.modification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.userinfo.OptionListAdapter;

public class InComeLevelActivity extends BaseActivity
{
    private String selectedLevel;
    /**
     * Package-visible so InComeLevelItemListener can read the tapped item from it.
     */
    ListView listView;

    public static void start(Activity activity, String level)
    {
        Intent intent = new Intent(activity, InComeLevelActivity.class);
        intent.putExtra("level", level);
        activity.startActivityForResult(intent, 3003);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.consumption_level);
    }

    @Override
    public void initViews(Context context, View view) {
        String[] items = getResources().getStringArray(R.array.consume_lever);
        selectedLevel = getIntent().getStringExtra("level");
        listView = (ListView) findViewById(R.id.listview);
        OptionListAdapter optionListAdapter = new OptionListAdapter(this, items);
        optionListAdapter.setSelectedValue(selectedLevel);
        listView.setAdapter(optionListAdapter);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(new InComeLevelItemListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_level;
    }
}
