package app.core.base.api;

import android.content.Context;

import lib.kit.base.util.ApiHelper;

public class ApiConfig {
    /**
     * The "r" parameter for the H5 page: the signed request parameters.
     */
    public static String getRequestParam(Context context) {
        // Computed again on every call; nothing is cached here.
        return ApiHelper.getSign(context);
    }
}
