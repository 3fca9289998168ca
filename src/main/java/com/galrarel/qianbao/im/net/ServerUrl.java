/*
 * Central table of the network endpoints the client talks to: base hosts, bare schemes and
 * domains, version segments, and the full request URLs built from them. Host strings come from the
 * Env value held in ENV, whose getters run once while the class initialises. Most request URLs
 * join a host, a Version-derived segment and a fixed path with plain string concatenation; the
 * rest are literal text that stays the same whichever Env is chosen. Static fields initialise top
 * to bottom, so a derived constant has to sit below the values it joins. Some templates carry
 * format specifiers or uppercase tokens that callers fill in before sending.
 */
package com.galrarel.qianbao.im.net;

/**
 * Holds only static fields and declares no constructor, so Java adds a public no-argument one;
 * nothing needs an instance, and members are read as ServerUrl.NAME. Loading the class runs every
 * static initialiser below in source order, including the Env getter calls.
 */
public class ServerUrl {
    /**
     * Scheme prefix that already includes the colon and both slashes, so it can go straight before
     * a host name; SCHEME_HTTPS further down is the bare scheme word and needs the separator
     * added.
     */
    public static final String HTTPS_METHOD = "https://";
    /**
     * Path fragments that start with a slash and end without one, so they go after a base with no
     * trailing slash and before a segment that begins with one: a host, then CAS_PATH, then a
     * slash-led path.
     */
    public static final String CAS_PATH = "/cas";
    public static final String UC_PATH = "/uc";
    public static final String MIBAO = "/mibao";
    /**
     * Unlike CAS_PATH and its neighbours, this segment has no leading slash but ends with one, so
     * it joins cleanly only after a base that ends in a slash and before a name that starts
     * without one.
     */
    public static final String DISTRIBUTION_AGENT_PATH = "agent/api/";
    public static final String J_SPRING_CAS_SECURITY_CHECK = "/j_spring_cas_security_check";
    /**
     * Single switch for every host read through an Env getter below and for the two ternaries that
     * compare ENV with Env.PROD. It is declared ahead of SERVER and the other host fields, so it
     * is set before they call its getters, and those fields must stay below it. Pointing it at
     * another Env value changes all of them together at the next build.
     */
    public static final Env ENV = Env.PROD;
    /**
     * Base for most request URLs, joined as SERVER + a version string + a slash-led path. Nothing
     * is inserted between SERVER and the version text: with a base S and a version text T, the
     * task list URL is S, then T, then /task4Client/taskLists. Any separator between the first two
     * has to be part of one of those values.
     */
    public static final String SERVER = ENV.getServerUrl();
    /**
     * Read from its own Env getter rather than derived from SERVER. The password, trade-password,
     * transfer and some o2opay endpoints below are built on this base instead of SERVER, so
     * changing SERVER alone does not move them.
     */
    public static final String SERVER_HTTPS = ENV.getServerHTTPSUrl();
    /**
     * Base for the ticket and random-code endpoints in the cas block; each of those URLs adds a
     * version segment and then a path that itself starts with a slash.
     */
    public static final String CAS_SERVER = ENV.getCasUrl();
    /**
     * Base for the registration, verification-code, security-question and blacklist URLs. Most add
     * V11 and a /uc path, while URL_CHECK_BLACK_USER_DETAIL and URL_CUSTOM_ERWEIMA_THEME append a
     * path with no version segment.
     */
    public static final String US_SERVER = ENV.getUsUrl();
    /**
     * Host and int port for the direct IM connection, kept as separate values rather than a URL,
     * so they carry no scheme. They are distinct from SERVERADDRESS and SERVERPORT further down,
     * which are set by their own initialisers.
     */
    public static final String IM_HOST = ENV.getImHost();
    public static final int IM_PORT = ENV.getImPort();
    /**
     * Base of the IM REST API. Paths appended to it start with a slash, and several carry %s
     * specifiers or uppercase tokens such as GROUP_ID, USERID or FILE_NAME that callers replace
     * before sending.
     */
    public static final String IM_API_HOST = ENV.getIMAPIHost();
    /**
     * In this class only IM_GET_HISTORY_MESSAGES is built on this host; the public-account
     * endpoints around it use IM_API_HOST.
     */
    public static final String MP_API_HOST = ENV.getMPAPIHost();
    /**
     * Only URL_SIGNIN_UPDATE is built on this host. The newer sign-in URLs are literal strings, so
     * switching ENV moves the first but not the others.
     */
    public static final String SIGN_HOST = ENV.getSignHost();
    /**
     * Base for the red-packet pages and actions, all appended with a leading slash. The
     * grab-record and activity URLs further down are literal strings and do not depend on it.
     */
    public static final String FHB_HOST = ENV.getFHBHost();
    /**
     * Base for the launch advert, home-page CMS data, hot-patch file list and entrance parameters,
     * all appended with a leading slash. The home tab URLs and the ME_* CMS URLs are literal
     * strings, so they stay fixed when ENV changes.
     */
    public static final String CMS_HOST = ENV.getCmsHost();
    /**
     * Forum paths appended to this host start without a slash (for example
     * api/forum/bannerlist.jhtml), so the host value has to end in one for the joined URL to be
     * well formed.
     */
    public static final String DLING_HOST = ENV.getDlingHost();
    public static final String QBAO_TV_HOST = ENV.getQbaoTvHost();
    /**
     * Same joining rule as DLING_HOST: distribution paths are appended as agent/api/... with no
     * leading slash, so the separator must come from the host value. Several agent endpoints near
     * the end of the class are literal strings and ignore this host.
     */
    public static final String AGENT_HOST = ENV.getAgentHost();
    public static final String INTEREST_HOST = ENV.getIntersetHost();
    public static final String VC_HOST = ENV.getVcHost();
    /**
     * Search paths are appended without a leading slash, as with DLING_HOST and AGENT_HOST, so
     * this value has to end with one. Some of these URLs already carry a query string, or end in
     * an open parameter such as kw= that callers complete.
     */
    public static final String SEAR_QB_HOST = ENV.getSearchHost();

    /**
     * Bare scheme names without a colon or slashes, unlike HTTPS_METHOD. They suit comparison with
     * the scheme part of a parsed URI, not a prefix test on a whole URL string.
     */
    public static final String SCHEME_QBAO = "qbao";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String QBAO_SHEME_APP_DOMAN = "app";
    /**
     * Bare host names with no scheme, port or path. Subdomains are listed as separate entries, so
     * an exact host comparison against one of them does not match the others; matching a whole
     * family needs a suffix test on the parent domain.
     */
    public static final String QIANBAO_DOMAN = "wallet.example";
    public static final String GALRAREL_DOMAN = "netportal.example";
    public static final String QBTV_DOMAN = "livecast.example";
    public static final String QBTV_M_DOMAN = "m.livecast.example";
    public static final String QBTV_MAG_DOMAN = "mag.livecast.example";
    public static final String MAGENT_DOMIAN = "magent.wallet.example";
    public static final String API_DOMAN = "m.wallet.example";
    public static final String MTASK_DOMIAN = "mtask.wallet.example";
    public static final String LEIPAI_DOMAN = "paipai.wallet.example";
    public static final String PASSPORT_QIANBAO_DOMAN = "passport.wallet.example";
    public static final String PASSPORT_QIANBAO666_DOMAN = "passport.chatlink.example";
    public static final String QIANBAO666_DOMAN = "chatlink.example";
    public static final String DLING_DOMAN = "forumhub.example";
    public static final String DLING_M_DOMAN = "m.forumhub.example";
    public static final String DOMAIN_MY_PAY = "mppayapi.wallet.example";
    public static final String DOMAIN_Q_BAO_SIGN = "sign.wallet.example";

    //路径
    public static final String BAOGOU_PATCH = "bcwap";

    //业务版本
    public static final String V1 = Version.V1.toString();
    /**
     * These version strings come from Version.toString() and are computed once during class
     * initialisation. The block has to stay above every URL that joins them, because a static
     * initialiser that names a later-declared field by its simple name does not compile. Whatever
     * text Version returns is inserted verbatim, so any slashes have to be part of it.
     */
    public static final String V10 = Version.V10.toString();
    public static final String V11 = Version.V11.toString();
    public static final String V12 = Version.V12.toString();
    public static final String V13 = Version.V13.toString();
    public static final String V20 = Version.V20.toString();
    public static final String V23 = Version.V23.toString();
    public static final String V30 = Version.V30.toString();
    public static final String V31 = Version.V31.toString();
    public static final String V32 = Version.V32.toString();
    public static final String V33 = Version.V33.toString();
    public static final String V34 = Version.V34.toString();
    public static final String V35 = Version.V35.toString();
    /**
     * Joined with SERVER to form SERVER_VC_URL and the two doctor endpoints near the end of the
     * class.
     */
    public static final String VC = Version.VC.toString();
    public static final String V40 = Version.V40.toString();
    /**
     * Final Strings built only from literals are compile-time constants: the compiler copies their
     * text into the classes that read them, so after editing one, the classes that use it must be
     * rebuilt, and they do not follow ENV. Fields built from ENV or Version are read at run time
     * instead.
     */
    public static final String ME_AD_BANNER_URL = "https://cms.wallet.example/mp/ad.html";
    public static final String ME_BLOCK_DATA_URL = "https://cms.wallet.example/mp/block.html";
    public static final String ME_DATA_VERSION_URL = "https://cms.wallet.example/mp/version.html";

    /**
     * Member-centre pages are fixed literals that carry no parameters.
     */
    public static final String MEMBER_LEVEL_URL = "https://member.wallet.example/wap/memberCenter/growth.score.htm";
    public static final String MEMBER_CENTER = "https://member.wallet.example/wap/memberCenter/members.home.htm";
    /**
     * Takes the user id through %s: String.format(URL_JUDGE_MEMBER, "1001") ends in userId=1001.
     * The id is inserted unencoded.
     */
    public static final String URL_JUDGE_MEMBER = "https://member.wallet.example/newUserRecord/isNewUser.html?userId=%s";

    /**
     * Fixed page and upload addresses outside any Env host. FACE_IMG_UPLOAD and URL_PAY_SUCCESS
     * write out the same host separately, so changing that host means editing both.
     */
    public static final String DAILY_CHECKLIST_URL = "https://wyhw.checkdata.example/h5/#/home";
    public static final String FACE_IMG_UPLOAD = "https://h5app.wallet.example/facePk/uploadImage.do";
    public static final String URL_PAY_SUCCESS = "https://h5app.wallet.example/release/h5App/pay/success/page.html";

    //帮购
    public static final String RAW_URL_NEARBY_O2OSTORE_DETAIL = "https://shop.wallet.example/near-store/shopDetail.html";
    /**
     * The store pages and the search and city list endpoints sit on one host, written out in each
     * literal rather than built from a shared base.
     */
    public static final String URL_NEARBY_O2OSTORE_ENTRY = "https://shop.wallet.example/near-store/shopList.html";
    public static final String URL_NEARBY_O2OSTORE_INFO_LIST = "https://shop.wallet.example/api/search/near";
    public static final String URL_NEARBY_O2OSTORE_AUTO_COMPLETE = "https://shop.wallet.example/api/search/storeAlias";
    public static final String URL_O2O_HOT_CITIES = "https://shop.wallet.example/api/search/getHotCitys";
    public static final String URL_O2O_SUPPORT_CITIES = "https://shop.wallet.example/api/search/getCitys";

    /**
     * Order, posting and search addresses on the host held in DLING_M_DOMAN, spelt out in full
     * rather than built from DLING_HOST, so they stay fixed when ENV changes. URL_SPANCE holds
     * just the scheme and host with no trailing slash.
     */
    public static final String   URL_ORDER_H5                  = "https://m.forumhub.example/wap/detail.html";
    public static final String URL_SPANCE = "https://m.forumhub.example";
    public static final String URL_HAS_ORDER_GOOD_LIST_ENTER = "https://m.forumhub.example/mobile/sun/sunischoice.jhtml";
    public static final String URL_ORDER_GOODS_DETAIL = "https://m.forumhub.example/sunaccount/orderGoodsDetail.jhtml";
    public static final String URL_ORDER_GOOD_LIST = "https://m.forumhub.example/sunaccount/orderlist.jhtml";
    public static final String URL_POST_REPLY_GOOD = "https://m.forumhub.example/sunaccount/postReply.jhtml";
    public static final String URL_SEND_ORDER_GOOD = "https://m.forumhub.example/sunaccount/saveSunOrderInfo.jhtml";
    public static final String URL_QINIU_TOKEN = "https://m.forumhub.example/sunaccount/gettoken.jhtml";
    public static final String URL_HOT_SEARCH = "https://m.forumhub.example/mobile/hotSearch/vocabularyList.jhtml";
    public static final String URL_SEARCH_KEY = "https://m.forumhub.example/mobile/hotSearch/searchQuery.jhtml";
    /**
     * Two live-info endpoints built on QBAO_TV_HOST with slash-led paths; unlike the literal forum
     * URLs above, they follow ENV.
     */
    public static final String URL_QBAO_TV_LIVE_INFO = QBAO_TV_HOST + "/api/charge/getLiveInfo.html";
    public static final String URL_QBAO_TV_HOT_BROADCAST_LIST = QBAO_TV_HOST + "/api/charge/getHotBroadcastList.html";

