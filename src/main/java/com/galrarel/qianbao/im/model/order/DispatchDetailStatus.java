/*
 * Maps integer dispatch state codes 0 to 6 to enum constants, each carrying a text description.
 */
package com.galrarel.qianbao.im.model.order;

public enum DispatchDetailStatus {
    ON_THE_WAY(0, "在途"), TAKING_EXPRESS(1, "已揽件"), 
    TROUBLE(2, "疑难件"), SIGN(3, "签收成功"), DENG_SIGN(4, "退签"),
	DELIVERY(5, "正在派件"), RETURN(6, "退回");
    
    private int state;
    private String stateDescription;
    
    private DispatchDetailStatus(int state, String stateDescription) {
        this.state = state;
        this.stateDescription = stateDescription;
    }

	public final int getState() {
		return state;
	}

	public final String getStateDescription() {
		return stateDescription;
	}

    /**
     * Scans every constant for a matching code. Any unknown code, such as -1 or 7, falls back to
     * ON_THE_WAY instead of throwing, so getDescription always yields some description.
     */
    public static DispatchDetailStatus valueOf(int stateCode){
    	DispatchDetailStatus[] status = values();
    	for (DispatchDetailStatus type : status) {
    		if(type.state == stateCode){
    			return type;
    		}
		}
    	return ON_THE_WAY;
    }
    public static String getDescription(int state){
    	return valueOf(state).getStateDescription();
    }
	
}
