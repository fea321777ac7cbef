package app.base.log;

import android.content.Context;

import com.renlemex.base.util.SmLog;

import lib.kit.base.util.ApiHelper;

public class ApiLogger {
    /**
     * Logs the problem and reports it to the server's error log.
     */
    public static void log(Context context, String msg) {
        SmLog.warn(msg);
        // Logged locally first, so the message is kept even if reporting throws.
        ApiHelper.reportError(context, msg);
    }
}
