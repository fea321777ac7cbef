/*
 * Reads the URL from the "json" extra, falling back to the H5 base URL plus the welfare page, and
 * loads it in the web view. The activity is the web view's callback. It registers on EventBus in
 * initViews, unregisters in onDestroy, and forwards bus messages to the page through notifyH5.
 * Callbacks from the page drive the progress bar, title, title bar, status bar and sharing.
 * Red-dot changes and text-book opening go out as bus events. Back walks the web history before
 * closing.
 */
package com.renlemex.welfare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelsavo.novel.R;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.welfare.widget.QqjWelfareWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.api.ApiPaths;
import app.core.welfare.callback.WebViewCallBack;
import app.core.welfare.event.H5Message;
import app.share.ShareManager;
import app.welfare.event.WelfareEvent;
import lib.kit.base.event.QqjBaseEvent;

/**
 * The app's H5 pages (the welfare centre by default) in a QqjWelfareWebView under a title bar.
 * Extra "json" is {"type": type, "url": url}; messages for the page (H5Message, WelfareEvent)
 * arrive on the bus and go to notifyH5.
 */
@Route(path = "/qqjwelfare/activity")
public class QqjWelfareWebViewAppActivity extends BaseAppActivity implements WebViewCallBack {
    public QqjWelfareWebView webView;
    public View titleBar;
    public TextView titleView;
    public ProgressBar progressBar;

    /**
     * Writes the same extra as RouteHelper.jumpWebPage, so both ways in are read alike. NEW_TASK
     * is added only when the context is not an activity.
     */
    public static void launch(Context context, int type, String url) {
        Intent intent = new Intent(context, QqjWelfareWebViewAppActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("json", RouteHelper.webJson(type, url));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welfare_web_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar);
        titleView = findViewById(R.id.title_text);
        progressBar = findViewById(R.id.welfare_progress);
        webView = findViewById(R.id.welfare_web);
        findViewById(R.id.title_back).setOnClickListener(v -> onBackPressed());
        // The share SDKs are set up before the page can ask to share.
        ShareManager.getInstance().initSdks(this);
        // Paired with the unregister in onDestroy, so bus messages reach the page only while the
        // activity lives.
        EventBus.getDefault().register(this);
        String url = "";
        try {
            // A missing extra makes the JSONObject constructor throw, which is printed. Like a
            // missing url key, it falls through to the default page.
            url = new JSONObject(getIntent().getStringExtra("json")).optString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            // With no url, the page is the init info's H5 base URL followed by the welfare page
            // path. If init info was never loaded, the base is "".
            url = QqjInitInfoHelper.getInstance().getH5BaseUrl(this) + ApiPaths.welfareAppPage;
        }
        webView.setWebViewCallBack(this);
        webView.loadMyUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onH5Message(H5Message message) {
        // MAIN thread mode delivers on the UI thread, where the web view is used.
        webView.notifyH5(message.getType(), message.getData());
    }

    /**
     * A watched video, whatever its type, is told to the page as a video result (4).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelfareEvent(WelfareEvent event) {
        webView.notifyH5(4, event.getData());
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(int progress) {
        // The bar stays visible below 100 and hides at 100.
        progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }

    @Override
    public void onTitleReceived(String title) {
        titleView.setText(title);
    }

    @Override
    public void openTxtBook(String title, String url) {
        // The book is opened by whoever handles "load_txt" on the bus; the event carries the title
        // as name, and the URL.
        QqjBaseEvent event = new QqjBaseEvent("load_txt");
        event.params.put("name", title);
        event.params.put("url", url);
        EventBus.getDefault().post(event);
    }

    /**
     * 1 shows the title bar, anything else hides it.
     */
    @Override
    public void setTitleVisibility(int visibility) {
        titleBar.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 1 asks for dark status-bar icons over the page, anything else for the plain bar.
     */
    @Override
    public void setBarCompat(int status) {
        if (status == 1) {
            setupWindow();
        } else {
            // Clears all flags, undoing the full-screen layout and light status bar that
            // setupWindow set.
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    @Override
    public void shareImage(int type, String imageUrl, String imageNo, String position) {
        // The title shown in the bar becomes the share title, with an empty description.
        ShareManager.getInstance().shareLink(this, type, titleView.getText().toString(), "", imageUrl);
    }

    /**
     * 1 shows the welfare tab's red dot, anything else hides it.
     */
    @Override
    public void setRedViewVisible(int visible) {
        // The flag is sent as the string "true" or "false".
        EventBus.getDefault().post(new QqjBaseEvent("mine_is_show_welfare_red", visible == 1 ? "true" : "false"));
    }

    @Override
    public void onJsResultEmpty() {
        // A page whose JS result comes back empty is reloaded in full.
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to both the web view and the share SDKs, each of which checks its own request
        // codes.
        webView.setActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no bus message reaches the web view after it is released.
        EventBus.getDefault().unregister(this);
        webView.release();
        super.onDestroy();
    }
}
