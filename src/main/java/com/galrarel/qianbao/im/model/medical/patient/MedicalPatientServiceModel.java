/*
 * Holds a patient's inquiry records, one Data per inquiry. Each names the doctor, department and
 * problem, the service bought and its price, status and time texts ready to show, and whether the
 * doctor was rewarded. Every getter returns its field unchanged, with no parsing or defaults.
 */
package com.galrarel.qianbao.im.model.medical.patient;

import com.galrarel.qianbao.im.model.medical.patient.MedicalPatientServiceModel.Data;
import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MedicalPatientServiceModel implements Serializable {

    /**
     * Null, not empty, when the source sends no list, since nothing initialises it.
     */
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }


    public static class Data implements Serializable {

        public String recordStatus;
        public String doctorUserId;
        public String problemId;
        /**
         * The only numeric field in Data; it reads 0 when absent, while the string fields read
         * null.
         */
        public int flag;
        public String problemDesc;
        public String patientStatusTrans;
        public String createTimeTrans;
        public String departmentName;
        public String doctorName;
        public String serviceType;
        /**
         * Kept as text, unlike the long servicePrice of PayInfoModel.Data, so code moving a price
         * between the two must convert it.
         */
        public String servicePrice;
        public String doctorId;
        /** "1" when the doctor was already rewarded for this inquiry. */
        public String isReward;

        public String getDoctorId() {
            return doctorId;
        }

        public String getIsReward() {
            return isReward;
        }

        public String getCreateTimeTrans() {
            return createTimeTrans;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorUserId() {
            return doctorUserId;
        }

        public int getFlag() {
            return flag;
        }

        public String getPatientStatusTrans() {
            return patientStatusTrans;
        }

        public String getProblemDesc() {
            return problemDesc;
        }

        public String getProblemId() {
            return problemId;
        }

        public String getRecordStatus() {
            return recordStatus;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getServiceType() {
            return serviceType;
        }
    }
}
