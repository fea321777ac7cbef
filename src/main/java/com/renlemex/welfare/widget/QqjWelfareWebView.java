/*
 * Hosts a web page in an embedded browser view and connects it to the app in both directions.
 * Navigation is intercepted so that links using the listed app schemes open in outside apps, while
 * other links stay in this view. Load progress, titles and HTTP errors are passed on to a
 * WebViewCallBack that the host supplies. Page scripts call the nested AndroidIntent object, whose
 * methods move their work to the UI thread, and the app replies through notifyH5, which turns a
 * numeric type into a javascript: call. File uploads go through a permission request, an image
 * chooser started for result, and setActivityResult, which the host Activity must call from its
 * result handler so the stored upload callback gets completed.
 */
package com.renlemex.welfare.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.core.base.api.ApiConfig;
import lib.kit.base.util.ApiHelper;
import app.support.ShareFlowHelper;
import app.support.ShareHelper;
import app.core.welfare.action.AdInfoHelper;
import app.welfare.action.WelfareActions;
import app.core.welfare.callback.WebViewCallBack;
import app.core.welfare.event.H5Message;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kept intact because page scripts reach it and its inner bridge class by reflection, through the
 * name registered in addJavascriptInterface.
 */
@Keep
public class QqjWelfareWebView extends WebView {

    /**
     * Status codes that checkPackageStatus returns and that startCheckApp writes into each app
     * entry under "status".
     */
    public static final int APP_STATUS_UNKNOWN = 0;
    public static final int APP_STATUS_DOWNLOAD = 1;
    public static final int APP_STATUS_INSTALL = 2;

    /**
     * May stay null; every use below checks it first, so without a callback progress, titles and
     * bridge requests are simply dropped.
     */
    public WebViewCallBack webViewCallBack;
    /**
     * Holds the last script built by notifyH5, which copies it into a final local before posting.
     */
    public String javascr = "";

    /**
     * Set only by loadMyUrl and compared to failing request URLs, so pages opened with plain
     * loadUrl never match the 404 report.
     */
    public String loadUrl = "";
    /**
     * Passed to startActivityForResult for the chooser and matched in setActivityResult, so other
     * results are ignored.
     */
    public static final int CHOOSE_REQUEST_CODE = 0x9001;
    /**
     * Pending upload callback from the page; it must get exactly one onReceiveValue, with null on
     * cancel, before the page can open another chooser.
     */
    public ValueCallback<Uri[]> uploadFiles;
    /**
     * Cleared on the first 100% progress so the ad info and calendar flag are sent once for this
     * view instance.
     */
    public boolean isFirstLoadFinish = true;

    /**
     * Camera output path with a "file:" prefix, set in the chooser flow and read back in
     * setActivityResult.
     */
    public String mCameraPhotoPath = null;
    /**
     * Filled only when the constructing Context is an Activity; the chooser flow and back() depend
     * on it, and release() clears it.
     */
    public WeakReference<Activity> activityWeakReference;
    /**
     * Byte length of the camera output file, measured in setActivityResult; non-zero is taken to
     * mean a photo was captured.
     */
    public long size = 0;

    public QqjWelfareWebView(Context context) {
        super(context);
        init(context);
    }

    public QqjWelfareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QqjWelfareWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The Activity reference must be captured before settings and listeners are set up, because
     * those later paths start activities through it.
     */
    private void init(Context context) {
        if (context instanceof Activity) {
            activityWeakReference = new WeakReference<>((Activity) context);
        }
        initSettings();
        setLintener(context);
    }

