/*
 * A Serializable profile of a public account or a user, read from JSON with Gson annotations. It
 * holds IDs, names, pictures, a paid flag, a share flag, authentication and subject data, menus
 * and counts. A few methods turn raw ints into answers: needPay checks ispay against 2, isCanShare
 * checks chan_share against CHANNEL_SHARE_ENABLE, and getMerchanType reads the merchant type from
 * the nested PubInfo. The user field nests a second Publisher inside this one.
 */
package com.galrarel.qianbao.im.model.publisher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 公众号或者用户
 *
 */
public class Publisher implements Serializable{
	private long id;
	private String age;
	private String sex;
	private String nickName;
	private String alias;
	private String avatarPic;//大
	private String qnPic;//小
	/**
	 * getPubtype and setPubtype expose ispay. Only the value 2 makes needPay true.
	 */
	private int ispay;// 是否收费，2为收费
	private String programid;
	private String serviceid;
	private String signature;// 公众号介绍
	private String url;

	private PubInfo pubinfo;
	private int fold;// 是否折叠
	private String userId;
	private int role;
	/**
	 * Gson maps the JSON key switch, which is a Java keyword and cannot be a field name, to this
	 * field.
	 */
	@SerializedName("switch")
	private int notificationSwitch;
	private long fansnum;
	/**
	 * Read from the JSON key need_auth; NEED_AUTH (1) is the constant declared for this field.
	 */
	@SerializedName("need_auth")
	private int needAuth;
	private int chan_share;// 是否允许分享 0：不允许，1:允许
	private int menuavaliable;
	private List<PublisherMenuData> menudata;
	private int subscribed;
	/**
	 * Another Publisher, so Java serialization walks into it as well; it stays null unless it is
	 * set.
	 */
	private Publisher user;

	private String subjectname;
	private String pubaccount;
	private int subjecttype;
	private int authpass;

	public final static int CHANNEL_SHARE_ENABLE = 1;
	public final static int CHANNEL_SHARE_DISENABLE = 0;

	// 未认证
	public final static int NEED_AUTH = 1;

	// 认证审核通过
	public final static int AUTH_PASS_OK = 1;

	// 1-个人，2-企业，3-其他
	public final static int SUBJECT_TYPE_PERSONAL = 1;
	public final static int SUBJECT_TYPE_ENTERPRISE = 2;
	public final static int SUBJECT_TYPE_OTHER = 3;

	/**
	 * The values getMerchanType returns. MERCHANT_TYPE_NONE also serves as its answer when pubinfo
	 * is null.
	 */
	public final static int MERCHANT_TYPE_NONE = 0;
	public final static int MERCHANT_TYPE_PERSONAL = 1;
	public final static int MERCHANT_TYPE_ENTERPRISE = 2;

	public String getProgramid() {
		return programid;
	}

	public void setProgramid(String programid) {
		this.programid = programid;
	}

	public String getServiceid() {
		return serviceid;
	}

	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}

	/**
	 * Named pubtype, but it reads and writes the ispay field.
	 */
	public int getPubtype() {
		return ispay;
	}

	public void setPubtype(int pubtype) {
		this.ispay = pubtype;
	}

	/**
	 * For example, ispay 2 gives true, while 1 or the default 0 gives false.
	 */
	public boolean needPay() {
		return ispay == 2;
	}

	public int getChan_share() {
		return chan_share;
	}

	public void setChan_share(int chan_share) {
		this.chan_share = chan_share;
	}

	public int getFriendship() {
		return friendship;
	}

	public void setFriendship(int friendship) {
		this.friendship = friendship;
	}

	public int getSubscribed() {
		return subscribed;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private int friendship; // 好友关系

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getNotificationSwitch() {
		return notificationSwitch;
	}

	public void setNotificationSwitch(int notificationSwitch) {
		this.notificationSwitch = notificationSwitch;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getQnPic() {
        return qnPic;
    }

    public void setQnPic(String qnPic) {
        this.qnPic = qnPic;
    }

    public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public PubInfo getPubinfo() {
		return pubinfo;
	}

	public void setPubinfo(PubInfo pubinfo) {
		this.pubinfo = pubinfo;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public long getFansnum() {

		return fansnum;
	}

	public void setFansnum(long fansnum) {
		this.fansnum = fansnum;
	}

	public String getAvatarPic() {
		return avatarPic;
	}

	public void setAvatarPic(String avatarPic) {
		this.avatarPic = avatarPic;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Publisher getUser() {
		return user;
	}

	public int getNeedAuth() {
		return needAuth;
	}

	public void setNeedAuth(int needAuth) {
		this.needAuth = needAuth;
	}

	public void setUser(Publisher user) {
		this.user = user;
	}

	public int getFold() {
		return fold;
	}

	public void setFold(int fold) {
		this.fold = fold;
	}

	/**
	 * Only a chan_share of 1 gives true, so 0 and any other value both mean not shareable.
	 */
	public boolean isCanShare() {
		return chan_share == CHANNEL_SHARE_ENABLE;
	}

	public int getMenuavaliable() {
		return menuavaliable;
	}

	public void setMenuavaliable(int menuavaliable) {
		this.menuavaliable = menuavaliable;
	}

	public List<PublisherMenuData> getMenudata() {
		return menudata;
	}

	public void setMenudata(List<PublisherMenuData> menudata) {
		this.menudata = menudata;
	}

	/**
	 * The getter and setter say SubjectName, but the field is subjectname. Gson matches JSON keys
	 * to field names, not to accessor names.
	 */
	public String getSubjectName() {
		return subjectname;
	}

	public void setSubjectName(String subjectname) {
		this.subjectname = subjectname;
	}

	public String getPubaccount() {
		return pubaccount;
	}

	public void setPubaccount(String pubaccount) {
		this.pubaccount = pubaccount;
	}

	/**
	 * Holds one of SUBJECT_TYPE_PERSONAL, SUBJECT_TYPE_ENTERPRISE or SUBJECT_TYPE_OTHER, that is 1
	 * to 3.
	 */
	public int getSubjectType() {
		return subjecttype;
	}

	public void setSubjectType(int type) {
		this.subjecttype = type;
	}

	public int getAuthpass() {
		return authpass;
	}

	public void setAuthpass(int authpass) {
		this.authpass = authpass;
	}

	/**
	 * Returns pubinfo's merchantype, or MERCHANT_TYPE_NONE (0) when pubinfo is null, so callers do
	 * not need their own null check.
	 */
	public int getMerchanType() {
		return pubinfo != null ? pubinfo.getMerchantype() : MERCHANT_TYPE_NONE;
	}
}
