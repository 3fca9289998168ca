/*
 * List adapter for the people attached to a gene order: every row uses one layout, a
 * PersonViewHolder caches its four text views, bindViewHolder fills in name, sex and birth date
 * from a PersonListBean, and onItemBound adds a 1-based sequence label.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.BaseListAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.GeneDetailModel;

public final class GeneDistributionAdapter extends BaseListAdapter {


    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view, int viewType) {
        return new PersonViewHolder(view);
    }

    @Override
    protected void onItemBound(int position, BaseListAdapter.ViewHolder viewHolder) {
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        super.onItemBound(position, holder);
        // Position is 0-based, so the first row reads 检测人1 and the fifth row reads 检测人5.
        holder.sortText.setText("检测人" + (position + 1));
    }

    @Override
    public void bindViewHolder(Object data, BaseListAdapter.ViewHolder viewHolder,
                               int position) {
        GeneDetailModel.Data.PersonListBean item = (GeneDetailModel.Data.PersonListBean) data;
        PersonViewHolder holder = (PersonViewHolder) viewHolder;
        holder.nameText.setText(item.getName());
        // Only sex code 1 maps to 男; 0, 2 or any other value falls through to 女.
        holder.sexText.setText(item.getSex() == 1 ? "男" : "女");
        holder.birthDateText.setText(item.getBirthDate());
    }

    @Override public int getViewType(int position) {
        // The same layout id is returned for every position, so all rows share a single view type.
        return R.layout.cooya_gene_distribution_people_list_item;
    }

    public static final class PersonViewHolder extends
            BaseListAdapter.ViewHolder<GeneDistributionAdapter> {
        TextView sortText;
        TextView nameText;
        TextView sexText;
        TextView birthDateText;

        /**
         * Looks up the four text views once, so binding a row only sets text and does no further
         * view searches.
         */
        public PersonViewHolder(View itemView) {
            sortText = (TextView) itemView.findViewById(R.id.sort_text);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            sexText = (TextView) itemView.findViewById(R.id.sex_text);
            birthDateText = (TextView) itemView.findViewById(R.id.birth_date_text);
        }
    }
}
