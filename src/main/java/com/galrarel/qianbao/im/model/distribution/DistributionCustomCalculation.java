/*
 * Serializable holder for four calculated strings (rent, apr, penalty and rmbSubsidy), with
 * getters and setters that store and return them unchanged, null when unset.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

public class DistributionCustomCalculation implements Serializable{
    private static final long serialVersionUID = -7078142399553737705L;
    /**
     * Values stay as text; a caller that needs arithmetic has to parse them, for instance with
     * BigDecimal as DistributionAppointmentItem does for its subsidy.
     */
    private String rent;
    private String apr;
    private String penalty;
    private String rmbSubsidy;
    
    
    public String getRmbSubsidy() {
        return rmbSubsidy;
    }
    public void setRmbSubsidy(String rmbSubsidy) {
        this.rmbSubsidy = rmbSubsidy;
    }
    public String getPenalty() {
        return penalty;
    }
    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }
    public String getApr() {
        return apr;
    }
    public void setApr(String apr) {
        this.apr = apr;
    }
    public String getRent() {
        return rent;
    }
    public void setRent(String rent) {
        this.rent = rent;
    }
    
}
