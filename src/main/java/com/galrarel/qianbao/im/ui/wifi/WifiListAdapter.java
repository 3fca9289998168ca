/*
 * Backs the Wi-Fi list with one list built from two: spots available now come first, then nearby
 * ones. updateList copies both into the adapter's own list and records in headerCount how many
 * came first. getView uses that count to put a section title above the first row of each group,
 * and WifiItemClickListener uses it to tell the two groups apart. Rows reuse their views through a
 * ViewHolder kept in each view's tag.
 */
package com.galrarel.qianbao.im.ui.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 注意wifiList不能以引用的形式添加到该Adapter，要以对象值的传递
 */
public final class WifiListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter. Callers' lists are copied into it, so later changes to those lists do
     * not reach the rows until the next updateList.
     */
    private List<QBWifiInfo> wifiList = new ArrayList<QBWifiInfo>();
    private Context context;
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    // 记录列表头
    private int headerCount = 0;

    public WifiListAdapter(final Context context, final com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.context = context;
        this.imageFetcher = imageFetcher;
        inflater = LayoutInflater.from(context);
    }

    public final void updateList(final List<QBWifiInfo> wifiList, final List<QBWifiInfo> wifiCoverList) {
        this.wifiList.clear();
        // Both arguments must be non-null. For example, 2 cover and 5 nearby entries place cover
        // spots at positions 0 to 1 and nearby spots at 2 to 6.
        headerCount = wifiCoverList.size();
        this.wifiList.addAll(wifiCoverList);
        this.wifiList.addAll(wifiList);
        notifyDataSetChanged();
    }

    public final int getHeaderCount() {
        return headerCount;
    }

    @Override
    public final int getCount() {
        return wifiList.size();
    }

    @Override
    public final Object getItem(final int position) {
        return wifiList.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is just the position, so it only holds until the next updateList.
        return position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder vh = null;
        if (view == null) {
            view = inflater.inflate(R.layout.qb_wifi_item, null);
            vh = new ViewHolder();
            vh.image = (ImageView) view.findViewById(R.id.img_head);
            vh.nameText = (TextView) view.findViewById(R.id.tv_nick);
            vh.distanceText = (TextView) view.findViewById(R.id.tv_distance);
            vh.classifyText = (TextView) view.findViewById(R.id.tv_classify);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        QBWifiInfo wifiInfo = wifiList.get(position);

        vh.nameText.setText(wifiInfo.getWifiName());
        // Uses the same step rounding as the detail screen; at 1000 or more, the row also appends
        // getDesc().
        if (wifiInfo.getDistance() < 1000) {
            vh.distanceText.setText("距离" + (wifiInfo.getDistance() / 100 + 1)
                    * 100 + "米以内");
        } else {
            vh.distanceText.setText("距离" + (wifiInfo.getDistance() / 1000 + 1)
                    + "公里以内"
                    + "   " + wifiInfo.getDesc());
        }

        // 列表头与附近WIFI各显示一个分类标题
        if (position < headerCount && position == 0) {
            vh.classifyText.setVisibility(View.VISIBLE);
            vh.classifyText.setText("当前可用钱宝WIFI");
        } else if (headerCount == position) {
            vh.classifyText.setVisibility(View.VISIBLE);
            vh.classifyText.setText("附近钱宝WIFI");
        } else {
            // Hidden and cleared because a recycled view may still show a title from another row.
            vh.classifyText.setVisibility(View.GONE);
            vh.classifyText.setText("");
        }

        return view;
    }

    /**
     * Caches each row's child views so findViewById runs only when a row is first inflated.
     */
    static final class ViewHolder {
        ImageView image;
        TextView nameText;
        TextView distanceText;
        TextView classifyText;
    }

}
