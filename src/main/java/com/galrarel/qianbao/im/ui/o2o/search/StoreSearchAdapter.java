/*
 * Binds a list of O2OStoreInfo records into RecyclerView rows and opens O2OStoreDetailHtmlActivity
 * for a tapped store. StoreHolder looks up its six views once. onBindViewHolder fills them from
 * the store at that position and replaces the row's click listener, so a tap reaches the store now
 * shown. The Activity is used for inflating, for string lookup and for starting the detail page.
 */
package com.galrarel.qianbao.im.ui.o2o.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.o2o.O2OStoreInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.o2o.O2OStoreDetailHtmlActivity;

import java.util.List;

/**
 * Stores found near the user: name, category, area, price per person and distance. A tap opens the
 * store's page.
 */
public final class StoreSearchAdapter extends RecyclerView.Adapter<StoreSearchAdapter.StoreHolder> {

    private final Activity activity;
    private final List<O2OStoreInfo> stores;

    public StoreSearchAdapter(Activity activity, List<O2OStoreInfo> stores) {
        this.activity = activity;
        this.stores = stores;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(activity).inflate(R.layout.o2o_store_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {
        final O2OStoreInfo store = stores.get(position);
        holder.name.setText(store.getStoreName());
        holder.category.setText(store.getBussinessCategoryName());
        holder.area.setText(store.getAreaName());
        // The price is passed as the format argument of the o2o_per_capita string resource.
        holder.perCapita.setText(activity.getString(R.string.o2o_per_capita, store.getPerCapita()));
        holder.distance.setText(store.getDistance());
        // GONE rather than INVISIBLE frees the badge's space for open stores. Both branches are
        // needed because holders are reused.
        holder.closed.setVisibility(store.isClosed() ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled row never opens the store it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, O2OStoreDetailHtmlActivity.class);
                // The address is the detail URL plus a storeId query; for example, store id 42
                // gives RAW_URL_NEARBY_O2OSTORE_DETAIL followed by "?storeId=42".
                intent.putExtra("url", ServerUrl.RAW_URL_NEARBY_O2OSTORE_DETAIL + "?storeId=" + store.getStoreId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    /**
     * Caches the row's views when the holder is created, so binding needs no findViewById calls.
     */
    static final class StoreHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView category;
        final TextView area;
        final TextView perCapita;
        final TextView distance;
        final View closed;

        StoreHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.store_name);
            category = (TextView) itemView.findViewById(R.id.store_category);
            area = (TextView) itemView.findViewById(R.id.store_area);
            perCapita = (TextView) itemView.findViewById(R.id.store_per_capita);
            distance = (TextView) itemView.findViewById(R.id.store_distance);
            closed = itemView.findViewById(R.id.store_closed);
        }
    }
}
