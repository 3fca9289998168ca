/*
 * Adapter for a list of services in which each row's button text and click action are chosen from
 * the item's price and subscribe status. An optional footer is added as a placeholder item and
 * rendered with a stored view. The click listener classes hold the adapter and read its listener
 * and cxt fields; listener is set from outside through setListener and may stay null.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.ui.subscribe.listener.SubscribeActionListener;
import com.galrarel.qianbao.im.ui.subscribe.router.SubscribeRouter;

public final class ServiceAdapter extends ItemListAdapter<ServiceinfoBean> {

    SubscribeActionListener listener;

    private View footerView;

    /**
     * Set only by showUnsubscribe and never cleared; rows that are already bound keep their state
     * until convert runs for them again.
     */
    private boolean unsubscribeVisible;

    public ServiceAdapter(RecyclerView rv) {
        super(rv, null, R.layout.layout_subscriber_item);
        // Tapping a row opens the column screen for its service.
        super.setOnItemClickListener(new ItemClickListener(this));
    }

    public void addFooter(View view) {
        // Stored before the placeholder is added, so onCreateViewHolder has the view when type 2
        // is first requested.
        footerView = view;
        // placeholder item of type 2, rendered with the footer view
        ServiceinfoBean serviceinfoBean = new ServiceinfoBean();
        serviceinfoBean.itemType = 2;
        serviceinfoBean.description = Integer.MIN_VALUE + 1 + "";
        addData(serviceinfoBean);
    }

    @Override
    public int getItemCount() {
        return  super.getItemCount();
    }

    /**
     * Type 2 marks the footer placeholder; a null item or any other item type gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        ServiceinfoBean item = getData(position);
        if (item != null && item.itemType == 2) {
            return 2;
        }
        return 0;
    }

    public void showUnsubscribe(){
        unsubscribeVisible = true;
    }

    @Override
    public void convert(ItemViewHolder holder, final ServiceinfoBean item, int position, boolean isScrolling) {
        // The footer placeholder has no fields to fill.
        if (getItemViewType(position) == 2) {
            return;
        }
        // The checks run in order. A zero price wins over any status, so a free item always shows
        // the detail text with SubscribeClickListener and no price; otherwise isTypeTwo is tested
        // before status 0.
        boolean isFree = item.price == 0;
        // Made visible first because holders are reused, so a row once bound as free would
        // otherwise keep its price hidden.
        holder.setVisibility(R.id.price_layout, View.VISIBLE);
        if (isFree) {
            holder.setVisibility(R.id.price_layout, View.GONE);
            holder.setSubscribeText(R.string.query_service_detail).setClickListener(R.id.subscribe_btn, new SubscribeClickListener(this,item));
        } else if (SubscribeRouter.isTypeTwo(item.subscribeStatus)) {
            holder.setSubscribeText(R.string.i_want_subscribe).setClickListener(R.id.subscribe_btn, new SubscriberClickListener(this,item));
        } else if (item.subscribeStatus == 0) {
            holder.setSubscribeText(R.string.upgrade_service).setClickListener(R.id.subscribe_btn, new UpgradeClickListener(this,item));
        } else {
            holder.setSubscribeText(R.string.query_service_detail).setClickListener(R.id.subscribe_btn, new DetailClickListener(this,item));
        }
        // Shown only after showUnsubscribe, and only for status 0 or a status that matches
        // isTypeOne. Both branches set the visibility for the same reuse reason.
        if (unsubscribeVisible && (item.subscribeStatus == 0 || SubscribeRouter.isTypeOne(item.subscribeStatus))) {
            holder.setVisibility(R.id.unsubscribe_btn, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.unsubscribe_btn, View.GONE);
        }
        // The price text appends the per-day unit to the output of formatPrice, and the
        // unsubscribe listener is attached even when its button is hidden.
        holder.setText(R.id.title, item.name)
        .setText(R.id.desc, item.description)
        .setText(R.id.text_price, SubscribeRouter.formatPrice(item.price) + "元/天")
        .setText(R.id.text_desc, item.taskinfo).setClickListener(R.id.unsubscribe_btn,new UnsubscribeClickListener(this,item));
    }

    @Override
    public com.galrarel.qianbao.im.ui.subscribe.adapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Requires addFooter to have run first, since the footer holder wraps the stored view.
        if (viewType == 2) {
            return new ItemViewHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setListener(SubscribeActionListener listener) {
        this.listener = listener;
    }
}
