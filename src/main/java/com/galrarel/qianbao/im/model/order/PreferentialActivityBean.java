/*
 * Carries one promotion activity's ID, its PreferentialActivityInfo entries and its limit
 * description strings between Android components through a Parcel. writeToParcel writes a long, a
 * typed list and a string list, and the Parcel constructor reads them back in that same order.
 * CREATOR is the hook Android calls to rebuild instances and arrays.
 */
package com.galrarel.qianbao.im.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @文件 PreferentialActivityBean 用于记录活动信息
 */
public class PreferentialActivityBean implements Parcelable {

	private long activeId;// 活动ID
	private List<PreferentialActivityInfo> activeInfoList;
	private List<String> limitDescList; // 限额描述文本列表

	/**
	 * The reads must follow writeToParcel's order exactly; swapping any two would misalign every
	 * field after them.
	 */
	protected PreferentialActivityBean(Parcel in) {
		activeId = in.readLong();
		// Elements are rebuilt with PreferentialActivityInfo.CREATOR, which must read back what
		// writeTypedList wrote for each element.
		activeInfoList = in.createTypedArrayList(PreferentialActivityInfo.CREATOR);
		limitDescList = in.createStringArrayList();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(activeId);
		dest.writeTypedList(activeInfoList);
		dest.writeStringList(limitDescList);
	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PreferentialActivityBean> CREATOR = new Creator<PreferentialActivityBean>() {
		@Override
		public PreferentialActivityBean createFromParcel(Parcel in) {
			return new PreferentialActivityBean(in);
		}

		@Override
		public PreferentialActivityBean[] newArray(int size) {
			return new PreferentialActivityBean[size];
		}
	};

	public long getActiveId() {
		return activeId;
	}

	public List<PreferentialActivityInfo> getActiveInfoList() {
		return activeInfoList;
	}

	public List<String> getLimitDescList() {
		return limitDescList;
	}

}
