package com.galrarel.qianbao.im.model.medical.patient;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DepartmentsParamModel implements Serializable {

    public List<Data> data;

    public List<Data> getData() {
        return data;
    }


    public static class Data implements Serializable {

        public String name;
        public String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public void setId(String arg0) {
            this.id = arg0;
        }

        public void setName(String arg0) {
            this.name = arg0;
        }
    }
}
