/*
 * Lets the user type in an action-bar search box to find a city and pick it from the list below.
 * The list is shown through CityAdapter over the shared cities list, which starts empty. Typing
 * goes to AssociateCitiesTextWatcher, the clear icon to AssociateCitiesClearListener and row taps
 * to AssociateCityItemClickListener, each built around this activity.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.o2o.search.CityAdapter;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有城市列表搜索页面
 */
public class O2OSearchAssociateCitiesActivity extends BaseActivity {


    /**
     * Package-private and given to the adapter as its data; it starts empty.
     */
    List<O2OSupportCity> cities = new ArrayList<O2OSupportCity>();
    CityAdapter cityAdapter;
    EditText searchEditText;
    View clearView;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener = new
            AssociateCityItemClickListener(this);
    private TextWatcher textWatcher = new AssociateCitiesTextWatcher(this);
    private View.OnClickListener clearClickListener = new AssociateCitiesClearListener(this);

    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, O2OSearchAssociateCitiesActivity.class);
        // Started for a result under request code 3902, so the caller receives whatever result
        // this screen sets.
        activity.startActivityForResult(intent, 3902);
    }

    @Override
    public void initViews(Context instance, View contentView) {
        ActionBar.LayoutParams layoutParams =
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        final View titleView =
                LayoutInflater.from(this).inflate(R.layout.aspectant_city_associate_search_title, null);
        mActionBar.setCustomView(titleView, layoutParams);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setTitle("");
        listView = (ListView) findViewById(R.id.list_view);
        searchEditText = (EditText) titleView.findViewById(R.id.search_edittext);
        // The search box uses the green cursor drawable.
        Utils.setEditCursor(searchEditText, R.drawable.cursor_green);
        clearView = titleView.findViewById(R.id.search_clear);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is created over the cities list while it is still empty.
        cityAdapter = new CityAdapter(this, cities);
        listView.setAdapter(cityAdapter);
    }

    @Override
    public void bindListener() {
        listView.setOnItemClickListener(itemClickListener);
        // The watcher is added rather than set, so it runs alongside any other watchers on the
        // field.
        searchEditText.addTextChangedListener(textWatcher);
        clearView.setOnClickListener(clearClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_primary;
    }

}
