/*
 * Binds consultation records to a timeline-style list, showing one placeholder row of its own view
 * type when there are none. Each data row fills in description, patient sex and age, price and a
 * status icon. It decides which date markers to show by comparing its date with the previous
 * record's, both parsed from createTime. A year divider appears only where the year drops from one
 * row to the next, which fits records ordered newest first.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.MedicalItemModel;
import com.galrarel.qianbao.im.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 问诊记录适配器
 */
public final class MedicalRecordAdapter extends BaseAdapter {

    /**
     * Separate view types let ListView recycle placeholder and data rows apart, so getView never
     * gets a convertView of the wrong layout.
     */
    private final int viewTypeEmpty = 0;

    private final int viewTypeData = 1;

    private final int viewTypeCount = viewTypeData + 1;

    /**
     * setRecords copies elements into this list rather than keeping the caller's list.
     */
    private List<MedicalItemModel> records = new ArrayList<MedicalItemModel>();

    /**
     * Parses createTime with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and returns
     * {year, month, day}, with the month made 1-based since Calendar.MONTH starts at 0. A string
     * that fails to parse yields {0, 0, 0}, so that row compares as year 0 against its neighbours.
     */
    private static int[] getDateParts(MedicalItemModel item) {
        int[] res;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(item.getCreateTime());
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(date.getTime());
            res = new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
        } catch (ParseException e) {
            e.printStackTrace();
            res = new int[] { 0, 0, 0 };
        }

