/*
 * Binds the header of the personal page, reading names, avatar, activity amount, member state,
 * password age and tip flags from the HomeUserInfo singleton and only the qbii level from its
 * argument. initView finds the views once and creates one HeaderClickListener, which bindUserInfo
 * attaches to each clickable header view and which dispatches on view id to pages, login flows or
 * local toggles. The display-name mode is stored in preferences under isShowRealName and shared by
 * bindUserInfo and switchDisplayName. The guide methods build overlays into guideView and lock
 * page scrolling through MePageActivity; this package's listener classes hide them, and the skip
 * and dismiss ones release the lock.
 */
package com.galrarel.qianbao.im.ui.mepage.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.MemberInfo;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.appstore.SignSubProjectLogin;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.assets.WalletActivity;
import com.galrarel.qianbao.im.ui.distribution.mine.MyDistributionActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.login.ServerLoginUrls;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.ui.mepage.data.FloorRequestLauncher;
import com.galrarel.qianbao.im.ui.mepage.data.MeStatKeys;
import com.galrarel.qianbao.im.ui.qbii.QBIIActivity;
import com.galrarel.qianbao.im.ui.recommend.RecommendHtmlActivity;
import com.galrarel.qianbao.im.ui.set.PhoneBindHelper;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.ui.signin.CompassHtmlActivity;
import com.galrarel.qianbao.im.ui.task.guquan.GuquanHtmlActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.guideview.GuideView;

/**
 * 用户头像、头像引导、用户基本功能列表
 **/
public final class UserInfoViewHolder extends RecyclerView.ViewHolder

{
    /**
     * Used for resources, preferences and starting pages. It is package-private so BankCardSpan
     * can start its page from it.
     */
    BaseActivity activity;
    /**
     * The guide listeners use this page callback to lock or unlock scrolling and to chain to the
     * fans guide. The sign-in and distribution login flows use it to show and hide the waiting
     * dialog.
     */
    MePageActivity pageCallback;
    private SimpleDraweeView avatarView;
    private ImageView equityIcon;
    private TextView nicknameView;
    private TextView activeValueView;
    private View signTipsView;
    private View distributionTipsView;
    private View recommendTipsView;
    private View memberLevelLayout;
    private TextView memberLevelText;
    private ImageView memberLevelIcon;
    private View compassView;
    private View distributionView;
    private View taskView;
    private View recommendView;
    private View qianbaoView;
    private LinearLayout pwdDaysLayout;
    private TextView pwdDaysText;
    private TextView pwdDaysSettingText;
    private ImageView pwdDaysCloseImage;
    private ImageView qbiiIcon;
    private LinearLayout verifiedLayout;
    private TextView verifiedHintText;
    private ImageView verifiedCloseImage;

    /**
     * Set from the singleton by bindUserInfo; switchDisplayName does nothing while it is still
     * null.
     */
    private HomeUserInfo userInfo;
    /**
     * Name candidates cached at bind time, so switchDisplayName chooses among them without reading
     * the singleton again.
     */
    private String nickName;
    private String userName;
    private String realName;
    private String displayName;
    /**
     * Mirrors the persisted isShowRealName value. switchDisplayName changes it and writes it back.
     */
    private int displayNameMode;

    /**
     * One instance is shared by all header views, and it tells them apart by view id.
     */
    private HeaderClickListener clickListener;
    /**
     * Holds the most recently built guide. It is package-private so the guide listeners hide
     * whichever guide is current at the moment they are clicked.
     */
    GuideView guideView;

    /**
     * initView runs before pageCallback is assigned, so initView must not use pageCallback. The
     * span created there reads holder fields only when it is clicked.
     */
    public UserInfoViewHolder(View itemView, BaseActivity activity, MePageActivity me_page_activity)
    {
        super(itemView);
        initView(itemView, activity);
        this.pageCallback = me_page_activity;
    }

