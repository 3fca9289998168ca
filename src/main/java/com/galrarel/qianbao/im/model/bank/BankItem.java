/*
 * Holds one bank entry as plain mutable state. Through its data list it can also hold child
 * entries of the same type, so one object may be the root of a tree of any depth. It is
 * Serializable, and serializing it carries the child list along.
 */
package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;
import java.util.ArrayList;

public class BankItem implements Serializable {
	/**
	 * Fixed version id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 5879650388172576643L;
    private String id;
    private String logoUrl;
    private String name;
    private int category;
    /**
     * Child entries; null unless set, and setData keeps the passed list itself rather than a copy.
     */
    private ArrayList<BankItem> data;
    /**
     * An int flag rather than a boolean; no range of values is enforced here.
     */
    private int isNoCardPay;
	private boolean isLast;
	private int debitChannel;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<BankItem> getData() {
        return data;
    }

    public void setData(ArrayList<BankItem> data) {
        this.data = data;
    }

    public int getIsNoCardPay() {
        return isNoCardPay;
    }

    public void setIsNoCardPay(int isNoCardPay) {
        this.isNoCardPay = isNoCardPay;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

	/**
	 * Accessor pair named isLast and setLast, so bean-style tools see a boolean property called
	 * last.
	 */
	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public int getDebitChannel() {
		return debitChannel;
	}

	public void setDebitChannel(int debitChannel) {
		this.debitChannel = debitChannel;
	}
}
