/*
 * Response model extending QBDataModel that gathers bank cards, a PettyAccount, a trade-password
 * flag, a CashConfig and a cash balance. It also has a data field of its own type, through which
 * the same payload can arrive one level down. Getters return fields as stored, so any of them may
 * be null, and setters keep the passed objects rather than copies.
 */
package com.galrarel.qianbao.im.model.bank;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class UserPaymentInfo extends QBDataModel implements Serializable {

    /**
     * Fixed version id; changing it breaks deserialization of instances stored earlier.
     */
    private static final long serialVersionUID = 2918286457309386710L;
    private ArrayList<BankCardItem> bankCards;
    private PettyAccount pettyAccount;
    /**
     * An int flag with no mapping to boolean here, unlike the validity getters of CashConfig.
     */
    private int hasTradePassword;
    private CashConfig cashConfig;
    private UserPaymentInfo data;
    /**
     * Kept as a String rather than a number, so callers must parse it before doing arithmetic.
     */
    private String cashBalance;
    public ArrayList<BankCardItem> getBankCards() {
        return bankCards;
    }
    
    public void setBankCards(ArrayList<BankCardItem> bankCards) {
        this.bankCards = bankCards;
    }
    
    public PettyAccount getPettyAccount() {
        return pettyAccount;
    }
    
    public void setPettyAccount(PettyAccount pettyAccount) {
        this.pettyAccount = pettyAccount;
    }
    
    public int getHasTradePassword() {
        return hasTradePassword;
    }
    
    public void setHasTradePassword(int hasTradePassword) {
        this.hasTradePassword = hasTradePassword;
    }
    
    public CashConfig getCashConfig() {
        return cashConfig;
    }
    
    public void setCashConfig(CashConfig cashConfig) {
        this.cashConfig = cashConfig;
    }
    
    public UserPaymentInfo getData() {
        return data;
    }
    
    public void setData(UserPaymentInfo data) {
        this.data = data;
    }

	/**
	 * @return the cashBalance
	 */
	public String getCashBalance() {
		return cashBalance;
	}

	/**
	 * @param cashBalance the cashBalance to set
	 */
	public void setCashBalance(String cashBalance) {
		this.cashBalance = cashBalance;
	}
    
}