    //统计上报
    public static final String URL_COMMUNITY_STATISTICS = "https://api.livecast.example/v1/btdata";
    /**
     * Reporting endpoints, all literal and independent of ENV; several share one host and differ
     * only in path.
     */
    public static final String URL_PUBLIC_STATISTICS = "https://api.livecast.example/v1/digdata";
    public static final String URL_LIVE_MUSIC_STATISTICS = "https://m.livecast.example/api/statistic/v2/music/";
    public static final String URL_LIVE_PUSH_STATISTICS = "https://im.wallet.example/api/pushack";
    public static final String URL_LIVE_SHOP_STATISTICS = "https://m.livecast.example/shopping/parse2/record";
    public static final String URL_DATACENTER_TFD = "https://dig.wallet.example/v40/banner1/event.jpg";
    public static final String URL_DATA_ANALY_OPERATION = "https://appcollect.wallet.example";
    public static final String URL_DATA_STATISTIC = "https://dig.wallet.example/v40/banner/event.jpg";
    /**
     * Holds the same text as URL_DATA_STATISTIC. The two are separate fields, so changing one
     * leaves the other pointing at the old address.
     */
    public static final String URL_HOMEPAGE_STATISTICS = "https://dig.wallet.example/v40/banner/event.jpg";
    public static final String URL_IM_STATISTICS = "https://dig.wallet.example/log_record/record.jpg";
    public static final String URL_STUFF_BURY_POINT = "https://dig.wallet.example/wap-site/images/goods_stuff.jpg";
    public static final String URL_RISK_MANAGER_NOTIFICATION = "https://dc.wallet.example/btdata.jpg";
    /**
     * Sits with the reporting group but lives on the rebate route of the API_DOMAN host, next to
     * REBATE_INFO_QUERY and REBATE_ORDER_LIST below.
     */
    public static final String URL_REBATE_STATISTICS = "https://m.wallet.example/api/route/rebateapi/api/order/save.html";

    //返利
    public static final String REBATE_INFO_QUERY = "https://m.wallet.example/api/route/rebateapi/api/cfg/getRebateInfo.html";
    /**
     * External order page taking the order id through %s in its query string:
     * String.format(REBATE_ORDER_DETAIL, "123") gives the same address ending in bizOrderId=123.
     */
    public static final String REBATE_ORDER_DETAIL = "https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=%s";
    public static final String REBATE_ORDER_LIST = "https://m.wallet.example/api/route/rebateapi/api/order/list.html";


    //帮购相关接口
    public static final String URL_TASK_LIST = SERVER + V30 + "/task4Client/taskLists";
    /**
     * Task endpoints mix V10 and V30 on the same SERVER base: URL_TASK_LIST above and the
     * registration pair below join V30, while these join V10. Changing one Version entry moves
     * only the URLs that name it.
     */
    public static final String URL_MERCHANT_TASK_LIST = SERVER + V10 + "/task4Client/merchantTaskLists";
    public static final String URL_TASK_Merchant = SERVER + V10 + "/task/loadTaskShopInfo";
    public static final String URL_TASK_RECEIVE_MEMBER_LIST = SERVER + V10 + "/task/listTaskReceiverRandom";
    public static final String URL_TASK_IMAGE = SERVER + V10 + "/img/taskImage1";
    public static final String URL_TASK_IMAGE2 = SERVER + V10 + "/img/taskImage2";
    public static final String URL_RECEIVE_TASK = SERVER + V10 + "/task/receiveByClient";
    /**
     * Registration-task pair on SERVER + V30 under account4Client; the two differ only in the
     * final action name.
     */
    public static final String URL_REGISTERTASKDETAIL = SERVER + V30 + "/account4Client/registerTaskDetail";
    public static final String URL_DOREGISTERTASK = SERVER + V30 + "/account4Client/doRegisterTask";

    //补充任务接口
    public static final String URL_LIST_RECOMMEND_TASK = SERVER + V30 + "/task4Client/loadUserFavoriteTask";
    /**
     * Per-user task actions, all SERVER + V30 + /task4Client/.... The reservation group below
     * writes a similar prefix as plain text with the version spelt out, so it follows neither
     * SERVER nor V30.
     */
    public static final String URL_USER_DOTASK = SERVER + V30 + "/task4Client/userDoTask";
    public static final String URL_USER_FINISH_TASK = SERVER + V30 + "/task4Client/userFinishTask";
    public static final String URL_CLOSE_USER_TASK = SERVER + V30 + "/task4Client/userCloseTask";
    public static final String URL_TASK_DETAIL = SERVER + V30 + "/task4Client/taskDetail";
    public static final String URL_RECEIVE_TASK_BATCH = SERVER + V30 + "/task4Client/getTask";
    public static final String URL_TASK_COMMENT_LIST = SERVER + V30+ "/task4Client/commentsList";
    public static final String URL_TASK_SEND_COMMENT = SERVER + V30 + "/task4Client/subComment";
    public static final String URL_TASK_ADD_COMMENT = SERVER + V30 + "/task4Client/addReplay";
    public static final String URL_TASK_RECEIVE_PEOPLE_LIST = SERVER + V30 + "/task4Client/taskReceiveList";

    /**
     * The version appears here as the literal text v30 inside the path instead of coming from V30,
     * so changes to Version or ENV leave these reservation URLs as they are.
     */
    public static final String URL_REVERSE_TASK = "https://m.wallet.example/api/v30/task4Client/getReserveTask";
    public static final String URL_GET_REVERSE_TASK_STATUS = "https://m.wallet.example/api/v30/task4Client/getReserveStatus";
    /**
     * Task margins and user task lists on the MTASK_DOMIAN host; the margins call carries v30
     * while the three list calls carry v31, each written into the literal.
     */
    public static final String URL_LIST_ALL_TASKMARGINS = "https://mtask.wallet.example/v30/task4Client/allTaskMargins";
    public static final String URL_LIST_COMPLETED_USER_TASK = "https://mtask.wallet.example/v31/task4Client/userFinishTaskLists";
    public static final String URL_LIST_FAILED_USER_TASK = "https://mtask.wallet.example/v31/task4Client/userFailedTaskLists";
    public static final String URL_LIST_USER_TASK_IN_PROCESS = "https://mtask.wallet.example/v31/task4Client/userInProcessTaskLists";

    //活动任务接口
    public static final String URL_DO_HUODONG = "https://mtask.wallet.example/v34/userAc/doUserActivity";
    /**
     * Activity-task and interest-task endpoints, all literal with v34 written in. They use neither
     * SERVER nor V34, although the activity comment and task close URLs further down reach similar
     * paths through SERVER or SERVER_HTTPS plus V34.
     */
    public static final String URL_DO_HUODONG_CLOSE = "https://mtask.wallet.example/v34/userAc/closeUserActivity";
    public static final String URL_DO_HUODONG_FINISH = "https://mtask.wallet.example/v34/userAc/finishUserActivity";
    public static final String URL_DO_HUODONG_SHARE = "https://mtask.wallet.example/v34/userAc/shareUserActivity";
    public static final String URL_HUODONG_COMPLETEDLIST = "https://mtask.wallet.example/v34/userAc/completedlist";
    public static final String URL_HUODONG_DETAIL_820 = "https://mtask.wallet.example/v34/activity/detail";
    public static final String URL_HUODONG_FAILEDLIST = "https://mtask.wallet.example/v34/userAc/failedlist";
    public static final String URL_HUODONG_PROCESS = "https://mtask.wallet.example/v34/userAc/detail";
    public static final String URL_HUODONG_RECEIVE_PEOPLE_LIST = "https://mtask.wallet.example/v34/activity/taskReceiverList";
    public static final String URL_HUODONG_TODOLIST = "https://mtask.wallet.example/v34/userAc/todolist";
    public static final String URL_INTEREST_TASKLIST = "https://mtask.wallet.example/v34/task/interestTaskList";
    public static final String URL_MY_TASK_DETAIL = "https://mtask.wallet.example/v34/task/userTaskInfo";
    public static final String URL_ONE_KEY_GET_TASKS = "https://mtask.wallet.example/v34/task/takeTask";
    public static final String URL_RECOMMEND_TASKS = "https://mtask.wallet.example/v34/task/getRecommendTask";
    public static final String URL_GET_USER_BALANCE = "https://mtask.wallet.example/v34/task/getUserBalance";
    public static final String URL_TASK_APPOINT_LIST = "https://mtask.wallet.example/v34/task/assistant/appointList";
    public static final String URL_TASK_CANCEL_COLLECT = "https://mtask.wallet.example/v34/task/cancelTaskTag";
    public static final String URL_TASK_COLLECT_LIST = "https://mtask.wallet.example/v34/task/interestTaskTag";
    public static final String URL_TASK_CV_DETAIL = "https://mtask.wallet.example/v34/userAc/getGoodsInfo";
    public static final String URL_TASK_HELPER = "https://mtask.wallet.example/v34/task/userInProcessTaskLists";
    /**
     * URL_TASK_HELPER and URL_TASK_HELPER_NEW are separate endpoints that differ only by the New
     * suffix on the last path segment.
     */
    public static final String URL_TASK_HELPER_NEW = "https://mtask.wallet.example/v34/task/userInProcessTaskListsNew";
    public static final String URL_TASK_HELPER_TASK_TYPE_SEARCH = "https://mtask.wallet.example/v34/task/assistant/list";
    public static final String URL_TASK_LIST_820 = "https://mtask.wallet.example/v34/task/list";
    public static final String URL_TASK_ORDER_LIST = "https://mtask.wallet.example/v34/task/assistant/recommandList";
    public static final String URL_TASK_RECEIVE = "https://mtask.wallet.example/v34/userAc/receive";

    //任务助手特权
    public static final String URL_AUTO_RENEWAL = "https://mtask.wallet.example/v34/assistant/autoRenewal";
    /**
     * Privilege calls are split across two hosts: these v34 assistant paths sit on the
     * MTASK_DOMIAN host, while the authenticate, has-privilege, my-privileges, privilege and
     * subscription calls below sit on the MAGENT_DOMIAN host with no version segment.
     */
    public static final String URL_CANCEL_SUBSCRIPTION = "https://mtask.wallet.example/v34/assistant/cancelSub";
    public static final String URL_GET_ALL_PRIVILEGES = "https://mtask.wallet.example/v34/assistant/allPrivileges";
    public static final String URL_GET_PRIVILEGES = "https://mtask.wallet.example/v34/assistant/privileges";
    public static final String URL_GET_THE_PRIVILEGE = "https://mtask.wallet.example/v34/assistant/privilege";
    /**
     * The host text equals MAGENT_DOMIAN, but it is written out in each URL rather than built from
     * that constant, so changing the domain constant does not rewrite these.
     */
    public static final String URL_HAS_AUTHENTICATE = "https://magent.wallet.example/task/assistant/isAuthenticate";
    public static final String URL_HAS_PRIVILEGE = "https://magent.wallet.example/task/assistant/havePrivilege";
    public static final String URL_MY_PRIVILEGES = "https://magent.wallet.example/task/assistant/myPrivileges";
    public static final String URL_PRIVILEGES = "https://magent.wallet.example/task/assistant/privilege";
    public static final String URL_SUBSCRIPTION = "https://magent.wallet.example/task/assistant/subscription";

    //任务助手就
    public static final String UR_APPOINTL_TASK_LIST = AGENT_HOST + "agent/api/v35/getAppointmentTaskList";


    //商品接口
    public static final String URL_GOODS_LIST = SERVER + V31 + "/merchant4Client/merchantProductList";
    /**
     * URL_COLLECTLIST in the label block holds the same text as this field, and URL_CANCELCOLLECT
     * matches URL_GOODS_CANCELCOLLECT_LIST; each pair is two independent fields that must be
     * edited together.
     */
    public static final String URL_COLLECT_GOODS_LIST = SERVER + V30 + "/merchant4Client/collectList";
    public static final String URL_GOODS_DETAIL_LIST = SERVER + V33 + "/merchant4Client/productInfo";
    public static final String URL_GOODS_COLLECT_LIST = SERVER + V30 + "/merchant4Client/productCollect";
    public static final String URL_GOODS_COLLECTSTATUS_LIST = SERVER + V30 + "/merchant4Client/collectStatus";
    public static final String URL_GOODS_CANCELCOLLECT_LIST = SERVER + V30 + "/merchant4Client/cancelCollect";
    public static final String URL_GOODS_UPPRODUCT_LIST = SERVER + V30 + "/merchant4Client/upProduct";
    public static final String URL_GOODS_DOWNPRODUCT_LIST = SERVER + V30 + "/merchant4Client/downProduct";
    public static final String URL_GOODS_DELETE_PRODUCT = SERVER + V30 + "/merchant4Client/deleteProduct";
    public static final String URL_GOODS_REPORT_LIST = SERVER + V30 + "/merchant4Client/report";

    /**
     * Literal endpoints on the API_DOMAN host with v34, v40 and v35 written into the paths, so
     * they follow neither ENV nor Version.
     */
    public static final String URL_CHECK_SESSION_VALID = "https://m.wallet.example/api/v34/merchant4Client/authUser";
    public static final String URL_MERCHANT_INFO = "https://m.wallet.example/api/v40/userinfo4Client/getShopTags";
    public static final String URL_SHOPPING_CAR_COUNT = "https://m.wallet.example/api/v35/wsWapClient/csc/mini";
    public static final String URL_CART_LIST_PAGE = "https://csc.wallet.example/wap/buycar.htm";
    /**
     * Ends with an open version= parameter that the caller appends. Plain concatenation encodes
     * nothing, so reserved characters in the appended value must be escaped first.
     */
    public static final String URL_WINDVANE = "https://m.wallet.example/store/productSearch.htm?version=";


