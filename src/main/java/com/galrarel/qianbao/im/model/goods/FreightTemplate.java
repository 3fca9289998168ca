/*
 * Holds one freight template: its id, name, postage and a defaultTemp marker. It passes between
 * Android components as a Parcelable, where writeToParcel and CREATOR must use one field order,
 * and can be copied through clone. Two templates count as equal when their ids match.
 */
package com.galrarel.qianbao.im.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.math.BigDecimal;

/**
 * 物流
 *
 */
public class FreightTemplate extends QBDataModel implements Parcelable, Cloneable {
    
    int defaultTemp;
    
    String templateName;
    
    int postage;
    
    long id;
    
    public int getDefaultTemp() {
        return defaultTemp;
    }

    public void setDefaultTemp(int defaultTemp) {
        this.defaultTemp = defaultTemp;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getPostage() {
        return postage;
    }
    
    /**
     * Gives postage as a BigDecimal for arithmetic, e.g. a postage of 12 yields BigDecimal 12.
     */
    public BigDecimal getPostageBigDecimal() {
    	BigDecimal d = BigDecimal.ZERO;
    	try {
			d = new BigDecimal(postage);
		} catch (Exception e) {
			//ignore
		}
    	return d;
    }
    
    public void setPostage(int postage) {
        this.postage = postage;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeInt(defaultTemp);
        dest.writeLong(id);
        dest.writeString(templateName);
        dest.writeInt(postage);
    }
    
    public static final Creator<FreightTemplate> CREATOR = new Creator<FreightTemplate>() {
        
        @Override
        public FreightTemplate[] newArray(int size) {
            return new FreightTemplate[size];
        }
        
        @Override
        public FreightTemplate createFromParcel(Parcel source) {
            // Builds through the no-arg constructor and sets fields directly, in write order.
            FreightTemplate freightTemplate = new FreightTemplate();
            freightTemplate.defaultTemp = source.readInt();
            freightTemplate.id = source.readLong();
            freightTemplate.templateName = source.readString();
            freightTemplate.postage = source.readInt();
            return freightTemplate;
        }
    };
    
    @Override
    public boolean equals(Object o) {
       if(o == null){
           return false;
       }else if(o instanceof FreightTemplate){
           FreightTemplate f = (FreightTemplate)o;
           // Equal ids are enough for true; otherwise the superclass equals decides.
           if(id == f.getId()){
               return true;
           }
       }
        return super.equals(o);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
