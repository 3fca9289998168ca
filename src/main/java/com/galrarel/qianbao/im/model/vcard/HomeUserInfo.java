/*
 * Holds the signed-in user's profile, account bindings and flags as one process-wide object, and
 * mirrors most of them into a private SharedPreferences file. getInstance builds the object once
 * and fills it from that file through initData. saveLoginInfo and saveHomeUserInfo copy in new
 * values and then write the whole set back through saveData; the plain setters change memory only,
 * until save() is called. Identity, contact and balance strings go through encryptString before
 * writing and decryptString after reading, while nickname, avatar, sex, activity amount and all
 * flags are stored as they are.
 */
package com.galrarel.qianbao.im.model.vcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.assets.MemberInfo;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.encryption.DES;

/**
 * Besides the persisted fields it carries several values that saveData never writes (traceId,
 * setPwdDays, mPwdDaysShowed, shopName, qbiiLevel, isFinishAgent, loginedAccount, memberInfo), so
 * these are lost when the process restarts and come back empty from initData.
 */
public class HomeUserInfo extends QBDataModel {
    /**
     * Name of the SharedPreferences file that initData reads and saveData writes. Both open it in
     * MODE_PRIVATE.
     */
    final public static String fileName = "a";

    /**
     * Preference keys. Each key must stay identical between initData and saveData, and between app
     * versions, or stored values stop being found and fall back to their defaults. Each key must
     * also be unique within the file, or one field overwrites another.
     */
    final private static String USER_ID = "a";
    final private static String REAL_NAME = "b";
    final private static String IS_AUTHENTICATED = "c";
    final private static String ACCOUNT_TYPE = "e";
    final private static String BINDING_THIRD = "f";
    final private static String BINDING_MOBILE = "g";
    final private static String BINDING_MOBILE_VISIABLE = "m";
    final private static String BINDING_EMAIL = "h";
    final private static String TRADE_PASSWORD = "i";
    final private static String SIGN_IN_STATE = "k";
    final private static String ID_CODE = "q";
    final private static String USER_NAME = "s";
    final private static String AVATAR_PIC = "t";
    final private static String SEX = "v";
    final private static String BALANCE = "w";
    final private static String ACTIVITY_AMOUNT = "activityAmount";

    final private static String RECOMMEND_TIPS_STATE = "j";

    final private static String PASSWORD = "z";

    final public static int THIRDTYPE_QQ = 1;
    final public static int THIRDTYPE_WEIBO = 2;
    final public static int THIRDTYPE_WECHAT = 3;

    final private static String BINDING_WECHAT = "bwe";
    final private static String BINDING_QQ = "bq";
    final private static String BINDING_WEIBO = "bwb";
    final private static String NICK_NAME = "r";

    /**
     * Passed to both encryptDES and decryptDES. Changing it means values written under the old key
     * no longer decrypt back to what was stored.
     */
    final private static String ENCRYPT_KEY = "CHANGEME";

    /**
     * Lock object for the second null check in getInstance, so that concurrent first callers build
     * only one instance.
     */
    private static final Object syncObject = new Object();
    private static HomeUserInfo instance = null;


    private static final String EMPTY_STRING = "";

    final private static String O2O_AUTH = "o2";

    final private static String PASSWORD_PROTECT = "pp";

    final private static String DEVICE_VERIFY = "dv";

    final private static String BLOCK_STORE_SHOWN = "block_store_shown";

    final private static String STORE_BLOCK = "store_block";

    final private static String STOCK_ASSEST = "stock_assest";

    final private static String SIGN_AGREEMENT_SHOWN = "sign_agreement_shown";

    final private static String IS_AGREEMENT_SIGNED = "is_agreement_signed";

    /**
     * Filled only by saveHomeUserInfo and never persisted. After a restart it stays null until
     * that method runs again.
     */
    private MemberInfo memberInfo;

