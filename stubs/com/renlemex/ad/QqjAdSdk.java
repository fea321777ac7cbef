// Stand-in: the ad SDK (an ad service, not rebuilt here; see README, stubs/). Every request is
// answered with no ad: the listener hears onRequest, then onError.
package com.renlemex.ad;

import android.app.Activity;

import app.ad.listener.InterstitialAdListener;
import app.ad.listener.VideoAdListener;
import modules.kit.ads.listener.AdVideoListener;

public class QqjAdSdk {
    public static final int NO_AD = 40001;
    public static final String NO_AD_MSG = "no ad";

    public static void showVideoAd(QqjAdConf conf, Activity activity, VideoAdListener listener) {
        listener.onRequest();
        listener.onError(NO_AD, NO_AD_MSG);
    }

    public static void showVideoAd(QqjAdConf conf, Activity activity, AdVideoListener listener) {
        listener.onRequest();
        listener.onError(NO_AD, NO_AD_MSG);
    }

    public static void showInterstitialAd(QqjAdConf conf, Activity activity, InterstitialAdListener listener) {
        listener.onRequest();
        listener.onError(NO_AD, NO_AD_MSG);
    }
}
