// Stand-in: MobPush's callback (a push service, not rebuilt here; see README, stubs/).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
