/*
 * Binds patient profiles to a list, showing one placeholder row when there are none, and supports
 * a selection mode in which each row shows a delete icon in place of its arrow. selectProfile
 * moves a profile from the shown list into selectedProfiles; cancelSelection leaves the mode and
 * appends every selected profile back to the shown list. Each delete icon carries its row's
 * ProfileModel as its tag, so the listener passed to the constructor can tell which profile was
 * tapped.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例列表适配器
 */
public final class ProfileListAdapter extends BaseAdapter {
    /**
     * Two view types keep the placeholder and data layouts from being recycled into each other.
     */
    private final int viewTypeEmpty = 0;
    private final int viewTypeData = 1;
    private final int viewTypeCount = viewTypeData + 1;
    private List<ProfileModel> profiles = new ArrayList<ProfileModel>();
    /**
     * Profiles taken out by selectProfile; getSelectedProfiles returns this same list, so callers
     * see later changes to it.
     */
    private List<ProfileModel> selectedProfiles = new ArrayList<ProfileModel>();
    private boolean selectionMode = false;
    /**
     * One listener is shared by every delete icon.
     */
    private View.OnClickListener deleteClickListener = null;

    /**
     * 构造函数
     * 
     * @param deleteClickListener
     *            删除按钮的点击监听器
     */
    public ProfileListAdapter(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * 设置选中模式
     * 
     * @param enabled
     *            打开或关闭选中模式
     */
    public void setSelectionMode(boolean enabled) {
        // Turning the mode on is ignored while the list is empty. getCount is never 0 because of
        // the placeholder row, so the profile list itself is checked.
        if (selectionMode != enabled && (!enabled || profiles.size() > 0)) {
            selectionMode = enabled;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取是否为选中模式
     * 
     * @return 若打开，返回true；否则返回false
     */
    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * 设置病例，将会替换原有项
     * 
     * @param items
     *            病例列表
     */
    public void setProfiles(List<ProfileModel> items) {
        // selectedProfiles is left untouched, so profiles selected earlier stay out of the new
        // list until cancelSelection adds them back.
        profiles.clear();
        appendProfiles(items);
    }

    /**
     * 添加病例
     * 
     * @param items
     *            病例列表
     */
    private void appendProfiles(List<ProfileModel> items) {
        // Null or empty input adds nothing, but the list is still refreshed.
        if (items != null && items.size() > 0) {
            profiles.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * 选中指定病例，并将其移出列表
     * 
     * @param item
     *            病例
     */
    public void selectProfile(ProfileModel item) {
        // List.remove uses equals and removes only the first match; the item joins
        // selectedProfiles even if it was not in the list, and selection mode stays on when the
        // list becomes empty.
        selectedProfiles.add(item);
        profiles.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 获取已选中病例
     * 
     * @return 已选中病例列表，没有的话返回空的List<ProfileModel>。
     */
    public List<ProfileModel> getSelectedProfiles() {
        return selectedProfiles;
    }

    /**
     * 取消选中，已选中的病例重新加回列表
     */
    public void cancelSelection() {
        // Profiles return at the end, not at their old places: [A, B, C] with B selected shows [A,
        // C], and cancelling gives [A, C, B].
        selectionMode = false;

        if (selectedProfiles.size() > 0) {
            appendProfiles(selectedProfiles);
        }

        // Cleared only after appendProfiles has copied the elements back; clearing first would
        // drop them.
        selectedProfiles.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Never returns 0, so the placeholder row shows when the list is empty.
        return profiles.size() == 0 ? 1 : profiles.size();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return profiles.size() == 0 ? viewTypeEmpty : viewTypeData;
    }

    @Override
    public Object getItem(int position) {
        return getProfile(position);
    }

    /**
     * Returns null for the placeholder row.
     */
    public ProfileModel getProfile(int position) {
        if (profiles.size() == 0) {
            return null;
        }

        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 病例记录ViewHolder
     */
    static final class ProfileViewHolder {
        TextView nameText;
        TextView remarkText;
        TextView sexText;
        TextView ageText;
        TextView countText;
        ImageView arrowsImage;
        ImageView deleteImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == viewTypeEmpty) {
            // 缺省项
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cooya_record_manage_activty_list_empty_item,
                                                                               null, false);
            }
        } else {

            // 病例项
            ProfileViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.cooya_record_manage_activty_list_has_data_item, null, false);
                holder = new ProfileViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.remarkText = (TextView) convertView.findViewById(R.id.remark_text);
                holder.sexText = (TextView) convertView.findViewById(R.id.sex_text);
                holder.ageText = (TextView) convertView.findViewById(R.id.age_text);
                holder.countText = (TextView) convertView.findViewById(R.id.count_text);
                holder.arrowsImage = (ImageView) convertView.findViewById(R.id.arrows_image);
                holder.deleteImage = (ImageView) convertView.findViewById(R.id.delete_image);
                // The listener is attached once per inflated row; the tag set on each bind tells
                // it which profile a tap means.
                holder.deleteImage.setOnClickListener(deleteClickListener);

                convertView.setTag(holder);
            } else {
                holder = (ProfileViewHolder) convertView.getTag();
            }
            ProfileModel curDetail = profiles.get(position);
            holder.nameText.setText(curDetail.getName());

            if (!TextUtils.isEmpty(curDetail.getRemark())) {
                holder.remarkText.setText("（" + curDetail.getRemark() + "）");
            } else {
                // 复用的View不保留上一项的备注
                holder.remarkText.setText("");
            }

            holder.sexText.setText(curDetail.getSexTrans());
            holder.ageText.setText(curDetail.getAge() + "岁");
            holder.countText.setText(curDetail.getProblemCount() + "次");

            // Re-tagged on every bind so a recycled row's icon never refers to the profile it
            // showed before.
            holder.deleteImage.setTag(curDetail);

            // INVISIBLE keeps the hidden icon's space reserved in either mode.
            if (selectionMode) {
                holder.arrowsImage.setVisibility(View.INVISIBLE);
                holder.deleteImage.setVisibility(View.VISIBLE);
            } else {
                holder.arrowsImage.setVisibility(View.VISIBLE);
                holder.deleteImage.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }
}
