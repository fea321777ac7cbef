/*
 * Carries out welfare actions that arrive as a JSON string. handleWelfareAction reads an integer
 * "type" and a string "value" from the payload, then routes to one of many outcomes: a page jump,
 * an EventBus post, an in-app web page, a WeChat mini program, an app download, launch or install,
 * an ad, calendar reminders, or a task start. Each public helper serves one branch and can also be
 * called directly. Several helpers cast the Context to Activity or AppCompatActivity, so those
 * branches need an activity. A finished video is reported back by posting a WelfareEvent on
 * EventBus rather than by a return value.
 */
package app.welfare.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.http.BaseRequestParams;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.welfare.bean.QqjWelfareBookConfig;
import com.renlemex.welfare.ui.QqjWelfareWebViewAppActivity;
import com.renlemex.welfare.widget.QqjWelfareWebView;
import com.pelsavo.novel.utils.other.AlarmManagerUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ad.listener.InterstitialAdListener;
import app.ad.listener.VideoAdListener;
import app.ad.jump.JumpManager;
import app.ad.jump.JumpParams;
import app.base.event.AppEvent;
import app.base.log.ApiLogger;
import app.support.AdParams;
import app.support.AdSlots;
import app.welfare.event.WelfareEvent;
import org.greenrobot.eventbus.EventBus;

import app.support.ShareHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields; each call works from its arguments and from app-wide
 * singletons.
 */
public class WelfareActions {

