package com.pelsavo.novel.utils.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.book.BookDetailsActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.adver.interfaces.PushMsgCallBack;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;

import org.json.JSONObject;

import app.ad.jump.JumpManager;
import app.ad.jump.JumpParams;
import app.api.ApiPaths;
import app.welfare.action.WelfareActions;

/**
 * Where the app's links, pushes, floats and ads lead.
 */
public class IntentUtils {
    public static final String PUSH_KEY = "push_data";

    /**
     * A stored local book (an imported txt) opens in the reader; any other book on its page.
     */
    public static void gotoBook(Context context, BookConfig config) {
        // Only a book already stored locally can skip the details page. An unknown id, or a stored
        // server book, opens BookDetailsActivity.
        CollBookBean book = BookRepository.getInstance().getCollBook(config.getBookId());
        if (book != null && !BookShelfSaveUtils.isNetBook(book)) {
            ReadActivity.startActivity(context, book, config);
            return;
        }
        BookDetailsActivity.startActivity(context, config.getBookId(), config);
    }

    /**
     * The callers in this class pass type 11 for floats, 12 for pushes and 13 for links.
     */
    public static void gotoBook(Context context, String bookId, int type) {
        gotoBook(context, new BookConfig.Builder().setBookId(bookId).setType(type).build());
    }

    public static void jumpWeb(Context context, int type) {
        RouteHelper.jumpWeb(context, type);
    }

    public static void gotoWebPage(Context context, String url) {
        RouteHelper.gotoWebPageForApp(context, url);
    }

    /**
     * The welfare centre, an H5 page of the app.
     */
    public static void jumpWelfare(Context context) {
        // The welfare path is appended to the H5 base URL, which is read on every call.
        RouteHelper.jumpWebPage(4, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiPaths.welfareAppPage);
    }

    public static void importBook(Context context, String path) {
        TxtBookUtils.getInstance().importBook(context, path);
    }

    /**
     * A tap on a float: link_type 1 an H5 page, 2 a WeChat mini program, 3 an app (opened or
     * downloaded), 4 a book. A float that needs a login sends a logged-out user to sign in first.
     */
    public static void floatIntent(Context context, HomeFloatDetailsBean bean) {
        // The login check comes first. A logged-out tap on such a float only opens sign-in, and
        // the tap is not kept for after sign-in.
        if (bean.getLoginTag() == 1 && !UserInfoHelper.getInstance().isLogin(context)) {
            RouteHelper.jumpPage("/qqjlogin/login");
            return;
        }
        if (bean.getLink_type() == 1) {
            gotoWebPage(context, bean.getLink_url());
        } else if (bean.getLink_type() == 2) {
            WelfareActions.launchMiniProgram(context, bean.getAppName(), bean.getPath());
        } else if (bean.getLink_type() == 3 && context instanceof Activity) {
            JumpParams params = new JumpParams.Builder().setTarget(JumpParams.TYPE_DOWNLOAD, "float",
                    bean.getAppName(), bean.getPackageName(), bean.getLink_url()).build();
            JumpManager.getInstance().jump((Activity) context, params);
        } else if (bean.getLink_type() == 4) {
            // For a book float, link_url holds the book id.
            gotoBook(context, bean.getLink_url(), 11);
        }
    }

    /**
     * A push's data ({"type":..,"value":..}) in the intent: type 1 opens a book, 2 a page of the
     * home screen, 3 an H5 page. The first launch's push is handled like any later one.
     */
    public static void dealPushResponse(Activity activity, Intent intent, int pushState, PushMsgCallBack callBack) {
        String data = intent == null ? null : intent.getStringExtra(PUSH_KEY);
        // A null intent, or one without push data, is ignored.
        if (TextUtils.isEmpty(data)) return;
        try {
            JSONObject json = new JSONObject(data);
            String value = json.optString("value");
            // A missing type reads as 0, which matches no branch.
            int type = json.optInt("type");
            if (type == 1) {
                gotoBook(activity, value, 12);
            } else if (type == 2) {
                // A non-numeric value throws NumberFormatException, which is caught below, so the
                // callback is not called.
                callBack.callOpenTag(Integer.parseInt(value));
            } else if (type == 3) {
                gotoWebPage(activity, value);
            }
        } catch (Exception e) {
            // Malformed JSON or a bad value is only logged.
            e.printStackTrace();
        }
    }

    /**
     * A link that opened the app: its book_id parameter opens that book.
     */
    public static void doLinkData(Context context, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // Opaque URIs such as mailto: have no query, and getQueryParameter throws on them.
        if (uri == null || uri.isOpaque()) return;
        String bookId = uri.getQueryParameter("book_id");
        if (!TextUtils.isEmpty(bookId)) {
            gotoBook(context, bookId, 13);
        }
    }

    /**
     * An ad's click data ({"package_name","jump_url","app_name"}) opens its app or link.
     */
    public static void startAdIntent(Activity activity, String data) throws Exception {
        // Malformed data throws to the caller. Missing keys read as empty strings.
        JSONObject json = new JSONObject(data);
        JumpParams params = new JumpParams.Builder().setTarget(JumpParams.TYPE_JUMP, "ad", json.optString("app_name"),
                json.optString("package_name"), json.optString("jump_url")).build();
        JumpManager.getInstance().jump(activity, params);
    }
}
