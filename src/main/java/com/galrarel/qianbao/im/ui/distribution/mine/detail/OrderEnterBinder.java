/*
 * Binds one order-entry row that shows model's order count and passes row taps, through
 * OrderEnterClickListener, to the OnOrderEnterClickListener given to setListener. The caller must
 * set the public model before the adapter asks for the count, because getItemCount calls
 * model.isNewTaskType(). That call returns 0 rows for new task types, hiding the entry, and 1
 * otherwise. bindViewHolder writes nothing while model is null.
 */
package com.galrarel.qianbao.im.ui.distribution.mine.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.databinder.DistriStatusBinderModel;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBindAdapter;
import com.galrarel.qianbao.im.views.recycleViewBinder.DataBinder;

public final class OrderEnterBinder extends DataBinder {
    public DistriStatusBinderModel model;
    OnOrderEnterClickListener listener;
    private Context context;

    public OrderEnterBinder(DataBindAdapter dataBindAdapter, Context context) {
        super(dataBindAdapter);
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.distribution_order_enter, parent, false);
        return new OrderEnterHolder(layout);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderEnterHolder orderEnterHolder = (OrderEnterHolder) holder;
        if (null != model) {
            // A new click listener is attached on each bind; it reads this binder's listener at
            // tap time.
            orderEnterHolder.rootView.setOnClickListener(new OrderEnterClickListener(this));

            // Joining with an empty string turns orderNum into text, so the CharSequence overload
            // of setText is used and not setText(int), which expects a resource id.
            orderEnterHolder.goodsNumTv.setText(model.orderNum + "");

        }
    }

    @Override
    public final int getItemCount() {
        // For example, a model whose isNewTaskType() is true yields 0, so no order-entry row is
        // created or bound.
        if (model.isNewTaskType()) {
            return 0;
        } else {
            return 1;
        }
    }

    public final void setListener(OnOrderEnterClickListener listener) {
        this.listener = listener;
    }

    public static interface OnOrderEnterClickListener {
        void onOrderEnterClick();
    }

    /**
     * Holds the clickable root and the order-count text, looked up once when the holder is
     * created.
     */
    static final class OrderEnterHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView goodsNumTv;

        public OrderEnterHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView.findViewById(R.id.root_view);
            goodsNumTv = (TextView) itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
