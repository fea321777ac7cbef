/*
 * Holds the app's server endpoint paths, in-app page routes and base URLs as public static
 * strings, so callers can build request URLs from one table instead of literals. Endpoint paths
 * are relative and grouped by a leading module segment such as sign/, muser/, audio/, welfare/,
 * vip/, notify/, event/, app/ and chapter/. Page routes start with a slash, and the base URLs end
 * with one. None of the fields is final, so any code can reassign a value at runtime, and every
 * later reader then sees the new value.
 */
package app.api;

public class ApiPaths {
    /**
     * Endpoint paths have no leading slash, so appending one to a base URL that ends in a slash,
     * such as apiBaseUrl followed by signPath, gives exactly one separator between host and path.
     */
    public static String mySignDataPath = "sign/getMySignDataNew";
    public static String giveSignExtraRewardPath = "sign/giveSignExtraReward";
    public static String setSignConfPath = "sign/setSignConf";
    public static String repairSignPath = "sign/repairSign";
    public static String appStoreUrlPath = "app/getAppStoreUrl";
    public static String updateUserInfoPath = "muser/updateUserInfo";
    public static String headUrlListPath = "muser/getHeadUrlList";
    public static String bindPhonePath = "muser/bindPhone";
    public static String checkPhonePath = "muser/checkPhone";
    public static String cancelLogoutPath = "muser/cancelLogout";
    public static String logOffPath = "muser/logOff";
    public static String audioConfigPath = "audio/getAudioConfig";
    public static String activeListPath = "audio/getActiveList";
    public static String finishActiveTaskPath = "audio/finishActiveTask";
    public static String activeSpeedPath = "audio/getActiveSpeed";
    public static String addFreeAudioTimePath = "audio/addFreeAudioTime";
    public static String accelerateTimePath = "audio/getAccelerateTime";
    public static String giveExtraRewardPath = "welfare/giveExtraReward";
    public static String audioTaskListPath = "welfare/getAudioTaskList";
    public static String giveAudioRewardPath = "welfare/giveAudioReward";
    public static String finishAudioTaskPath = "welfare/finishAudioTask";
    /**
     * Values with a leading slash follow a page-route form under /pages/, which keeps them apart
     * from the relative endpoint paths.
     */
    public static String welfareAppPage = "/pages/welfare/welfareApp";
    public static String feedbackPage = "/pages/bookrack/feedback";
    public static String authenticationPage = "/pages/login/authentication";
    public static String bindingMobilePage = "/pages/login/bindingMobile";
    public static String membersPage = "/pages/personal/members";
    /**
     * Base URLs, page routes and endpoint paths are mixed together in the declarations, so a
     * field's kind shows in the shape of its value, not in its place in the list.
     */
    public static String apiBaseUrl = "https://api.storyapp.example/";
    public static String messagePage = "/pages/personal/message";
    public static String userBaseUrl = "https://user.storyapp.example/";
    public static String cancelAccountPage = "/pages/personal/cancelAccount";
    public static String dataBaseUrl = "https://data.storyapp.example/";
    public static String searchPage = "/pages/search/index";
    public static String payBaseUrl = "https://pay.storyapp.example/";
    public static String myIncomePage = "/pages/welfare/myIncome";
    public static String chapterDetailPath = "chapter/detail";
    public static String servicePage = "/pages/personal/service";
    public static String chapterFinishPath = "chapter/finish";
    public static String luckyDrawPage = "/pages/welfare/luckyDraw";
    public static String upgradeInfoPath = "app/upgradeInfo";
    public static String inviteCodePage = "/pages/welfare/inviteCode";
    public static String eventLogPath = "event/log";
    public static String gameCenterPage = "/pages/personal/gameCenter";
    public static String eventInPagePath = "event/inPage";
    /**
     * These are full absolute URLs to static HTML documents, unlike the other entries, which need
     * a base URL or a route prefix.
     */
    public static String userAgreementUrl = "https://res.storyapp.example/html/yhxy.html";
    public static String eventErrPath = "event/err";
    public static String privacyPolicyUrl = "https://res.storyapp.example/html/yszc.html";
    public static String appLoadPath = "app/load";
    public static String guestRegPath = "muser/guestReg";
    public static String guestLoginPath = "muser/guestLogin";
    public static String loginPath = "muser/login";
    public static String autoLoginPath = "muser/autoLogin";
    public static String phoneCodePath = "muser/phoneCode";
    public static String logoutPath = "muser/logout";
    public static String userInfoPath = "muser/info";
    public static String gTokenPath = "muser/getGToken";
    public static String bindWechatPath = "muser/bindWechat";
    public static String myVipPath = "vip/getMyVip";
    public static String checkCouponPath = "vip/checkCoupon";
    public static String giveCouponPath = "vip/giveCoupon";
    public static String unreadNotifyPath = "notify/unread";
    public static String checkSignPath = "sign/checkSign";
    public static String signPath = "sign/sign";
}
