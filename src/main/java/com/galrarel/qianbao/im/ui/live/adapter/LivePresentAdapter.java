/*
 * Backs a grid of gifts, where each cell shows an icon, a name and a price, and tapping a cell
 * toggles it as the selected gift. The selection lives in selectedPresent. PresentClickListener
 * updates it and then calls the OnPresentSelectedListener, and getView compares each bean with it
 * to draw the selected badge. A bean with gift id -1 is drawn as a greyed placeholder with no
 * click handling.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.ui.live.livemedia.GiftImageLoader;

import java.util.List;

public final class LivePresentAdapter extends BaseAdapter {
    private List<LivePresentBean> presents;
    private Context context;
    /**
     * Package-private so PresentClickListener can set it, and null means nothing is selected.
     * Changing it does not redraw any cell by itself; the badge follows on the next getView.
     */
    LivePresentBean selectedPresent;
    OnPresentSelectedListener selectListener;

    public void setSelectedPresent(LivePresentBean selectedPresent) {
        this.selectedPresent = selectedPresent;
    }

    public LivePresentAdapter(Context context, List<LivePresentBean> presents) {
        this.context = context;
        this.presents = presents;
    }

    @Override
    public int getCount() {
        return presents.size();
    }

    private LivePresentBean getPresent(int position) {
        return presents.get(position);
    }
    
    @Override
    public Object getItem(int position) {
        return getPresent(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PresentViewHolder holder;
        if (convertView == null) {
            // Inflates a cell only when there is none to recycle, and caches the found views in
            // its tag.
            holder = new PresentViewHolder(convertView = View.inflate(context, R.layout.live_item_present, null));
            convertView.setTag(holder);
        } else {
            holder = (PresentViewHolder)convertView.getTag();
        }
        
        final LivePresentBean bean = getPresent(position);
        if (bean.getGiftId() == -1) {
            // 占位礼物
            holder.ivPresent.setImageResource(R.drawable.sendgift_icon_zhanwei);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.live_txt_dgray));
            holder.tvName.setText("敬请期待");
            holder.tvBeanCount.setTextColor(context.getResources().getColor(R.color.live_txt_dgray));
            holder.tvBeanCount.setText("0");
            // Placeholders get no click listener; any listener left by a recycled real gift is cleared.
            convertView.setOnClickListener(null);
            // Clears the badge, which a recycled cell may still show from a selected or combo
            // gift.
            holder.ivSeries.setImageResource(R.color.transparent);
        } else {
            GiftImageLoader.loadPresentIcon(context, holder.ivPresent, bean);
            // Colours are reset to opaque white because a recycled cell may still carry the grey
            // placeholder colours.
            holder.tvName.setTextColor(0xffffffff);
            holder.tvName.setText(bean.getTitle());
            holder.tvBeanCount.setTextColor(0xffffffff);
            // The price text is the number with the unit suffix appended directly; for example, 10
            // becomes "10Q豆".
            holder.tvBeanCount.setText(bean.getPrice() + "Q豆");
            
            // Selection is tested with equals against selectedPresent, and while that is null no
            // cell matches.
            final boolean selected = selectedPresent != null && bean.equals(selectedPresent);
            
            // Badge priority: the selected icon comes first, then the combo icon when getIfCombo()
            // is 1, and otherwise transparent.
            holder.ivSeries.setImageResource(selected ? R.drawable.icon_live_choose : (bean.getIfCombo() == 1 ? R.drawable.icon_live_nonstop : R.color.transparent));
            
            // The selected flag is captured at bind time. A tap on this cell clears the selection
            // if the cell was drawn selected, and selects this bean otherwise.
            convertView.setOnClickListener(new PresentClickListener(this, selected, bean));
        }
        return convertView;
    }
    
    public void setOnPresentSelectedListener(OnPresentSelectedListener listener) {
        this.selectListener = listener;
    }
    
    public static interface OnPresentSelectedListener {
        void onPresentSelected(LivePresentBean bean);
    }
    
    public static final class PresentViewHolder {
        public View view;
        public ImageView ivPresent;
        public TextView tvName;
        public TextView tvBeanCount;
        public ImageView ivSeries;
        
        public PresentViewHolder(View view) {
            super();
            this.view = view;
            this.ivPresent = (ImageView)view.findViewById(R.id.iv_present);
            this.tvName = (TextView)view.findViewById(R.id.tv_name);
            this.tvBeanCount = (TextView)view.findViewById(R.id.tv_beancount);
            this.ivSeries = (ImageView)view.findViewById(R.id.iv_series);
        }
    }
}
