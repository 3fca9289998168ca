/*
 * Lists the doctor's own consultation rows, each merged with the latest chat message for it.
 * Message data comes as a map keyed by problem id; applyMessageItems copies content, unread count,
 * time and head URL onto matching models. It runs when rows are set or added and when a new map
 * arrives, so either can come first. getView renders the patient name and avatar, description, a
 * sex/age/time line, a status badge from the record status code, the last message in a highlight
 * color when unread, and the price or a free label.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.model.medical.doctor.MsgItem;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MedicalSelfListAdapter extends BaseAdapter {
    private List<MedicalItemModel> items = new ArrayList<MedicalItemModel>();
    /**
     * Stays null until setMsgItems is called; the map is stored by reference.
     */
    private HashMap<String, MsgItem> msgItems = null;
    private LayoutInflater inflater;
    private BaseActivity activity;

    @Override
    public final Object getItem(int position) {
        return getModel(position);
    }

    public MedicalSelfListAdapter(BaseActivity activity){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    public final void setItems(List<MedicalItemModel> list){
        items.clear();
        // Merging runs before the rows are copied in, changing the passed models in place, so the
        // caller's list holds the same updated objects.
        applyMessageItems(list);
        if(list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void addItems(List<MedicalItemModel> list){
        applyMessageItems(list);
        if(list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true whenever both the list and the message map are non-empty, even if no key
     * matched; models without a matching problem id keep their previous message fields.
     */
    private boolean applyMessageItems(List<MedicalItemModel> list){
        boolean needRefresh = false;
        if (list != null && list.size() > 0) {
            HashMap<String, MsgItem> local = this.msgItems;
            if (local != null && local.size() > 0) {
                for (MedicalItemModel model : list) {
                    // Lookup uses the model's problem id, so the map must be keyed by that id.
                    MsgItem msgItem = local.get(model.getProblemId());
                    if (msgItem != null) {
                        model.setMsgContent(msgItem.content);
                        model.setMsgUnReadCount(msgItem.unReadCount);
                        model.setMsgTime(msgItem.time);
                        model.setIconUrl(msgItem.headUrl);
                    }
                }
                needRefresh = true;
            }
        }
        return needRefresh;
    }

    public final void setMsgItems(HashMap<String, MsgItem> msgItems){
        if(this.msgItems != null){
            this.msgItems.clear();
        }
        this.msgItems = msgItems;
        // Re-applies messages to the rows already held and notifies only when the merge ran, that
        // is when both rows and map are non-empty.
        boolean needRefresh = applyMessageItems(items);
        if (needRefresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public final MedicalItemModel getModel(int position) {
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Here the id is the row position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.medical_self_list_item, null);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.patientInfo = (TextView) convertView.findViewById(R.id.patient_info);
            holder.lastMessage = (TextView) convertView.findViewById(R.id.last_message_tv);
            holder.statusImg = (ImageView) convertView.findViewById(R.id.status_img);
            holder.userIcon = (RecyclingImageView) convertView.findViewById(R.id.user_icon);
            holder.statusText = (TextView) convertView.findViewById(R.id.status_text_tv);
            holder.lastMessageTime = (TextView) convertView.findViewById(R.id.last_message_time);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            // Set once at inflation because the recycled icon view keeps round mode.
            holder.userIcon.setRound(true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MedicalItemModel item = items.get(position);
        holder.userName.setText(item.getPatientName());
        // Loads the head URL from the message merge through the hosting activity's image fetcher,
        // with login_head_def passed as the default image.
        activity.getImageFetcher().loadImage(item.getIconUrl(), holder.userIcon, R.drawable.login_head_def);
        holder.title.setText(item.getProblemDesc());
        StringBuffer buffer = new StringBuffer();
        buffer.append(item.getPatientSex() + " ");
        buffer.append(item.getPatientAge() + "岁 ");
        buffer.append(item.getCreateTimeTrans());
        holder.patientInfo.setText(buffer.toString());
        String statusText = "";
        int bgResId = 0;
        int statusTextColor = 0xFFFFFFFF;
        // Status codes are strings: "2" and "6" both mean in consultation, "3" awaiting
        // evaluation, "4" evaluated. The status must not be null, since a string switch
        // dereferences it.
        switch (item.getRecordStatus()) {
        case "2":
        case "6":
            statusText = "接诊中";
            bgResId = R.drawable.medical_ing_icon;
            statusTextColor = 0xFF37C4A1;
            break;
        case "3":
            bgResId = R.drawable.medical_patient_edit;
            statusTextColor = 0xFF00AFE8;
            statusText = "待评价";
            break;
        case "4":
            bgResId = R.drawable.medical_evaluated_icon;
            statusTextColor = 0xFF999999;
            statusText = "已评价";
            break;
        }
        // With no match, the status image and text are cleared.
        if (bgResId > 0) {
            holder.statusImg.setBackgroundResource(bgResId);
            holder.statusText.setText(statusText);
            holder.statusText.setTextColor(statusTextColor);
        } else {
            // Both are reset because a recycled row may still show the previous row's badge.
            holder.statusImg.setBackgroundResource(0);
            holder.statusText.setText("");
        }

        /* 设置最近一条新消息 */
        if (TextUtils.isEmpty(item.getMsgContent())) {
            holder.lastMessage.setText("");
            holder.lastMessageTime.setText("");
        } else {
            holder.lastMessage.setText(item.getMsgContent());
            holder.lastMessageTime.setText(DateUtil.formatSnsDate(item.getMsgTime()));
        }
        // Any unread count above zero turns the message text to #FF3D00; zero or less gives
        // #9f9f9f.
        boolean isAdvice = item.getMsgUnReadCount() > 0;
        if (isAdvice) {
            holder.lastMessage.setTextColor(Color.parseColor("#FF3D00"));
        } else {
            holder.lastMessage.setTextColor(Color.parseColor("#9f9f9f"));
        }

        // The price is turned into a String and formatted; only a result of exactly "0" shows the
        // green free label, and any other, say "12", shows as "12/次" in red.
        String price = String.valueOf(item.getServicePrice());
        price = Utils.formatQBB2RMB(price, true, true, false);
        if ("0".equals(price)) {
            holder.priceText.setTextColor(0xFF37C4A1);
            holder.priceText.setText("免费");
        } else {
            holder.priceText.setTextColor(0xFFEF453B);
            holder.priceText.setText(price + "/次");
        }
        return convertView;
    }

    /**
     * Caches the row's nine views and is stored as the convertView tag.
     */
    private final class ViewHolder {
        public TextView userName;
        public TextView title;
        public TextView patientInfo;
        public TextView lastMessage;
        public TextView lastMessageTime;
        public TextView statusText;
        public TextView priceText;
        public ImageView statusImg;
        public RecyclingImageView userIcon;
    }
}
