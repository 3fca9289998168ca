/*
 * Handles a pick in the tools row's dropdown list. The chosen item's id is written onto the
 * adapter and pushed to the index activity, then the popup closes.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.galrarel.qianbao.im.model.car.CarWashDistrictModel;

import java.util.List;

//区域列表项点击监听器
final class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    private CarWashAdapter.ToolsViewHolder holder;
    private List list;
    private PopupWindow popupWindow;

    DistrictItemClickListener(CarWashAdapter.ToolsViewHolder holder, List list, PopupWindow popupWindow) {
        this.holder = holder;
        this.list = list;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

        // With popupType 0 the id is stored as sortType and passed to setSortType. Any other
        // popupType stores it as districtId and passes its decimal text to setKeyword, so picking
        // the "全部" entry (id 0) sends "0".
        if (holder.popupType == 0) {
            holder.adapter.sortType = ((CarWashDistrictModel) list.get(index)).getDistrictId();
            ((CarWashIndexActivity) holder.adapter.context).setSortType(holder.adapter.sortType);
        } else {
            holder.adapter.districtId = ((CarWashDistrictModel) list.get(index)).getDistrictId();
            ((CarWashIndexActivity) holder.adapter.context).setKeyword("" + holder.adapter.districtId);
        }

        popupWindow.dismiss();
    }
}
