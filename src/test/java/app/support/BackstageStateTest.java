/*
 * Checks when BackstageState reports expiry against the backstage limit saved in the init info.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackstageStateTest {

    @Test
    public void expiresOnlyInTheBackgroundStatePastTheConfiguredLimit() {
        Context context = RuntimeEnvironment.getApplication();
        QqjInitInfoHelper.getInstance().saveInitInfo(context, "{\"backstage\":60}");
        BackstageState state = new BackstageState();
        long now = System.currentTimeMillis();

        // 65 000 ms ago is past the limit of 60, but the state is not yet 2, so it is not expired.
        state.setBackstageTime(now - 65_000);
        assertFalse(state.isBackstageExpired(context));
        state.setState(2);
        assertTrue(state.isBackstageExpired(context));
        // In state 2, 30 000 ms ago is within the limit, so it is not expired.
        state.setBackstageTime(now - 30_000);
        assertFalse(state.isBackstageExpired(context));
        state.setBackstageTime(now - 65_000);
        // After markSuspended, the old 65 000 ms time no longer counts as expired.
        state.markSuspended();
        assertFalse(state.isBackstageExpired(context));

        state.setState(2);
        // A limit of 0 gives no expiry, even in state 2 with the old time.
        QqjInitInfoHelper.getInstance().saveInitInfo(context, "{\"backstage\":0}");
        assertFalse(state.isBackstageExpired(context));
    }
}
