/*
 * Makes an activity's status bar transparent, with content drawn beneath it.
 */
package platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarHelper {
    /**
     * Transparent status bar over the content, with dark icons.
     */
    public static void init(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content reach under the bar; LIGHT_STATUS_BAR gives the bar dark
        // icons for light backgrounds.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
