/*
 * Read-only store record whose getters rename fields: id becomes getStoreId, userId getShopUserId,
 * name getStoreName, groupName getBussinessCategoryName, area getAreaName, dist getDistance and
 * facePic getShopIcon. The distance is kept as text.
 */
package com.galrarel.qianbao.im.model.o2o;

public class O2OStoreInfo {

    private long id;

    private long userId;

    private String name;

    private String facePic;

    private int perCapita;

    private String groupName;

    private String area;

    private String dist;

    private boolean closed;




    public long getStoreId(){
        return id;
    }

    public long getShopUserId(){
        return userId;
    }

    public String getStoreName(){
        return name;
    }

    public int getPerCapita(){
        return perCapita;
    }

    public String getBussinessCategoryName(){
        return groupName;
    }

    public String getAreaName(){
        return area;
    }

    public String getDistance(){
        return dist;
    }

    public String getShopIcon(){
        return facePic;
    }

    public boolean isClosed(){
        return closed;
    }

}
