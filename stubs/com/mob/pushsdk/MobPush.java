// Stand-in: MobPush (a push service, not rebuilt here; see README, stubs/). This device is not
// registered for push, so its registration id is empty.
package com.mob.pushsdk;

public class MobPush {
    public static void getRegistrationId(MobPushCallback<String> callback) {
        callback.onCallback("");
    }
}