    /**
     * Looks up every header view once. The identity-prompt hint and close views are searched
     * inside verifiedLayout, so that layout must exist in the item view.
     */
    private void initView(View v, final BaseActivity activity)
    {
        this.activity = activity;
        avatarView = (SimpleDraweeView) v.findViewById(R.id.img_avatar);
        equityIcon = (ImageView) v.findViewById(R.id.img_equity_assets);
        nicknameView = (TextView) v.findViewById(R.id.nickname);
        activeValueView = (TextView) v.findViewById(R.id.active_value);
        signTipsView = v.findViewById(R.id.sign_tips);
        distributionTipsView = v.findViewById(R.id.distribution_tips);
        recommendTipsView = v.findViewById(R.id.iv_recommend_tips);
        memberLevelLayout = v.findViewById(R.id.my_memmber_level_fl);
        memberLevelText = (TextView) v.findViewById(R.id.my_memmber_level_tv);
        memberLevelIcon = (ImageView) v.findViewById(R.id.my_memmber_level_iv);
        compassView = v.findViewById(R.id.compass_view);
        distributionView = v.findViewById(R.id.distribution_view);
        taskView = v.findViewById(R.id.task_view);
        recommendView = v.findViewById(R.id.recommend_view);
        qianbaoView = v.findViewById(R.id.qianbao_view);
        pwdDaysLayout = (LinearLayout) v.findViewById(R.id.pwd_days_linear);
        pwdDaysText = (TextView) v.findViewById(R.id.pwd_days_text);
        pwdDaysSettingText = (TextView) v.findViewById(R.id.pwd_days_setting_text);
        pwdDaysCloseImage = (ImageView) v.findViewById(R.id.pwd_days_close_image);
        qbiiIcon = (ImageView) v.findViewById(R.id.me_qbii_iv);
        verifiedLayout = (LinearLayout) v.findViewById(R.id.layoutUserVerified);
        verifiedHintText = (TextView) verifiedLayout.findViewById(R.id.verifiedHint);
        verifiedCloseImage = (ImageView) verifiedLayout.findViewById(R.id.verifiedClose);
        if (null != verifiedHintText)
        {
            String str = verifiedHintText.getText().toString();
            SpannableString spannableString = new SpannableString(str);
            // The span covers the last four characters of the hint text from the layout. For a
            // 20-character hint that is offsets 16 to 20; a hint shorter than four characters
            // would give a negative start.
            spannableString.setSpan(new BankCardSpan(this), str.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verifiedHintText.setText(spannableString);
            // LinkMovementMethod routes touches on the span to BankCardSpan.onClick; without it
            // the span would only be drawn.
            verifiedHintText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Created once here, so repeated binds reuse the same listener.
        clickListener = new HeaderClickListener();
    }

    /**
     * 设置显示名称并显示下拉箭头
     */
    private void setNameWithArrow(Drawable img_arrow, String name)
    {
        // Only stores the name; the caller sets the text afterward. Re-enabling matters because
        // the both-empty branch disables the view, and a disabled view does not deliver clicks to
        // its listener.
        displayName = name;
        nicknameView.setEnabled(true);
        nicknameView.setCompoundDrawables(null, null, img_arrow, null);
    }

    /**
     * 填充用户信息
     */
    public void bindUserInfo(HomeUserInfo userMe)
    {
        // The argument is read only for the qbii level below. Every other value comes from the
        // singleton, which is also kept for switchDisplayName.
        userInfo = HomeUserInfo.getInstance();
        // 0-默认优先 1-用户名 2-昵称 3-真实姓名
        displayNameMode = SharedPreferencesUtil.getInt(activity, "user_profile", "isShowRealName", 0);
        userName = userInfo.getUserName();
        nickName = userInfo.getNickName();
        realName = userInfo.getRealName();
        if (userInfo.isStockUser())
            equityIcon.setVisibility(View.VISIBLE);
        else
            equityIcon.setVisibility(View.GONE);
        // The arrow is loaded on every bind. setBounds to its minimum size is needed because
        // setCompoundDrawables draws a drawable only within the bounds already set on it.
        Drawable img_arrow = activity.getResources().getDrawable(R.drawable.ic_user_name_arrow_down);
        img_arrow.setBounds(0, 0, img_arrow.getMinimumWidth(), img_arrow.getMinimumHeight());
        nicknameView.setCompoundDrawablePadding(4);
        // 认证个人信息
        if (userInfo.isAuthenticated())
        {
            // The identity prompt is shown again on every bind while the user is unauthenticated,
            // even after its close button hid it.
            verifiedLayout.setVisibility(View.GONE);
        } else
        {
            verifiedLayout.setVisibility(View.VISIBLE);
        }
        // Mode 0 picks a name by which fields are present. The nickname wins when it is set, and
        // the real name is used only when the nickname is empty. With both empty, the user name is
        // shown with no arrow and the view disabled, so tapping cannot switch. Example: realName
        // "X" and an empty nickName show "X" with the arrow.
        if (displayNameMode == 0)
        {
            if (TextUtils.isEmpty(realName) && TextUtils.isEmpty(nickName))
            {
                displayName = userName;
                nicknameView.setEnabled(false);
                SharedPreferencesUtil.save(activity, "user_profile", "isShowRealName", 0);
                nicknameView.setCompoundDrawables(null, null, null, null);
            } else if (TextUtils.isEmpty(realName) && !TextUtils.isEmpty(nickName))
            {
                setNameWithArrow(img_arrow, nickName);
            } else if (!TextUtils.isEmpty(realName) && TextUtils.isEmpty(nickName))
            {
                setNameWithArrow(img_arrow, realName);
            } else if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(nickName))
            {
                setNameWithArrow(img_arrow, nickName);
            }
        } else
        {
            // A non-zero mode gets the arrow and an enabled view. It shows the field that the mode
            // selects, even when that field is empty.
            nicknameView.setCompoundDrawables(null, null, img_arrow, null);
            nicknameView.setEnabled(true);
            switch (displayNameMode)
            {
                case 1:
                    displayName = userName;
                    break;
                case 2:
                    displayName = nickName;
                    break;
                case 3:
                    displayName = realName;
                    break;
            }
        }
        nicknameView.setText(displayName);
        // The activity line is hidden when the amount is null or empty. Otherwise the amount is
        // formatted into the active_value string resource.
        if (!TextUtils.isEmpty(userInfo.getActivityAmount()))
        {
            activeValueView.setVisibility(View.VISIBLE);
            activeValueView.setText(activity.getResources().getString(R.string.active_value, userInfo.getActivityAmount()));
        } else
        {
            activeValueView.setVisibility(View.GONE);
        }
        //头像
        avatarView.setController(FrescoImageControllerFactory.staticInstance(userInfo.getAvatarPic()));

        // 签到tipsView
        if (userInfo.isSignInState())
        {
            // The sign-in dot stays visible until isSignInState reports the user has signed in.
            signTipsView.setVisibility(View.GONE);
        } else
        {
            signTipsView.setVisibility(View.VISIBLE);
        }

        // 推荐新用户是否显示红点
        if (HomeUserInfo.getInstance().isShow())
        {
            recommendTipsView.setVisibility(View.VISIBLE);
        } else
        {
            recommendTipsView.setVisibility(View.GONE);
        }

        // 是否完成入驻
        if ("true".equals(HomeUserInfo.getInstance().getIsFinishAgent()))
        {
            // getIsFinishAgent is a string, so only the exact value "true" shows the dot; null or
            // any other text hides it.
            distributionTipsView.setVisibility(View.VISIBLE);
        } else
        {
            distributionTipsView.setVisibility(View.GONE);
        }

        // 宝粉等级
        final MemberInfo memberInfo = userInfo.getMemberInfo();
        // With no member info, every member view keeps what it showed before. State 1 uses the
        // highlighted text, background and level icons, and state 2 uses the gray variants. Any
        // other state shows the not-member text with the gray level-one icon.
        if (null != memberInfo)
        {
            int state = memberInfo.getState();
            int level = memberInfo.getLevel();
            if (state == 1)
            {
                memberLevelText.setTextColor(activity.getResources().getColor(R.color.color_fc472e));
                memberLevelText.setText(R.string.super_qb_fans);
                memberLevelText.setBackgroundResource(R.drawable.mem_le_bg);
                // Levels 1 to 5 map to the v1 to v5 icons.
                switch (level)
                {
                    case 1:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v1);
                        break;
                    case 2:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v2);
                        break;
                    case 3:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v3);
                        break;
                    case 4:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v4);
                        break;
                    case 5:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v5);
                        break;
                }
            } else if (state == 2)
            {
                memberLevelText.setTextColor(Color.parseColor("#666666"));
                memberLevelText.setText(R.string.bao_fans_over_due);
                memberLevelText.setBackgroundResource(R.drawable.mem_le_gray_bg);
                switch (level)
                {
                    case 1:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v1_gray);
                        break;
                    case 2:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v2_gray);
                        break;
                    case 3:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v3_gray);
                        break;
                    case 4:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v4_gray);
                        break;
                    case 5:
                        memberLevelIcon.setImageResource(R.drawable.me_member_center_v5_gray);
                        break;
                }
            } else
            {
                memberLevelText.setTextColor(Color.parseColor("#666666"));
                memberLevelText.setText(R.string.un_bao_fans_member);
                memberLevelIcon.setImageResource(R.drawable.me_member_center_v1_gray);
                memberLevelText.setBackgroundResource(R.drawable.mem_le_gray_bg);
            }
        }

        // 多少天未修改密码提示
        String setPwdDays = userInfo.getSetPwdDays();
        // The reminder is hidden when the day count is null, empty or "0". It is also hidden once
        // the close button has set the singleton's shown flag, which keeps it hidden on later
        // binds of the same singleton.
        if (TextUtils.isEmpty(setPwdDays) || "0".equals(setPwdDays) || HomeUserInfo.getInstance().isPwdDaysShowed())
        {
            pwdDaysLayout.setVisibility(View.GONE);
        } else
        {
            pwdDaysLayout.setVisibility(View.VISIBLE);

            //修改数字颜色
            SpannableStringBuilder spanName = new SpannableStringBuilder(setPwdDays);
            // Only the number is colored. For "90" the line reads 您已经超过 90 天未更换密码 with just "90"
            // highlighted. append keeps the span because it accepts styled text.
            ForegroundColorSpan highlight = new ForegroundColorSpan(Color.parseColor("#fd472b"));
            spanName.setSpan(highlight, 0, setPwdDays.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            pwdDaysText.setText("您已经超过 ");
            pwdDaysText.append(spanName);
            pwdDaysText.append(" 天未更换密码");
        }

        String qbiiLevel = userMe.getQbiiLevel();
        // TextUtils.equals is null-safe, so a missing level falls through to the no-level icon.
        // The comparisons are exact and case-sensitive.
        if (TextUtils.equals(qbiiLevel, "A"))
        {
            qbiiIcon.setImageResource(R.drawable.me_qbii_a_icon);
        } else if (TextUtils.equals(qbiiLevel, "B"))
        {
            qbiiIcon.setImageResource(R.drawable.me_qbii_b_icon);
        } else if (TextUtils.equals(qbiiLevel, "C"))
        {
            qbiiIcon.setImageResource(R.drawable.me_qbii_c_icon);
        } else if (TextUtils.equals(qbiiLevel, "PRO"))
        {
            qbiiIcon.setImageResource(R.drawable.me_qbii_pro_icon);
        } else
        {
            qbiiIcon.setImageResource(R.drawable.me_qbii_no_icon);
        }

        // Listeners are attached on every bind, all to the shared HeaderClickListener, which
        // dispatches on each view's id.
        avatarView.setOnClickListener(clickListener);
        equityIcon.setOnClickListener(clickListener);
        compassView.setOnClickListener(clickListener);
        distributionView.setOnClickListener(clickListener);
        taskView.setOnClickListener(clickListener);
        recommendView.setOnClickListener(clickListener);
        pwdDaysSettingText.setOnClickListener(clickListener);
        pwdDaysCloseImage.setOnClickListener(clickListener);
        memberLevelLayout.setOnClickListener(clickListener);
        qbiiIcon.setOnClickListener(clickListener);
        qianbaoView.setOnClickListener(clickListener);
        verifiedCloseImage.setOnClickListener(clickListener);
        nicknameView.setOnClickListener(clickListener);
        verifiedHintText.setOnClickListener(clickListener);
    }

    private void setDisplayMode(String name, int mode)
    {
        // Updates only the fields; switchDisplayName saves the mode and sets the text afterward.
        displayName = name;
        displayNameMode = mode;
    }

    //点击用户名切换
    public void switchDisplayName()
    {
        // Does nothing before the first bindUserInfo. Each tap toggles between the user name (mode
        // 1) and one alternative: the nickname when it exists, otherwise the real name. So with
        // both names present the real name is never reached by tapping. Example with both names
        // and stored mode 0: the first tap gives mode 2, the next gives mode 1, then mode 2 again.
        if (userInfo != null)
        {
            // The decision uses the last saved mode, not the value held in the field.
            displayNameMode = SharedPreferencesUtil.getInt(activity, "user_profile", "isShowRealName", 0);
            if (TextUtils.isEmpty(realName) && !TextUtils.isEmpty(nickName))
            {
                if (displayNameMode == 2)
                {
                    setDisplayMode(userName, 1);
                } else
                {
                    setDisplayMode(nickName, 2);
                }
            } else if (!TextUtils.isEmpty(realName) && TextUtils.isEmpty(nickName))
            {
                if (displayNameMode == 3)
                {
                    setDisplayMode(userName, 1);
                } else
                {
                    setDisplayMode(realName, 3);
                }
            } else if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(nickName))
            {
                if (displayNameMode == 2)
                {
                    setDisplayMode(userName, 1);
                } else
                {
                    setDisplayMode(nickName, 2);
                }
            }
            // When both optional names are empty no branch matches, so the same mode and text are
            // written back.
            SharedPreferencesUtil.save(activity, "user_profile", "isShowRealName", displayNameMode);
            nicknameView.setText(displayName);
        }
    }

    /**
     * 用户头像位置引导
     */
    public GuideView showAvatarGuide()
    {
        // Inflates the overlay without a parent and builds a circular highlight on the avatar. The
        // skip button hides the guide and unlocks scrolling. The next button hides it and asks the
        // page for the fans guide, which leaves scrolling locked.
        View guide_avatar = LayoutInflater.from(activity).inflate(R.layout.me_homepage_guide_layout, null);
        ImageView jump = (ImageView) guide_avatar.findViewById(R.id.me_guide_jump_iv);
        ImageView next = (ImageView) guide_avatar.findViewById(R.id.me_guide_next_iv);
        guideView = new GuideView.Builder(activity).setIsInCricle(true).setTargetView(avatarView).setCustomGuideView(guide_avatar)
                .setDirction(GuideView.Direction.RIGHT_BOTTOM).setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(activity.getResources().getColor(R.color.color_cc222222)).build();
        jump.setOnClickListener(new AvatarGuideDismissListener(this));
        next.setOnClickListener(new AvatarGuideNextListener(this));
        // 停止滚动
        pageCallback.setGuideType(2);
        // Guide type 2 and the scroll lock stay in force on the page until a guide listener
        // releases the lock.
        pageCallback.setScrollLocked(true);
        // Returned to the caller and also kept in guideView, which the listeners read when they
        // are clicked.
        return guideView;
    }

    /**
     * 宝粉引导
     */
    public GuideView showMemberGuide()
    {
        // Follows the same pattern as the avatar guide, with a rectangular highlight on the member
        // level text. Its single button unlocks scrolling and hides the guide.
        View guide_fans = LayoutInflater.from(activity).inflate(R.layout.me_fans_guide_layout, null);
        ImageView jump = (ImageView) guide_fans.findViewById(R.id.me_guide_now_iv);
        guideView = new GuideView.Builder(activity).setTargetView(memberLevelText).setCustomGuideView(guide_fans)
                .setDirction(GuideView.Direction.RIGHT_BOTTOM).setShape(GuideView.MyShape.RECTANGULAR)
                .setBgColor(activity.getResources().getColor(R.color.color_cc222222)).build();
        jump.setOnClickListener(new MemberGuideDismissListener(this));
        // 停止滚动
        pageCallback.setGuideType(4);
        // Guide type 4 marks this guide on the page, and scrolling is locked until
        // MemberGuideDismissListener runs.
        pageCallback.setScrollLocked(true);
        return guideView;
    }

    public GuideView getGuideView()
    {
        // Null until one of the show methods has run; afterward it is the latest guide built.
        return guideView;
    }

    /**
     * 用户头像、签到、宝粉提示点击事件集合
     **/
    final class HeaderClickListener implements View.OnClickListener
    {
        /**
         * Reports the click to the event tracer first, then branches on the view id. An id with no
         * case falls through with no action.
         */
        @Override
        public void onClick(View view)
        {
            NBSEventTrace.onClickEvent(view);
            switch (view.getId())
            {
                case R.id.verifiedClose:// 隐藏认证提示
                    // Hides the prompt only until the next bind, which shows it again while the
                    // user is unauthenticated.
                    verifiedLayout.setVisibility(View.GONE);
                    break;
                case R.id.img_avatar:
                    // Opens the user's own profile by the singleton's user id, then builds the
                    // statistic launcher with the avatar key. Most entries below follow the same
                    // pair of steps with their own key.
                    SnsUserActivity.launch(activity, HomeUserInfo.getInstance().getUserId());
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.avatarKey);
                    break;
                case R.id.nickname: // 切换用户名
                    // Disabled views do not deliver clicks, so this is not reached in the
                    // both-empty case of mode 0.
                    switchDisplayName();
                    break;
                case R.id.pwd_days_setting_text:// 修改密码
                    // Changing the password first requires a bound mobile number. The bind helper
                    // starts with type 1 only from the checker's ready callback, and R.string.tips
                    // is passed to the checker.
                    new SecurityBindingChecker(activity).ensureMobileBound(new SecurityBindingChecker.MobileCallback()
                    {
                        @Override
                        public void onMobileReady()
                        {
                            new PhoneBindHelper(activity).startBindWithType(1);
                        }
                    }, R.string.tips);
                    break;
                case R.id.pwd_days_close_image: // 隐藏密码提示
                    // Setting the singleton flag keeps the reminder hidden on later binds, not
                    // just until the next one.
                    HomeUserInfo.getInstance().setPwdDaysShowed(true);
                    pwdDaysLayout.setVisibility(View.GONE);
                    break;
                case R.id.me_qbii_iv:// 理财
                    // QBIIActivity receives the address of the page to open through the url extra.
                    Intent intent = new Intent(activity, QBIIActivity.class);
                    intent.putExtra("url", "https://invest.portal.example/api/static/index.html");
                    activity.startActivity(intent);
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.qbiiKey);
                    break;
                case R.id.img_equity_assets:
                    GuquanHtmlActivity.launch(activity);
                    break;
                case R.id.my_memmber_level_fl: // 我的保粉等级
                    BaseHtmlActivity.start(activity, "https://member.portal.example/wap/memberCenter/growth.score.htm");
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.fansCardKey);
                    break;
                case R.id.compass_view: // 签到
                    // 统一登录流程
                    new SignSubProjectLogin(activity).setListener(new SubProjectLogin.LoginStateListener()
                    {
                        // The waiting dialog shown in onPrepareLogin is hidden here whatever the
                        // result; the sign-in page opens only on success.
                        @Override
                        public void onSubProjectLoginCallback(SubProjectLogin login, boolean loginRetCode)
                        {
                            // 隐藏弹框
                            pageCallback.hideWaitingDialog();
                            // 直接进入签到页面
                            if (loginRetCode)
                            {
                                CompassHtmlActivity.launch(activity);
                            }
                        }

                        @Override
                        public void onPrepareLogin(SubProjectLogin subJoinLogin)
                        {
                            pageCallback.showWaitingDialog();
                        }
                    }).startLogin();
                    // The statistic launcher is built on every tap, regardless of the login
                    // result.
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.compassKey);
                    break;
                case R.id.distribution_view: // 分享赚钱
                    // Uses the same login-then-launch pattern as sign-in, but the helper gets a
                    // specific host before the listener is set and startLogin is called.
                    // MyDistributionActivity opens only when the login succeeds.
                    ServerLoginUrls overallLogin = new ServerLoginUrls(activity);
                    overallLogin.setHost("agent.portal.example");
                    overallLogin.setListener(new SubProjectLogin.LoginStateListener()
                    {
                        @Override
                        public void onPrepareLogin(SubProjectLogin subProjectLogin)
                        {
                            pageCallback.showWaitingDialog();
                        }

                        @Override
                        public void onSubProjectLoginCallback(SubProjectLogin subProjectLogin, boolean b)
                        {
                            // 隐藏弹框
                            pageCallback.hideWaitingDialog();
                            if (b)
                            {
                                MyDistributionActivity.launch(activity);
                            }
                        }
                    });
                    overallLogin.startLogin();
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.distributionKey);
                    break;
                case R.id.task_view: // 任务中心
                    // Opens the accepted-task list directly, with no login step before it.
                    AcceptedTasksActivity.launch(activity);
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.taskKey);
                    break;
                case R.id.recommend_view: // 推荐有礼
                    RecommendHtmlActivity.launch(activity, "https://m.portal.example/api/v33/app4Client/promoteWapChannel.html");
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.recommendKey);
                    break;
                case R.id.qianbao_view: //钱包
                    activity.startActivity(new Intent(activity, WalletActivity.class));
                    new FloorRequestLauncher(MeStatKeys.headerType, MeStatKeys.zeroValue, MeStatKeys.MeEntryKeys.walletKey);
                    break;
            }
        }
    }
}
