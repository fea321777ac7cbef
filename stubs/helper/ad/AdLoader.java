// Stand-in: the ad SDK's preloader (an ad service, not rebuilt here; see README, stubs/). There are
// no ads to preload.
package helper.ad;

import android.content.Context;

public class AdLoader {
    public static void loadAd(Context context) {
    }
}
