/*
 * Drives the car wash home list from one mixed List<Object> given to setData. Position decides the
 * row type: 0 is the package row, 1 the tools row, and later positions are merchant rows when the
 * item is a CarMerchantModel, else an empty placeholder. Each view holder keeps a reference to the
 * adapter, so the click listeners it creates can reach the shared context and the sortType and
 * districtId fields. The caller must put a List at positions 0 and 1, because onBindViewHolder
 * casts them without checking.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.car.CarMerchantModel;
import com.galrarel.qianbao.im.model.car.CarPackageModel;
import com.galrarel.qianbao.im.model.car.CarWashDistrictModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the car wash home: position 0 holds the package list, position 1 the district list
 * (the tools row: location, filter, search), then one row per merchant, or the string "empty".
 */
public class CarWashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PACKAGE = 0;
    private static final int TYPE_TOOLS = 1;
    private static final int TYPE_MERCHANT = 2;
    private static final int TYPE_EMPTY = 3;

    final BaseActivity context;
    private List<Object> data;
    /**
     * Starts at 1, which is the id given to the first sort option ("离我最近") in the filter popup.
     */
    int sortType = 1;
    int districtId;

    public CarWashAdapter(BaseActivity context) {
        this.context = context;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // With no data set yet, the list is empty, so getItemViewType and onBindViewHolder are
        // never called on a null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions are fixed by index, not by content, so the data list must always
        // begin with the package list and the district list.
        if (position == 0) {
            return TYPE_PACKAGE;
        }
        if (position == 1) {
            return TYPE_TOOLS;
        }
        // Anything that is not a merchant, such as a placeholder string, falls through to the
        // empty row.
        return data.get(position) instanceof CarMerchantModel ? TYPE_MERCHANT : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PACKAGE:
                return new CarPackageViewHolder(this, inflater.inflate(R.layout.car_wash_package_item, parent, false));
            case TYPE_TOOLS:
                return new ToolsViewHolder(this, inflater.inflate(R.layout.car_wash_tools_item, parent, false));
            case TYPE_MERCHANT:
                return new MerchantViewHolder(this, inflater.inflate(R.layout.car_wash_merchant_item, parent, false));
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.car_wash_empty_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows need no binding, so no branch handles EmptyViewHolder; the item at that
        // position is fetched but never used.
        Object item = data.get(position);
        if (holder instanceof CarPackageViewHolder) {
            ((CarPackageViewHolder) holder).bind((List) item);
        } else if (holder instanceof ToolsViewHolder) {
            ((ToolsViewHolder) holder).bind((List) item);
        } else if (holder instanceof MerchantViewHolder) {
            ((MerchantViewHolder) holder).bind((CarMerchantModel) item);
        }
    }

    /**
     * Holds only the inflated empty layout, which has nothing to bind.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class CarPackageViewHolder extends RecyclerView.ViewHolder {
        final CarWashAdapter adapter;
        @Bind(R.id.my_coupon_ll) LinearLayout mMyCouponLl;
        @Bind(R.id.car_wash_step_ll) LinearLayout mCarWashStepLl;
        @Bind(R.id.car_wash_icon0) ImageView mCarWashIcon0;
        @Bind(R.id.car_wash_text0) TextView mCarWashText0;
        @Bind(R.id.car_wash_price_tv0) TextView mCarWashPriceTv0;
        @Bind(R.id.car_wash_times_tv0) TextView mCarWashTimesTv0;
        @Bind(R.id.car_wash_icon1) ImageView mCarWashIcon1;
        @Bind(R.id.car_wash_text1) TextView mCarWashText1;
        @Bind(R.id.car_wash_price_tv1) TextView mCarWashPriceTv1;
        @Bind(R.id.car_wash_times_tv1) TextView mCarWashTimesTv1;
        @Bind(R.id.car_wash_icon2) ImageView mCarWashIcon2;
        @Bind(R.id.car_wash_text2) TextView mCarWashText2;
        @Bind(R.id.car_wash_price_tv2) TextView mCarWashPriceTv2;
        @Bind(R.id.car_wash_times_tv2) TextView mCarWashTimesTv2;
        @Bind(R.id.car_wash_icon3) ImageView mCarWashIcon3;
        @Bind(R.id.car_wash_text3) TextView mCarWashText3;
        @Bind(R.id.car_wash_price_tv3) TextView mCarWashPriceTv3;
        @Bind(R.id.car_wash_times_tv3) TextView mCarWashTimesTv3;
        @Bind(R.id.car_wash_icon4) ImageView mCarWashIcon4;
        @Bind(R.id.car_wash_text4) TextView mCarWashText4;
        @Bind(R.id.car_wash_price_tv4) TextView mCarWashPriceTv4;
        @Bind(R.id.car_wash_times_tv4) TextView mCarWashTimesTv4;
        @Bind(R.id.car_package_rl0) RelativeLayout mCarPackageRl0;
        @Bind(R.id.car_package_rl1) RelativeLayout mCarPackageRl1;
        @Bind(R.id.car_package_rl2) RelativeLayout mCarPackageRl2;
        @Bind(R.id.car_package_rl3) RelativeLayout mCarPackageRl3;
        @Bind(R.id.car_package_rl4) RelativeLayout mCarPackageRl4;

        CarPackageViewHolder(CarWashAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /** Shows up to five packages; slots without a package are hidden. */
        void bind(List packages) {
            // These four arrays line up by index: slot i, name i, price i and times i all belong
            // to package i.
            RelativeLayout[] slots = {mCarPackageRl0, mCarPackageRl1, mCarPackageRl2, mCarPackageRl3, mCarPackageRl4};
            TextView[] names = {mCarWashText0, mCarWashText1, mCarWashText2, mCarWashText3, mCarWashText4};
            TextView[] prices = {mCarWashPriceTv0, mCarWashPriceTv1, mCarWashPriceTv2, mCarWashPriceTv3, mCarWashPriceTv4};
            TextView[] times = {mCarWashTimesTv0, mCarWashTimesTv1, mCarWashTimesTv2, mCarWashTimesTv3, mCarWashTimesTv4};
            // One listener serves all five slots; it gets the whole package list rather than a
            // single package.
            CarPackageClickListener clickListener = new CarPackageClickListener(this, packages);
            for (int i = 0; i < slots.length; i++) {
                // Slots beyond the end of the list, or a null list, map to no package. For
                // example, three packages leave slots 3 and 4 hidden.
                CarPackageModel model = packages != null && i < packages.size() ? (CarPackageModel) packages.get(i) : null;
                // A package without a name is hidden too, so a visible slot always has text.
                if (model == null || model.getName() == null) {
                    // GONE rather than INVISIBLE, so hidden slots take no space in the layout.
                    slots[i].setVisibility(View.GONE);
                    continue;
                }
                // Visibility is set again on each bind, because a recycled holder may have hidden
                // this slot for a shorter list.
                slots[i].setVisibility(View.VISIBLE);
                names[i].setText(model.getName());
                prices[i].setText(Utils.formatQBB2RMB(String.valueOf(model.getPrice()), true, false, false));
                // A ticket count of 10 is shown as "10次".
                times[i].setText(model.getTicketNum() + "次");
                slots[i].setOnClickListener(clickListener);
            }
            ServiceClickListener serviceClickListener = new ServiceClickListener(this);
            mMyCouponLl.setOnClickListener(serviceClickListener);
            // The step view keeps the package list as its tag, so its click handler can read the
            // list back from the clicked view.
            mCarWashStepLl.setTag(packages);
            mCarWashStepLl.setOnClickListener(serviceClickListener);
        }
    }

    static class ToolsViewHolder extends RecyclerView.ViewHolder {
        final CarWashAdapter adapter;
        /** 0: the popup lists sort orders; otherwise it lists districts. */
        int popupType;
        @Bind(R.id.location_tv) TextView mLocationTv;
        @Bind(R.id.location_icon) CheckBox mLocationIcon;
        @Bind(R.id.filter_btn) CheckBox mFilterBtn;
        @Bind(R.id.search_btn) View mSearchBtn;

        /**
         * ButterKnife fills the location, filter and search fields from itemView.
         */
        ToolsViewHolder(CarWashAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Listeners are replaced on each bind, so a recycled tools row always opens popups with
         * the current district list.
         */
        void bind(final List districts) {
            mLocationTv.setOnClickListener(new LocationCheckClickListener(this));
            mLocationIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Only a change to checked opens the popup; unchecking does nothing here.
                    if (checked) {
                        // Type 1 marks a district popup for the item listener.
                        showPopup(button, 1, districts);
                    }
                }
            });
            mFilterBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    if (checked) {
                        // The three sort orders are wrapped as CarWashDistrictModel with ids 1 to
                        // 3, so the sort popup can reuse the same popup code and item listener as
                        // the districts.
                        List<CarWashDistrictModel> sorts = new ArrayList<CarWashDistrictModel>();
                        sorts.add(new CarWashDistrictModel(1, "离我最近"));
                        sorts.add(new CarWashDistrictModel(2, "评价最高"));
                        sorts.add(new CarWashDistrictModel(3, "销量最高"));
                        showPopup(button, 0, sorts);
                    }
                }
            });
            mSearchBtn.setOnClickListener(new SearchClickListener(this));
        }

        void showPopup(CompoundButton anchor, int type, List list) {
            // This is set before the popup is built, so the item click listener can tell a sort
            // choice from a district choice.
            popupType = type;
            ListView listView = new ListView(adapter.context);
            listView.setBackgroundColor(0xffffffff);
            // The list is copied into a new ArrayList, or an empty one when null, so the adapter
            // never works on the caller's list. Each row shows the toString of its item.
            listView.setAdapter(new ArrayAdapter<Object>(adapter.context, android.R.layout.simple_list_item_1,
                    list == null ? new ArrayList<Object>() : new ArrayList<Object>(list)));
            // The third argument makes the popup focusable, which lets it take touches and dismiss
            // on outside taps.
            PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // The item listener gets the original list, so a clicked position maps back to the
            // same model shown in the popup.
            listView.setOnItemClickListener(new DistrictItemClickListener(this, list, popupWindow));
            // The dismiss listener gets the checkbox that opened the popup, so closing the popup
            // can act on that button.
            popupWindow.setOnDismissListener(new PopupDismissListener(this, anchor));
            // The popup hangs below the whole tools row, not the checkbox, so both popups open in
            // the same place.
            popupWindow.showAsDropDown(itemView);
        }
    }

    static class MerchantViewHolder extends RecyclerView.ViewHolder {
        final CarWashAdapter adapter;
        @Bind(R.id.merchant_icon) ImageView mMerchantIcon;
        @Bind(R.id.merchant_name) TextView mMerchantName;
        @Bind(R.id.merchant_adds) TextView mMerchantAdds;
        @Bind(R.id.distance_tv) TextView mDistanceTv;
        @Bind(R.id.evaluate_amount_tv) TextView mEvaluateAmountTv;
        @Bind(R.id.sold_amount_tv) TextView mSoldAmountTv;

        /**
         * ButterKnife fills the merchant fields from itemView.
         */
        MerchantViewHolder(CarWashAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        void bind(CarMerchantModel merchant) {
            mMerchantName.setText(merchant.getEntName());
            mMerchantAdds.setText(merchant.getEntAddress());
            mDistanceTv.setText(merchant.getEntDistance());
            // A comment count of 12 is shown as "12条评价".
            mEvaluateAmountTv.setText(merchant.getCommentNum() + "条评价");
            // An order count of 30 is shown as "已售30".
            mSoldAmountTv.setText("已售" + merchant.getOrderNum());
            // A new listener is made on each bind, so a recycled row opens the merchant now shown
            // rather than an earlier one.
            itemView.setOnClickListener(new MerchantClickListener(this, merchant));
        }
    }
}