    /**
     * Turns on script, DOM storage, zoom, wide viewport and multiple windows, and disables the
     * HTTP cache so each load goes to the network. It also registers the JavaScript bridge under
     * the name "android".
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//启用js功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持访问File
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持缩放
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setLoadWithOverviewMode(true);
        String ua = getSettings().getUserAgentString();
        // Every occurrence of "Android" in the default user agent gets the prefix shown, which
        // lets pages tell this host apart from a normal browser.
        getSettings().setUserAgentString(ua.replace("Android", "HFWSH_USER_Android"));
        // A new AndroidIntent is bound here, and its methods are exposed to page scripts as
        // window.android.
        addJavascriptInterface(new AndroidIntent(), "android");
    }

    /**
     * Installs the navigation client and the chrome client; both read the shared fields
     * webViewCallBack, loadUrl, isFirstLoadFinish and uploadFiles.
     */
    private void setLintener(Context context) {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means this code handled the URL; returning false lets the view
                // load the URL itself.
                SmLog.info("pppppppp==" + url);
                try {
                    // Only these scheme prefixes leave the view; every other URL falls through to
                    // view.loadUrl below.
                    if (url.startsWith("weixin://") || url.startsWith("alipay") || url.startsWith("alipays://") || url.startsWith("tel://") ||
                            url.startsWith("mqqapi://")) {
                        if (url.startsWith("weixin://")) {
                            IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, QqjInitInfoHelper.getInstance().getWxAppId(context), false);
                            if (!ShareHelper.isWxInstalled(context, mWXApi)) {
                                ToastUtils.getInstance().show(context, "支付异常，请检查是否安装微信");
                                // The outside app is missing, so a toast is shown and false is
                                // returned, handing the URL back to the view.
                                return false;
                            }
                        }

                        if (url.startsWith("alipay") || url.startsWith("alipays://")) {
                            if (!ShareHelper.isAlipayInstalled(context)) {
                                ToastUtils.getInstance().show(context, "支付异常，请检查是否安装支付宝");
                                // The alipay branch also steps back in history before returning
                                // false, unlike the weixin branch.
                                goBack();
                                return false;
                            }
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // If no app can take the Intent, startActivity throws; the catch then
                        // returns false.
                        context.startActivity(intent);
                        // After handing off, the view steps back so it does not stay on the page
                        // that launched the outside app.
                        goBack();
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Loading here keeps ordinary links inside this view instead of an outside
                // browser.
                view.loadUrl(url);// 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (webViewCallBack != null) {
                    webViewCallBack.hideLoading();
                }
                super.onReceivedHttpError(view, request, errorResponse);
                try {
                    if (!TextUtils.isEmpty(loadUrl)) {
                        SmLog.info("webview===loadurl=" + loadUrl + "===uri=" + request.getUrl().toString());
                        if (errorResponse.getStatusCode() == 404 && loadUrl.equals(request.getUrl().toString())) {
                            ApiHelper.reportError(context, "h5页面404====url=" + loadUrl);
                            SmLog.info("webview===上报404");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webViewCallBack != null) {
                    webViewCallBack.onProgressChanged(newProgress);
                    if (newProgress == 100) {
                        if (isFirstLoadFinish) {
                            // 第一次加载结束时通知h5广告信息和是否已设置日历提醒
                            isFirstLoadFinish = false;
                            sendAdInfoToH5();
                            sendIsSetCanclerToH5();
                        }
                        webViewCallBack.hideLoading();
                    }

                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView web, String title) {
                super.onReceivedTitle(web, title);
                if (webViewCallBack != null) {
                    webViewCallBack.onTitleReceived(title);
                }

            }

            // Returning true takes ownership of filePathCallback; it is completed later in
            // setActivityResult or set to null on cancel.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                SmLog.info("=======tt==" + fileChooserParams.getMode() + "===" + fileChooserParams.getMode());
                openFileChooseProcess();
                return true;
            }
        });
    }

    /**
     * Asks for permissions first; cancelling sends null to the page, while success builds an image
     * chooser and starts it for result with CHOOSE_REQUEST_CODE.
     */
    private void openFileChooseProcess() {
        ShareFlowHelper.requestPermission(getContext(), new ShareFlowHelper.ShareFlowCallback() {
            @Override
            public void onCancel() {
                setUploadFilesForNull();
            }

            @Override
            public void onSuccess() {
                // A camera capture is offered only if a camera app resolves and the output file
                // could be created; otherwise takePictureIntent becomes null and only the gallery
                // picker remains.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(activityWeakReference.get().getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (IOException ex) {
                        SmLog.info("Unable to create Image File" + ex.toString());
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // Saved with a "file:" prefix so that setActivityResult can strip it to
                        // measure the file and can also parse it as a Uri.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // The gallery picker allows multiple image selection, which setActivityResult
                // reads from ClipData.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                // The camera entry is added as an initial choice only when getCkSw returns
                // something other than 1.
                if (QqjInitInfoHelper.getInstance().getCkSw(getContext()) != 1) {
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                }
                activityWeakReference.get().startActivityForResult(Intent.createChooser(chooserIntent, "Select images"), CHOOSE_REQUEST_CODE);
            }

        });
    }

