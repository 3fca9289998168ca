package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A branch (sub bank) of a bank; the sub bank list answer is one of these whose data holds the
 * branches.
 */
public class SubBankItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private ArrayList<SubBankItem> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SubBankItem> getData() {
        return data;
    }

    public void setData(ArrayList<SubBankItem> data) {
        this.data = data;
    }
}
