/*
 * Pairs a product's display content with the action element to run for it. Content keeps name,
 * price, image and description as strings, with getters only.
 */
package com.galrarel.qianbao.im.model.homepage.homefloorbean;

import com.galrarel.qianbao.im.model.action.ActionElement;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HomeProductContentInfo implements Serializable {

    public Content content;
    /**
     * The fully qualified name is needed because the nested empty ActionElement shadows the import
     * by simple name within this class.
     */
    public com.galrarel.qianbao.im.model.action.ActionElement actionElement;

    public com.galrarel.qianbao.im.model.action.ActionElement getActionElement() {
        return actionElement;
    }

    public Content getContent() {
        return content;
    }


    /**
     * Has no fields; since it shadows the imported ActionElement, a bare ActionElement here means
     * this class.
     */
    public static class ActionElement implements Serializable {


    }

    public static class Content implements Serializable {
        private String name;
        /**
         * A String, so any price arithmetic must parse it first.
         */
        private String price;
        private String imgUrl;
        private String productDesc;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProductDesc() {
            return productDesc;
        }
    }
}
