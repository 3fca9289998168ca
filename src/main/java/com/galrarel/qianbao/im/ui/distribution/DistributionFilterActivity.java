/*
 * Shows three rows of single-select options, one row per filter enum, preselects them from the
 * intent and returns the choice to the caller with setResult. Type travels as its type value,
 * while cycle and charge travel as enum names; launch uses the same encoding, so a result can be
 * fed straight into the next launch. Each row's views are built in enum order, so a view's index
 * equals its constant's ordinal. reset and selectedIndex rely on the first constant of each enum,
 * all, being at index 0.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

/**
 * Filters the distribution hall by task type, settlement cycle and joining fee. The choice goes
 * back (request code 79) as "join_type", "join_cycle" and "join_charge".
 */
public class DistributionFilterActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult by launch; callers match the returned result
     * against it.
     */
    static final int REQUEST_CODE = 79;

    /**
     * Task types; the value is what the hall search sends.
     */
    public enum TypeFilter {
        /**
         * Each type value is a comma-separated list of codes, and all has the empty string.
         */
        all("全部", ""), type_distribution("分销", "0"), type_ad("广告", "1,2,3,4,5"), type_custom("定制", "6,7,8"),
        type_stock_right("股权", "9");

        final String title;
        final String typeValue;

        TypeFilter(String title, String typeValue) {
            this.title = title;
            this.typeValue = typeValue;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Matches on the type value, not the name; null or unknown input falls back to all, and so
         * does the empty string.
         */
        public static TypeFilter fromTypeValue(String value) {
            for (TypeFilter filter : values()) {
                if (filter.typeValue.equals(value)) {
                    return filter;
                }
            }
            return all;
        }
    }

    /**
     * Settlement cycle ranges in days; "all" switches the range off.
     */
    public enum CycleFilter {
        /**
         * Ranges are strings, and an empty end means open-ended; for example, over_30 means 31
         * days and up, and within_30 covers 8 to 30.
         */
        all("全部", "", ""), within_7("7天内", "1", "7"), within_30("8-30天", "8", "30"), over_30("30天以上", "31", "");

        final String title;
        final String rangeStart;
        final String rangeEnd;

        CycleFilter(String title, String rangeStart, String rangeEnd) {
            this.title = title;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        public String getSwitchValue() {
            return this == all ? "0" : "1";
        }

        public String getRangeStart() {
            return rangeStart;
        }

        public String getRangeEnd() {
            return rangeEnd;
        }

        /**
         * Matches the constant name as launch wrote it; null or unknown input gives all.
         */
        public static CycleFilter fromMaxValue(String value) {
            for (CycleFilter filter : values()) {
                if (filter.name().equals(value)) {
                    return filter;
                }
            }
            return all;
        }
    }

    /**
     * Joining fee ranges in yuan; "all" switches the range off.
     */
    public enum ChargeFilter {
        /**
         * free is the range 0 to 0, and over_100 starts at 100 with an open end.
         */
        all("全部", "", ""), free("免费", "0", "0"), within_100("100元以内", "0", "100"), over_100("100元以上", "100", "");

        final String title;
        final String rangeStart;
        final String rangeEnd;

        ChargeFilter(String title, String rangeStart, String rangeEnd) {
            this.title = title;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        public String getSwitchValue() {
            return this == all ? "0" : "1";
        }

        public String getRangeStart() {
            return rangeStart;
        }

        public String getRangeEnd() {
            return rangeEnd;
        }

        /**
         * Matches the constant name as launch wrote it; null or unknown input gives all.
         */
        public static ChargeFilter fromMaxValue(String value) {
            for (ChargeFilter filter : values()) {
                if (filter.name().equals(value)) {
                    return filter;
                }
            }
            return all;
        }
    }

    /**
     * Option views per row, indexed by enum ordinal.
     */
    private TextView[] typeViews;
    private TextView[] cycleViews;
    private TextView[] chargeViews;

    public static void launch(Activity activity, String sourceTag, TypeFilter type, CycleFilter cycle, ChargeFilter charge) {
        Intent intent = new Intent(activity, DistributionFilterActivity.class);
        intent.putExtra("source", sourceTag);
        // Type is sent as its value, while cycle and charge go by name, matching what each lookup
        // in initViews reads back.
        intent.putExtra("join_type", type.getTypeValue());
        intent.putExtra("join_cycle", cycle.name());
        intent.putExtra("join_charge", charge.name());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution_filter;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.distribution_filter_title);
    }

    @Override
    public void initViews(Context context, View view) {
        TypeFilter type = TypeFilter.fromTypeValue(getIntent().getStringExtra("join_type"));
        CycleFilter cycle = CycleFilter.fromMaxValue(getIntent().getStringExtra("join_cycle"));
        ChargeFilter charge = ChargeFilter.fromMaxValue(getIntent().getStringExtra("join_charge"));
        // The enum's ordinal picks the preselected view; this holds because rows are built and
        // labelled in values() order.
        typeViews = addOptions((LinearLayout) findViewById(R.id.filter_type), TypeFilter.values().length, type.ordinal());
        for (int i = 0; i < typeViews.length; i++) {
            typeViews[i].setText(TypeFilter.values()[i].title);
        }
        cycleViews = addOptions((LinearLayout) findViewById(R.id.filter_cycle), CycleFilter.values().length, cycle.ordinal());
        for (int i = 0; i < cycleViews.length; i++) {
            cycleViews[i].setText(CycleFilter.values()[i].title);
        }
        chargeViews = addOptions((LinearLayout) findViewById(R.id.filter_charge), ChargeFilter.values().length, charge.ordinal());
        for (int i = 0; i < chargeViews.length; i++) {
            chargeViews[i].setText(ChargeFilter.values()[i].title);
        }
    }

    private TextView[] addOptions(LinearLayout row, int count, int selected) {
        TextView[] views = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView option = new TextView(this);
            option.setGravity(Gravity.CENTER);
            option.setPadding(8, 16, 8, 16);
            option.setBackgroundResource(R.drawable.distribution_filter_option);
            // Width 0 with weight 1 splits the row evenly between the options; the padding is in
            // pixels.
            row.addView(option, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            views[i] = option;
        }
        // One listener instance gets the whole row's array, and every option in that row reports
        // to it.
        SingleSelectClickListener listener = new SingleSelectClickListener(this, views);
        for (TextView option : views) {
            option.setOnClickListener(listener);
        }
        // selected must be a valid index; the lookups in initViews ensure this by falling back to
        // all, at index 0.
        views[selected].setSelected(true);
        return views;
    }

    private static int selectedIndex(TextView[] views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i].isSelected()) {
                return i;
            }
        }
        // A row with nothing selected reads as index 0, which is all.
        return 0;
    }

    /**
     * Back to "all" for every filter.
     */
    final void reset() {
        // Index 0 is all in every enum, so each row selects it and clears the rest.
        for (TextView[] views : new TextView[][]{typeViews, cycleViews, chargeViews}) {
            for (int i = 0; i < views.length; i++) {
                views[i].setSelected(i == 0);
            }
        }
    }

    @Override
    public void bindListener() {
        findViewById(R.id.filter_reset).setOnClickListener(new FilterResetClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is what onOptionsItemSelected checks for the confirm action.
        MenuItem item = menu.add(Menu.NONE, 1, 1, R.string.button_ok);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            Intent data = new Intent();
            // Each selected index is mapped back through values(), so a row left without a
            // selection returns all.
            data.putExtra("join_type", TypeFilter.values()[selectedIndex(typeViews)].getTypeValue());
            data.putExtra("join_cycle", CycleFilter.values()[selectedIndex(cycleViews)].name());
            data.putExtra("join_charge", ChargeFilter.values()[selectedIndex(chargeViews)].name());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
