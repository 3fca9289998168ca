package com.galrarel.qianbao.im.model.medical.patient;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens: what paying for
 * one pending inquiry costs and what the user can pay with.
 */
public class PayInfoModel implements Serializable {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String doctorName;
        public long servicePrice;
        public String leftAmount;
        public String bqAmount;
        public String useableBqAmount;

        public String getDoctorName() {
            return doctorName;
        }

        public long getServicePrice() {
            return servicePrice;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public String getBqAmount() {
            return bqAmount;
        }

        public String getUseableBqAmount() {
            return useableBqAmount;
        }
    }
}