    //交易明细
    public static final String URL_PAY = SERVER + V32 + "/securedTrade/buyerOrderPay";
    /**
     * Recharge entry joined with V30 under wallet4Client, while URL_PAY just above joins V32 under
     * securedTrade.
     */
    public static final String URL_WEP_PAY = SERVER + V30 + "/wallet4Client/weishangRecharge";
    //用户信息接口
    public static final String URL_HOME_USER_INFO = SERVER + V31 + "/userinfo4Client/getHomeUserInfo";

    //活动
    public static final String URL_SIGNIN_UPDATE = SIGN_HOST + "/api/sign4Client/signUpdateNotice";
    /**
     * Sign-in comes in several forms: this one uses SERVER + V30, URL_SIGNIN_UPDATE above uses
     * SIGN_HOST, and the two below are literals. Only the first two follow ENV.
     */
    public static final String URL_SIGNIN = SERVER + V30 + "/sign4Client/toStep1s";
    public static final String URL_SIGNIN_NEW = "https://sign.wallet.example/api/sign4Client/index";
    public static final String URL_SIGNIN_NEW_STATUS = "https://sign.wallet.example/api/sign4Client/signState";
    public static final String URL_P2C = "https://m.wallet.example/api/v33/app4Client/promoteWapChannel.html";
    public static final String URL_P2C_HUODONG = "https://m.wallet.example/activities/p2c20150615/index.htm";
    public static final String URL_P2C_REWARD = "https://m.wallet.example/api/route/wallet/p2c/getMyTodayRankAndIncomeForWap.html";
    public static final String URL_COUPON_HOME_PAGE = "https://coupon.wallet.example/wap/coupon.htm";
    public static final String URL_DRAW_COUPONS = "https://coupon.wallet.example/cpInfo/app/drawCoupon4App.html";
    public static final String URL_RED_ENVELOPE_INFO = "https://coupon.wallet.example/cpExternal/couponRainRule.html";
    //银行卡相关接口
    public static final String URL_JS_VERIFY_CODE = SERVER + V31 + "/bank4Client/sendJsBankVerifyCode";
    /**
     * The bank list joins V31 like the verification-code call above, while the sub-bank list joins
     * V30.
     */
    public static final String URL_BANK_LISTS = SERVER + V31 + "/bank4Client/bankLists";
    public static final String URL_SUBBANK_LIST = SERVER + V30 + "/bank4Client/subBankLists";
    /**
     * This field and the next end in the same queryUserPaymentInfo path and differ only in
     * version: this one joins V31, the next joins V30.
     */
    public static final String URL_QUERY_USER_BANK_LIST = SERVER+V31+"/wallet4Client/queryUserPaymentInfo";
    public static final String URL_QUERY_USER_PAYMENT_INFO = SERVER+V30+"/wallet4Client/queryUserPaymentInfo";

    public static final String URL_ADD_CARD = "http://192.168.163.68:8080/api/v22/bindCard/addBindCard.html";
    public static final String URL_QUERY_IS_REAL_NAME = "http://192.168.163.68:8080/api/v22/bindCard/getIsExsistBindRecord.html";
    public static final String URL_QUERY_SUPPORT_BANK_LIST = "http://192.168.163.68:8080/api/v22/bindCard/getSupportBank.html";
    public static final String URL_QUERY_USER_BANK_LIST2 = "http://192.168.163.68:8080/api/v22/bindCard/getUserBankCard.html";
    public static final String URL_SEND_CHECK_CODE = "http://192.168.163.68:8080/api/v22/bindCard/sendCheckCode.html";

    //充值相关接口
    public static final String URL_RECHARGE_ADD_BANK = "https://m.wallet.example/api/route/payapi/api/v22/recharge/addBindBank.html";
    /**
     * Most recharge calls go through the route path on the API_DOMAN host with v22 in the text.
     * The fee-rate and order calls carry v24 and v23, and the description, fee-description and
     * server-info calls address the payapi host directly instead of the route.
     */
    public static final String URL_RECHARGE_BANK_CARD_LIST = "https://m.wallet.example/api/route/payapi/api/v22/recharge/getUserBindList.html";
    public static final String URL_RECHARGE_CHECK_CARD_NO = "https://m.wallet.example/api/route/payapi/api/v22/recharge/checkBankNo.html";
    public static final String URL_RECHARGE_CONFIRM_PAY = "https://m.wallet.example/api/route/payapi/api/v22/recharge/confirmPay.html";
    public static final String URL_RECHARGE_DEL_CARD = "https://m.wallet.example/api/route/payapi/api/v22/recharge/delLocalCardInfo.html";
    public static final String URL_RECHARGE_DESCRIPTION = "https://payapi.wallet.example/api/v22/recharge/getRechargeInfo.html";
    public static final String URL_RECHARGE_FEE_DESCRIPTION = "https://payapi.wallet.example/api/v22/recharge/feeScaleInfo.html";
    public static final String URL_RECHARGE_FEE_RATE = "https://m.wallet.example/api/route/payapi/api/v24/recharge/rechargeRate.html";
    public static final String URL_RECHARGE_ORDER = "https://m.wallet.example/api/route/payapi/api/v23/recharge/enterRecharge.html";
    public static final String URL_RECHARGE_REAL_AUTH = "https://m.wallet.example/api/route/payapi/api/v22/recharge/realAuth.html";
    public static final String URL_RECHARGE_SEND_SMS_VERIFY = "https://m.wallet.example/api/route/payapi/api/v22/recharge/signUp.html";
    public static final String URL_RECHARGE_SERVER_INFO = "https://payapi.wallet.example/api/v22/recharge/getRechargeServiceInfo.html";
    public static final String URL_RECHARGE_SUPPORT_BANK_LIST = "https://m.wallet.example/api/route/payapi/api/v22/recharge/supportBankList.html";

    public static final String URL_GET_TRANSFER_VERIFYCODE = SERVER+V30+"/wallet4Client/getTransferVerifyCode";
    /**
     * Transfer money and trade-password validation go to SERVER_HTTPS while the verification-code
     * request just above goes to SERVER, so these steps reach different bases whenever Env returns
     * different values for the two.
     */
    public static final String URL_USER_TRANSFER_MONEY = SERVER_HTTPS+V30+"/wallet4Client/userTransferMoney";
    public static final String URL_CHECK_TRADE_PASSWORD = SERVER_HTTPS+V30+"/wallet4Client/validateTradePassword";
    public static final String URL_BIND_BANK_CARD_ACCOUNT = SERVER + V33 + "/wallet4Client/bindBankCardAccount";
    public static final String URL_UPDATE_BANK_CARD_ACCOUNT = SERVER + V30 + "/wallet4Client/updateBankCardAccount";
    public static final String URL_QUERY_RECHARGE_INFO = SERVER + V30 + "/wallet4Client/queryRechargeInfo";
    /**
     * The version is written into the path as /api/v36 instead of coming from a Version constant,
     * so this URL depends on SERVER but not on Version.
     */
    public static final String URL_YEEPAY_RECHARGE = SERVER + "/api/v36/wallet4Client/yeepayRecharge";

    /**
     * Built by splicing V30 into a literal route prefix. The route text ends in payapi with no
     * slash, so any separator between it and the version has to come from the Version text.
     */
    public static final String URL_MERCHANT_ASSETS = "https://m.wallet.example/api/route/payapi"+V30+"/merchantAssts/assetsInfo.html";

    public static final String URL_PERSON_BAOQUAN_PROPERTY = "https://m.wallet.example/api/route/payapi"+V30+"/totalAssts/bqIncomeQuery.html";

    //提交资料相关接口
    public static final String URL_SUBMIT_MATERIALS = SERVER+V33+"/wallet4Client/uploadCards";
    public static final String URL_MERCHANT_PROTOCOL = SERVER + "/phonehelp/merchantProtocol.htm";
    public static final String URL_AUTH_MERCHANT = SERVER + V30 + "/merchant4Client/authenticate";

    //钱包相关接口
    public static final String URL_ROLL_ACCOUNT = "https://m.wallet.example/api/route/payapi"+V30+"/merchantAssts/transfer.html";
    /**
     * Enterprise transfer via SERVER + V30, while URL_ROLL_ACCOUNT just above goes through the
     * payapi route; the two share no base.
     */
    public static final String URL_MERCHANT_CASH_MONEY = SERVER + V30 + "/wallet4Client/transferMoney4Enterprise";

    public static final String URL_RICHES_HOME = SERVER + V32 + "/securedTrade/richesHome";

    public static final String URL_PERSONAL_ASSETS_DETAIL = "https://m.wallet.example/api/route/payapi"+V30+"/personal/assets/detail.html";

    public static final String URL_PERSONAL_ASSETS_HISTORY_DETAIL = "https://m.wallet.example/api/route/payapi"+V30+"/personal/historyPersonDetail.html";

    //账务流水
    public static final String URL_MERCHANT_ASSETS_DETAIL = "https://m.wallet.example/api/route/payapi"+V30+"/merchantAssts/assetDetail.html";
    /**
     * The merchant asset calls here share the payapi route prefix and V30 under /merchantAssts/,
     * differing only in the final file name.
     */
    public static final String URL_MERCHANT_ASSETS_HISTORY_DETAIL = "https://m.wallet.example/api/route/payapi"+V30+"/merchantAssts/historyDetail.html";
    public static final String URL_RECHARGE_RECORD_DETAIL_BY_NUM = "https://m.wallet.example/api/route/payapi"+V30+"/merchantAssts/latestAssetDetail.html";


    public static final String URL_PERSONAL_ASSETS_INCOME_PIE = "https://m.wallet.example/api/route/payapi"+V30+"/personal/pieChat.html";
    /**
     * Unlike the income pie above, which is built on the payapi route, this pie URL uses SERVER +
     * V30 under userinfo4Client, so the two are served from different bases.
     */
    public static final String URL_PERSONAL_ASSETS_PAY_PIE =  SERVER + V30 + "/userinfo4Client/personalAssetsPayPie";
    //交易明细
    public static final String URL_SELLER_ORDER_LIST = SERVER + V32 + "/securedTrade/sellerOrderList";

    public static final String URL_SEARCH_ORDER_LIST =  SERVER+V30+"/order4Client/searchSellerOrder";

    public static final String URL_TRANSFER_RECORD_DETAIL = SERVER + V30 + "/userinfo4Client/getTransferRecordById";
    public static final String URL_RECHARGE_RECORD_DETAIL =  SERVER+V30+"/userinfo4Client/loadRechargeById";
    /**
     * Friend search on the IM API; it sits among wallet endpoints but shares nothing with SERVER.
     */
    public static final String URL_SEARCH_FRIEND = IM_API_HOST + "/users/search";
    //收藏
    public static final String URL_IM_TWEET_COLLECT = IM_API_HOST+"/collect";

    /**
     * Registration endpoints on US_SERVER + V11 with /uc paths; REGIST and REGIST_NEW differ only
     * in the final action name.
     */
    public static final String REGIST = US_SERVER + V11 + "/uc/regist/doRegist";
    public static final String REGIST_NEW = US_SERVER + V11 + "/uc/regist/doRegistNew";

    //获取图形验证码
    public static final String URL_IMG_CODE_4_MSG_CODE = US_SERVER + V11 + "/uc/verify/getImgCode4Msg";
    //短信验证码
    public static final String URL_GET_MSG_CODE = US_SERVER + V11 + "/uc/verify/getMsgCode";
    /**
     * The three verification endpoints share the US_SERVER + V11 + /uc/verify prefix; only the
     * last path segment differs.
     */
    public static final String URL_REGISTER_IMG_CODE = US_SERVER + V11 + "/uc/verify/getImgCode";


    /**
     * Unlike its neighbours this field is not final, so any code can reassign it. It is still
     * computed once at class initialisation, and code that copied the value into its own field
     * keeps the old string after a reassignment.
     */
    public static String URL_ACCOUNT4CLIENT_LOGIN = SERVER+V31+"/account4Client/login";

    /**
     * Loads user info with V30; URL_GET_IC_INFO further down names the same
     * userinfo4Client/getUserInfo path under V10, so the two differ only by version.
     */
    public static final String URL_LOAD_USER_INFO =  SERVER+V30+"/userinfo4Client/getUserInfo";
    public static final String URL_MODIFICATION_USER_INFO =  SERVER+V30+"/userinfo4Client/modifyUserInfo";
    public static final String URL_MODIFICATION_USER_AVATAR= SERVER+V30+"/userinfo4Client/upLoadUserAvatar";

    /**
     * Shipping-address create, modify, remove and show calls, all SERVER + V30 under order4Client;
     * final static is the same modifier set as static final.
     */
    public final static String URL_NEW_SHOP_ADDRESS= SERVER + V30 + "/order4Client/newShippingAddress";
    public final static String URL_MODIFY_SHOP_ADDRESS= SERVER + V30 + "/order4Client/modifyShippingAddress";
    public final static String URL_DELETE_SHOP_ADDRESS= SERVER + V30 + "/order4Client/removeShippingAddress";
    public final static String URL_QUERY_SHOP_ADDRESS =  SERVER + V30 + "/order4Client/showShippingAddress";
    /**
     * Static help page with no version segment: SERVER is joined straight to /phonehelp/..., as in
     * URL_MERCHANT_PROTOCOL and URL_SETTINGS_FUNCTION.
     */
    public final static String URL_PROTOCOL = SERVER+"/phonehelp/protocol.htm";

