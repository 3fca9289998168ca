/*
 * Lists people recommended by the user, or a single full-row state view when an item is a
 * MyRecommendError. An error item gets a newly inflated EmptyViewLayout whose reload button calls
 * the error's own listener, with a no-data or no-network state chosen by error type. A normal item
 * reuses a my_recommend_item row tagged with a ViewHolder. Avatars load through the context's
 * ImageFetcher, so the context must be a MyRecommendActivity or the cast throws.
 */
package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.recommend.MyRecommendError;
import com.galrarel.qianbao.im.model.recommend.MyRecommendPerson;
import com.galrarel.qianbao.im.ui.recommend.MyRecommendActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.EmptyViewLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class MyRecommendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<MyRecommendPerson> persons;
    private Context context;

    public MyRecommendAdapter(Context context, ArrayList<MyRecommendPerson> persons) {
        this.context = context;
        this.persons = persons;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must notify the
     * adapter for the list to redraw.
     */
    public void setPersons(ArrayList<MyRecommendPerson> persons) {
        this.persons = persons;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = null;
        MyRecommendPerson person = persons.get(position);

        // The incoming view is ignored for error rows: a new layout is inflated and returned
        // before any holder logic runs.
        if(person instanceof MyRecommendError) {
            MyRecommendError error = (MyRecommendError)person;
            int errorTips = error.getType();
            EmptyViewLayout empty = (EmptyViewLayout)inflater.inflate(R.layout.super_adapter_empty_view, null);
            convertView = empty;
            empty.setButtons("", "重新加载", error.getButtonClickListener());
            // Error types other than LIST_NO_DATA and LIST_NO_WIFI keep the layout's default
            // state, still with the reload button.
            if(errorTips == MyRecommendError.LIST_NO_DATA) {
                empty.setState(2, -1, "赶紧推荐好友，赚取收益吧");
            } else if (errorTips == MyRecommendError.LIST_NO_WIFI) {
                empty.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
            }
            return convertView;
        }
        
        
        ViewHolder holder = null;
        if (view == null) {
            convertView = inflater.inflate(R.layout.my_recommend_item, null);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.commont_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.msg_center_friend_name);
            holder.time = (TextView) convertView.findViewById(R.id.msg_center_msg_time);
            holder.lastMessage = (TextView) convertView.findViewById(R.id.msg_center_last_msg);
            holder.lastMoney = (TextView) convertView.findViewById(R.id.msg_center_last_money);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (ViewHolder) view.getTag();
            // This adapter gives an error view no holder tag, so a null tag here means a normal
            // row is inflated instead of reusing that view.
            if (holder == null) {
                convertView = inflater.inflate(R.layout.my_recommend_item, null);
                holder = new ViewHolder();
                holder.avatar = (ImageView) convertView.findViewById(R.id.commont_avatar);
                holder.name = (TextView) convertView.findViewById(R.id.msg_center_friend_name);
                holder.time = (TextView) convertView.findViewById(R.id.msg_center_msg_time);
                holder.lastMessage = (TextView) convertView.findViewById(R.id.msg_center_last_msg);
                holder.lastMoney = (TextView) convertView.findViewById(R.id.msg_center_last_money);
                convertView.setTag(holder);
            }
        }
        ((MyRecommendActivity) context).getImageFetcher().loadImage(persons.get(position).getAvatar(),
                holder.avatar, NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                        R.drawable.head));
        holder.name.setText(persons.get(position).getName());
        holder.time.setText(persons.get(position).getCreateTime());
        holder.lastMessage.setText(persons.get(position).getRecomendDetail());
        // The amount is wrapped in a BigDecimal, formatted by Utils.format and prefixed with a
        // plus sign.
        holder.lastMoney.setText("+" + Utils.format(new BigDecimal(persons.get(position).getAmount())));
        return convertView;
    }

    private final static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView lastMessage;
        TextView lastMoney;
    }
}
