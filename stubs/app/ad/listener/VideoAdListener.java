// Stand-in: the ad service's rewarded-video listener (the ad SDK cannot be had here; see README, stubs/).
package app.ad.listener;

public interface VideoAdListener {
    void onShow();

    void onRequest();

    void onReward();

    void onError(int code, String message);

    void onComplete(int time);

    void onClose();

    void onClick();

    void onSkip();
}
