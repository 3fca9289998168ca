/*
 * Special row type that extends MyRecommendPerson, so it can sit in the same list as real person
 * entries. It carries an int type code and the button listener that the list's empty view should
 * use. The two static codes tell "no network" apart from "no data".
 */
package com.galrarel.qianbao.im.model.recommend;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

public class MyRecommendError extends MyRecommendPerson{
    /**
     * Negative values, so they stay distinct from the default type of 0.
     */
    public static int LIST_NO_WIFI = -1;
    /**
     * Like LIST_NO_WIFI, this is neither final nor an enum, so comparisons read whatever value the
     * field holds at that moment.
     */
    public static int LIST_NO_DATA = -2;
    
    private int type;
    private EmptyViewLayout.ButtonClickListener buttonClickListener;

    public EmptyViewLayout.ButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public void setButtonClickListener(EmptyViewLayout.ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * Leaves type at 0 and the listener null, matching neither static code.
     */
    public MyRecommendError(){
    };
    
    public MyRecommendError(int type,EmptyViewLayout.ButtonClickListener listener){
        this.type = type;
        this.buttonClickListener = listener;
    }
}
