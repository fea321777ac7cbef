/*
 * Returns the ad parameter map that AdConfigUtils builds for a book and chapter, as it is.
 */
package app.share.support.util;

import java.util.HashMap;

import modules.kit.base.support.AdConfigUtils;

public class DataMapHelper {
    public static HashMap<String, String> buildDataMap(String bookId, String chapterId) {
        return AdConfigUtils.getAdParams(bookId, chapterId);
    }
}
