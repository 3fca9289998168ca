/*
 * Describes one group chat as a Serializable object. Gson's SerializedName maps its public fields
 * to short JSON keys, and integer constants give the relation, state and group type values. Fields
 * without the annotation use their own names as keys, and the initializers supply defaults when no
 * value is set.
 */
package com.galrarel.qianbao.im.model.groupchat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupChatInfo implements Serializable  {
	/**
	 * Fixed so that serialized instances keep matching this class when fields change in compatible
	 * ways.
	 */
	private static final long   serialVersionUID        = -1357629766541925738L;
	/**	非群成员*/
	public static final int     RELATION_NONE           = 0;
	/**	群成员*/
	public static final int     RELATION_GROUP_MEMBER   = 1;

	/**	普通*/
	public static final int     STATE_NORMAL            = 0;
	/**	非普通（非删除）*/
	public static final int     STATE_SAVE              = 1;
	/**
	 * Shares the value 1 with STATE_SAVE, so a field holding 1 matches both constants.
	 */
	public static final int     STATE_DELETE            = 1;

	public static final int     GROUP_NAME_CHANGED      = 1;
	/**
	 * GROUP_TYPE, GROUP_TYPE_RECOMMEND and GROUP_TYPE_DIS are the values 1, 2 and 0 that groupType
	 * takes, as its comment lists.
	 */
	public static final int     GROUP_TYPE              = 1;
	public static final int     GROUP_TYPE_RECOMMEND    = 2;
	public static final int     GROUP_TYPE_DIS          = 0;

	@SerializedName(value = "id")
	public int       groupChatId;

	@SerializedName(value = "avatar")
	public String    groupChatAvatar;

	@SerializedName(value = "name")
	public String    groupChatName;

	@SerializedName(value = "capacity")
	public int       groupSize;
	
	@SerializedName(value = "notify")
	public int  	 msgNotify              = 0;
	
	@SerializedName(value = "owner")
	public String    owner;

	@SerializedName(value = "thread")
	public String    groupChatThread;

	@SerializedName(value = "selfcard")
	public String    groupChatNickName;

	/**
	 * Starts at GROUP_NAME_CHANGED (1) rather than 0 when no value is supplied.
	 */
	@SerializedName(value = "named")
	public int       groupNameChanged       = GROUP_NAME_CHANGED;
	
	/** 群模式 0：所有人可邀请好友入群 1：仅群主可邀请*/
	@SerializedName(value = "mode")
	public int       mode                   = 0;

	@SerializedName(value = "switch")
	public  int         msgSwitch             = STATE_NORMAL;
	
	@SerializedName(value = "saved")
	public  int         state                 = STATE_NORMAL;
	
	/**
	 * nameSwitch, topLevel, delete, relation and groupChatDisplayName carry no SerializedName, so
	 * Gson reads them under their field names.
	 */
	public  int         nameSwitch            = STATE_NORMAL;
	
	/**
	 * 群  type  1：普通会话群 2：推荐群
	 * */
	@SerializedName(value = "type")
    public  int         groupType             = 0;
	
	/** 置顶 0：未置顶*/    
    public  int         topLevel               = 0;
    
    /** 是否删除 0：未删除 1：已删除*/
    public  int         delete                 = 0;
    
    /** 是否是 0：否，1：群成员*/
    public  int       relation                = RELATION_NONE;
	
	public String   groupChatDisplayName;
}