    public final static String URL_FEEDBACK = SERVER+V30+"/app4Client/feedback";

    /**
     * Uses V10 and the takeCasTicket path on SERVER rather than CAS_SERVER, so it follows SERVER's
     * Env value.
     */
    public final static String URL_QUERY_CASID_AND_TICKET =SERVER+V10+"/takeCasTicket/queryCasIdAndTicket";

    //会话文件相关
    public static String SERVERADDRESS = ENV == Env.PROD ? "webim.chatlink.example"
            : "203.0.113.10";
    /**
     * Port for the chat server named by SERVERADDRESS just above, whose host is picked by
     * comparing ENV with Env.PROD; with ENV set to PROD the first branch is taken. Both fields are
     * non-final, so any code may overwrite them, and readers see the last stored value.
     */
    public static int SERVERPORT = 5222;


    /**
     * Base for the chat-file transfer URLs below, ending in a slash so the paths appended without
     * one join cleanly; the ENV comparison picks it the same way as SERVERADDRESS. The field is
     * not final, but the URL constants copy its value during class initialisation, so assigning
     * temp later leaves them unchanged.
     */
    public static String temp = ENV == Env.PROD ?
            "https://webim.chatlink.example:9090/"
            : "https://203.0.113.10:9090/";

    //查询文件是否已经存在
    public static final String URL_QUERY_CHAT_FILE_EXIST = temp+"plugins/qbfiletransfers/exist";

    //上传本地文件
    public static final String URL_UPLOAD_CHAT_FILE = temp+"plugins/qbfiletransfers/qbupload";

    public static final String URL_DOWNLOAD_CHAT_FILE = temp+"qbfiletransfers/open";

    /**
     * Friend recommendation on SERVER + V30 under account4Client, unlike the IM friend endpoints
     * further down, which use IM_API_HOST.
     */
    public static final String URL_FRIEND_RECOMMEND = SERVER+V30+"/account4Client/friendRecommend";

    // 获取requestToken
    public static final String REQUEST_TOKEN_URL = SERVER + V10 + "/oauth/request_token";
    // 获取accessToken
    public static final String ACCESSTOKEN_URL = SERVER + V10 + "/oauth/access_token";
    // 获取user授权
    public static final String AUTHORIZATION_URL = SERVER + V10 + "/oauth/confirm_access";
    // 获取第三方接入地址
    public static final String CALLBACK_URL = SERVER + V10 + "/index";

    /**
     * Reward lookup on SERVER + V30; the request-token, access-token, authorization and callback
     * URLs above all join V10 on the same base.
     */
    public final static String URL_EXPIRY = SERVER+V30+"/userinfo4Client/getReward";

    //初始化 验证升级
    public static final String URL_CHECK_VERSION = SERVER+V30+"/app4Client/queryVersionUpdateInfo";

    //启动app 判断是否可以领取币
    public static final String URL_IS_CAN_RECEIVE_QIANBAOBI = SERVER+V10+"/account/checkPhonePresent";

    //收到push 领取币
    public static final String URL_RECEIVE_QIANBAOBI = SERVER+V10+"/account/phonePresent";

    //达人每日列表
    public static final String URL_QIANBAODAREN_LIST = SERVER+V10+"/androidIos/listQianbaoGotPerson";


    //热门任务每日列表
    public static final String URL_RECOMMEND_TASK_LIST = SERVER+V10+"/androidIos/listClientHotTask";

    //修改个人背景
    public static final String URL_MODIFY_IC_BG = SERVER+V10+"/userinfo4Client/modifyUserBackgroundImg";

    //获取个人中心信息
    public final static String URL_GET_IC_INFO = SERVER+V10+"/userinfo4Client/getUserInfo";

    //获取个人中心信息 IM版
    public final static String URL_GET_IM_IC_INFO = IM_API_HOST+"/users/";

    //获取最近来访
    public final static String URL_GET_RECENT_VISITOR = SERVER+V10+"/friends4Client/getRecentVisitor";

    //发起推广活动
    public final static String URL_POPULARIZATION_ACTIVITY = SERVER+V10+"/spread4Client/newRewards";

    //查询推广收益
    public final static String URL_RECOMMEND_MY_PROFIT = SERVER+V30+"/spread4Client/myGain";

    //查询推广收益总和
    public final static String URL_RECOMMEND_MY_PROFIT_SUM = SERVER+V30+"/spread4Client/myGainSum";

    //判断是好友-我接受的推广
    public final static String URL_VALIDATED_FRIEND = SERVER+V10+"/friends4Client/validatedFriend";
    //根据id获取用户信息
    public static final String URL_GET_INFO_BY_ID = SERVER + V10+"/account4Client/userlistInfo";
    //查询推广未读数
    public final static String URL_GET_UNREAD_MSG = SERVER+V10+"/spread4Client/unRead";
    //查询邀请内容
    public final static String URL_GET_INVITE_CONTENT = SERVER+V30+"/spread4Client/spreadContent";

    /**
     * Literal promotion-text address, outside the ENV-derived spread4Client endpoints just above.
     */
    public static final String URL_NEW_RECOMMEND_CONTENT = "https://user.wallet.example/promoteNew/getTitleForClient.html";


    /***************  cas相关接口 **************************/
    public final static String URL_LOGIN = CAS_SERVER + V35 + "/cas/tickets";
    /**
     * The expression continues on the next line: CAS_SERVER + V35 + the qbao tickets path. It
     * shares V35 with URL_LOGIN above, while URL_GET_RANDOM_CODE below joins V34.
     */
    public final static String URL_LOGIN_GET_TGT = CAS_SERVER + V35
            + "/cas/qbao/tickets";
    public final static String URL_GET_RANDOM_CODE = CAS_SERVER + V34
            + "/getRandomCode";

    /***************  用户中心相关接口 **************************/
    public final static String URL_GET_USERNAME = US_SERVER + V11
            + "/uc/getUsername";

    /***************  IM相关接口 **************************/
    public final static String URL_SEND_MESSAGE = IM_API_HOST + "/messages/%s/send";
    /**
     * Upload endpoints on IM_API_HOST: pre-upload, final upload and plain file upload are three
     * separate paths with no placeholders.
     */
    public final static String URL_PRE_UPLOAD_FILE = IM_API_HOST + "/preupload";
    public final static String URL_UPLOAD_FINAL = IM_API_HOST + "/finupload";
    public final static String URL_UPLOAD_FILE = IM_API_HOST + "/fileupload";
    /**
     * Takes one %s, filled before sending: String.format(URL_SEND_MESSAGE_VCARD, "u1") ends in
     * /messages/u1/sendcard. URL_SEND_MESSAGE above follows the same pattern with /send.
     */
    public final static String URL_SEND_MESSAGE_VCARD = IM_API_HOST + "/messages/%s/sendcard";
    /**
     * Same %s slot with no suffix, so the id becomes the last path segment; String.format does no
     * escaping, so a value containing a slash would change the path depth.
     */
    public final static String URL_MESSAGE_HISTORY = IM_API_HOST + "/messages/%s";

    /**
     * Friend and group management paths. Some of their text is repeated under other names in the
     * URL_FRIENDS group below.
     */
    public final static String IM_ADD_FRIENDS = IM_API_HOST + "/friends/add";
    public final static String IM_REFUSE_FRIENDS = IM_API_HOST + "/friends/refuse";
    public final static String IM_AGREE_FRIENDS = IM_API_HOST + "/friends/agree";
    public final static String IM_DELETE_FRIENDS = IM_API_HOST + "/friends/delete";
    public final static String IM_LIST_FRIENDS = IM_API_HOST + "/friends";
    public final static String IM_CREATE_GROUP = IM_API_HOST + "/groups/create";
    public final static String IM_GROUPS = IM_API_HOST + "/groups";
    /**
     * GROUP_ID is a literal token, not a format specifier. String.format would leave it in place,
     * so callers replace it as text: replacing GROUP_ID with 88 turns /groups/GROUP_ID/quit into
     * /groups/88/quit.
     */
    public final static String IM_GROUPS_QUIT = IM_API_HOST + "/groups/GROUP_ID/quit";
    public final static String IM_GROUPS_DETAIL = IM_API_HOST + "/groups/GROUP_ID";
    public final static String IM_GROUPS_RECOMMEND = IM_API_HOST + "/groups/recommend";
    public final static String IM_BANUSER_DETAIL = IM_API_HOST + "/groups/GROUP_ID/banuser";
    public final static String IM_INVITEUSERS_DETAIL = IM_API_HOST + "/groups/GROUP_ID/inviteusers";


    /**
     * URL_FRIENDS holds the same text as IM_LIST_FRIENDS, and URL_FRIEND_DELETE the same as
     * IM_DELETE_FRIENDS. Each is an independent field, so an edit has to be made under both names.
     */
    public static final String URL_FRIENDS = IM_API_HOST + "/friends";
    public static final String URL_FRIEND_DELETE = IM_API_HOST + "/friends/delete";
    public static final String URL_FRIENDS_DISCOVER = IM_API_HOST + "/friends/discover";
    public static final String URL_FRIENDS_REMARK = IM_API_HOST + "/friends/remark";
    public static final String URL_USERS_RECOMMEND = IM_API_HOST + "/users/recommendusers";
    public static final String URL_FEED = IM_API_HOST + "/feed";
    public static final String URL_FEED_GLOBAL = IM_API_HOST + "/feed/global";
    /**
     * Feed templates take the feed id through %s: String.format(URL_FEED_DELETE, "9") ends in
     * /feed/9/del. URL_FEED_GLOBAL and URL_FEED_ADD sit under the same /feed prefix but have no
     * slot.
     */
    public static final String URL_FEED_ITEM = IM_API_HOST + "/feed/%s";
    public static final String URL_FEED_ADD = IM_API_HOST + "/feed/add";
    /**
     * Photo wall upload and list paths sit at the top level of IM_API_HOST, not under /feed.
     */
    public static final String URL_WALL_ADD = IM_API_HOST + "/uploadphoto";
    public static final String URL_WALL_GET = IM_API_HOST + "/photodoorlist";
    public static final String URL_FEED_DELETE = IM_API_HOST + "/feed/%s/del";
    /**
     * USERID is a text token to replace, while URL_USERS_POSTS on the next line uses two %s slots,
     * so the two templates need different filling methods.
     */
    public static final String URL_USERS_FEED = IM_API_HOST + "/users/USERID/feed";
    /**
     * Two %s slots filled in argument order and appended to DLING_HOST without a leading slash:
     * String.format(URL_USERS_POSTS, "u7", "2") ends in getpersonaltopics/u7/2.jhtml. Fewer
     * arguments than slots throws MissingFormatArgumentException.
     */
    public static final String URL_USERS_POSTS = DLING_HOST + "api/forum/getpersonaltopics/%s/%s.jhtml";
    /**
     * Like and comment-delete take the target id through %s; the like list and the comment list
     * take no slot.
     */
    public static final String URL_FEED_LIKE = IM_API_HOST + "/feed/%s/like";
    public static final String URL_FEED_CHECK = IM_API_HOST + "/feed/check";
    public static final String URL_FEED_REPORT = IM_API_HOST + "/report";
    public static final String URL_FEED_REPORT_TWEET = IM_API_HOST + "/tweetreport";
    public static final String URL_FEED_COMMENT = IM_API_HOST + "/comment";
    public static final String URL_COMMENT_ADD = IM_API_HOST + "/comment/add";
    public static final String URL_COMMENT_DELETE = IM_API_HOST + "/comment/%s/del";
    public static final String URL_FEED_LIKE_LIST  =  IM_API_HOST + "/like";

    /**
     * Group action templates carrying the GROUP_ID token; IM_GROUPS_NOTIFICATION_SWITCH among them
     * has none.
     */
    public static final String IM_GROUPS_JOIN = IM_API_HOST + "/groups/GROUP_ID/join";
    public static final String IM_GROUPS_UPDATE = IM_API_HOST + "/groups/GROUP_ID/update";
    public static final String IM_GROUPS_UPGRADE = IM_API_HOST + "/groups/GROUP_ID/upgrade";
    public static final String IM_GROUPS_SAVE = IM_API_HOST + "/groups/GROUP_ID/save";
    public static final String IM_GROUPS_SET_CARD = IM_API_HOST + "/groups/GROUP_ID/card";
    public static final String IM_GROUPS_NOTIFICATION_SWITCH = IM_API_HOST + "/switch/group";
    public static final String IM_GROUPS_NOTIFY_SETTING = IM_API_HOST + "/groups/GROUP_ID/updatenotify";
    public static final String IM_GROUPS_INVITE_STATE = IM_API_HOST + "/groups/GROUP_ID/invite/state";
    /**
     * Carries two tokens, URL_UUID and GROUP_ID, each replaced by its own text substitution.
     * Neither token contains the other, so the order of the two replacements does not change the
     * result.
     */
    public static final String IM_GROUPS_INVITE_AGREE = IM_API_HOST + "/groups/URL_UUID/agree/GROUP_ID";

    public static final String IM_KICKOFFWEB = IM_API_HOST+"/kickoffweb";

