/*
 * Extends ProductItem with its own copies of image, name, price and id, plus floor and module
 * indexes. Each setter for the shared fields writes this class's field and then the parent's
 * setter, so both copies hold the same value.
 */
package com.galrarel.qianbao.im.model.me;

import com.galrarel.qianbao.im.model.homepage.nodebean.ProductItem;
import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MeProductItem extends ProductItem implements Serializable {

    public String mainImg;
    public String spuName;
    public String viewPrice;
    public long id;
    public int floorIndex;
    public int moduleIndex;

    public int getFloorIndex() {
        return floorIndex;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setFloorIndex(int arg0) {
        this.floorIndex = arg0;
    }

    public void setId(long arg0) {
        this.id = arg0;
        // Without this call, code that reads the id through ProductItem would still see the old
        // value. Writing the public field directly skips this step.
        super.setId(arg0);
    }

    public void setMainImg(String arg0) {
        this.mainImg = arg0;
        super.setMainImg(arg0);
    }

    public void setModuleIndex(int arg0) {
        this.moduleIndex = arg0;
    }

    public void setSpuName(String arg0) {
        this.spuName = arg0;
        super.setSpuName(arg0);
    }

    public void setViewPrice(String arg0) {
        this.viewPrice = arg0;
        super.setViewPrice(arg0);
    }
}