    public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	private String userId;
    private String realName;
    private boolean isAuthenticated;
    private int accountType;
    private int bindingThird;
    private String bindingMobile;
    private String bindingMobileVisiable;
    private String bindingEmail;
    private int tradePassword;
    private boolean signInState;
    private String idCode;
    private String nickName;
    private String loginedAccount;
    private String userName;
    private String avatarPic;
    private String sex;
    private String balance;
    private boolean isBlock;
    /**
     * Persisted under the PASSWORD key as a plain boolean, separate from the integer
     * tradePassword.
     */
    private boolean password;
    private String activityAmount;
    private String traceId;
    private boolean mPwdDaysShowed;
    private String setPwdDays;
    private boolean isShow;
    private boolean isStockUser;

    private boolean o2oAuthority;

    private String bindingWeChat;

    private String bindingWeibo;

    private String bindingQQ;

    private String shopName;

    private String qbiiLevel;

    private String isFinishAgent;

    private boolean passwordProtect;

    private boolean deviceVerify;

    private boolean blockStoreShown;

    private boolean signAgreementShown;

    private boolean agreementSigned;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isStockUser() {
        return isStockUser;
    }

    public void setIsStockUser(boolean isStockUser) {
        this.isStockUser = isStockUser;
    }

    public boolean isPwdDaysShowed() {
        return mPwdDaysShowed;
    }

