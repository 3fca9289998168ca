/*
 * Builds one row of the news list: an image loaded through a controller for the item's URL, plus
 * its title, publish time and click count. Rows are recycled through a holder kept in the view's
 * tag. The holder also keeps the bound item, so the item click listener can update that item's
 * count.
 */
package com.galrarel.qianbao.im.ui.cooya.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.base.adapter.BaseItemAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.NewsModel;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

public final class NewsListItemAdapter extends BaseItemAdapter {

    @Override
    protected final View getView(View view, ViewGroup parent, Object itemObject) {
        NewsModel.NewsItemModel model = (NewsModel.NewsItemModel) itemObject;

        ViewHolder holder;
        // A null view means a fresh row: it is inflated and its child views are looked up once. A
        // recycled row reuses the holder from its tag instead.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cooya_news_fragment_list_item, null, false);
            holder = new ViewHolder();
            holder.image = (SimpleDraweeView) view.findViewById(R.id.img);
            holder.title = (TextView) view.findViewById(R.id.title_text);
            holder.publicTime = (TextView) view.findViewById(R.id.public_time_text);
            holder.clickCount = (TextView) view.findViewById(R.id.click_count_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.model = model;

        holder.image.setController(FrescoImageControllerFactory.staticInstance(model.getImgUrl()));

        holder.title.setText(model.getName());
        holder.publicTime.setText(model.getPublicTime());
        // Appending an empty string turns the count into text, e.g. 12 becomes "12", and avoids
        // the setText overload that takes a resource id.
        holder.clickCount.setText(model.getClickCount() + "");
        return view;
    }

    public static final class ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView publicTime;
        public TextView clickCount;
        /**
         * Reassigned on every getView, so a recycled row never points at the item it showed
         * before.
         */
        public NewsModel.NewsItemModel model;
    }
}
