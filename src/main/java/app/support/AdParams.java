/*
 * Builds ad parameters for a book with an empty chapter id, then adds the slot under the key
 * ad_slot.
 */
package app.support;

import java.util.HashMap;

import modules.kit.base.support.AdConfigUtils;

public class AdParams {
    public static HashMap<String, String> build(String bookId, String slot) {
        HashMap<String, String> map = AdConfigUtils.getAdParams(bookId, "");
        map.put("ad_slot", slot);
        return map;
    }
}
