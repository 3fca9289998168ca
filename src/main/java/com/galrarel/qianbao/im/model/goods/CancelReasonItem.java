/*
 * Holds one cancel reason as an id and a name, both defaulting to empty strings, plus a data list
 * of further reasons of the same type. It is Serializable, and equals decides identity by id and
 * name alone.
 */
package com.galrarel.qianbao.im.model.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CancelReasonItem extends QBDataModel implements Serializable{
	
	private String name = "";
	
	private String id = "";
	
	private ArrayList<CancelReasonItem> data = new ArrayList<CancelReasonItem>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<CancelReasonItem> getData() {
		return data;
	}

	public void setData(ArrayList<CancelReasonItem> data) {
		this.data = data;
	}

	@Override
	public boolean equals(Object obj) {
		// Starts true, so both the same-object case and a matching id and name fall through to
		// true; data is never compared.
		boolean equal = true;
		if(this == obj){
			equal = true;
		}else if(obj == null){
			equal = false;
		}else if( getClass() != obj.getClass()){
			equal = false;
		}else{
			CancelReasonItem other = (CancelReasonItem) obj;
			if( id == null ){
				if( other.id != null ){
					return false;
				}
			}else if( !id.equals(other.id)){
				return false;
			}
			if ( name == null ){
				if( other.name != null ){
					return false;
				}
			}else if( !name.equals(other.name)){
				return false;
			}
		}
		return equal;
	}
	
}
