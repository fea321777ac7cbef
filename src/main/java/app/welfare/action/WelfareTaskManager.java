package app.welfare.action;

import android.content.Context;

public class WelfareTaskManager {
    public static WelfareTaskManager getInstance() {
        throw new UnsupportedOperationException("outline");
    }

    public void start(Context context) {
        throw new UnsupportedOperationException("outline");
    }
}