    public static final String IM_SUBSCRIBE = IM_API_HOST + "/subscribe";
    public static final String IM_UNSUBSCRIBE = IM_API_HOST + "/unsubscribe";
    public static final String IM_PUBLIC = IM_API_HOST+"/public";
    public static final String IM_PUBLIC_SEARCH = IM_API_HOST+"/public/search";
    public static final String IM_PUBLIC_RECOMMEND = IM_API_HOST+"/public/recommend";
    public static final String IM_PUBLIC_FEATURED = IM_API_HOST+"/public/featured";
    public static final String IM_PUBLIC_CHANNEL = IM_API_HOST + "/public/channel";
    /**
     * A single %s slot holds the publisher id at the end of the path; the other public-account
     * paths here take none.
     */
    public static final String IM_PUBUSER = IM_API_HOST+"/pubuser/%s";
    public static final String IM_SUBSCRIBERS = IM_API_HOST + "/fans";
    /**
     * Built on MP_API_HOST, the only field in this class that reads that host; its neighbours use
     * IM_API_HOST.
     */
    public static final String IM_GET_HISTORY_MESSAGES = MP_API_HOST + "/gethistorymessages";
    public static final String IM_PUBLISHER_NOTIFICATION_SWITCH = IM_API_HOST + "/switch/public";

    public static final String IM_TOPICS = IM_API_HOST+"/topic";
    public static final String IM_RECOMMEND_TOPICS = IM_API_HOST+"/topic/recommend";
    /**
     * The topic feed takes the topic through %s; IM_TOPICS and IM_RECOMMEND_TOPICS above have no
     * slot.
     */
    public static final String IM_FEEDS_OF_TOPIC = IM_API_HOST+"/topic/%s";

    /*************** app 相关接口 **************************/
    public static final String URL_ALLAPPLIST = SERVER + V23 + "/app4Client/allAppList";
    /**
     * Same allAppList path as URL_ALLAPPLIST but joined with V31 instead of V23, so the two
     * constants track different Version entries.
     */
    public static final String URL_ALLAPPLIST_WAP = SERVER + V31 + "/app4Client/allAppList";
    public static final String URL_APPCENTERRULE = SERVER + V23 + "/app4Client/appCenterRule";

    public static final String URL_Congenial_People = SERVER + V32 + "/account4Client/interestList";

    /*************** 账号相关接口 **************************/
    public static final String URL_TO_BIND_MOBILE = SERVER + V30+"/account4Client/toBindMobile";
    /**
     * Mobile binding calls share SERVER + V30 + /account4Client; URL_BIND_MOBILE_AND_SETPWD below
     * is the exception, joined with V20.
     */
    public static final String URL_TO_BIND_MOBILE_NEW = SERVER + V30+"/account4Client/toBindMobileNew";
    public static final String URL_CHECK_BIND_PHONE = SERVER + V30+"/account4Client/unbindCheck";
    public static final String URL_PAY_AND_BIND = SERVER + V30+"/account4Client/bindAndCharge";
    public static final String URL_CHEACK_BIND_MOBILE = SERVER + V30+"/account4Client/checkMobileCode";
    public static final String URL_BIND_MOBILE = SERVER + V30+"/account4Client/bindMobile";
    public static final String URL_BIND_MOBILE_AND_SETPWD = SERVER + V20+ "/account4Client/bindingMobileAndSetPwd";
    /**
     * Trade and login password setting and changing go to SERVER_HTTPS; URL_TO_SET_TRADE_PWD at
     * the end of the group goes to SERVER, so it can reach a different base from the set and
     * change calls.
     */
    public static final String URL_SET_TRADE_PWD = SERVER_HTTPS+V30+"/account4Client/setTradePwd";
    public static final String URL_CHANGE_TRADE_PWD = SERVER_HTTPS+V30+"/account4Client/changeTradePwd";
    public static final String URL_CHANGE_TRADE_PWD_NEW = SERVER_HTTPS + V30+"/account4Client/changeTradePwdNew";
    public static final String URL_SET_LOGIN_PWD = SERVER_HTTPS+V30 + "/account4Client/setLoginPassword";
    public static final String URL_TO_SET_TRADE_PWD = SERVER+V30+"/account4Client/toSetTradePwd";

    /**
     * Push switch query and set join V20 on the PushSwitch4Client path, which starts with a
     * capital P; the logout call on the same path joins V30.
     */
    public static final String URL_QUERY_PUSH_SWITCH_STATUS = SERVER + V20 +"/PushSwitch4Client/queryPushSwitchStatus";
    public static final String URL_PUSH_SWITCH_SET = SERVER + V20 + "/PushSwitch4Client/pushSwitchSet";
    public static final String URL_PUSH_LOGINOUT = SERVER + V30 + "/PushSwitch4Client/pushUserLogout";

    /**
     * Login-password change and credential check also use SERVER_HTTPS; URL_SECURITY_STAUTS below
     * reads account info through SERVER.
     */
    public static final String URL_CHANGE_PASSWORD = SERVER_HTTPS+V30+"/account4Client/changeLoginPwd";
    public static final String URL_CHANGE_PASSWORD_NEW = SERVER_HTTPS + V30+"/account4Client/changeLoginPwdNew";
    public static final String URL_CHECK_LOGIN_PASSWORD = SERVER_HTTPS + V30+"/account4Client/checkUsernameAndPwd";

    public static final String URL_SECURITY_STAUTS = SERVER +V30+"/account4Client/loadCasUserInfo";

    public static final String URL_CHECK_RESET_PASSWORD_CODE = SERVER + V30+"/account4Client/checkMobileVerifyCode";
    /**
     * The reset uses SERVER_HTTPS while the code check before it uses SERVER; URL_FORGET_PASSWORD
     * is a literal page outside both.
     */
    public static final String URL_RESET_LOGIN_PASSWORD = SERVER_HTTPS+V30+"/account4Client/resetLoginPwd3v";
    public static final String URL_FORGET_PASSWORD = "https://user.wallet.example/usercenter/commonDevSecurity.html";

    /**
     * Security-question endpoints on US_SERVER + V11 under /uc/mibao, differing only in the final
     * action name.
     */
    public static final String URL_GET_PASSWORD_PROTECT_QUESTION = US_SERVER + V11+"/uc/mibao/toBindMibao";
    public static final String URL_BIND_PASSWORD_PROTECT_QUESTION = US_SERVER + V11+"/uc/mibao/bindMibao";

    public static final String URL_CHECK_SECURITY_BIND = US_SERVER +V11+"/uc/mibao/isBind";
    public static final String URL_SECURITY_VERIFY_MOBILE_CODE = US_SERVER + V11+"/uc/mibao/checkMibaoMobileCode";
    public static final String URL_REQUIRE_PASSWORD_PROTECT_QUESTION = US_SERVER + V11+"/uc/mibao/bindMibaoQuestion";
    public static final String URL_VERIFY_PASSWORD_PROTECT_ANSWER = US_SERVER+V11+"/uc/mibao/validMibao";

    /**
     * No version segment: US_SERVER is followed directly by /api/uc, unlike the V11 paths above.
     */
    public static final String URL_CHECK_BLACK_USER_DETAIL = US_SERVER+ "/api/uc/queryLoginBlack";

    /**
     * %d needs an integral argument such as a long timestamp:
     * String.format(URL_MY_SHIELD_INDEX_EAW, 42L) ends in time=42, while passing a String throws
     * IllegalFormatConversionException.
     */
    public static final String URL_MY_SHIELD_INDEX_EAW = "https://sec.wallet.example/shield?time=%d";
    /**
     * The username goes into the query through %s without encoding, so a name with & or spaces has
     * to be escaped before formatting.
     */
    public static final String URL_SELF_SERVICE_DEBLOCK_RAW = "https://sec.wallet.example/shield/deblockStep1.html?username=%s";

    /**
     * Device verification endpoints keep a .html suffix on SERVER + V30, unlike the password and
     * binding paths above, which end at the action name.
     */
    public static final String URL_OPEN_DEVICE_VERIFY = SERVER + V30+"/account4Client/openCommonDev.html";
    public static final String URL_CLOSE_DEVICE_VERIFY = SERVER + V30+"/account4Client/closeCommonDev.html";
    public static final String URL_CHECK_DEVICE_VERIFY = SERVER + V30+"/account4Client/queryCommonDev.html";

    public static final String URL_CHECK_CARD_AND_ID_NO = SERVER + V30+"/account4Client/validateRealUser.html";

    public static final String URL_GET_CARD_NO = SERVER +V30+"/account4Client/queryUserBankCard.html";
    public static final String URL_RESET_TRADE_PASSWORD = SERVER +V30+"/account4Client/forgetTradePwd.html";

    /**
     * Email code send and validation share SERVER + V30 + /account4Client; validate, validate-only
     * and re-validate are distinct action paths.
     */
    public static final String URL_SEND_EMAIL_CODE = SERVER + V30 + "/account4Client/sendEmailCode";
    public static final String URL_VALIDATE_EMAIL_CODE = SERVER + V30 + "/account4Client/validateEmailCode";
    public static final String URL_VALIDATE_UPDATE_EMAIL_CODE = SERVER + V30 + "/account4Client/validateEmailCodeOnly";
    public static final String URL_RE_VALIDATE_EMAIL_CODE = SERVER + V30 + "/account4Client/reValidateEmailCode";


    /**
     * Experience status calls join V33. URL_GOTO_EXPERIENCE_WAP below ends in ticket=, so the
     * ticket is appended directly after it, unencoded.
     */
    public static final String URL_GET_MY_EXPERIENCE_STATUS =  SERVER+V33+"/userinfo4Client/unJoinActive";
    public static final String URL_CHECK_EXPERIENCE_STATUS =  SERVER+V33+"/userinfo4Client/showActive";
    public static final String URL_GOTO_EXPERIENCE_WAP = "https://user.wallet.example/newGlodMobile/glodEntry.htm?ticket=";

    /**
     * Ends in a bare ?, so parameters are appended without a leading ? and joined to each other
     * with &.
     */
    public static final String URL_LOGIN_VERFIY_IMG_CODE =  "https://captcha.wallet.example/captcha/create/img/static?";

    /*************** 第三方登重接口***********************************/
    public static final String URL_3PART_LOGIN = SERVER+V30+"/account4Client/thirdPlatformLogin";
    /**
     * Third-party login and binding on SERVER + V30; the bindOpenPlatform and unbindOpenPlatform
     * paths are separate actions from bindingThirdPlatformAccount.
     */
    public static final String URL_3PART_BIND_MYACCOUNT = SERVER+V30+"/account4Client/bindAndLogin";
    public static final String URL_MYACCOUNT_BIND_3PART = SERVER+V30+"/account4Client/bindingThirdPlatformAccount";
    public static final String URL_MYACCOUNT_BIND_3PART_NEW = SERVER+V30+"/account4Client/bindOpenPlatform";
    public static final String URL_MYACCOUNT_UNBIND_3PART = SERVER+V30+"/account4Client/unbindOpenPlatform";


    /*************** 微信、微博接口***********************************/
    public final static String WX_GET_ACCESS_TOKEN =  "https://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * Third-party OAuth and user-info endpoints of public social platforms; they are fixed
     * literals and unaffected by ENV.
     */
    public final static String WX_GET_WX_USERINFO = "https://api.weixin.qq.com/sns/userinfo";

    public final static String WB_GET_WB_USERINFO = "https://api.weibo.com/2/users/show.json";
    public final static String WX_REFRESH_ACCESS_TOKEN =  "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    public final static String WX_IS_VALID_ACCESS_TOKEN =  "https://api.weixin.qq.com/sns/auth";


    /*************** 标签接口***********************************/
    public static final String URL_SYNC_LABEL_LIST = SERVER+V30+"/merchant4Client/marketHome";
    /**
     * Label endpoints, all SERVER + V30 under merchant4Client, differing only in the action name.
     */
    public static final String URL_SEARCH__LABEL_LIST_FOR_ADD = SERVER+V30+"/merchant4Client/labelList";
    public static final String URL_ADD_LABEL = SERVER+V30+"/merchant4Client/addLabel";
    public static final String URL_LABEL_HOT =  SERVER+V30+"/merchant4Client/hotLabel";
    public static final String URL_SYS_CUSTOM_LABEL =  SERVER+V30+"/merchant4Client/sysAndCustomLabel";
    public static final String URL_FIRST_LABEL =  SERVER+V30+"/merchant4Client/firstPageLabel";
    public static final String URL_MARKET_PRODUCTLIST_BY_LABEL =  SERVER+V30+"/merchant4Client/productListByLabel";
    public static final String URL_MARKET_FRIEND_PRODUCTLIST_BY_LABEL =  SERVER+V30+"/merchant4Client/getFriendProductsBylabel";

    /**
     * These hold the same texts as URL_COLLECT_GOODS_LIST and URL_GOODS_CANCELCOLLECT_LIST near
     * the top; the IM collect list below is on IM_API_HOST instead.
     */
    public static final String URL_COLLECTLIST =  SERVER+V30+"/merchant4Client/collectList";
    public static final String URL_CANCELCOLLECT =  SERVER+V30+"/merchant4Client/cancelCollect";
    public static final String URL_IM_COLLECTLIST =  IM_API_HOST+"/collectlist";
    public static final String URL_IM_UNCOLLECT =  IM_API_HOST+"/uncollect ";

    public static final String URL_BUYER_ORDERLIST = SERVER+V30+"/order4Client/buyerOrderList";
    public static final String URL_SELLING_PRODUCT =  SERVER+V30+"/merchant4Client/sellingProduct";
    /**
     * Product publishing joins V33 and product search V31, while the other merchant calls here
     * join V30.
     */
    public static final String URL_PUBLISH_GOODS =  SERVER+V33+"/merchant4Client/createProduct";
    public static final String URL_SEARCH_PRODUNCT =  SERVER+V31+"/merchant4Client/searchProductByName";

