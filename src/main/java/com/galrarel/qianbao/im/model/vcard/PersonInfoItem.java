/*
 * Profile record for a user, filled from JSON through Gson's SerializedName mappings and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle
 * the same fields in the same order, so the two must be edited together. equals compares only
 * profile text and list fields, using isEquals so that null and empty strings match. clone copies
 * fields into a new instance with its own list copies. getDisplayName picks the name to show from
 * remark, nickname and phone.
 */
package com.galrarel.qianbao.im.model.vcard;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoItem implements Parcelable {

	public static final String SEX_M = "M";
	public static final String SEX_F = "F";
	public int id = 0;
	public boolean completed = false;
	public String userId;
	/**
	 * Gson maps the JSON key avatarPic onto this field; fields without an annotation use their own
	 * names as JSON keys.
	 */
	@SerializedName("avatarPic")
	public String avatarUrl;
	@SerializedName("avatarPic300")
	public String avatarPic300;
	/**
	 * avatar is never written to the parcel, so it is null after createFromParcel, while clone
	 * shares the same Bitmap reference with the copy.
	 */
	public Bitmap avatar = null;
	public String avataStatus;
	public String uploadAvataTime;
	@SerializedName("nickName")
	public String nickName;
	public String sex;
	@SerializedName("phoneNum")
	public String phone;
	public String age;
	public String birthday;
	public String year, month, day;
	public String realName;
	@SerializedName("signature")
	public String selfIntroduction;
	@SerializedName("incomeLevel")
	public String shouRuShuiPing;
	public String email;
	@SerializedName("frequentPlaces")
	public ArrayList<String> frequentedPlace;
	@SerializedName("birthlandCity")
	public String homePlaceCity;
	@SerializedName("birthlandPro")
	public String homePlaceProvince;
	public String homeRegisterTime;
	public String homeQQAccount;
	@SerializedName("locationCity")
	public String locationPlaceCity;
	@SerializedName("locationPro")
	public String locationPlaceProvince;
	@SerializedName("consumeHabits")
	public ArrayList<String> xiaoFeiPianHao;
	@SerializedName("alias")
	public String remarkName;
	public String balance;
	public long limitCash;
	public String userName;
	public String pinYinName;
	public int unFinishedTaskCount;
	public boolean signInState;
	public boolean isAuthenticated;
	@SerializedName("background")
	public int backgroundImgId;
	public boolean isFriend;
	public boolean inBlackList;
	public int visitorCount;
	public int photosCount;
	public String visitorAvatar;
	/**
	 * success and message are private with accessors and, like id, avatarPic300, userName and
	 * pinYinName, are not written to the parcel, so they keep their defaults after unparcelling.
	 */
	private boolean success;
	private String message;
	/**
	 * Rebuilds an item by reading values in exactly the order writeToParcel writes them; booleans
	 * come back from ints where 1 means true and any other value means false.
	 */
	public static final Parcelable.Creator<PersonInfoItem> CREATOR = new Parcelable.Creator<PersonInfoItem>() {

		@Override
		public PersonInfoItem[] newArray(int size) {
			return new PersonInfoItem[size];
		}

		@Override
		public PersonInfoItem createFromParcel(Parcel source) {
			PersonInfoItem personInfoItem = new PersonInfoItem();
			personInfoItem.completed = (source.readInt() == 1);
			personInfoItem.userId = source.readString();
			personInfoItem.avatarUrl = source.readString();
			personInfoItem.avataStatus = source.readString();
			personInfoItem.uploadAvataTime = source.readString();
			personInfoItem.nickName = source.readString();
			personInfoItem.sex = source.readString();
			personInfoItem.phone = source.readString();
			personInfoItem.age = source.readString();
			personInfoItem.birthday = source.readString();
			personInfoItem.year = source.readString();
			personInfoItem.month = source.readString();
			personInfoItem.day = source.readString();
			personInfoItem.realName = source.readString();
			personInfoItem.selfIntroduction = source.readString();
			personInfoItem.shouRuShuiPing = source.readString();
			personInfoItem.email = source.readString();
			// readList fills a fresh ArrayList, so the cast below holds; a null list written by
			// writeToParcel arrives here as an empty list rather than null.
			List<String> frequentedPlace = new ArrayList<String>();
			source.readList(frequentedPlace, null);
			personInfoItem.frequentedPlace = (ArrayList<String>) frequentedPlace;
			personInfoItem.homePlaceCity = source.readString();
			personInfoItem.homePlaceProvince = source.readString();
			personInfoItem.homeRegisterTime = source.readString();
			personInfoItem.homeQQAccount = source.readString();
			personInfoItem.locationPlaceCity = source.readString();
			personInfoItem.locationPlaceProvince = source.readString();
			List<String> xiaoFeiPianHao = new ArrayList<String>();
			source.readList(xiaoFeiPianHao, null);
			personInfoItem.xiaoFeiPianHao = (ArrayList<String>) xiaoFeiPianHao;
			personInfoItem.remarkName = source.readString();
			personInfoItem.balance = source.readString();
			// limitCash is the only long in the stream; reading it with readInt would shift every
			// value after it.
			personInfoItem.limitCash = source.readLong();
			personInfoItem.unFinishedTaskCount = source.readInt();
			personInfoItem.signInState = source.readInt() == 1;
			personInfoItem.isAuthenticated = source.readInt() == 1;
			personInfoItem.backgroundImgId = source.readInt();
			personInfoItem.isFriend = source.readInt() == 1;
			personInfoItem.inBlackList = source.readInt() == 1;
			personInfoItem.visitorCount = source.readInt();
			personInfoItem.photosCount = source.readInt();
			personInfoItem.visitorAvatar = source.readString();
			return personInfoItem;
		}
	};

	@Override
	public boolean equals(Object obj) {
		boolean isEquals = false;
		if (obj != null) {
			PersonInfoItem o = (PersonInfoItem) obj;
			// Replaces null lists with empty ones on both this object and the argument before
			// comparing, so a null list matches an empty one; both objects are changed as a side
			// effect.
			if (o.frequentedPlace == null) {
				o.frequentedPlace = new ArrayList<String>();
			}
			if (o.xiaoFeiPianHao == null) {
				o.xiaoFeiPianHao = new ArrayList<String>();
			}
			if (frequentedPlace == null) {
				frequentedPlace = new ArrayList<String>();
			}
			if (xiaoFeiPianHao == null) {
				xiaoFeiPianHao = new ArrayList<String>();
			}
			// Lists compare element by element in order, so a list holding a then b differs from
			// one holding b then a.
			if (isEquals(o.birthday, birthday) && isEquals(o.locationPlaceCity, locationPlaceCity) && isEquals(o.locationPlaceProvince, locationPlaceProvince)
					&& isEquals(o.selfIntroduction, selfIntroduction) && isEquals(o.sex, sex) && isEquals(o.realName, realName)
					&& isEquals(o.homePlaceProvince, homePlaceProvince) && isEquals(o.homePlaceCity, homePlaceCity)
					&& isEquals(o.shouRuShuiPing, shouRuShuiPing) && isEquals(o.email, email) && o.frequentedPlace.equals(frequentedPlace)
					&& isEquals(o.nickName, nickName) && o.xiaoFeiPianHao.equals(xiaoFeiPianHao) && isEquals(o.homeRegisterTime, homeRegisterTime)
					&& isEquals(o.homeQQAccount, homeQQAccount)) {
				isEquals = true;
			}
		}
		return isEquals;
	}

	/**
	 * Treats null and empty as the same value: (null, "") gives true, ("a", "") gives false, and
	 * only two non-empty strings reach String.equals.
	 */
	public boolean isEquals(String str1, String str2) {
		boolean isEquals = false;
		if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
			isEquals = true;
		} else if (TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2) || !TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
			isEquals = false;
		} else {
			isEquals = str1.equals(str2);
		}
		return isEquals;
	}

	/**
	 * Builds a new item field by field; the two string lists get new ArrayList copies through
	 * copyList, so adding to or removing from them does not touch the original, while the Bitmap
	 * and other references are shared.
	 */
	public PersonInfoItem clone() {
		PersonInfoItem personInfoItem = new PersonInfoItem();
		personInfoItem.completed = this.completed;
		personInfoItem.userId = this.userId;
		personInfoItem.avatarUrl = this.avatarUrl;
		personInfoItem.avatar = this.avatar;
		personInfoItem.avataStatus = this.avataStatus;
		personInfoItem.uploadAvataTime = this.uploadAvataTime;
		personInfoItem.nickName = this.nickName;
		personInfoItem.sex = this.sex;
		personInfoItem.phone = this.phone;
		personInfoItem.birthday = this.birthday;
		personInfoItem.year = this.year;
		personInfoItem.month = this.month;
		personInfoItem.day = this.day;
		personInfoItem.realName = this.realName;
		personInfoItem.selfIntroduction = this.selfIntroduction;
		personInfoItem.shouRuShuiPing = this.shouRuShuiPing;
		personInfoItem.email = this.email;
		personInfoItem.frequentedPlace = copyList(this.frequentedPlace);
		personInfoItem.homePlaceCity = this.homePlaceCity;
		personInfoItem.homePlaceProvince = this.homePlaceProvince;
		personInfoItem.homeRegisterTime = this.homeRegisterTime;
		personInfoItem.homeQQAccount = this.homeQQAccount;
		personInfoItem.locationPlaceCity = this.locationPlaceCity;
		personInfoItem.locationPlaceProvince = this.locationPlaceProvince;
		personInfoItem.xiaoFeiPianHao = copyList(this.xiaoFeiPianHao);
		personInfoItem.remarkName = this.remarkName;
		personInfoItem.balance = this.balance;
		personInfoItem.limitCash = this.limitCash;
		personInfoItem.backgroundImgId = this.backgroundImgId;
		personInfoItem.isFriend = this.isFriend;
		personInfoItem.inBlackList = this.inBlackList;
		personInfoItem.visitorCount = this.visitorCount;
		personInfoItem.photosCount = this.photosCount;
		personInfoItem.visitorAvatar = this.visitorAvatar;
		return personInfoItem;
	}

	/**
	 * Returns a shallow copy via ArrayList.clone, or null when original is null, so a null list
	 * stays null in the copy.
	 */
	public ArrayList<String> copyList(ArrayList<String> original) {
		ArrayList<String> mList = null;
		if (original != null) {
			mList = (ArrayList<String>) original.clone();
		}
		return mList;
	}

	public PersonInfoItem() {
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * No file descriptors are written into the parcel, so the content flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.completed ? 1 : 0);
		dest.writeString(userId);
		dest.writeString(avatarUrl);
		dest.writeString(avataStatus);
		dest.writeString(uploadAvataTime);
		dest.writeString(nickName);
		dest.writeString(sex);
		dest.writeString(phone);
		dest.writeString(age);
		dest.writeString(birthday);
		dest.writeString(year);
		dest.writeString(month);
		dest.writeString(day);
		dest.writeString(realName);
		dest.writeString(selfIntroduction);
		dest.writeString(shouRuShuiPing);
		dest.writeString(email);
		List<String> frequentedPlace = this.frequentedPlace;
		dest.writeList(frequentedPlace);
		dest.writeString(homePlaceCity);
		dest.writeString(homePlaceProvince);
		dest.writeString(homeRegisterTime);
		dest.writeString(homeQQAccount);
		dest.writeString(locationPlaceCity);
		dest.writeString(locationPlaceProvince);
		List<String> xiaoFeiPianHao = this.xiaoFeiPianHao;
		dest.writeList(xiaoFeiPianHao);
		dest.writeString(this.remarkName);
		dest.writeString(this.balance);
		dest.writeLong(this.limitCash);
		dest.writeInt(this.unFinishedTaskCount);
		dest.writeInt(this.signInState ? 1 : 0);
		dest.writeInt(this.isAuthenticated ? 1 : 0);
		dest.writeInt(this.backgroundImgId);
		dest.writeInt(this.isFriend ? 1 : 0);
		dest.writeInt(this.inBlackList ? 1 : 0);
		dest.writeInt(this.visitorCount);
		dest.writeInt(this.photosCount);
		dest.writeString(this.visitorAvatar);
	}

	/**
	 * Returns remarkName if not empty, else nickName, else the phone passed through
	 * Utils.encryptPhone, else an empty string; for example, with no remark and nickName "Bob" the
	 * result is "Bob".
	 */
	public String getDisplayName() {
		String name = "";
		if (!Utils.isEmptyStr(remarkName)) {
			name = remarkName;
		} else if (!Utils.isEmptyStr(nickName)) {
			name = nickName;
		} else if (!Utils.isEmptyStr(phone)) {
			name = Utils.encryptPhone(phone);
		}
		return name;
	}
}
