/*
 * Wraps one answer for a patient's start page: data holds a doctor count, a list of departments,
 * each with a name and an icon URL, and a list of brief doctor entries. Nothing is initialised, so
 * data and both lists stay null when the source leaves them out, and doctorCount stays 0.
 */
package com.galrarel.qianbao.im.model.medical.patient;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class IndexInfoModel implements Serializable {

    public IndexInfoModel.Data data;

    public IndexInfoModel.Data getData() {
        return data;
    }


    public static class Data implements Serializable {

        public int doctorCount;
        public List<DepartmentModel> departmentList;
        /**
         * Elements are DoctorBriefInfoModel.Data, the same element type as the doctor list in
         * SearchDoctorInfoModel.
         */
        public List<DoctorBriefInfoModel.Data> doctorList;

        public List<DepartmentModel> getDepartmentList() {
            return departmentList;
        }

        public int getDoctorCount() {
            return doctorCount;
        }

        public List<DoctorBriefInfoModel.Data> getDoctorList() {
            return doctorList;
        }
    }

    public static class DepartmentModel implements Serializable {

        public String deptIconUrl;
        public String deptName;

        public String getDeptIconUrl() {
            return deptIconUrl;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
