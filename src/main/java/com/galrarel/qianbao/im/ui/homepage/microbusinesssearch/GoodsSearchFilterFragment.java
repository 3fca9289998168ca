/*
 * Hosts a goods search with sort options and a screening form that share one container. initViews
 * adds the goods list and the form as child fragments, with the form hidden. bindListener attaches
 * one click listener per control, and those listeners reach back into this fragment's
 * package-private fields. A search starts with selectOrderByKeyword, and the form hands its
 * choices back through applyFilter; both hide the form and show the list.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.homepage.view.BidirectionalOrderIndicatorLayout;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.ManualToggleCheckBox;

import java.util.ArrayList;

import org.json.JSONObject;

public class GoodsSearchFilterFragment extends BaseFragment {

    ImageView displayModeSwitcher;
    ManualToggleCheckBox defaultOrderIndicator;
    ManualToggleCheckBox haohuoOrderIndicator;
    ManualToggleCheckBox salesVolumeOrderIndicator;
    BidirectionalOrderIndicatorLayout priceOrderIndicator;
    /**
     * Checked while the screening form is showing. The sort listeners read it to decide whether a
     * tap only closes the form.
     */
    ManualToggleCheckBox conditionalFilterIndicator;

    private View conditionalFilterLayout;

    MicroBusinessGoodsFragment goodsListFragment;
    GoodsScreeningFragment classifyFragment;

    /**
     * Set only by selectOrderByKeyword and passed to every sort reload, so a sort tap before the
     * first search reloads with null.
     */
    String keyword;

    private View.OnClickListener defaultOrderClickListener = new DefaultOrderClickListener(this);

    private View.OnClickListener haohuoOrderClickListener = new HaohuoOrderClickListener(this);

    private View.OnClickListener salesVolumeOrderClickListener = new SalesVolumeOrderClickListener(this);

    private View.OnClickListener priceOrderClickListener = new PriceOrderClickListener(this);

    private View.OnClickListener conditionalFilterClickListener = new ConditionalFilterClickListener(this);

    private View.OnClickListener displayModeClickListener = new DisplayModeClickListener(this);

    @Override
    public void initViews(Context context, View rootView) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        goodsListFragment = new MicroBusinessGoodsFragment();
        classifyFragment = new GoodsScreeningFragment();
        // The screening form, a child of this fragment, reports back to it through getParentFragment().
        ft.add(R.id.result_content, classifyFragment, GoodsScreeningFragment.class.getSimpleName());
        ft.add(R.id.result_content, goodsListFragment, MicroBusinessGoodsFragment.class.getSimpleName());
        ft.hide(classifyFragment);
        ft.commit();
        // Runs the add and hide at once, so both children are attached before any listener or
        // selectOrderByKeyword uses them.
        fm.executePendingTransactions();

        defaultOrderIndicator = (ManualToggleCheckBox)rootView.findViewById(R.id.default_order_indicator);
        haohuoOrderIndicator = (ManualToggleCheckBox)rootView.findViewById(R.id.haohuo_order_indicator);
        salesVolumeOrderIndicator = (ManualToggleCheckBox)rootView.findViewById(R.id.sales_volume_order_indicator);
        conditionalFilterIndicator = (ManualToggleCheckBox)rootView.findViewById(R.id.conditional_filter_indicator);
        priceOrderIndicator = (BidirectionalOrderIndicatorLayout)rootView.findViewById(R.id.price_order_indicator);
        displayModeSwitcher = (ImageView)rootView.findViewById(R.id.display_mode_switcher);
        conditionalFilterLayout = rootView.findViewById(R.id.conditional_filter_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.micro_busi_goods_search;
    }

    /**
     * Needs initViews to have run first. The filter listener is set on the whole filter layout
     * rather than on its indicator, so any tap in that area toggles the form.
     */
    @Override
    public void bindListener() {
        defaultOrderIndicator.setOnClickListener(defaultOrderClickListener);
        haohuoOrderIndicator.setOnClickListener(haohuoOrderClickListener);
        salesVolumeOrderIndicator.setOnClickListener(salesVolumeOrderClickListener);
        priceOrderIndicator.setOnClickListener(priceOrderClickListener);
        conditionalFilterLayout.setOnClickListener(conditionalFilterClickListener);
        displayModeSwitcher.setOnClickListener(displayModeClickListener);
    }

    /**
     * Starts a fresh keyword search. Default order becomes the only checked option and price
     * resets. The form is hidden and cleared before it receives the keyword through onResult, and
     * then the list searches the keyword.
     */
    public final void selectOrderByKeyword(@NonNull String keyword){
        this.keyword = keyword;
        defaultOrderIndicator.setChecked(true);
        haohuoOrderIndicator.setChecked(false);
        salesVolumeOrderIndicator.setChecked(false);
        conditionalFilterIndicator.setChecked(false);
        priceOrderIndicator.resetState();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(classifyFragment);
        ft.show(goodsListFragment);
        ft.commit();
        classifyFragment.resetForm();
        classifyFragment.onResult(keyword);
        goodsListFragment.searchWithKeyword(keyword);
    }

    /**
     * Closes the form and passes its condition, classifies and keyword to the list. Unlike
     * selectOrderByKeyword, it neither stores the keyword nor touches the sort indicators.
     */
    public final void applyFilter(JSONObject condition,ArrayList<String> selectedClassifies,String keyword){
        conditionalFilterIndicator.setChecked(false);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(classifyFragment);
        ft.show(goodsListFragment);
        ft.commit();
        goodsListFragment.search(condition,selectedClassifies,keyword);
    }
}
