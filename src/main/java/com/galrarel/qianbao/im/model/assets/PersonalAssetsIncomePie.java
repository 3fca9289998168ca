/*
 * Converts a PersonalAssetsIncomePieNew into three MonthIncomeModel objects: the current month,
 * the previous month and two months back. The constructor copies year, month and five income
 * figures field by field, renaming them on the way (total becomes all, spreed becomes promotion,
 * sign becomes sign-in). The setters can later replace any of the three models.
 */
package com.galrarel.qianbao.im.model.assets;

public class PersonalAssetsIncomePie {

    /**
     * newData and its three month views must be non-null, or the constructor throws
     * NullPointerException at the first getter call on them. The source getters turn null strings
     * into "", so a missing value arrives here as "".
     */
    public PersonalAssetsIncomePie(PersonalAssetsIncomePieNew newData){
        // currentMonthView already exists here because field initializers run before the
        // constructor body, even though the field is declared at the bottom of the class. The
        // other two views start as null and are created below.
        currentMonthView.setYear(newData.getCurrentYear());
        currentMonthView.setMonth(newData.getCurrentMonth());
        currentMonthView.setAllReward(newData.getCurrentMonthView().getTotalProceed());
        currentMonthView.setOtherReward(newData.getCurrentMonthView().getOtherProceed());
        currentMonthView.setSignInReward(newData.getCurrentMonthView().getSignProceed());
        currentMonthView.setTaskReward(newData.getCurrentMonthView().getTaskProceed());
        currentMonthView.setPromotionReward(newData.getCurrentMonthView().getSpreedProceed());
        
        
        preMonthView = new MonthIncomeModel();
        preMonthView.setYear(newData.getPreMonthYear());
        preMonthView.setMonth(newData.getPreMonth());
        preMonthView.setAllReward(newData.getPreMonthView().getTotalProceed());
        preMonthView.setOtherReward(newData.getPreMonthView().getOtherProceed());
        preMonthView.setSignInReward(newData.getPreMonthView().getSignProceed());
        preMonthView.setTaskReward(newData.getPreMonthView().getTaskProceed());
        preMonthView.setPromotionReward(newData.getPreMonthView().getSpreedProceed());
        
        
        twoMonthAgoView = new MonthIncomeModel();
        twoMonthAgoView.setYear(newData.getTwoMonthYear());
        twoMonthAgoView.setMonth(newData.getTwoMonthAgo());
        twoMonthAgoView.setAllReward(newData.getTwoMonthAgoView().getTotalProceed());
        twoMonthAgoView.setOtherReward(newData.getTwoMonthAgoView().getOtherProceed());
        twoMonthAgoView.setSignInReward(newData.getTwoMonthAgoView().getSignProceed());
        twoMonthAgoView.setTaskReward(newData.getTwoMonthAgoView().getTaskProceed());
        twoMonthAgoView.setPromotionReward(newData.getTwoMonthAgoView().getSpreedProceed());
    }
    
    public MonthIncomeModel getCurrentMonthView() {
        return currentMonthView;
    }

    public void setCurrentMonthView(MonthIncomeModel currentMonthView) {
        this.currentMonthView = currentMonthView;
    }

    public MonthIncomeModel getPreMonthView() {
        return preMonthView;
    }

    public void setPreMonthView(MonthIncomeModel preMonthView) {
        this.preMonthView = preMonthView;
    }

    public MonthIncomeModel getTwoMonthAgoView() {
        return twoMonthAgoView;
    }

    public void setTwoMonthAgoView(MonthIncomeModel twoMonthAgoView) {
        this.twoMonthAgoView = twoMonthAgoView;
    }

    private MonthIncomeModel currentMonthView = new MonthIncomeModel();
    private MonthIncomeModel preMonthView;
    private MonthIncomeModel twoMonthAgoView;

}