    /**
     * Sends null to the pending callback, which the WebView needs to end the request, then clears
     * the field so it is not answered twice.
     */
    private void setUploadFilesForNull() {
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Builds a map of ad fields for position 20, serializes it with Gson and posts it on the
     * EventBus as H5Message(9), rather than calling a script directly. notifyH5 type 10 also
     * routes here. Exceptions are logged and dropped.
     */
    private void sendAdInfoToH5() {
        try {
            int position = 20;
            H5Message h5Message = new H5Message(9);
            Gson gson = new Gson();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("showType", "5");
            hashMap.put("r", ApiConfig.getRequestParam(getContext()));
            hashMap.put("ad_id", AdInfoHelper.getAdId(getContext(), String.valueOf(position)));
            hashMap.put("ad_platform", AdInfoHelper.getAdPlatform(getContext(), String.valueOf(position)));
            hashMap.put("position", position);
            h5Message.setData(gson.toJson(hashMap));
            EventBus.getDefault().post(h5Message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored value under "isSetCancler" that sendIsSetCanclerToH5 treats as set.
     */
    public static final int HAVE_SET_CALENDAR_TAG = 1;

    /**
     * Reads the stored int; 1 gives {"isSetCancler":true} and any other value gives false. The
     * JSON goes to the page through notifyH5 type 1, i.e. showAndroidToast.
     */
    private void sendIsSetCanclerToH5() {
        try {
            JSONObject jsonObject = new JSONObject();
            if (AppReadFiled.getInstance().getInt(getContext(), "isSetCancler") == HAVE_SET_CALENDAR_TAG) {
                jsonObject.put("isSetCancler", true);
            } else {
                jsonObject.put("isSetCancler", false);
            }
            notifyH5(1, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is "JPEG_" plus a timestamp such as 20240101_120000, then createTempFile adds a
     * random suffix and ".jpg", so two calls in the same second still get distinct files. The file
     * is placed in the public Pictures directory, and an IOException is thrown if it cannot be
     * created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }

    /**
     * Bridge object for page scripts; each method posts its work to the UI thread through
     * HandlerManager before it touches views or the callback.
     */
    @Keep
    public class AndroidIntent {
        public AndroidIntent() {
        }

        @JavascriptInterface
        @Keep
        public void gotoIntent(final String data) {
            // The data string is handed unchanged to WelfareActions, which decides what action it
            // names.
            HandlerManager.getInstance().postUiThread(() -> {
                SmLog.info("gotoIntent=======" + data);
                WelfareActions.handleWelfareAction(getContext(), data);
            });
        }

        @JavascriptInterface
        @Keep
        public void checkAppsStatus(final String appListJson) {
            // Expects a JSON array of objects with "package_name"; the annotated result leaves
            // through the EventBus.
            HandlerManager.getInstance().postUiThread(() -> {
                SmLog.warn("appListJson = " + appListJson);
                startCheckApp(appListJson);
            });
        }

        @JavascriptInterface
        @Keep
        public void tryLoad() {
            // Answers the page with the ad info string through notifyH5 type 1.
            HandlerManager.getInstance().postUiThread(() -> {
                notifyH5(1, AdInfoHelper.getAdInfo(getContext()));
            });
        }

        @JavascriptInterface
        @Keep
        public void loadTxtBook(final String title, final String url) {
            HandlerManager.getInstance().postUiThread(() -> {
                SmLog.info("====" + url);
                // An empty or null URL stops here with a toast, so openTxtBook never gets an empty
                // address.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.getInstance().show(activityWeakReference.get(), "地址获取失败");
                    return;
                }
                if (webViewCallBack != null) {
                    webViewCallBack.openTxtBook(title, url);
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void setTitleVisibility(final int visibility) {
            HandlerManager.getInstance().postUiThread(() -> {
                if (webViewCallBack != null) {
                    webViewCallBack.setTitleVisibility(visibility);
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void webControlKeyboard() {
            HandlerManager.getInstance().postUiThread(() -> {
                // Uses getContext(), so the keyboard handling only applies when the view was built
                // with an Activity.
                controlKeyboardLayout(getContext());
            });
        }

        @JavascriptInterface
        @Keep
        public void changeBarCompat(final int status) {
            HandlerManager.getInstance().postUiThread(() -> {
                if (webViewCallBack != null) {
                    webViewCallBack.setBarCompat(status);
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void shareImage(String json) {

            // "imageurl" and "type" are required; if either is missing, the outer catch drops the
            // whole request. "imageNo" and "position" are optional and default to empty strings.
            HandlerManager.getInstance().postUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String imageurl = jsonObject.getString("imageurl");
                    int type = jsonObject.getInt("type");
                    String iamgeNo = "";
                    String position = "";
                    try {
                        // imageNo is only taken over when position could be read as well
                        String imageNoValue = jsonObject.getString("imageNo");
                        position = jsonObject.getString("position");
                        iamgeNo = imageNoValue;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (webViewCallBack != null) {
                        webViewCallBack.shareImage(type, imageurl, iamgeNo, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

        @JavascriptInterface
        @Keep
        public void visiableRedView(final int visiable) {
            HandlerManager.getInstance().postUiThread(() -> {
                if (webViewCallBack != null) {
                    webViewCallBack.setRedViewVisible(visiable);
                }
            });
        }

        @JavascriptInterface
        @Keep
        public void back() {
            // Goes back in page history when possible; otherwise, or on any exception, the host
            // Activity is finished if it is still present.
            HandlerManager.getInstance().postUiThread(() -> {
                try {
                    if (canGoBack()) {
                        goBack();
                    } else {
                        if (activityWeakReference != null && activityWeakReference.get() != null) {
                            activityWeakReference.get().finish();
                        }
                    }
                } catch (Exception e) {
                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        activityWeakReference.get().finish();
                    }
                }
            });
        }
    }

    /**
     * Only one listener from controlKeyboardLayout is kept registered; each call removes the
     * previous one before adding a new one.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * On every layout pass the listener compares the root height with the visible frame bottom. If
     * the keyboard covers the focused view, the view is scrolled up by the overlap; otherwise it
     * is scrolled back to 0.
     */
    private void controlKeyboardLayout(Context context) {
        if (context instanceof Activity) {
            Activity act = ((Activity) context);
            // 注册一个监听键盘是否弹出的监听器
            if (keyboardListener != null) {
                getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
            keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取到当前屏幕的大小
                    Rect r = new Rect();
                    QqjWelfareWebView.this.getWindowVisibleDisplayFrame(r);
                    // 获取到根布局的高度 一般而言获取到的height 正常情况下 都是大于 它的bottom值的
                    int heightDiff = QqjWelfareWebView.this.getRootView().getHeight() - r.bottom;

                    // 在键盘弹出的时候 这里一般会 大于100的
                    if (heightDiff > 100) {
                        SmLog.info("controlKeyboardLayout========" + heightDiff);
                        int[] location = new int[2];
                        View currentFocus = act.getCurrentFocus();
                        if (currentFocus != null) {
                            // 获取到输入框在屏幕中的位置
                            currentFocus.getLocationInWindow(location);
                            // 获取输入框处于键盘之上还是之下
                            int distance = (location[1] + currentFocus.getHeight()) - r.bottom;
                            // 如果输入框是被盖住了才移动
                            if (r.bottom < location[1] + currentFocus.getHeight()) {
                                QqjWelfareWebView.this.scrollTo(0, distance);
                                SmLog.info("controlKeyboardLayout========" + heightDiff + "==" + distance);
                            } else {
                                QqjWelfareWebView.this.scrollTo(0, 0);
                                SmLog.info("controlKeyboardLayout========4===" + distance);
                            }
                        } else {
                            SmLog.info("controlKeyboardLayout=======3");
                        }
                    } else {
                        SmLog.info("controlKeyboardLayout========2");
                        QqjWelfareWebView.this.scrollTo(0, 0);
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    public void setWebViewCallBack(WebViewCallBack webViewCallBack) {
        this.webViewCallBack = webViewCallBack;
    }

    /**
     * Use this instead of loadUrl when 404s on the page should be reported, since it records the
     * URL that onReceivedHttpError compares against.
     */
    public void loadMyUrl(String loadUrl) {
        this.loadUrl = loadUrl;
        loadUrl(loadUrl);
    }

    /**
     * Maps the type to a page function: 1, 8 and 9 call showAndroidToast, 4 calls showVideoToast,
     * 5 calls appCheckResult, and 6 calls appDownloadProgress. The data is placed inside single
     * quotes as it is.
     */
    public void notifyH5(final int notifyType, String data) {

        if (notifyType == 1 || notifyType == 8
                || notifyType == 9) {
            javascr = "javascript:showAndroidToast('" + data + "')";
        } else if (4 == notifyType) {
            javascr = "javascript:showVideoToast('" + data + "')";
        } else if (5 == notifyType) {
            javascr = "javascript:appCheckResult('" + data + "')";
        } else if (6 == notifyType) {
            // For example, {"package_name":"a.b","progress":40} becomes
            // javascript:appDownloadProgress('a.b',40). Missing keys give "" and 0.
            try {
                JSONObject object = new JSONObject(data);
                String packageName = object.optString("package_name");
                int progress = object.optInt("progress");
                javascr = "javascript:appDownloadProgress('" + packageName + "'," + progress + ")";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (10 == notifyType) {
                sendAdInfoToH5();
            }
            // other types run no script
            return;
        }

        SmLog.info("js====通知h5===" + javascr);
        final String script = javascr;

        // Posting to the view's queue runs the evaluation on the UI thread, so notifyH5 can be
        // called from other threads.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        SmLog.info("js返回的结果：+===notifyType= " + notifyType + "====" + value);
                        // Only type 8 checks the result; an empty result or the literal "null"
                        // returned by the page triggers onJsResultEmpty.
                        if (notifyType == 8) {
                            boolean isEmpty = TextUtils.isEmpty(value);
                            boolean isNull = "null".equals(value);
                            if (isEmpty || isNull) {
                                SmLog.info("js返回的结果：2222222222222 " + value);

                                if (webViewCallBack != null) {
                                    webViewCallBack.onJsResultEmpty();
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Each object in the array gets its "status" added in place, and entries that are not objects
     * are left unchanged. The whole array is then posted as H5Message(5). Malformed JSON is logged
     * and nothing is posted.
     */
    private void startCheckApp(String appListJson) {
        if (appListJson == null) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(appListJson);
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject appItem = jsonArray.optJSONObject(i);
                if (appItem != null) {
                    String packageName = appItem.optString("package_name");
                    int status = checkPackageStatus(packageName);
                    appItem.put("status", status);
                }
            }
            H5Message h5Message = new H5Message(5);
            h5Message.setData(jsonArray.toString());
            EventBus.getDefault().post(h5Message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installed takes priority over downloaded. A package that is both installed and downloaded
     * returns APP_STATUS_INSTALL (2).
     */
    public int checkPackageStatus(String packageName) {
        Context context = getContext();
        if (ApkUtils.isApkInstalled(context.getApplicationContext(), packageName)) {
            return APP_STATUS_INSTALL;
        } else if (ApkUtils.isApkDownload(context.getApplicationContext(), packageName)) {
            return APP_STATUS_DOWNLOAD;
        }
        return APP_STATUS_UNKNOWN;
    }

    /**
     * Clears history, destroys the view and drops the Activity reference; the view must not be
     * used after this.
     */
    public void release() {
        try {
            clearHistory();
            destroy();
            if (activityWeakReference != null) {
                activityWeakReference.clear();
                activityWeakReference = null;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Must be called from the host's onActivityResult. A non-empty camera file wins over picked
     * content; otherwise a single data URI or every ClipData item becomes the result. Cancellation
     * or an absent result sends null.
     */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_REQUEST_CODE && uploadFiles != null) {
            try {
                // Strips the "file:" prefix to measure the camera file; if mCameraPhotoPath is
                // null the exception is caught and size keeps its earlier value.
                String fileString = mCameraPhotoPath.replace("file:", "");
                File file = new File(fileString);
                size = file.length();
            } catch (Exception e) {
                SmLog.warn("Error while opening image file" + e.getLocalizedMessage());
            }
            if (data != null || mCameraPhotoPath != null) {
                Integer count = 1;
                ClipData clipData = null;
                try {
                    clipData = data.getClipData();
                } catch (Exception e) {
                    SmLog.warn("Error!==" + e.getLocalizedMessage());
                }
                if (clipData == null && data != null && data.getDataString() != null) {
                    count = data.getDataString().length();
                } else if (clipData != null) {
                    count = clipData.getItemCount();
                }
                Uri[] results = new Uri[count];

                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    // For example, a photo of 52000 bytes sends just the camera Uri. With size 0,
                    // picking three images sends three Uris taken from ClipData.
                    if (size != 0) {
                        // A non-empty camera file means a photo was taken
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        if (data.getClipData() == null) {
                            results = new Uri[]{Uri.parse(data.getDataString())};
                        } else {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                    }
                    // The callback is cleared even when nothing is delivered, so the next chooser
                    // request starts fresh.
                    ValueCallback<Uri[]> temp = uploadFiles;
                    if (temp != null) {
                        if (results.length > 0) {
                            temp.onReceiveValue(results);
                        }
                        uploadFiles = null;
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    setUploadFilesForNull();
                }
            } else {
                setUploadFilesForNull();
            }
        }
    }
}
