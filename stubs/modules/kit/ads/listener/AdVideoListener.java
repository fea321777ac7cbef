// Stand-in: the ad service's video listener (the ad SDK cannot be had here; see README, stubs/).
package modules.kit.ads.listener;

public interface AdVideoListener {
    void onRequest();

    void onLoaded();

    void onShow();

    void onError(int code, String error);

    void onClick();

    void onClose();

    void onSkip();

    void onReward(int type);
}