    /**
     * 处理福利跳转
     */
    public static void handleWelfareAction(Context context, String url) {
        // The whole dispatch sits in one try. Malformed JSON, a missing "type" or an exception
        // inside a branch is printed and logged as a warning, and nothing is rethrown to the
        // caller.
        try {
            SmLog.info(url);
            JSONObject json = new JSONObject(url);
            int type = json.getInt("type");
            // A missing "value" becomes an empty string, so branches that never read it still run.
            final String value = getStringOrEmpty(json, "value");
            switch (type) {
                case 1:// 进入书籍详情： type=1, value = bookId
                    // The builder config is serialized with Gson and handed to the route as its
                    // parameter string; type 6 does the same with a different type and its
                    // boutique fields.
                    QqjWelfareBookConfig config = new QqjWelfareBookConfig.Builder()
                            .setBookId("" + value)
                            .setType(17)
                            .build();
                    RouteHelper.jumpPage("/novel/book_details", new Gson().toJson(config));
                    break;
                case 2://观看视频： type=2
                    // Copies every payload key except url and type, including value and
                    // videoindex, as strings. If reading a key throws, copying stops, the keys
                    // copied so far are kept, and the ad is still shown.
                    HashMap<String, String> videoParams = new HashMap<>();
                    try {
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (!key.equals("url") && !key.equals("type")) {
                                videoParams.put(key, json.getString(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For example, {"type":2,"videoindex":"5"} gives a map with videoindex=5, and
                    // showVideoAd then uses position "5".
                    showVideoAd(context, videoParams);
                    break;
                case 3://切换福利页签并回首页： type=3
                    // The tab event is posted before the jump so that listeners already know the
                    // target tab when the home page opens.
                    AppEvent event = new AppEvent("welfare_change_tab", "0");
                    EventBus.getDefault().post(event);
                    RouteHelper.jumpPage("/home/page");
                    break;
                case 4://切换福利页签并回首页： type = 4
                    event = new AppEvent("welfare_change_tab");
                    event.value = "";
                    if (QqjInitInfoHelper.getInstance().getWelfareSw(context) == 1)
                        event.value = "";
                    EventBus.getDefault().post(event);
                    RouteHelper.jumpPage("/home/page");
                    break;
                case 5: //type = 5
                    RouteHelper.jumpPage("");
                    break;
                case 6: //进入精品:  type = 6, bookId,timecount，signScore
                    // Unlike value, these use getString directly, so a missing timecount or
                    // signScore aborts the action in the outer catch and no jump happens.
                    String timecount = json.getString("timecount");
                    String signScore = json.getString("signScore");
                    config = new QqjWelfareBookConfig.Builder()
                            .setBookId(value)
                            .setType(18)
                            .setBoutique(timecount, signScore)
                            .build();
                    RouteHelper.jumpPage("/novel/book_details", new Gson().toJson(config));
                    break;
                case 7: //拉起h5：type=7
                    // The url key is required here; without it the outer catch ends the action.
                    final String pagePath = json.getString("url");
                    // The map starts from WelfareParams' common fields. Payload keys are put
                    // afterwards, so a payload key with the same name replaces the common value.
                    HashMap<String, String> pageParams = WelfareParams.build(context, null);
                    try {
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (!key.equals("url") && !key.equals("type")) {
                                pageParams.put(key, json.getString(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The page address is the H5 base URL, then pagePath, then "?", then the query
                    // string that BaseRequestParams.getEntityStr builds from pageParams. For
                    // example, pagePath "task/index" becomes base + "task/index?" + params.
                    QqjWelfareWebViewAppActivity.launch(context, 4, QqjInitInfoHelper.getInstance().getH5BaseUrl(context)
                            + pagePath + "?" + BaseRequestParams.getEntityStr(context, pageParams));

                    break;
                case 8://跳转小程序： type=8
                    // An absent path becomes an empty string, and launchMiniProgram then leaves
                    // the request path unset.
                    String path = getStringOrEmpty(json, "path");
                    launchMiniProgram(context, value, path);
                    break;
                case 9://打开网页： type=9
                    QqjWelfareWebViewAppActivity.launch(context, 3, value);
                    break;
                case 10://下载app： type=10
                    String appname = getStringOrEmpty(json, "appname");
                    String package_name = getStringOrEmpty(json, "package_name");
                    if (TextUtils.isEmpty(appname))
                        appname = "";
                    downloadApp(context, value, appname, package_name);
                    break;
                case 11://打开app： type=11
                    package_name = getStringOrEmpty(json, "package_name");
                    // The app is launched only when it is installed; otherwise a toast is shown
                    // and nothing starts.
                    if (ApkUtils.isApkInstalled(context, package_name)) {
                        launchApp(context, package_name);
                    } else {
                        ToastUtils.getInstance().show(context,  "");
                    }
                    break;
                case 12://刷新书架：type=12
                    event = new AppEvent("welfare_refresh_shelf");
                    EventBus.getDefault().post(event);
                    break;
                case 13://跳转广告：type=13
                    showAdFromJson(context, value);
                    break;
                case 14://安装app： type=14
                    ApkUtils.installApk(context, value);
                    break;
                case 16://设置通知： type=16
                    // The title comes from value. getJsonArray returns null when "times" is
                    // absent, and scheduleReminders then schedules nothing.
                    scheduleReminders(context, value, getJsonArray(json, "times"));
                    break;
                case 17://type=17
                    RouteHelper.jumpPage("", 2);
                    break;
                case 18://触发任务
                    WelfareTaskManager.getInstance().start(context);
                    break;
                case 19://插屏广告
                    showInterstitialAd(context);
                    break;
                // Any type without a case, such as 15 or anything above 19, is silently ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SmLog.warn(e.toString());
        }
    }

    /**
     * 打开app
     */
    public static void launchApp(Context context, String packageName) {
        try {
            // Any exception from resolving or starting the launch intent is caught below, where a
            // toast is shown and the package name is logged.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            SmLog.warn(e.toString());
            ToastUtils.getInstance().show(context,  "");
            ApiLogger.log(context, "打开应用异常=====" + packageName);
        }
    }

    /**
     * Returns null instead of throwing when the key is missing or does not hold an array, so
     * callers must check for null.
     */
    public static JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray jsonArray = null;
        try {
            jsonArray = json.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static void launchMiniProgram(Context context, String userName, String path) {
        // The API object is created with the app's own WeChat app id, while the mini program
        // itself is named by userName.
        String appId = QqjInitInfoHelper.getInstance().getWxAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // When WeChat is not supported, the method stops after the toast and sends no request.
        if (!ShareHelper.isWxSupported(context, api)) {
            ToastUtils.getInstance().show(context,  "");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        if (!TextUtils.isEmpty(path))   // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.path = path;
        req.miniprogramType = 0;    // 打开正式版
        api.sendReq(req);
    }

    public static void downloadApp(Context context, String url, String appname, String package_name) {
        JumpParams.Builder builder = new JumpParams.Builder();
        // Builds download parameters: the URL is the download source, and appname and package_name
        // are passed through unchanged.
        builder.setTarget(JumpParams.TYPE_DOWNLOAD, "4", appname, package_name, url);
        JumpParams params = builder.build();
        // The cast needs an Activity; any other Context throws, and inside handleWelfareAction
        // that exception reaches the outer catch.
        JumpManager.getInstance().jump((Activity) context, params);
    }

    /**
     * 对json数据解析
     */
    public static void showAdFromJson(Context context, String json) {
        try {
            // Here json is the payload's value string, itself a nested JSON object. If it fails to
            // parse, the exception is printed and no jump happens.
            JSONObject adJson = new JSONObject(json);
            String app_name, package_name, jump_url, plan_id, content_id, adInfo;
            // isNull is true for both a missing key and a JSON null, so each field falls back to
            // an empty string instead of throwing.
            app_name = (!adJson.isNull("app_name")) ? adJson.getString("app_name") : "";
            package_name = (!adJson.isNull("package_name")) ? adJson.getString("package_name") : "";
            jump_url = (!adJson.isNull("jump_url")) ? adJson.getString("jump_url") : "";
            plan_id = (!adJson.isNull("plan_id")) ? adJson.getString("plan_id") : "";//计划id
            content_id = (!adJson.isNull("content_id")) ? adJson.getString("content_id") : "";//内容id
            adInfo = (!adJson.isNull("")) ? adJson.getString("") : "";
            String advertiser_id = (!adJson.isNull("advertiser_id")) ? adJson.getString("advertiser_id") : "";//广告主id
            JumpParams.Builder builder = new JumpParams.Builder();
            builder.setTarget(JumpParams.TYPE_JUMP, "4", app_name, package_name, jump_url);
            // The advertiser, plan and content ids travel with the jump alongside the ad info
            // string.
            builder.setAdInfo(adInfo, advertiser_id, plan_id, content_id);
            JumpParams params = builder.build();
            JumpManager.getInstance().jump((Activity) context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置提醒
     */
    public static void scheduleReminders(Context context, final String title, final JSONArray times) {
        // Context must be an AppCompatActivity. The callback runs only after the permission
        // result, so the reminders are added asynchronously.
        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean allGranted) {
                if (allGranted) {
                    if (times != null) {
                        for (int i = 0; i < times.length(); i++) {
                            try {
                                // Times arrive in seconds and are converted to milliseconds, so 60
                                // becomes 60000.
                                long longMillis = times.getLong(i) * 1000;
                                // Below Android N nothing is added and no toast is shown, yet the
                                // loop still runs to the end.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    boolean isSet = AlarmManagerUtils.addCalendarEvent(context, title, "", longMillis, 2);
                                    // Only the last entry's result decides which toast appears and
                                    // whether the flag is saved. Earlier failures are ignored;
                                    // with three times, the check happens at i=2.
                                    if (i + 1 == times.length()) {
                                        if (isSet) {
                                            ToastUtils.getInstance().show(context,  "");
                                            // The saved tag under "isSetCancler" lets other code
                                            // see that calendar reminders have been set.
                                            AppReadFiled.getInstance().saveInt(context, "isSetCancler", QqjWelfareWebView.HAVE_SET_CALENDAR_TAG);
                                        } else {
                                            ToastUtils.getInstance().show(context,  "");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    ToastUtils.getInstance().show(context,  "");
                }
                // Logs the permission result whether or not it was granted.
                SmLog.info(""+ allGranted);
            }
        });
    }

    /**
     * 获取插屏广告
     */
    public static void showInterstitialAd(final Context context) {
        // The screen width is truncated to an int, and the height is two thirds of it, so 1080
        // gives 720.
        int width = (int) BaseUiUtils.getInstance(context).displayMetricsWidth;
        // 高度为宽度的2/3
        int height = width * 2 / 3;
        QqjAdConf adConf = new QqjAdConf.Builder()
                .setPosition("22")
                .setAdSize(width, height)
                .setDataMap(AdParams.build("", AdSlots.AD_SLOT))
                .build();
        // Every listener callback is empty, so the outcome of the interstitial is not reported
        // anywhere.
        QqjAdSdk.showInterstitialAd(adConf, (Activity) context, new InterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onRequest() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        });
    }

    /**
     * 播放视频
     *
     * @param context
     * @param map     map中包含videoindex字段
     */
    public static void showVideoAd(final Context context, final HashMap<String, String> map) {
        // Defaults to 3 when videoindex is missing or not a number; parseInt throws on null and
        // the catch keeps the default.
        int videotype = 3;
        try {
            videotype = Integer.parseInt(map.get("videoindex"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        QqjAdConf adConf = new QqjAdConf.Builder()
                .setPosition(String.valueOf(videotype))
                .setDataMap(new HashMap<String, String>())
                .build();
        QqjAdSdk.showVideoAd(adConf, (Activity) context, new VideoAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onRequest() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onError(int code, String message) {
                // The error toast includes the SDK error code, so failures are visible to the
                // user.
                ToastUtils.getInstance().show(context, "" + code + "]");
            }

            @Override
            public void onComplete(int time) {
                try {
                    // The result is built from the same map that started the video, so the
                    // original action keys go back with it, plus videotime and showType.
                    HashMap<String, String> timeInfo = WelfareParams.build(context, map);
                    timeInfo.put("videotime", String.valueOf(time));
                    timeInfo.put("showType", "1");
                    String json = new Gson().toJson(timeInfo);
                    // videoType "4" posts WelfareEvent(4); any other value, or none, posts
                    // WelfareEvent(1). Both events carry the same JSON data.
                    if (!TextUtils.isEmpty(timeInfo.get("videoType"))
                            && timeInfo.get("videoType").equals("4")) {
                        WelfareEvent event = new WelfareEvent(4);
                        event.setData(json);
                        EventBus.getDefault().post(event);
                    } else {
                        WelfareEvent event = new WelfareEvent(1);
                        event.setData(json);
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    // If building or posting the result fails, the user sees a toast and the error
                    // is sent to ApiLogger.
                    ToastUtils.getInstance().show(context,  "");
                    ApiLogger.log(context, e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onSkip() {

            }

        });
    }

    /**
     * Returns an empty string instead of throwing when the key is absent, which lets optional
     * fields be read without a try at each call site.
     */
    public static String getStringOrEmpty(JSONObject json, String key) {
        String result = "";
        try {
            result = json.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