    public void setPwdDaysShowed(boolean pwdDaysShowed) {
        this.mPwdDaysShowed = pwdDaysShowed;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public void setAuthenticated(boolean isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getBindingThird() {
        return bindingThird;
    }

    public void setBindingThird(int bindingThird) {
        this.bindingThird = bindingThird;
    }

    public String getBindingMobile() {
        return bindingMobile;
    }

    public void setBindingMobile(String bindingMobile) {
        this.bindingMobile = bindingMobile;
    }

    /**
     * @return 绑定手机
     */
    public String getBindingMobileVisiable() {
        return bindingMobileVisiable;
    }

    public String getBindingEmail() {
        return bindingEmail;
    }

    public void setBindingEmail(String bindingEmail) {
        this.bindingEmail = bindingEmail;
    }

    public String getBindingWeChat() {
        return bindingWeChat;
    }

    public void setBindingWeChat(String bindingWeChat) {
        this.bindingWeChat = bindingWeChat;
    }

    public String getBindingWeibo() {
        return bindingWeibo;
    }

    public void setBindingWeibo(String bindingWeibo) {
        this.bindingWeibo = bindingWeibo;
    }

    public String getBindingQQ() {
        return bindingQQ;
    }

    public void setBindingQQ(String bindingQQ) {
        this.bindingQQ = bindingQQ;
    }

    public int getTradePassword() {
        return tradePassword;
    }

    public void setTradePassword(int tradePassword) {
        this.tradePassword = tradePassword;
    }

    public boolean isPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public boolean isSignInState() {
        return signInState;
    }

    public void setSignInState(boolean signInState) {
        this.signInState = signInState;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getIdCode() {

        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLoginedAccount() {
        return loginedAccount;
    }

    public void setLoginedAccount(String loginedAccount) {
        this.loginedAccount = loginedAccount;
    }

    public String getUserName() {
        return userName;
    }

    public String getQbiiLevel() {
        return qbiiLevel;
    }

    public void setQbiiLevel(String qbiiLevel) {
        this.qbiiLevel = qbiiLevel;
    }

    /**
     * Masks contact-like user names for display. If Utils judges the name an email address or
     * phone number, the first three and last two characters are kept around "***". For example,
     * 13812345678 gives "138" + "***" + "78" = "138***78". Any other name is returned unchanged,
     * and a null or empty name becomes "".
     */
    public String getUserNameWithStar() {
        String formatUserName = userName;
        if (TextUtils.isEmpty(userName)) {
            formatUserName = EMPTY_STRING;
        } else {
            boolean isEmail = Utils.isEmailAddress(userName);
            boolean isMobile = Utils.isTel(userName);
            if (isEmail || isMobile) {
                formatUserName = formatUserName.substring(0, 3) + "***" + formatUserName.substring(formatUserName.length() - 2);
            }
        }
        return formatUserName;
    }

    /**
     * Falls back to userName whenever the nickname is null or empty, so the result can still be
     * null if both are unset.
     */
    public String getShowName() {
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }

    //用于网页端——优先显示真实姓名，真实姓名不存在则显示getShowName()
    public String getWebName() {
        return TextUtils.isEmpty(realName) ? getShowName() : realName;
    }

    /**
     * Same fallback as getShowName, but uses the masked user name, so a raw phone number or email
     * never appears when no nickname exists.
     */
    public String getShowNameForSns() {
        return TextUtils.isEmpty(nickName) ? getUserNameWithStar() : nickName;
    }


    /**
     * Lazily creates the shared instance, loading stored values on first use. The inner null check
     * stops a second thread that waited on the lock from creating and loading another copy.
     */
    public static HomeUserInfo getInstance() {
        if (null == instance) {
            synchronized (syncObject) {
                if (null == instance) {
                    instance = new HomeUserInfo(true);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance with one that has not read preferences. Later getInstance calls
     * return this object as it is, with all defaults, until fields are set or saveHomeUserInfo
     * runs.
     */
    public static HomeUserInfo createInstanceWithoutInit() {
        instance = new HomeUserInfo(false);
        return instance;

    }

    private HomeUserInfo() {
    }

    /**
     * Only the true path touches SharedPreferences. clearHomeUserInfo uses false to get an object
     * holding pure Java defaults: null strings, false flags and zero ints.
     */
    private HomeUserInfo(boolean hasInitData) {
        if (hasInitData) {
            initData();
        }
    }

    /**
     * Reads every persisted field back from the preference file. Encrypted strings default to "",
     * which decryptString turns into null, so a missing value is null in memory rather than empty.
     */
    private void initData() {
        SharedPreferences pref = QianbaoApplication.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);

        userId = decryptString(pref.getString(USER_ID, EMPTY_STRING));

        realName = decryptString(pref.getString(REAL_NAME, EMPTY_STRING));
        isAuthenticated = pref.getBoolean(IS_AUTHENTICATED, false);
        accountType = pref.getInt(ACCOUNT_TYPE, 0);
        bindingThird = pref.getInt(BINDING_THIRD, 0);
        bindingMobile = decryptString(pref.getString(BINDING_MOBILE, EMPTY_STRING));
        bindingMobileVisiable = decryptString(pref.getString(BINDING_MOBILE_VISIABLE, EMPTY_STRING));
        bindingEmail = decryptString(pref.getString(BINDING_EMAIL, EMPTY_STRING));
        bindingWeChat = decryptString(pref.getString(BINDING_WECHAT, EMPTY_STRING));
        bindingWeibo = decryptString(pref.getString(BINDING_WEIBO, EMPTY_STRING));
        bindingQQ = decryptString(pref.getString(BINDING_QQ, EMPTY_STRING));
        tradePassword = pref.getInt(TRADE_PASSWORD, 0);
        signInState = pref.getBoolean(SIGN_IN_STATE, false);
        idCode = decryptString(pref.getString(ID_CODE, EMPTY_STRING));
        // Nickname, avatar, sex and activity amount are stored unencrypted, so they are read
        // without decryptString. This must match how saveData writes them.
        nickName = pref.getString(NICK_NAME, EMPTY_STRING);
        userName = decryptString(pref.getString(USER_NAME, EMPTY_STRING));

        isShow = pref.getBoolean(RECOMMEND_TIPS_STATE, false);
        avatarPic = pref.getString(AVATAR_PIC, EMPTY_STRING);
        sex = pref.getString(SEX, EMPTY_STRING);
        balance = decryptString(pref.getString(BALANCE, EMPTY_STRING));

        password = pref.getBoolean(PASSWORD, false);
        activityAmount = pref.getString(ACTIVITY_AMOUNT, EMPTY_STRING);
        o2oAuthority = pref.getBoolean(O2O_AUTH, false);
        // Unlike the other flags, password protection defaults to true when nothing has been
        // stored yet.
        passwordProtect = pref.getBoolean(PASSWORD_PROTECT, true);
        deviceVerify = pref.getBoolean(DEVICE_VERIFY, false);
        blockStoreShown = pref.getBoolean(BLOCK_STORE_SHOWN, false);
        isBlock = pref.getBoolean(STORE_BLOCK, false);
        isStockUser = pref.getBoolean(STOCK_ASSEST, false);

        signAgreementShown = pref.getBoolean(SIGN_AGREEMENT_SHOWN, false);
        agreementSigned = pref.getBoolean(IS_AGREEMENT_SIGNED, false);
    }

    /**
     * Writes every persisted field in one editor. apply() commits to memory at once and writes to
     * disk in the background, so callers do not wait for file I/O. A null string value, which
     * encryptString returns for empty input, removes that key under the SharedPreferences editor
     * contract.
     */
    private void saveData() {
        QianbaoApplication.getInstance()
                .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .edit()
                .putString(USER_ID, encryptString(userId))
                .putString(REAL_NAME, encryptString(realName))
                .putBoolean(IS_AUTHENTICATED, isAuthenticated)
                .putInt(ACCOUNT_TYPE, accountType)
        .putInt(BINDING_THIRD, bindingThird)
        .putString(BINDING_MOBILE, encryptString(bindingMobile))
        .putString(BINDING_MOBILE_VISIABLE, encryptString(bindingMobileVisiable))
        .putString(BINDING_EMAIL, encryptString(bindingEmail))
        .putString(BINDING_WECHAT, encryptString(bindingWeChat))
        .putString(BINDING_WEIBO, encryptString(bindingWeibo))
        .putString(BINDING_QQ, encryptString(bindingQQ))
        .putInt(TRADE_PASSWORD, tradePassword)
        .putBoolean(SIGN_IN_STATE, signInState)
        .putBoolean(RECOMMEND_TIPS_STATE, isShow)
        .putString(ID_CODE, encryptString(idCode))
        .putString(NICK_NAME, nickName)
        .putString(USER_NAME, encryptString(userName))
        .putString(AVATAR_PIC, avatarPic)
        .putString(SEX, sex)
        .putString(BALANCE, encryptString(balance))
                .putString(ACTIVITY_AMOUNT, activityAmount)
        .putBoolean(O2O_AUTH, o2oAuthority)
        .putBoolean(PASSWORD_PROTECT, passwordProtect)
        .putBoolean(DEVICE_VERIFY, deviceVerify)
        .putBoolean(BLOCK_STORE_SHOWN, blockStoreShown)
        .putBoolean(STORE_BLOCK, isBlock)
        .putBoolean(SIGN_AGREEMENT_SHOWN, signAgreementShown)
        .putBoolean(IS_AGREEMENT_SIGNED, agreementSigned)
        .putBoolean(STOCK_ASSEST, isStockUser)
        .apply();
    }


    /**
     * Returns null for null or empty input without calling DES. If encryption throws, the stack
     * trace is printed and null is returned, so that field is removed on save instead of being
     * stored.
     */
    private String encryptString(String src) {
        DES encrypt = new DES();

        String encryptedString = null;
        if (!TextUtils.isEmpty(src)) {
            try {
                encryptedString = encrypt.encryptDES(src, ENCRYPT_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptedString;
    }


    /**
     * Mirror of encryptString. Empty input, including the "" default used by initData, yields
     * null. A value that fails to decrypt is also returned as null after printing the exception.
     */
    private String decryptString(String src) {
        DES encrypt = new DES();

        String decryptedString = null;
        if (!TextUtils.isEmpty(src)) {
            try {
                decryptedString = encrypt.decryptDES(src, ENCRYPT_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decryptedString;
    }

    /**
     * Copies the identity fields from a login response and persists them. traceId is kept only in
     * memory, and mPwdDaysShowed is reset to false, so that prompt state starts over for each
     * login. A null argument leaves everything unchanged and writes nothing.
     */
    public void saveLoginInfo(UserInfoAfterLogin info) {
        if (info != null) {
            userId = info.getUserId();
            userName = info.getUsername();
            traceId = info.getTraceID();
            avatarPic = info.getAvatar();
            mPwdDaysShowed = false;
            saveData();
        }
    }

    /**
     * Copies profile fields from another instance and then persists. userId, userName, traceId and
     * the local UI flags (passwordProtect, deviceVerify, blockStoreShown, signAgreementShown) are
     * not copied, so they survive this call.
     */
    public void saveHomeUserInfo(HomeUserInfo userInfo) {
        if (userInfo != null) {
            isStockUser = userInfo.isStockUser;
            signInState = userInfo.signInState;
            sex = userInfo.sex;
            agreementSigned = userInfo.agreementSigned;
            tradePassword = userInfo.tradePassword;
            isAuthenticated = userInfo.isAuthenticated;

            this.bindingMobile = userInfo.bindingMobile;
            // Reads this.bindingMobile, which the previous line has just set. The visible copy
            // therefore equals the incoming bindingMobile, and the two lines must keep this order.
            this.bindingMobileVisiable = bindingMobile;
            this.bindingThird = userInfo.bindingThird;
            this.memberInfo = userInfo.memberInfo;
            // A null avatar from the source keeps the current one. Because of this,
            // clearHomeUserInfo, whose empty source has a null avatar, does not wipe the stored
            // avatar.
            if (userInfo.avatarPic != null) {
                this.avatarPic = userInfo.avatarPic;
            }

            this.activityAmount = userInfo.activityAmount;
            this.setPwdDays = userInfo.setPwdDays;
            this.isBlock = userInfo.isBlock;
            this.o2oAuthority = userInfo.o2oAuthority;
            this.bindingEmail = userInfo.bindingEmail;
            this.bindingWeChat = userInfo.bindingWeChat;
            this.bindingWeibo = userInfo.bindingWeibo;
            this.bindingQQ = userInfo.bindingQQ;
            this.nickName = userInfo.nickName;
            this.shopName = userInfo.shopName;
            this.idCode = userInfo.idCode;
            this.accountType = userInfo.accountType;
            this.realName = userInfo.realName;
            this.isFinishAgent = userInfo.isFinishAgent;
            this.isShow = userInfo.isShow;

            this.password = userInfo.password;
            saveData();
        }
    }

    /**
     * Public entry point for persisting changes made through the setters, which do not write on
     * their own.
     */
    public void save() {
        saveData();
    }

    /**
     * Resets the profile first, then the login identity. Each step calls saveData, so the file is
     * written twice.
     */
    public void clear() {
        clearHomeUserInfo();
        clearLoginInfo();
    }

    /**
     * Routes a freshly built UserInfoAfterLogin through saveLoginInfo, so the stored id, user name
     * and avatar take whatever that empty object reports.
     */
    private void clearLoginInfo() {
        UserInfoAfterLogin userInfo = new UserInfoAfterLogin();
        saveLoginInfo(userInfo);
    }

    /**
     * Copies the defaults of an unloaded instance over the current fields through
     * saveHomeUserInfo. The fields that method skips, and a non-null avatar, are kept.
     */
    public void clearHomeUserInfo() {
        HomeUserInfo userInfo = new HomeUserInfo(false);
        saveHomeUserInfo(userInfo);
    }

    public boolean isO2OAuthority() {
        return o2oAuthority;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isPasswordProtect() {
        return passwordProtect;
    }

    public void setPasswordProtect(boolean passwordProtect) {
        this.passwordProtect = passwordProtect;
    }

    public boolean isDeviceVerify() {
        return deviceVerify;
    }

    public void setDeviceVerify(boolean deviceVerify) {
        this.deviceVerify = deviceVerify;
    }

    public boolean isBlockStoreShown() {
        return blockStoreShown;
    }

    /**
     * Can only set the flag to true; nothing shown here resets it. Like the other setters, it
     * needs save() to persist.
     */
    public void setBlockStoreShown() {
        this.blockStoreShown = true;
    }

    public boolean isAgreementSigned() {
        return agreementSigned;
    }

    public void setAgreementSigned(boolean hasSignedAgreement) {
        this.agreementSigned = hasSignedAgreement;
    }

    public boolean isSignAgreementShown() {
        return signAgreementShown;
    }

    public void setSignAgreementShown(boolean showSignAgreement) {
        this.signAgreementShown = showSignAgreement;
    }



    /**
     * Set only from saveHomeUserInfo or this setter and never written to preferences, so it is
     * null after a restart.
     */
    public String getSetPwdDays() {
        return setPwdDays;
    }

    public void setSetPwdDays(String setPwdDays) {
        this.setPwdDays = setPwdDays;
    }

	/**
	 * Filled only by saveHomeUserInfo and kept in memory only.
	 */
	public String getIsFinishAgent() {
		return isFinishAgent;
	}

    public boolean isBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }
}
