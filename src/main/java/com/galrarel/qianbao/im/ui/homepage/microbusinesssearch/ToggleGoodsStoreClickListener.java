/*
 * Switches the result page between goods and store results in one fragment transaction. It flips
 * activity.searchType, relabels the selector, shows the matching fragment and hides the other.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;

/**
 * ClickListener implementation that will allow the user to toggle between goods and stores.
 *
 */
final class ToggleGoodsStoreClickListener implements View.OnClickListener {

    final MicroBusinessSearchResultActivity activity;

    ToggleGoodsStoreClickListener(MicroBusinessSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Only GOODS and STORE flip. Any other type, such as STUFF, matches no case, so an empty
        // transaction is committed and the page stays as it was.
        switch (activity.searchType) {
            case GOODS:
                activity.searchType = MicroBusinessSearchActivity.SearchType.STORE;
                activity.searchTypeSelector.setText(R.string.shop);
                // Both fragments stay added and are only shown or hidden, so each keeps its views
                // and results across toggles.
                transaction.show(activity.storeFragment);
                transaction.hide(activity.goodsFragment);
                break;
            case STORE:
                activity.searchType = MicroBusinessSearchActivity.SearchType.GOODS;
                activity.searchTypeSelector.setText(R.string.goods);
                transaction.show(activity.goodsFragment);
                transaction.hide(activity.storeFragment);
                break;
        }
        // The commit schedules the change on the main thread instead of applying it at once;
        // searchType and the label, though, are already updated.
        transaction.commit();
    }

}
