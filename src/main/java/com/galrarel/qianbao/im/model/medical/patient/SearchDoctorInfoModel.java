package com.galrarel.qianbao.im.model.medical.patient;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens: one page of a
 * doctor search, with the department the search was matched to.
 */
public class SearchDoctorInfoModel implements Serializable {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public List<DoctorBriefInfoModel.Data> doctorList;
        public int pageNum;
        public String firstDeptId;
        public String secDeptId;

        public List<DoctorBriefInfoModel.Data> getDoctorList() {
            return doctorList;
        }

        public int getPageNum() {
            return pageNum;
        }

        public String getFirstDeptId() {
            return firstDeptId;
        }

        public String getSecDeptId() {
            return secDeptId;
        }
    }
}
