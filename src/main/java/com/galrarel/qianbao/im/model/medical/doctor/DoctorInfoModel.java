/*
 * Keeps one doctor's profile, audit, statistics and pricing values, almost all as strings, and
 * adds a little logic on top of them. The only derived value is the service price: getServicePrice
 * gates the stored price on the charge switch, while getOriginalServicePrice returns it unchanged.
 * Instances cross Android component boundaries as a Parcelable. writeToParcel writes every field
 * in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR routes
 * unparcelling to that constructor. The data field can hold a nested instance of the same class,
 * which is parceled recursively along with the rest.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class DoctorInfoModel extends QBDataModel implements Parcelable {
    private String cityId;
    private String cityName;
    private String departmentId;
    private String departmentName;
    private String goodAt;
    private String hospitalId;
    private String hospitalName;
    private String intro;
    private String id;
    private String name;
    private String phone;
    private String sex;
    private String inviteCode;
    private String certNum;
    private String idCard;
    private String title;
    private String completeRate;
    /**
     * Stored as a primitive, so it is false until set. It is parceled as a single byte, 1 for true
     * and 0 for false.
     */
    private boolean msgSwitch;
    private String headImageUrl;
    private String auditStatusCode;
    private String qbUserId;
    private String income;
    /**
     * Nested instance of the same class, returned by getData as stored and possibly null.
     * writeParcelable handles null, so parceling works whether or not it is set.
     */
    private DoctorInfoModel data;
    /**
     * Written with writeTypedList and rebuilt with AuditImage.CREATOR, so AuditImage must stay
     * Parcelable. A null list round-trips as null, and an empty list round-trips as an empty list.
     */
    private List<AuditImage> auditImageUrl;
    private String auditStatus;
    private String realId;

    private String inviteTime;

    /**
     * 是否已经签到
     */
    private boolean signToday;
    /**
     * 好评率
     */
    private String praiseRate;
    /**
     * 医生服务价格
     */
    private long servicePrice;
    /**
     * 患者数
     */
    private String patientCount;
    /**
     * 点赞数
     */
    private String praiseCount;
    /**
     * 问诊数
     */
    private String inquiryCount;
    /**
     * 累计收益
     */
    private String totalReward;
    /**
     * Kept as an opaque string. No method here reads or converts it beyond the getter and
     * parceling.
     */
    private String chargeRate;
    /**
     * CHARGE_SWITCH
     */
    private int chargeSwitch;
    /**
     * 剩余编辑次数
     */
    private int editTimes;

    private String evaluateCount;
    
    /**
     * 医生类型
     */
    private int docType;

    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }
    
    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getIncome() {
        return income;
    }

    public String getQbUserId() {
        return qbUserId;
    }

    public void setQbUserId(String qbUserId) {
        this.qbUserId = qbUserId;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public DoctorInfoModel getData() {
        return data;
    }

    public void setData(DoctorInfoModel data) {
        this.data = data;
    }

    public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
	public String getDepartmentName() {
		return departmentName;
	}
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	public String getGoodAt() {
		return goodAt;
	}
	public void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}
	public String getHospitalId() {
		return hospitalId;
	}
	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
	public String getHospitalName() {
		return hospitalName;
	}
	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public boolean isMsgSwitch() {
        return msgSwitch;
    }

    public void setMsgSwitch(boolean msgSwitch) {
        this.msgSwitch = msgSwitch;
    }

    public String getAuditStatusCode() {
        return auditStatusCode;
    }

    public void setAuditStatusCode(String auditStatusCode) {
        this.auditStatusCode = auditStatusCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRealId() {
        return realId;
    }

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    /**
     * The no-argument constructor leaves every reference field null, the booleans false and the
     * numbers 0. This includes chargeSwitch 0, so getServicePrice returns 0 until the switch is
     * set to 1.
     */
    public DoctorInfoModel() {
    }

    public List<AuditImage> getAuditImageUrl() {
        return auditImageUrl;
    }

    public void setAuditImageUrl(List<AuditImage> auditImageUrl) {
        this.auditImageUrl = auditImageUrl;
    }

    /**
     * Reads the same field as isSignToday. Both accessors always agree, and either may be used.
     */
    public boolean getSignToday() {
        return signToday;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }

    public boolean isSignToday() {
        return signToday;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(String evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public String getInquiryCount() {
        return inquiryCount;
    }

    public void setInquiryCount(String inquiryCount) {
        this.inquiryCount = inquiryCount;
    }

    public String getPatientCount() {
        return patientCount;
    }

    public void setPatientCount(String patientCount) {
        this.patientCount = patientCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    /**
     * 当医生关闭服务时，服务价格为0
     */
    public long getServicePrice() {
        // Hides the price unless the switch is exactly 1. Example: servicePrice 500 with
        // chargeSwitch 1 returns 500, while the same price with chargeSwitch 0 or 2 returns 0.
        return isChargeSwitch() ? servicePrice : 0;
    }

    /**
     * 获取真实的服务价格
     */
    public long getOriginalServicePrice() {
        // Ignores the charge switch. With servicePrice 500 and chargeSwitch 0, this returns 500
        // while getServicePrice returns 0.
        return servicePrice;
    }

    /**
     * Stores the raw price only and does not change chargeSwitch. Whether callers of
     * getServicePrice see this value still depends on the switch.
     */
    public void setServicePrice(long servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getEditTimes() {
        return editTimes;
    }

    public void setEditTimes(int editTimes) {
        this.editTimes = editTimes;
    }

    public boolean isChargeSwitch() {
        // Only the exact value 1 counts as on. Any other int, including 0, 2 and -1, reads as off,
        // and that also makes getServicePrice return 0.
        return chargeSwitch == 1;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    /**
     * Changing this value changes what getServicePrice returns for the same stored price.
     */
    public void setChargeSwitch(int chargeSwitch) {
        this.chargeSwitch = chargeSwitch;
    }

    public String getChargeRate() {
        return chargeRate;
    }

    public void setChargeRate(String chargeRate) {
        this.chargeRate = chargeRate;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qbUserId);
        // writeParcelable records the nested object's class name followed by its fields, or a null
        // marker when data is null. This call recurses into this same method for the nested
        // instance.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.headImageUrl);
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.goodAt);
        dest.writeString(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeString(this.intro);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.sex);
        dest.writeString(this.inviteCode);
        dest.writeString(this.certNum);
        dest.writeString(this.idCard);
        dest.writeString(this.title);
        dest.writeString(this.completeRate);
        // Booleans are written as one byte because this code uses no boolean-specific Parcel call.
        // The constructor turns any nonzero byte back into true.
        dest.writeByte(this.msgSwitch ? (byte) 1 : (byte) 0);
        dest.writeString(this.income);
        // writeTypedList writes a length followed by each AuditImage's own parcel data. A null
        // list is written as length -1, so it comes back as null rather than empty.
        dest.writeTypedList(this.auditImageUrl);
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditStatusCode);
        dest.writeString(this.evaluateCount);
        dest.writeString(this.realId);
        dest.writeString(this.inviteTime);
        dest.writeByte(this.signToday ? (byte) 1 : (byte) 0);
        dest.writeString(this.praiseRate);
        // Writes the raw stored price rather than the gated value from getServicePrice. A doctor
        // with the switch off keeps the real price after a round trip.
        dest.writeLong(this.servicePrice);
        dest.writeString(this.patientCount);
        dest.writeString(this.praiseCount);
        dest.writeString(this.inquiryCount);
        dest.writeString(this.totalReward);
        dest.writeString(this.chargeRate);
        dest.writeInt(this.chargeSwitch);
        dest.writeInt(this.editTimes);
        dest.writeInt(this.docType);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The constructor is protected, so
     * code outside the package and subclasses normally builds instances from a Parcel through
     * CREATOR.
     */
    protected DoctorInfoModel(Parcel in) {
        this.qbUserId = in.readString();
        // The class loader of DoctorInfoModel resolves the class name written by writeParcelable.
        // A null marker yields a null data field.
        this.data = in.readParcelable(DoctorInfoModel.class.getClassLoader());
        this.headImageUrl = in.readString();
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.departmentId = in.readString();
        this.departmentName = in.readString();
        this.goodAt = in.readString();
        this.hospitalId = in.readString();
        this.hospitalName = in.readString();
        this.intro = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.sex = in.readString();
        this.inviteCode = in.readString();
        this.certNum = in.readString();
        this.idCard = in.readString();
        this.title = in.readString();
        this.completeRate = in.readString();
        // Any nonzero byte becomes true, matching the 1 or 0 written for msgSwitch.
        this.msgSwitch = in.readByte() != 0;
        this.income = in.readString();
        // Rebuilds the list with AuditImage.CREATOR. A length of -1 yields null, and any other
        // length yields an ArrayList of that size.
        this.auditImageUrl = in.createTypedArrayList(AuditImage.CREATOR);
        this.auditStatus = in.readString();
        this.auditStatusCode = in.readString();
        this.evaluateCount = in.readString();
        this.realId = in.readString();
        this.inviteTime = in.readString();
        this.signToday = in.readByte() != 0;
        this.praiseRate = in.readString();
        this.servicePrice = in.readLong();
        this.patientCount = in.readString();
        this.praiseCount = in.readString();
        this.inquiryCount = in.readString();
        this.totalReward = in.readString();
        this.chargeRate = in.readString();
        this.chargeSwitch = in.readInt();
        this.editTimes = in.readInt();
        this.docType = in.readInt();
    }

    /**
     * Android finds this field by its name, CREATOR, when it unparcels a DoctorInfoModel,
     * including the nested one in data. It must stay public static final.
     */
    public static final Parcelable.Creator<DoctorInfoModel> CREATOR = new Parcelable.Creator<DoctorInfoModel>() {
        @Override
        public DoctorInfoModel createFromParcel(Parcel source) {
            return new DoctorInfoModel(source);
        }

        @Override
        public DoctorInfoModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new DoctorInfoModel[size];
        }
    };
}