    public static final String URL_USER_HOME_PAGE =  SERVER+V30+"/userinfo4Client/userHomePage";
    public static final String URL_ON_SALE_PRODUCT =  SERVER+V30+"/merchant4Client/onSaleProduct";

    //订单相关的接口
    public static final String URL_CREATE_ORDER = SERVER + V33 +"/securedTrade/orderCreate";
    /**
     * The order flow mostly uses SERVER + V32 + /securedTrade; creation joins V33, and
     * URL_FINISH_ORDER and URL_ORDER_REFUND join V30 under order4Client.
     */
    public static final String URL_ORDER_INFO = SERVER + V32 +"/securedTrade/buyerOrderInfo";
    public static final String URL_SELLER_ORDER_INFO = SERVER + V32 +"/securedTrade/sellerOrderInfo";
    public static final String URL_CANCEL_ORDER = SERVER + V32+"/securedTrade/buyerCancel";
    public static final String URL_SELLER_CANCEL_ORDER = SERVER + V32+"/securedTrade/sellerCancel";
    public static final String URL_FINISH_ORDER = SERVER + V30+"/order4Client/finishOrder";
    public static final String URL_SELLER_DISPATCH_ORDER = SERVER + V32+"/securedTrade/sellerDispatch";

    public static final String URL_ORDER_REFUND = SERVER + V30+"/order4Client/orderRefund";

    public static final String URL_ORDER_CONFIRM_RECEIVED = SERVER + V32+"/securedTrade/buyerReceived";
    public static final String URL_SELLER_ORDER_UPDATE = SERVER + V32+"/securedTrade/sellerUpdate";
    public static final String URL_UPDATE_REMARK = SERVER + V32+"/securedTrade/sellerRemark";

    /**
     * Province, city and region lookups, each a separate path on SERVER + V30.
     */
    public static final String URL_GET_PROVINCE = SERVER+V30+"/provinceCity/queryProvince";
    public static final String URL_GET_CITY = SERVER+V30+"/provinceCity/queryCity";
    public static final String URL_GET_COUNTY = SERVER+V30+"/provinceCity/queryRegion";
    /**
     * The launch advert lives on CMS_HOST, while URL_DATA_OBSERVATION on the next line is a SERVER
     * + V30 path.
     */
    public static final String URL_LAUNCH_ADVERT = CMS_HOST+"/startpage/getAndroidContent.html";
    public static final String URL_DATA_OBSERVATION =  SERVER+V30+"/dataCenter/dataObservation";//数据观测点

    /**
     * Voucher lists reuse the payapi route prefix with V30 spliced in, like the asset URLs above.
     */
    public static final String URL_BAO_QUAN_LISTS =   "https://m.wallet.example/api/route/payapi"+V30+"/totalAssts/bqDetail.html";
    public static final String URL_BAO_QUAN_HISTORY =   "https://m.wallet.example/api/route/payapi"+V30+"/personal/historyVoucherDetail.html";

    /**
     * Margin list joined with V31 under task4Client; the auction pages below are literals on the
     * LEIPAI_DOMAN host.
     */
    public static final String URL_LEIPAI_MARGIN =  SERVER+V31+"/task4Client/leiPaiMargins";

    public static final String LEIPAI_INDEX_URL = "https://paipai.wallet.example/wap/paipai/index.htm";
    public static final String MY_LEIPAI_URL = "https://paipai.wallet.example/wap/paipai/myHome1.htm";
    /**
     * Each detail page takes one %s: the lucky page fills id= and the other two fill auctionNum=,
     * so String.format(URL_LEIPAI_FARE_DETAIL_RAW, "A7") ends in auctionNum=A7.
     */
    public static final String URL_LEIPAI_LUCKY_DETAIL_RAW = "https://paipai.wallet.example/wap/paipai/detailL.htm?id=%s";
    public static final String URL_LEIPAI_DEPRECIATE_DETAIL_RAW = "https://paipai.wallet.example/wap/paipai/detailD.htm?auctionNum=%s";
    public static final String URL_LEIPAI_FARE_DETAIL_RAW = "https://paipai.wallet.example/wap/paipai/detailU.htm?auctionNum=%s";
    public static final String URL_LEIPAI_FLOOR = "https://paipai.wallet.example/api/aucApi/home/app.html";

    public static final String JUMP = SERVER+V31+"/account4Client/thirdRegistSkip";

    /**
     * Already carries a platform parameter in its query, so further parameters are appended with
     * &, not ?.
     */
    public static final String qianbao_app = SERVER+V31+"/jifenqiang/listApp.htm?platform=1";

    /**
     * Refund, return and arbitration calls, all under SERVER + V32 + /securedTrade.
     */
    public static final String URL_APPLYFOR_REFUND = SERVER + V32+"/securedTrade/buyerRefund";
    public static final String URL_BUYER_RETURN = SERVER + V32+"/securedTrade/buyerReturn";
    /**
     * Same text as URL_SELLER_AUDIT_REFUND below; they are independent fields.
     */
    public static final String URL_SELLERAUDITREFUND = SERVER + V32+"/securedTrade/sellerAuditRefund";
    public static final String URL_DROPDOWNLIST = SERVER + V32+"/securedTrade/dropdownList";
    public static final String URL_MERCHANT_REFUND_LIST = SERVER + V32+"/securedTrade/sellerRefundList";
    public static final String URL_MERCHANT_ARBITRATE = SERVER + V32+"/securedTrade/sellerArbitrate";
    public static final String URL_BUYER_ARBITRATE = SERVER + V32+"/securedTrade/buyerArbitrate";
    public static final String URL_SELLER_REFUND_DETAIL = SERVER + V32+"/securedTrade/sellerRefundInfo";

    public static final String URL_SELLER_AUDIT_RETURN = SERVER+V32+"/securedTrade/sellerAuditReturn";
    public static final String URL_SELLER_AUDIT_REFUND = SERVER +V32+"/securedTrade/sellerAuditRefund";
    public static final String URL_SELLER_RECEIVED = SERVER + V32+"/securedTrade/sellerReceived";

    public static final String URL_BUYER_REFUND_RECORD = SERVER + V32+"/securedTrade/buyerRefundSteps";

    public static final String URL_BUYER_CANCEL_REFUND = SERVER + V32+"/securedTrade/buyerRefundCancel";
    public static final String URL_BUYER_CANCEL_RETURN_GOODS = SERVER + V32+"/securedTrade/buyerReturnCancel";

    //运费模板相关的接口
    public static final String URL_FREIGHT_TEMPLATE_ADD = SERVER + V32+"/securedTrade/addTemplate";
    /**
     * Freight template add, edit, delete and list on SERVER + V32 + /securedTrade, differing only
     * in action names.
     */
    public static final String URL_FREIGHT_TEMPLATE_MODIFY = SERVER + V32+"/securedTrade/editTemplate";
    public static final String URL_FREIGHT_TEMPLATE_DELETE = SERVER + V32+"/securedTrade/deleteTemplate";
    public static final String URL_FREIGHT_TEMPLATE_QUERY = SERVER + V32+"/securedTrade/postageTemplateList";

    public static final String URL_EXPRESS_DETAIL = SERVER + V32+"/securedTrade/express/detail";
    public static final String URL_REFUND_LIST = SERVER + V32+"/securedTrade/buyerRefundList";
    public static final String URL_BUYER_ORDER_LIST = SERVER + V32+"/securedTrade/buyerOrderList";

    public static final String URL_EXPRESS_COMPANIES_LIST= SERVER + V32+"/securedTrade/express/companies";
    /**
     * Same text as URL_DROPDOWNLIST in the refund group; they are independent fields.
     */
    public static final String URL_DROPDOWN_LIST= SERVER + V32+"/securedTrade/dropdownList";
    public static final String URL_BUYER_RETURN_INFO_LIST= SERVER + V32+"/securedTrade/buyerReturnInfo";
    public static final String URL_BUYER_REFUND_INFO_LIST= SERVER + V32+"/securedTrade/buyerRefundInfo";
    public static final String URL_MODIFY_REFUND= SERVER + V32+"/securedTrade/modifyRefund";
    public static final String URL_MODIFY_RETURN= SERVER + V32+"/securedTrade/modifyReturn";



    public static final String URL_BUYER_ORDER_NUM = SERVER + V32+"/securedTrade/buyerOrderNums";
    /**
     * No version segment, like the other /phonehelp pages.
     */
    public static final String URL_SETTINGS_FUNCTION = SERVER+"/phonehelp/functionIntroduction.htm";

    /**
     * The location check and nearby search join V32 while URL_DISCOVER_CONFIG joins V40;
     * URL_LBS_UPLOAD is a literal on its own host.
     */
    public static final String URL_LBS_OBSERVATION =  SERVER+V32+"/lbs/userLocation/check";
    public static final String URL_NEAR_PEOPLE_ACTION =  SERVER+V32+"/lbs/userLocation/findNearbyFriends";
    public static final String URL_DISCOVER_CONFIG =  SERVER+V40 + "/app4Client/discoverConfig";
    public static final String URL_LBS_UPLOAD = "https://lbs.wallet.example/userLocation/upload.html";

    /**
     * Freeze and fee details reuse the payapi route with V30 spliced directly after payapi.
     */
    public static final String URL_FREEZE_LIST =   "https://m.wallet.example/api/route/payapi"+V30+"/personal/accountFreeze/detail.html";
    public static final String URL_CHARGE_LIST =   "https://m.wallet.example/api/route/payapi"+V30+"/personal/accountFee/detail.html";

    /**
     * Delay actions for buyer, seller and seller return, on SERVER + V32 + /securedTrade.
     */
    public static final String URL_BUYER_DELAY =  SERVER+V32+"/securedTrade/buyerDelay";
    public static final String URL_SELLER_DELAY =  SERVER+V32+"/securedTrade/sellerDelay";
    public static final String URL_SELLER_RETURN_DELAY =  SERVER+V32+"/securedTrade/sellerReturnDelay";


    /**
     * V1 is spliced inside a route path, directly after oc/api with no separator. The slash before
     * merchant comes from the literal, while any slash before the version has to be part of V1's
     * text.
     */
    public static final String URL_BUYER_ORDER_DELETE =  SERVER+"/api/route/oc/api"+V1+"/merchant/recycleRemoveOrder.html";
    public static final String URL_WIFI_LIST_ACTION =  SERVER+V32+"/lbs/userLocation/qbaoWifiList";
    public static final String URL_LBS_CONFIG =  SERVER+V32+"/lbs/userLocation/checkConfig";
    /**
     * FILE_NAME is a text token inside the query string. The name that replaces it is not encoded
     * by this constant, so spaces or & need escaping first; the download-info URL below uses the
     * same token.
     */
    public static final String CHAT_MSG_UPLOAD_TOKEN =IM_API_HOST + "/uploadtoken?filename=FILE_NAME";
    public static final String CHAT_MSG_UPLOAD_COMPLETE =IM_API_HOST + "/uploadsuccess";
    public static final String CHAT_MSG_DOWNLOAD_INFO =IM_API_HOST + "/urldownload?filename=FILE_NAME";
    /**
     * Personal home info and game list, both on SERVER + V32 under userinfo4Client.
     */
    public final static String URL_PERSONAL_INFO = SERVER+V32+"/userinfo4Client/newHomeUserInfo";

    public final static String URL_ON_PLAYING_GAMES = SERVER+V32+"/userinfo4Client/getGameList";

    //个人活动接口校正
    public final static String URL_HUODONG_COMMENT_LIST = SERVER+V34+"/task/commentsList";
    /**
     * Activity comment calls use SERVER + V34 under /task, separate from the task4Client comment
     * URLs built with V30.
     */
    public final static String URL_HUODONG_SEND_COMMENT = SERVER+V34+"/task/subComment";
    public final static String URL_HUODONG_ADD_COMMENT = SERVER+V34+"/task/addReplay";

    //关闭接口独立地址 https
    public final static String URL_DO_Task_CLOSE = SERVER_HTTPS+V34+"/task/userCloseTask";


    //宝购埋点到搬砖信息接口
    public final static String URL_BCWAP_TUAN_BASEINFO = SERVER+"/api/route/bcwap/tuan/baseInfo.html";

    //准点付
    public final static String URL_ASPECTANT_PAY_INFO = SERVER+V34 + "/o2opay/toO2OPay";//准点付首页

    /**
     * Confirm and refund use SERVER_HTTPS while the pay-info and order queries use SERVER, all
     * joined with V34 under /o2opay.
     */
    public final static String URL_ASPECTANT_PAY_SUBMIT = SERVER_HTTPS+V34+"/o2opay/comfirm";
    public final static String URL_ASPECTANT_ORDER_QUERY = SERVER+V34+"/o2opay/queryOrderInfo";//准点付订单状态

    public final static String URL_ASPECTANT_PAY_REFUND = SERVER_HTTPS+V34+"/o2opay/refund";



    /**
     * The merchant and personal flow queries below also sit on SERVER + V34 under /o2opay and
     * differ only in the action name.
     */
    public final static String URL_ASPECTANT_PAY_MERCHANT_QUERY_FLOW = SERVER+V34 + "/o2opay/queryFlowById";//商家操作记录




