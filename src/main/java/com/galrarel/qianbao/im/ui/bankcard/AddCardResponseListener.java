/*
 * Handles the reply to an add-card upload. It first hides the waiting dialog, then branches on the
 * model's code: it opens the upload-success screen, shows one of three picture notices on the
 * activity, or toasts the server message. A null response or null data only hides the dialog.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.content.Intent;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.AddCardModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class AddCardResponseListener implements com.android.volley.Response.Listener {
    final AddBackCardBaseActivity activity;

    AddCardResponseListener(AddBackCardBaseActivity addBackCardBaseActivity) {
        this.activity = addBackCardBaseActivity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object result) {
        QBDataResponse qBDataResponse = (QBDataResponse) result;
        this.activity.hideWaitingDialog();
        if (!(qBDataResponse == null || qBDataResponse.getData() == null)) {
            AddCardModel addCardModel = (AddCardModel) qBDataResponse.getData();
            // Each listed code maps to one screen action and returns at once; any unlisted code
            // falls to the default branch, which shows the model's message as given.
            switch (addCardModel.getCode()) {
                case 10000:
                    this.activity.startActivity(new Intent(this.activity, AddBankUploadSuccessActivity.class));
                    return;
                case 14007:
                    AddBackCardBaseActivity.showAllPicNotice(this.activity);
                    return;
                case 14008:
                    AddBackCardBaseActivity.showIdCardPicNotice(this.activity);
                    return;
                case 14009:
                    AddBackCardBaseActivity.showCardPicNotice(this.activity);
                    return;
                default:
                    ShowUtils.showToast(addCardModel.getMessage());
                    return;
            }
        }
    }
}
