/*
 * Reads the ad placements from the init info as a map from position to a key-value slot, and
 * returns single values as strings or the whole map as JSON.
 */
package app.core.welfare.action;

import android.content.Context;

import com.google.gson.Gson;
import com.renlemex.common.QqjInitInfoHelper;

import java.util.HashMap;

/**
 * The ad placements of the init info, by position, for the H5 page.
 */
public class AdInfoHelper {

    public static HashMap<String, HashMap<String, String>> adInfo(Context context) {
        HashMap<String, HashMap<String, String>> info = QqjInitInfoHelper.getInstance().getInfo(context).ad_info;
        // A missing map becomes a new empty one, so callers never get null.
        return info == null ? new HashMap<String, HashMap<String, String>>() : info;
    }

    public static String value(Context context, String position, String key) {
        HashMap<String, String> slot = adInfo(context).get(position);
        // A missing position or key gives "" rather than null; for example, an unknown position
        // gives "" for ad_id.
        return slot == null || slot.get(key) == null ? "" : slot.get(key);
    }

    public static String getAdId(Context context, String position) {
        return value(context, position, "ad_id");
    }

    public static String getAdPlatform(Context context, String position) {
        return value(context, position, "ad_platform");
    }

    public static String getAdInfo(Context context) {
        // Serializes the whole map; with no ad info the result is "{}".
        return new Gson().toJson(adInfo(context));
    }
}
