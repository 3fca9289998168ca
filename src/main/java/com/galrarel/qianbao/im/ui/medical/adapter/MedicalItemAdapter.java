/*
 * Lists service items, each row showing the problem description, a sex/age/creation-time line, a
 * fixed status drawable and a charge label. The adapter keeps its own list of rows: setItems
 * replaces them, addItems appends, and both notify the list. The displayType given at construction
 * sets the charge label for every row: 0 shows a green free label, any other value the formatted
 * service price per use in red.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class MedicalItemAdapter extends BaseAdapter {

    /**
     * Rows are copied into this list, so later changes to the structure of a caller's list do not
     * affect the adapter.
     */
    private List<MedicalItemModel> items = new ArrayList<MedicalItemModel>();
    private LayoutInflater inflater;
    private int displayType;
    private Context context;

    @Override
    public final Object getItem(int position) {
        return getModel(position);
    }

    public MedicalItemAdapter(Context context, int displayType){
        inflater = LayoutInflater.from(context);
        this.displayType = displayType;
        this.context = context;
    }

    public final void setItems(List<MedicalItemModel> list){
        items.clear();
        // A null list leaves the adapter empty and still notifies the view.
        if(list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void addItems(List<MedicalItemModel> list){
        if(list != null){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public final MedicalItemModel getModel(int position) {
        // Out-of-range positions give null instead of throwing.
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: the holder built at first inflation is stored as the view tag and
        // reused, so each bind must set every field again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.medical_my_service_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.patientInfo = (TextView) convertView.findViewById(R.id.patient_info);
            holder.status = (TextView) convertView.findViewById(R.id.status_tv);
            holder.charge = (TextView) convertView.findViewById(R.id.charge_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MedicalItemModel item = items.get(position);
        holder.title.setText(item.getProblemDesc());
        // Example: sex S, age 30 and creation text T give "S 30岁 T".
        StringBuffer buffer = new StringBuffer();
        buffer.append(item.getPatientSex() + " ");
        buffer.append(item.getPatientAge() + "岁 ");
        buffer.append(item.getCreateTimeTrans());
        holder.patientInfo.setText(buffer.toString());
        // The status drawable is the same for every row and is fetched from resources on each
        // bind.
        Drawable d = context.getResources().getDrawable(R.drawable.medical_status_to_medical);
        holder.status.setBackgroundDrawable(d);
        if(this.displayType == 0){
            holder.charge.setTextColor(0xFF37C4A1);
            holder.charge.setText("免费");
        }else{
            holder.charge.setTextColor(0xFFEF453B);
            String price = Utils.formatQBB2RMB(item.getServicePrice(), true, true, false);
            holder.charge.setText(price + "/次");
        }
        return convertView;
    }

    /**
     * Holds the row's four text views so binding skips findViewById after the first inflation.
     */
    private final class ViewHolder {
        public TextView title;
        public TextView patientInfo;
        public TextView status;
        public TextView charge;
    }
}
