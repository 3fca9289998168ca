/*
 * Holds an int remark and a list of cities whose spelling fields generatePinyinIndexDatas fills.
 */
package com.galrarel.qianbao.im.model.o2o;

import java.util.List;

public class O2OCitiesData {

    private int citiesRemark;

    private List<O2OCityAssociateBaidu> allCites;

    public int getCitiesRemark() {
        return citiesRemark;
    }

    /**
     * Updates each city in place and returns that same list, or returns null when allCites is
     * null.
     */
    public List<O2OCityAssociateBaidu> generatePinyinIndexDatas() {
    	List<O2OCityAssociateBaidu> normalO2OCities = null;
    	if(allCites != null){
    		for (O2OCityAssociateBaidu city : allCites) {
    			city.generatePinyinIndex();
    		}
    		normalO2OCities = allCites;
    	}
        return normalO2OCities;
    }

}
