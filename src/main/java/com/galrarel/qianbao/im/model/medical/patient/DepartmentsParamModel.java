package com.galrarel.qianbao.im.model.medical.patient;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class DepartmentsParamModel implements Serializable {

    public Object data;

    public Object getData() {
        return data;
    }


    public static class Data implements Serializable {

        public String name;
        public String id;

        public String getName() {
            return name;
        }

        public void setId(String arg0) {
            this.id = arg0;
        }

        public void setName(String arg0) {
            this.name = arg0;
        }
    }
}