        return res;
    }

    /**
     * Null or empty input leaves the list empty, which turns the list into the single placeholder
     * row.
     */
    public void setRecords(List<MedicalItemModel> items) {
        records.clear();
        if (items != null && items.size() > 0) {
            records.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Never returns 0, so the placeholder row shows when there are no records.
        return records.size() == 0 ? 1 : records.size();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether any record exists, not on position.
        return records.size() == 0 ? viewTypeEmpty : viewTypeData;
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    /**
     * Returns null for the placeholder row; otherwise position must be a valid index.
     */
    public MedicalItemModel getRecord(int position) {
        if (records.size() == 0) {
            return null;
        }

        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == viewTypeEmpty) {
            if (convertView == null) {
                // The placeholder needs no binding; a recycled placeholder view is returned as is.
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.cooya_record_detail_activty_list_empty_item, null, false);
            }
        } else {
            MedicalRecordViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.cooya_record_detail_activty_list_has_data_item, null);
                holder = new MedicalRecordViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MedicalRecordViewHolder) convertView.getTag();
            }

            // The previous record's date is parsed on every bind, so rows can be drawn in any
            // order without stored state.
            MedicalItemModel curModel = records.get(position);
            int[] curDate = getDateParts(curModel);
            int[] preDate = null;
            if (position > 0) {
                MedicalItemModel preModel = records.get(position - 1);
                preDate = getDateParts(preModel);
            }

            // Every marker starts hidden because a recycled row keeps the visibility from whatever
            // row it showed last.
            holder.yearView.setVisibility(View.GONE);
            holder.yearText.setVisibility(View.GONE);
            holder.shortHorizontalView.setVisibility(View.GONE);
            holder.grayCircleImage.setVisibility(View.GONE);
            holder.blueCircleImage.setVisibility(View.GONE);
            holder.monthText.setVisibility(View.GONE);
            holder.dayText.setVisibility(View.GONE);

            // 第一项，或与上一项同年而月日不同时，显示月日
            if (preDate == null || (preDate[0] == curDate[0] && (preDate[1] != curDate[1] || preDate[2] != curDate[2]))) {
                // Month and day show on the first row, or when the year matches the previous row
                // and the month or day differs; e.g. previous {Y, 3, 7} and current {Y, 3, 5} show
                // them, while a second record on the same day shows no marker.
                Context context = parent.getContext();

                holder.blueCircleImage.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams curParams = (RelativeLayout.LayoutParams) holder.blueCircleImage
                        .getLayoutParams();
                // The blue circle sits 20 dp down here and the year branch below sets 30 dp
                // instead; the params object is changed in place, so each branch that shows the
                // circle sets its own margin.
                curParams.setMargins(0, Utils.dpToPixel(context, 20), 0, 0);
                holder.monthText.setVisibility(View.VISIBLE);
                holder.dayText.setVisibility(View.VISIBLE);
            }

            // 上一项年份大于当前项时，显示年份分割
            if (preDate != null && preDate[0] > curDate[0]) {
                // Reached when the previous year is larger, e.g. previous Y + 1 and current Y: the
                // divider, both circles and the year text show, while month and day stay hidden
                // because the branch above needs equal years. A year that rises shows no date
                // marker at all.
                Context context = parent.getContext();
                holder.grayCircleImage.setVisibility(View.VISIBLE);

                holder.yearText.setVisibility(View.VISIBLE);
                holder.blueCircleImage.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams curParams = (RelativeLayout.LayoutParams) holder.blueCircleImage
                        .getLayoutParams();
                curParams.setMargins(0, Utils.dpToPixel(context, 30), 0, 0);
                holder.shortHorizontalView.setVisibility(View.VISIBLE);
                holder.yearView.setVisibility(View.VISIBLE);
            }

            holder.yearText.setText(curDate[0] + "");
            holder.monthText.setText(curDate[1] + "");
            holder.dayText.setText(curDate[2] + "");

            holder.describeText.setText(curModel.getProblemDesc());
            String patientInfo = curModel.getPatientSex() + " " + curModel.getPatientAge() + "岁";
            holder.patientInfoText.setText(patientInfo);

            String servicePrice = Utils.formatQBB2RMB(curModel.getServicePrice(), true, true, false);
            // Only the exact string "0" counts as free and shows 免费 in green; any other value
            // shows the formatted amount per visit in red.
            if ("0".equals(curModel.getServicePrice())) {
                holder.chargeText.setText("免费");
                holder.chargeText.setTextColor(0xff37c4a1);
            } else {
                holder.chargeText.setText(servicePrice + "/次");
                holder.chargeText.setTextColor(0xffef453b);
            }

            Drawable wait2Med = parent.getResources().getDrawable(R.drawable.medical_status_to_medical);
            Drawable medicaling = parent.getResources().getDrawable(R.drawable.medical_status_medical);
            Drawable wait2Eval = parent.getResources().getDrawable(R.drawable.medical_status_to_evaluate);
            Drawable evaluated = parent.getResources().getDrawable(R.drawable.medical_status_evaluated);

            String recordStatus = curModel.getRecordStatus();
            // Codes 1 and 6 share the waiting icon and 4 and 5 the evaluated icon; a null status
            // makes this String switch throw NullPointerException.
            switch (recordStatus) {
            case "1":
                // 待接诊
                holder.stateImage.setBackgroundDrawable(wait2Med);
                break;
            case "2":
                // 接诊中
                holder.stateImage.setBackgroundDrawable(medicaling);
                break;
            case "3":
                // 待评价
                holder.stateImage.setBackgroundDrawable(wait2Eval);
                break;
            case "4":
                // 已评价
                holder.stateImage.setBackgroundDrawable(evaluated);
                break;
            case "5":
                holder.stateImage.setBackgroundDrawable(evaluated);
                break;
            case "6":
                // 待接诊
                holder.stateImage.setBackgroundDrawable(wait2Med);
                break;
            default:
                break;
            }
        }

        return convertView;
    }

    /**
     * Holds a data row's child views, looked up once at inflation and kept in the row's tag for
     * reuse.
     */
    static final class MedicalRecordViewHolder {

        public TextView monthText;

        public TextView dayText;

        public View verticalLine;

        public View yearView;

        public View shortHorizontalView;

        public TextView yearText;

        public ImageView blueCircleImage;

        public ImageView grayCircleImage;

        public TextView describeText;

        public ImageView stateImage;

        public TextView patientInfoText;

        public TextView chargeText;

        public MedicalRecordViewHolder(View view) {
            monthText = (TextView) view.findViewById(R.id.month_tv);
            dayText = (TextView) view.findViewById(R.id.day_tv);
            verticalLine = view.findViewById(R.id.vertical_line);
            yearView = view.findViewById(R.id.year_view);
            shortHorizontalView = view.findViewById(R.id.short_horizontal_view);
            yearText = (TextView) view.findViewById(R.id.year_tv);
            blueCircleImage = (ImageView) view.findViewById(R.id.circle_blue_img);
            describeText = (TextView) view.findViewById(R.id.medical_describe_tv);
            stateImage = (ImageView) view.findViewById(R.id.medical_state_img);
            patientInfoText = (TextView) view.findViewById(R.id.medical_patient_info_tv);
            grayCircleImage = (ImageView) view.findViewById(R.id.circle_gray_img);
            chargeText = (TextView) view.findViewById(R.id.charge_tv);
        }

    }
}
