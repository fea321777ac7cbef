package app.core.welfare.callback;

/**
 * What the welfare web view asks of the page that hosts it.
 */
public interface WebViewCallBack {
    void hideLoading();

    void onProgressChanged(int progress);

    void onTitleReceived(String title);

    void openTxtBook(String title, String url);

    void setTitleVisibility(int visibility);

    void setBarCompat(int status);

    void shareImage(int type, String imageUrl, String imageNo, String position);

    void setRedViewVisible(int visible);

    void onJsResultEmpty();
}
