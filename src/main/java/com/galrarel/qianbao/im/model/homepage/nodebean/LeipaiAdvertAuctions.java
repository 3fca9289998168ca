/*
 * ArrayList of LeipaiAdvertElement, filled by copying the given list at construction. Passing null
 * makes the ArrayList copy constructor throw NullPointerException.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.ArrayList;
import java.util.List;

/**
 * @de 首页幸运拍AdvertAuctions
 */
public class LeipaiAdvertAuctions extends ArrayList<LeipaiAdvertElement> {
    public LeipaiAdvertAuctions(List<LeipaiAdvertElement> collection){
        super(collection);
    }
}
