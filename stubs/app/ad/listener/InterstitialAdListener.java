// Stand-in: the ad service's interstitial listener (the ad SDK cannot be had here; see README, stubs/).
package app.ad.listener;

public interface InterstitialAdListener {
    void onShow();

    void onRequest();

    void onError(int code, String message);

    void onClose();

    void onClick();
}
