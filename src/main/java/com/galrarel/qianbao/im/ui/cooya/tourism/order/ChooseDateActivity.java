/*
 * Builds a flat list of grid cells from the schedule months that CommitOrderActivity keeps in its
 * static field, then shows them in a seven-column grid through ChooseDateAdapter. A cell is a
 * month-title string, a PriceModel day, or null padding. Each month is padded so it starts and
 * ends on a row boundary. If the schedule has not been loaded when this screen opens, the cell
 * list stays empty.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.PriceModel;
import com.galrarel.qianbao.im.ui.cooya.model.TourismDateModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择日期: the ticket schedule loaded by CommitOrderActivity as a calendar, a week per row; a day
 * that can be booked hands its date and price back as the result.
 */
public class ChooseDateActivity extends BaseActivity {

    private static final String EXTRA_CHOSEN = "CHOSEN_DATE";
    /**
     * Number of grid columns; all padding is counted in multiples of this.
     */
    private static final int WEEK = 7;

    /**
     * Opened for a result with CommitOrderActivity's request code, so that screen's
     * onActivityResult receives the pick. The previous choice is passed along so the grid can mark
     * it.
     */
    public static void start(BaseActivity activity, String chosenDate) {
        Intent intent = new Intent(activity, ChooseDateActivity.class);
        intent.putExtra(EXTRA_CHOSEN, chosenDate);
        activity.startActivityForResult(intent, CommitOrderActivity.REQUEST_CHOOSE_DATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tourism_choose_date_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("选择日期");
        Calendar now = Calendar.getInstance();
        // Uses the same unpadded year-month-day form that each PriceModel date gets below;
        // Calendar months start at 0, hence the +1.
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        List<Object> cells = new ArrayList<Object>();
        String lastDate = null;
        if (CommitOrderActivity.sharedDates != null) {
            for (Object item : CommitOrderActivity.sharedDates) {
                TourismDateModel month = (TourismDateModel) item;
                // A month with no prices is skipped entirely, so no title row appears for it.
                if (month.getPriceList() == null || month.getPriceList().isEmpty()) {
                    continue;
                }
                // The month title fills a row of its own.
                cells.add(month.getYear() + "年" + month.getMonth() + "月");
                // Six nulls complete the title's row of seven.
                for (int i = 1; i < WEEK; i++) {
                    cells.add(null);
                }
                Calendar first = Calendar.getInstance();
                // One is subtracted because Calendar months are 0-based. The first priced day, not
                // day 1, sets the offset of the first week.
                first.set(month.getYear(), month.getMonth() - 1, month.getPriceList().get(0).getDay());
                // Adds one blank per weekday before that day. Sunday is 1, so a first day on
                // Wednesday (4) gets three blanks and lands in the fourth column.
                for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
                    cells.add(null);
                }
                for (PriceModel price : month.getPriceList()) {
                    // Builds the date from the month, so month 3, day 5 gives "<year>-3-5". Each
                    // day goes right after the previous cell, so the layout relies on the price
                    // list holding consecutive days.
                    price.setDate(month.getYear() + "-" + month.getMonth() + "-" + price.getDay());
                    cells.add(price);
                    // Ends as the date of the last day in the last non-empty month and is passed
                    // to the adapter.
                    lastDate = price.getDate();
                }
                // Pads the month's final week so the next title starts on a fresh row.
                while (cells.size() % WEEK != 0) {
                    cells.add(null);
                }
            }
        }
        // The adapter receives the previous choice (null when none was passed), today and the last
        // scheduled date alongside the cells.
        ChooseDateAdapter adapter = new ChooseDateAdapter(this, getIntent().getStringExtra(EXTRA_CHOSEN), today, lastDate);
        adapter.setData(cells);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.date_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, WEEK));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
    }
}
