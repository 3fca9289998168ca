/*
 * A RecyclerView adapter for a date-picker grid that builds title rows and day cells from one
 * untyped list given to setData. Strings become title rows, while PriceModel entries and nulls
 * become day cells. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the item to fill the holder. Day cells mark today, highlight
 * the selected date and grey out days that cannot be sold. A click on a day cell returns its date
 * and price through DayClickListener.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.im.adapter.grid.ItemSpaceProvider;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.PriceModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class ChooseDateAdapter extends RecyclerView.Adapter implements ItemSpaceProvider {

    /**
     * Used to inflate layouts and read colours, and through DayClickListener to set the result and
     * finish the screen.
     */
    BaseActivity activity;
    private List dates;
    private String lastDate;
    /**
     * Compared against each PriceModel.getDate(). It may be null, in which case no cell is
     * highlighted.
     */
    private String selectedDate;
    /**
     * Compared by calling today.equals, so it must not be null once day cells are bound.
     */
    private String today;

    public ChooseDateAdapter(BaseActivity baseactivity, String chosen, String todayDate, String last) {
        activity = baseactivity;
        selectedDate = chosen;
        today = todayDate;
        lastDate = last;
    }

    public final int getItemCount() {
        // Returns zero until setData has been called with a list, so the grid starts out empty.
        return dates != null ? dates.size() : 0;
    }

    /**
     * Type 1 is a title row (String). Type 2 is a day cell and covers both PriceModel and null
     * entries. Any other object gets 0, which onCreateViewHolder also inflates as a day cell.
     */
    public final int getItemViewType(int i) {
        int viewType;
        if(dates.get(i) == null)
            viewType = 2;
        else
        if(dates.get(i) instanceof String)
            viewType = 1;
        else
        if(dates.get(i) instanceof PriceModel)
            viewType = 2;
        else
            viewType = 0;
        return viewType;
    }

    @Override
    public final int getSpanSize(int i) {
        // Returns 1 for every position, title rows included.
        return 1;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        // Every non-title item is cast to PriceModel, so the list may hold only Strings,
        // PriceModels and nulls.
        if(getItemViewType(i) == 1) {
            TitleViewHolder titleviewholder = (TitleViewHolder)viewholder;
            String s = (String)dates.get(i);
            if(s != null)
                titleviewholder.titleText.setText(s);
        } else {
            ((DayViewHolder)viewholder).bind((PriceModel)dates.get(i));
        }
    }

    /**
     * i is the value from getItemViewType. Type 1 inflates the title layout and any other type
     * inflates the day layout.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        Object obj;
        if(i == 1)
            obj = new TitleViewHolder(LayoutInflater.from(activity).inflate(com.galrarel.qianbao.R.layout.tourism_choose_date_title_item, viewgroup, false));
        else
            obj = new DayViewHolder(LayoutInflater.from(activity).inflate(com.galrarel.qianbao.R.layout.tourism_choose_date_day_item, viewgroup, false));
        return ((RecyclerView.ViewHolder) (obj));
    }

    /**
     * Does not call notifyDataSetChanged, so set the list before attaching the adapter or notify
     * afterwards.
     */
    public final void setData(List<Object> list) {
        dates = list;
    }

    private final class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            titleText = (TextView)view.findViewById(com.galrarel.qianbao.R.id.title_tv);
        }
    }


    final class DayViewHolder extends RecyclerView.ViewHolder {

        private TextView dayText;
        private View rootView;
        private TextView priceText;

        public DayViewHolder(View view) {
            super(view);
            dayText = (TextView)view.findViewById(com.galrarel.qianbao.R.id.day_tv);
            priceText = (TextView)view.findViewById(com.galrarel.qianbao.R.id.price_tv);
            rootView = view;
        }

        /**
         * Lets DayClickListener reach the adapter's activity from a holder.
         */
        final ChooseDateAdapter getOwnerAdapter() {
            return ChooseDateAdapter.this;
        }

        public final void bind(PriceModel pricemodel) {
            // A null entry becomes a blank white cell with no click. Clearing the listener stops a
            // recycled holder from keeping an earlier date's click.
            if(pricemodel == null) {
                dayText.setText("");
                priceText.setText("");
                rootView.setBackgroundColor(-1);
                rootView.setOnClickListener(null);
            } else {
                String s;
                // The price is shown only when it is positive, formatted by Utils.formatQBB2RMB
                // from its string form.
                if(pricemodel.getActualPrice() > 0)
                    priceText.setText(Utils.formatQBB2RMB((new StringBuilder()).append(pricemodel.getActualPrice()).toString(), false, true, false));
                else
                    priceText.setText("");
                s = (new StringBuilder()).append(pricemodel.getDay()).toString();
                // When the cell's date equals today, a fixed label replaces the day number.
                if(today.equals(pricemodel.getDate()))
                    s = "\u4eca\u5929";
                dayText.setText(s);
                // The selected date is painted green with white text whatever its sell flag or
                // price. setEnabled(true) clears any disabled state left over from recycling.
                if(selectedDate != null && selectedDate.equals(pricemodel.getDate())) {
                    rootView.setEnabled(true);
                    rootView.setBackgroundColor(activity.getResources().getColor(com.galrarel.qianbao.R.color.tourism_green_42be76));
                    dayText.setTextColor(Color.WHITE);
                    priceText.setTextColor(Color.WHITE);
                } else {
                    dayText.setTextColor(activity.getResources().getColor(com.galrarel.qianbao.R.color.doctor_text_gray_666));
                    priceText.setTextColor(activity.getResources().getColor(com.galrarel.qianbao.R.color.tourism_red_fe3824));
                    // A day with sellFlag 0 or price 0 loses its price text and gets a light grey
                    // background. Because the cell is disabled, the click listener set below does
                    // not fire on touch.
                    if(pricemodel.getSellFlag() == 0 || pricemodel.getActualPrice() == 0) {
                        priceText.setText("");
                        rootView.setEnabled(false);
                        rootView.setBackgroundColor(0xfff3f3f3);
                    } else {
                        rootView.setEnabled(true);
                        rootView.setBackgroundColor(-1);
                    }
                }
                // Every non-null cell gets a new listener bound to its own PriceModel.
                rootView.setOnClickListener(new DayClickListener(this, pricemodel));
            }
        }
    }

}
