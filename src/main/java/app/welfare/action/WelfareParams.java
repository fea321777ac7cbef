package app.welfare.action;

import android.content.Context;

import com.renlemex.common.http.BaseRequestParams;

import java.util.HashMap;
import java.util.Map;

public class WelfareParams {
    /**
     * The welfare page's parameters: the common ones and the given ones.
     */
    public static HashMap<String, String> build(Context context, Map<String, String> map) {
        // The result is a new HashMap, so callers can add entries without touching the map build
        // returns.
        return new HashMap<>(BaseRequestParams.build(context, map));
    }
}
