/*
 * Mutable gift record with plain getters and setters for display data, price, counts and ids, and
 * no logic of its own. Two fields start away from zero: coin starts at -1, and the public origin
 * field starts at 1 and has no accessors. toString prints only comboId, clickNum and nickname, so
 * log lines built from it leave out price, counts and ids.
 */
package com.galrarel.qianbao.im.model.live.entity;

public class PresentEntity {
    /**
     * The row id is held as a String, while giftId, vodId and anchorId below are longs, so the two
     * kinds of id cannot be compared without converting one.
     */
    private String id;
    private String comboId;
    private String icon;
    private String iconName;
    private int price;
    private int ifCombo;
    private String avatar;
    private String nickname;
    private int gifttype;
    private String giftname;
    private String giftpic;
    private int giftcount;
    private int clickNum;
    private long giftId;
    private long vodId;
    /**
     * Starts at -1, not 0, so a read before setCoin returns -1; a check for zero will not treat an
     * unset coin as zero.
     */
    private int coin = -1;
    private long anchorId;
    private String imgName;
    /**
     * Public and without accessors, unlike every other field; it stays 1 unless code assigns the
     * field directly.
     */
    public int origin = 1;
    private String nativeType;
    private int level;

    /**
     * Plain int with no range check, so any value passed to the setter is stored as given.
     */
    private int sendType;

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIfCombo() {
        return ifCombo;
    }

    public void setIfCombo(int ifCombo) {
        this.ifCombo = ifCombo;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public String getNativeType() {
        return nativeType;
    }

    public void setNativeType(String nativeType) {
        this.nativeType = nativeType;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public String getGiftpic() {
        return giftpic;
    }

    public void setGiftpic(String giftpic) {
        this.giftpic = giftpic;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public long getVodId() {
        return vodId;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Only comboId, clickNum and nickname appear; for example, comboId "c1", clickNum 3 and
        // nickname "amy" give PresentEntity{comboId='c1', clickNum=3, nickname='amy'}.
        return "PresentEntity{" +
                "comboId='" + comboId + '\'' +
                ", clickNum=" + clickNum +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
