/*
 * Builds and sends the delete request once the user confirms. It joins the selected patients' user
 * ids and posts them with the doctor id and flag 0 to the patient save endpoint.
 * MyPatientsDeleteResponseListener receives the reply and updates the list.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class MyPatientsDeleteConfirmListener implements CommonDialog.CommonDialogCallback {

    final MyPatientsDeleteClickListener parent;

    MyPatientsDeleteConfirmListener(MyPatientsDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        // Comma-separated ids of the selected patients; the leading comma is cut off below
        StringBuffer buffer = new StringBuffer();
        for (Integer key : this.parent.activity.selectedPatients.keySet()) {
            buffer.append("," + this.parent.activity.selectedPatients.get(Integer.valueOf(key.intValue())));
        }
        String url = ServerUrl.SERVER_VC_URL + "/api/qbdc/v2/doctor/patient/save.html";
        JSONObject params = new JSONObject();
        try {
            params.put("dcId", MedicalIndexActivity.doctorInfo.getId());
            // Example: for selections mapped to ids 12 and 34, the buffer holds ",12,34" and the
            // cut leaves "12,34". The order follows the map's key iteration.
            params.put("patientId", buffer.toString().substring(1));
            params.put("flag", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The selection map is left untouched here, because the success listener reads it again to
        // know which rows to remove.
        this.parent.activity.getDataFromServer(url, params, QBStringDataModel.class, new MyPatientsDeleteResponseListener(this), this.parent.activity.mErrorListener);
    }
}
