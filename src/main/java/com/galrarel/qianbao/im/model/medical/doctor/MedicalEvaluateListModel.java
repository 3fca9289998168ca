package com.galrarel.qianbao.im.model.medical.doctor;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MedicalEvaluateListModel extends QBDataModel {

    public MedicalEvaluateListModel data;
    public List<MedicalEvaluateModel> evaluateList;
    public String evaluateCount;

    public MedicalEvaluateListModel getData() {
        return data;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public List<MedicalEvaluateModel> getEvaluateList() {
        return evaluateList;
    }
}