    public final static String URL_ASPECTANT_PAY_PERSONAL_QUERY_FLOW = SERVER+V34 +"/o2opay/queryO2OWalletWorkflowDetail";//个人操作记录

    //发送红包按钮
    public static final String URL_SEND_RED_PACKET =FHB_HOST+ "/send-redbag.htm";

    //我的红包页面的url
    public static final String URL_MY_RED_PACKET = FHB_HOST+"/my-redbag.htm";

    //抢红包
    public static final String URL_OPEN_RED_PACKET = FHB_HOST+"/fhb/rushHb.html";

    //拆口令红包
    public static final String URL_OPEN_WORD_RED_PACKET = FHB_HOST+"/fhb/rushHbByWord.html";

    //查询页面点击红包
    public static final String URL_INQUIRE_RED_PACKET = FHB_HOST+"/open-redbag.htm?hbMainId=REDPACKETID&tableId=USERID";

    //创建口令红包
    public static final String URL_CREATE_WORD_RED_PACKET = FHB_HOST+"/fhb/generateHBImag.html";

    /**
     * Grab-record pages on a separate literal host, outside FHB_HOST.
     */
    public static final String URL_MY_GRAB_RED_PACKET = "https://m-qhb.wallet.example/my.htm";
    public static final String URL_RED_PACKET_HOME_DETAIL = "https://m-qhb.wallet.example/homepage/loadUserInfo.html";

    //红包活动
    public static final String URL_RED_PACKET_PREFIX = "https://im.wallet.example";
    /**
     * URL_RED_PACKET_PREFIX holds this same host alone, but the activity and packet URLs here
     * write it out again rather than concatenating it, so they do not change if the prefix field
     * does.
     */
    public static final String URL_RED_PACKET_ACTIVITY_ENTER = "https://im.wallet.example/api/activity/entrance";
    public static final String URL_RED_PACKET_ACTIVITY_OPEN = "https://im.wallet.example/api/redpacket/open";
    public static final String URL_RED_PACKET_ACTIVITY_SEARCH = "https://im.wallet.example/api/redpacket/search";
    public static final String URL_RED_PACKET_ACTIVITY_STATUS = "https://im.wallet.example/api/redpacket/status";
    public static final String ACTIVITY_LIST = "https://im.wallet.example/api/activity/list";
    public static final String REDPACKET_LIST = "https://im.wallet.example/api/redpacket/list";
    public static final String REDPACKET_RECORD = "https://im.wallet.example/api/redpacket/record";

    //热门转发接口
    public final static String URL_HOT_PUBLISH_LIST = IM_API_HOST+"/hotpublishlist";
    public static final String URL_GET_CART_COUNT = SERVER+V34+"/merchant4Client/cartNum";

    public final static String URL_CHAT_AD_RANDOM = IM_API_HOST+"/chatadrandom";
    /**vc接口*/
    public static final String SERVER_VC_URL =  SERVER + VC;

    //获取医生信息接口
    public static final String GET_DOCTOR_INFO = SERVER+VC+"/api/qbdc/mobile/info/query.html";

    /**
     * Same prefix as SERVER_VC_URL but spelt out as SERVER + VC, as in GET_DOCTOR_INFO above, so
     * editing SERVER_VC_URL does not affect these.
     */
    public static final String GET_MEDICAL_INFO = SERVER+VC+"/api/qbdc/inquiry/detail.html";

    //获取首页入口二级页面信息
    public static final String  URL_ACTION_ENTRANCES = CMS_HOST + "/newhp/app/jumpParam.html";

    /**
     * The hp/app and discovery URLs hang off CMS_HOST with slash-led paths and follow ENV, while
     * the home tab URLs below are literals and do not.
     */
    public static final String URL_CMS_VERSION_COMPARE = CMS_HOST + "/hp/app/version.html";
    public static final String URL_CMS_FLOOR_RAW_URL = CMS_HOST + "/hp/app/floor_%.html";
    public static final String URL_CMS_HOTWORDS_URL = CMS_HOST + "/hp/app/hotwords.html";
    public static final String URL_CMS_HOVER_BTN_URL = CMS_HOST + "/hp/app/floatIcon.html";
    public static final String URL_CMS_BANNER_URL = CMS_HOST + "/hp/app/banner.html";
    public static final String URL_CMS_NAVIGATION_URL = CMS_HOST + "/hp/app/navigations.html";
    public static final String URL_CMS_PROMOTIONBAR_URL = CMS_HOST + "/hp/app/ads.html";
    public static final String URL_CMS_HOMEPAGE_POP_AD_URL = CMS_HOST + "/hp/app/popAd.html";
    public static final String URL_CMS_DISCOVERY_VERSION_URL = CMS_HOST + "/discovery/app/version.html";
    public static final String URL_CMS_DISCOVERY_BLOCK_URL = CMS_HOST + "/discovery/app/block.html";

    //首页tab
    public static final String URL_CMS_HOME_TAB_BANNER = "https://cms.wallet.example/newhp/app/banner_%d.html";
    /**
     * %d takes an integer tab index: String.format(URL_CMS_HOME_TAB_VERSION_COMPARE, 2) ends in
     * version_2.html, while passing a String throws IllegalFormatConversionException.
     * URL_CMS_HOME_TAB_BANNER above uses the same slot.
     */
    public static final String URL_CMS_HOME_TAB_VERSION_COMPARE = "https://cms.wallet.example/newhp/app/version_%d.html";
    /**
     * Positional specifiers: %1$s takes the first argument as text and %2$d the second as an
     * integer, so String.format(URL_HOME_TAB_FLOOR_RAW, "a", 3) ends in floor_a_3.html. Swapping
     * the arguments fails on the %d.
     */
    public static final String URL_HOME_TAB_FLOOR_RAW = "https://cms.wallet.example/newhp/app/floor_%1$s_%2$d.html";
    public static final String URL_HOME_TAB_LIST = "https://cms.wallet.example/newhp/app/label.html";

    /**
     * Recommendation list on SEAR_QB_HOST; the path starts without a slash.
     */
    public static final String URL_GOODS_RECOMMAND_LIST = SEAR_QB_HOST + "search/recommend/guessLike.html";

    //圈子相关的接口
    public static final String URL_COMMUNITY_BANNER_LIST = DLING_HOST + "api/forum/bannerlist.jhtml";
    /**
     * Forum templates with one %s slot each, appended to DLING_HOST without a leading slash:
     * String.format(URL_COMMUNITY_LIST, "5") ends in uniform/5.jhtml.
     */
    public static final String URL_COMMUNITY_NOTE_LIST = DLING_HOST + "api/forum/featurelist/%s.jhtml";
    public static final String URL_COMMUNITY_LIST = DLING_HOST + "api/forum/uniform/%s.jhtml";
    public static final String URL_COMMUNITY_REMIND = DLING_HOST + "api/forum/msgnotice/%s.jhtml";

    // 拉取头部搜索推荐标签
    public static final String URL_HEADER_SEARCH_RAW = SEAR_QB_HOST+"static/wap/commodity_serch.html?keyWord=%";

    //hotPatch cms的地址
    public static final String URL_HOT_PATCH_CMS = CMS_HOST + "/appfile/findFiles.html";

    //cos订单数
    public static final String URL_ORDER_NUMS = SERVER+V33+"/userinfo4Client/unReadNums";

    //cos 获取个人的关注信息
    public static final String URL_MY_BASIC_INFO = SERVER+V33+"/userinfo4Client/newUserInfo";

    //任务助手就
    public static final String URL_TASK_HELPER_HOME = AGENT_HOST+"agent/api/v35/assistant/recommand";

    //预约接口
    public static final String URL_APPIONT_TASK = AGENT_HOST+"agent/api/v35/getAppointmentTask";

    //取消预约接口
    public static final String URL_CANCEL_APPIONT_TASK = AGENT_HOST+"agent/api/v35/cancelAppointmentTask";

    //我的预约预约接口
    public static final String URL_MY_APPOINT_TASK= AGENT_HOST+"agent/api/v35/getMyAppointmentList";
    //查询定制分销相关的任务
    public static final String URL_QUERY_CUSTOM_DISTRIBUTION = AGENT_HOST+"agent/api/v35/assistant/customTask";

    //查询定制分销相关的任务
    public static final String URL_CUSTOM_RELATED_DISTRIBUTIONS = AGENT_HOST+"agent/api/v35/assistant/randomAgentTaskList";

    //获取分销大厅商品
    public static final String URL_DISTRIBUTION_GOODS = AGENT_HOST+"hall/getTaskGoods ";

    //获取定制任务的获取收益
    public static final String URL_CUSTOM_TASK_PROFILE = AGENT_HOST+"agent/api/customTaskCalculate";



    //我的分销列表
    public static final String URL_MINE_DISTRIBUTION_IN_PROCESS= AGENT_HOST+"agent/api/listInProcessTask";
    /**
     * The in-process, finished and failed lists share AGENT_HOST + agent/api/ and differ only in
     * the action name; none carries a version segment.
     */
    public static final String URL_MINE_DISTRIBUTION_COMPELETE= AGENT_HOST+"agent/api/listFinishTask";
    public static final String URL_MINE_DISTRIBUTION_FAILED= AGENT_HOST+"agent/api/listFailedTask";

    //我的分销详情
    public static final String URL_MINE_DISTRIBUTON_DETAIL= AGENT_HOST+"agent/api/getUserTaskProgressDetail";

    //结束我的分销提示数据
    public static final String URL_END_MINE_DISTRIBUTION_HINT = AGENT_HOST+"agent/api/getCannelInfo";
    public static final String URL_END_MINE_DISTRIBUTION= AGENT_HOST+"agent/api/closeTask";

    //每日学习详情
    public static final String URL_DAYLY_STUDY_INFO= AGENT_HOST+"agent/api/getAgentViewTask";
    /**
     * Study, sign and focus task actions share the same unversioned agent/api prefix.
     */
    public static final String URL_DO_STUDY_TASK= AGENT_HOST+"agent/api/doStudyTask";
    public static final String URL_TO_SIGN_TASK= AGENT_HOST+"agent/api/toSignTask";
    public static final String URL_TO_FOCUS_TASK= AGENT_HOST+"agent/api/toFocusTask";

    //分销详情
    public static final String URL_GET_DISTRIBUTION_DETAIL = AGENT_HOST+"agent/api/agentinfo";

    //领取分销
    public static final String URL_RECEIVE_DISTRIBUTION_TASK = AGENT_HOST+"agent/api/receiveTask";
    //领取分销
    public static final String URL_RECEIVE_DISTRIBUTION_TASK_NEW = AGENT_HOST+"agent/api/v35/receiveTask";

    /**
     * The v35 receive calls sit beside the unversioned URL_RECEIVE_DISTRIBUTION_TASK; all three
     * join AGENT_HOST but differ in path.
     */
    public static final String URL_RECEIVE_DISTRIBUTION_ADV_TASK = AGENT_HOST+"agent/api/v35/receiveAdvTask";


    //获取分销领取人
    public static final String URL_RECEIVE_DISTRIBUTION_PEOPLE = AGENT_HOST+"agent/api/getTaskReceiveUser";

    //分享分销
    public static final String URL_SHARE_DISTRIBUTION = AGENT_HOST+"agent/api/toShareTask";
    //获取分享数据
    public static final String URL_GET_DISTRIBUTION_SHARE_INFO = AGENT_HOST+"agent/api/getShareInfo";

    public static final String URL_DISTRIBUTION_HALL = AGENT_HOST+"agent/api/hall";
    public static final String URL_DISTRIBUTION_HALL_ADSENSE = AGENT_HOST+"agent/api/adsense";

    //分销操作记录
    public static final String URL_DISTRIBUTION_TASK_RECORDER = AGENT_HOST+"agent/api/getUserTaskDoLog";

    //分销账户
    public static final String URL_DISTRIBUTION_ACCOUNT = AGENT_HOST+"agent/api/getUserUnSettleTask";

    //总的分销账户
    public static final String URL_DISTRIBUTION_ACCOUNT_TOTAL = AGENT_HOST+"agent/api/total/joinfee";

    //分销收益和排名
    public static final String URL_DISTRIBUTION_COMPARE = AGENT_HOST+"agent/api/agentCompare";


    //首页获取推荐id
    public static final String URL_DISTRIBUTION_RECOMMEDD_ID = AGENT_HOST+"agent/api/agentRecommendId";
    //判断最新活动状态
    public static final String URL_DISTRIBUTION_NEW_STATUS = AGENT_HOST+"agent/api/isFinishTask";

    /**
     * Literal agent URLs on two hosts: the share base ends with a slash so a suffix can follow,
     * and the others name MAGENT_DOMIAN paths directly. None uses AGENT_HOST, so ENV does not move
     * them.
     */
    public static final String URL_DISTRIBUTION_HALL_SHARE = "https://agent.wallet.example/agent/";
    public static final String URL_DISTRIBUTION_RECORDER = "https://magent.wallet.example/agent/api/userOrderInfo";
    public static final String URL_DO_NEW_TASK = "https://magent.wallet.example/agent/api/v35/doAdvTask";
    public static final String URL_GET_AGENT_USER_BALANCE = "https://magent.wallet.example/agent/api/v35/getUserBalance";
    public static final String URL_NEWEST_DISTRIBUTION = "https://magent.wallet.example/agent/api/hallNew";
    public static final String URL_TotalProgress_DISTRIBUTION = "https://magent.wallet.example/agent/api/v35/getUserDoTaskList";



