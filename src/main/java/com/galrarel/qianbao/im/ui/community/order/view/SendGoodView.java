/*
 * Shipping screen contract: receives an upload token, the send result, and a request to reset its
 * form.
 */
package com.galrarel.qianbao.im.ui.community.order.view;

import com.galrarel.qianbao.im.ui.community.order.beans.QiNiuToken;
import com.galrarel.qianbao.im.ui.community.order.beans.SendGoodItem;

/**
 * 发货
 */

public interface SendGoodView extends BaseView {

    void onSendTokenReceived(QiNiuToken result);

    void onSendGoodSuccess(SendGoodItem result);

    void resetForm();
}
