/*
 * Subscription hall screen. The presenter's response replaces the whole list with the returned
 * services. Choosing upgrade on a row first shows a confirm dialog instead of opening the upgrade
 * screen, and confirming asks the presenter to upgrade that service.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import com.galrarel.qianbao.im.model.subscriber.ServiceinfoBean;
import com.galrarel.qianbao.im.model.subscriber.SubscriberServiceItem;
import com.galrarel.qianbao.im.ui.subscribe.dialog.SubscribeDialogs;
import com.galrarel.qianbao.im.ui.subscribe.presenter.HallPresenter;
import com.galrarel.qianbao.im.ui.subscribe.view.HallDataView;
import com.galrarel.qianbao.im.utils.dialog.AlertDialogUtils;

public class SubscriberHallFragment
        extends SubscribeListFragment<HallPresenter>
        implements HallDataView {


    public static SubscriberHallFragment newInstance() {
        return new SubscriberHallFragment();
    }


    @Override
    protected void requestData() {

        getPresenter().isViewAttached();
    }

    @Override
    public void getHallDataResponse(SubscriberServiceItem model) {
        // Unlike the subscriber screen, the hall takes a list, so every returned service becomes a
        // row.
        refreshData(model.data);
    }


    @Override
    protected void gotoUpgrade(final ServiceinfoBean bean) {
        SubscribeDialogs.getInstance().showUpgradeDialog(getActivity(), bean, new AlertDialogUtils.Callback() {
            @Override
            public void onClick() {

                getPresenter().upgradeService(getActivity(),bean.serviceid);

            }
        });
    }
}