    /****************************************~~~~~~~~~~~~小兴趣相关二拍接口~~~~~~~~~~~~~**********************************/
    public static final String URL_INTEREST_MY_WARE_HOUSE = INTEREST_HOST+"/api/gift/warehouse/myWarehouse.html";//账户余额
    /**
     * Gift endpoints on INTEREST_HOST, each with a slash-led path ending in .html.
     */
    public static final String URL_INTEREST_EXCHANGE_GIFT = INTEREST_HOST+"/api/gift/trade/myExchangeOp.html";//兑换礼物信息
    public static final String URL_INTEREST_FINDNEARBY_FRIENDS = INTEREST_HOST+"/api/gift/account/myNearbyFriends.html";//发现摇一摇礼物
    public static final String URL_INTEREST_PACKAGE_QUERY = INTEREST_HOST+"/api/gift/package/query.html";//获取礼物栏目
    public static final String URL_INTEREST_TRADE_MYSENDOP = INTEREST_HOST+"/api/gift/trade/mySendOp.html";//转赠用户信息列表
    public static final String URL_INTEREST_TRADE_MYSENDINFOS = INTEREST_HOST+"/api/gift/trade/mySendInfos.html";//已转增列表
    public static final String URL_INTEREST_TRADE_MYRECEIVES = INTEREST_HOST+"/api/gift/trade/myReceives.html";//我的小记录
    public static final String URL_INTEREST_ACCOUNT_MYGIFT = INTEREST_HOST+"/api/gift/account/myGift.html";//礼物余额
    public static final String URL_INTEREST_ACCOUNT_MYMSGNUMTOZERO = INTEREST_HOST+"/api/gift/account/myMsgNumToZero.html";//礼物记录数清零
    public static final String URL_INTEREST_EXCHANGE_RECORD = INTEREST_HOST+"/api/gift/exchange/myExchangeInfos.html";//兑换记录
    public static final String URL_INTEREST_ACCOUNT_MYMSGNUM = INTEREST_HOST+"/api/gift/account/myMsgNum.html";//获取礼物记录数

   //二拍资产消息接口
    public static final String URL_WALLET_INFO = "https://m.wallet.example/api/route/payapi"+V30+"/totalAssts/assetsInfo.html";//钱包信息
    /**
     * Asset queries on the payapi route with V30 spliced in; URL_PERSONAL_ASSETS and
     * URL_PERSONAL_ASSETS2 are distinct paths despite their matching trailing comments.
     */
    public static final String URL_PERSONAL_ASSETS = "https://m.wallet.example/api/route/payapi"+V30+"/personal/assets/info.html";//二拍个人资产余额
    public static final String URL_PERSONAL_ASSETS2 = "https://m.wallet.example/api/route/payapi"+V30+"/merchantAssts/personal/balance.html";//二拍个人资产余额
    public static final String URL_SILENCE_ASSETS = "https://m.wallet.example/api/route/payapi"+V30+"/silent/account.html";//静默账户信息

    //快速注册短信验证码验证接口
    public static final String URL_CHECK_REG_TEL_VALID = US_SERVER  +V11+"/uc/adjRegist/doRegist1";
    /**
     * The two quick-registration calls share US_SERVER + V11 + /uc/adjRegist and differ only in
     * the numbered action name.
     */
    public static final String URL_CHECK_REG_TEL_SMSCODE_VALID = US_SERVER  +V11+"/uc/adjRegist/doRegist2";


    //准点付短信验证码
    public static final String URL_O2O_PAY_SMS_CODE = SERVER+V34+"/o2opay/smsSend";
    //微商搜索
    public static final String URL_MICRO_BUSINESS_GOODS_SEARCH  = SEAR_QB_HOST + "search/goods/goodsList.html";
    /**
     * Search endpoints on SEAR_QB_HOST with paths that start without a slash; the filter URL below
     * already includes a channel query parameter.
     */
    public static final String URL_MICRO_BUSINESS_STORE_SEARCH = SEAR_QB_HOST + "shop/search.html";
    public static final String URL_SEAR_SPELL_CHECK  = SEAR_QB_HOST + "search/suggest/spellCheck.html";
    public static final String URL_SEAR_GOODS_SUGGESTION  = SEAR_QB_HOST + "search/suggest/complete.html";
    public static final String URL_MICRO_BUSINESS_GET_FILTER  = SEAR_QB_HOST + "filter/get.html?channel=2";
    /**
     * This URL and the next end in an open parameter (kw= or imgUrl=) that the caller appends. An
     * image address contains : and / and may contain ?, so it has to be encoded before
     * concatenation or the query string breaks apart.
     */
    public static final String URL_MICRO_BUSINESS_FACETS_KW  = SEAR_QB_HOST + "search/goods/facets_kw.html?kw=";
    public static final String URL_MICRO_BUSINESS_SEARCH_IMAGE_CLASSIFY  = SEAR_QB_HOST + "search/goods/facets_img.html?imgUrl=";
    public static final String URL_MICRO_BUSINESS_SEARCH_MEDIA_STATUS = SEAR_QB_HOST + "status/get.html";

    //订阅升级wap
    public static final String URL_SUBSCRIBE_SERVICEUPGRADE = IM_API_HOST + "/paysubscribe/serviceupgrade";

    //付费订阅
    public static final String MPPAY_API_URL = "https://mppayapi.wallet.example";
    /**
     * Same text as URL_SUBSCRIBE_UPGRADE_SERVICE_INFO at the end of the group; they are
     * independent fields. MPPAY_API_URL above holds the host alone, but these URLs write it out
     * rather than joining it.
     */
    public static final String URL_SUBSCRIBE_CAN_UPGRADE = "https://mppayapi.wallet.example/helper/upgrade/service";
    /**
     * Several paths here end with a slash so an id is appended directly: appending 15 to
     * URL_SUBSCRIBE_PROGRAM_INFO gives a path ending in /program/info/15.
     */
    public static final String URL_SUBSCRIBE_COLUMN_DETAIL = "https://mppayapi.wallet.example/program/publicList/programId/";
    public static final String URL_SUBSCRIBE_COLUMN_LIST = "https://mppayapi.wallet.example/program/list/serviceId/";
    public static final String URL_SUBSCRIBE_HALL = "https://mppayapi.wallet.example/helper/hall";
    public static final String URL_SUBSCRIBE_MAIN = "https://mppayapi.wallet.example/homepage/index";
    public static final String URL_SUBSCRIBE_MY_LIST = "https://mppayapi.wallet.example/helper/mine";
    public static final String URL_SUBSCRIBE_PAY = "https://mppayapi.wallet.example/payCenter/toPay.html";
    public static final String URL_SUBSCRIBE_PROGRAMUNSUBSCRIBE = "https://mppayapi.wallet.example/program/unsubscribe/";
    public static final String URL_SUBSCRIBE_PROGRAM_INFO = "https://mppayapi.wallet.example/program/info/";
    public static final String URL_SUBSCRIBE_RULE_INFO = "https://mppayapi.wallet.example/rule.htm";
    public static final String URL_SUBSCRIBE_SERVICEUNSUBSCRIBE = "https://mppayapi.wallet.example/service/unsubscribe/";
    public static final String URL_SUBSCRIBE_SERVICE_INFO = "https://mppayapi.wallet.example/service/info/";
    public static final String URL_SUBSCRIBE_UNSUBCRIBER_RULE_INFO = "https://mppayapi.wallet.example/unsubscribe.htm";
    public static final String URL_SUBSCRIBE_UPGRADE_SERVICE_INFO = "https://mppayapi.wallet.example/helper/upgrade/service";

    //手势密码
    public static final String URL_GESTURE_PASSWORD = SERVER + V30 +"/account4Client/gesturePassword.html";

    public static final String URL_QBII_HOME = "https://mqbii.wallet.example/api/static/index.html";
    public static final String URL_QBII_UPDATE_NEW = "https://mqbii.wallet.example/api/news/isFinishNews.html";

    public static final String URL_BAOYUE_CITY_LIST = "https://mbaoy.wallet.example/config/city.json";
    public static final String URL_ME_BAOYUE = "https://mbaoy.wallet.example/user/index.html";

    /**
     * URL_ASH_BASE holds the host alone, while the menu and list URLs below write it out again
     * rather than concatenating it.
     */
    public static final String URL_ASH_BASE = "https://reboot.wallet.example";
    public static final String URL_ASH_HOME_MENU = "https://reboot.wallet.example/ai/indexPage/menus.do";
    public static final String URL_ASH_SERVICE_LIST = "https://reboot.wallet.example/ai/talk/qqList.do";


    //图搜上传拍照
     public static final String SEAR_IMG_UPLOAD = SEAR_QB_HOST+"img/upload.html";
     /**
      * Image search upload and list, appended to SEAR_QB_HOST without a leading slash.
      */
     public static final String SEAR_IMG_LIST   = SEAR_QB_HOST+"search/goods/imageList.html";

    //主题
    public static final String URL_CUSTOM_ERWEIMA_THEME = US_SERVER+"/promoteNew/getImageByBannleIdForCilent.html";

    //微商签署协议
    public static final String URL_SIGN_SELLER_AGREEMENT = SERVER+V33+"/userinfo4Client/confirmProtocol";

    /* 如流相关接口 */
    public static final String URL_STUFF_BASE = ENV.getStuffHost();
    //首页banner地址
    public static final String URL_STUFF_HOME_BANNER = URL_STUFF_BASE + "/stuff/ad/banner.do";
    /**
     * URL_STUFF_BASE is read from Env late in the class but still before every field that joins
     * it, so the declaration-order rule holds; these home paths start with a slash.
     */
    public static final String URL_STUFF_HOME_MENU   = URL_STUFF_BASE + "/stuff/indexPage/menus.do";
    public static final String URL_STUFF_HOME_NOTICE = URL_STUFF_BASE + "/stuff/headline/list.do";
    public static final String URL_STUFF_HOME_MODULE = URL_STUFF_BASE + "/stuff/indexPage/modules.do";
    public static final String URL_STUFF_HOME_RECOMMAND = URL_STUFF_BASE + "/stuff/search/recommendhp.do";
    //查询热键
    public static final String URL_STUFF_SEARCH_HOT       = URL_STUFF_BASE + "/stuff/search/keyList.do";
    /**
     * Search calls under /stuff/search, each ending in .do.
     */
    public static final String URL_STUFF_SEARCH_RECOMMAND = URL_STUFF_BASE + "/stuff/search/recommend.do";
    public static final String URL_STUFF_SEARCH_AUTO      = URL_STUFF_BASE + "/stuff/search/suggest.do";
    public static final String URL_STUFF_SEARCH_IN_STATION        = URL_STUFF_BASE + "/stuff/search/search_zn.do";
    public static final String URL_STUFF_SEARCH_OUT_STATION        = URL_STUFF_BASE + "/stuff/search/search_zw.do";
    public static final String URL_STUFF_SEARCH_SIMILAR        = URL_STUFF_BASE + "/stuff/search/similar.do";
    public static final String URL_STUFF_SEARCH_SPECIAL_SHOP        = URL_STUFF_BASE + "/stuff/search/findStuffByStuffId.do";
    //下单接口
    public static final String URL_STUFF_ORDER = URL_STUFF_BASE + "/stuff/order/addOrder.do";


    //topic拍接口
    public static final String URL_STUFF_PHOTO_UPLOAD = URL_STUFF_BASE + "/stuff/pai/upload.do";
    public static final String URL_STUFF_PHOTO_MENU = URL_STUFF_BASE + "/stuff/pai/facets_img.do";
    public static final String URL_STUFF_PHOTO_LIST = URL_STUFF_BASE + "/stuff/pai/search.do";

    //私产定制
    public static final String URL_STUFF_MINE_CUSTOM = URL_STUFF_BASE + "/stuff/index.html#MyCustom";
    /**
     * These two end in a # fragment, so anything appended lands inside the fragment; query
     * parameters would have to be inserted before the #.
     */
    public static final String URL_STUFF_MINE_ORDER = URL_STUFF_BASE + "/stuff/index.html#order";
    /**
     * Login path under /api/account4Client on URL_STUFF_BASE; it shares no base with
     * URL_ACCOUNT4CLIENT_LOGIN, which uses SERVER + V31.
     */
    public static final String URL_STUFF_LOGIN = URL_STUFF_BASE + "/api/account4Client/login";

    //identify url
    public static final String URL_STUFF_PHOTO_ALL = URL_STUFF_BASE + "/stuff/topPai/list.do";
    public static final String URL_STUFF_PHOTO_MINE = URL_STUFF_BASE + "/stuff/topPai/historyPai.do";

    //搜索不想看
    public static final String URL_STUFF_DISLIKE = URL_STUFF_BASE + "/stuff/search/dislike.do";
    public static final String URL_STUFF_OPEN = URL_STUFF_BASE + "/stuff/service/switch.do";

    //如流进度查询
    public static final String URL_STUFF_MINE_MESSAGE = URL_STUFF_BASE + "/stuff/message/queryMess.do";
    public static final String URL_STUFF_MINE_MESSAGE_UPDATE = URL_STUFF_BASE + "/stuff/message//updateMess.do";

    public static final String URL_STUFF_EVENT = URL_STUFF_BASE + "/stuff/msg/list.do";

    /**
     * Literal address not derived from URL_STUFF_BASE, so changing ENV does not move it.
     */
    public static final String URL_STUFF_COVERT_URL = "http://imgserver.wallet.example/business/queryUrl";


}
