package com.pelsavo.novel.utils.other;

import java.util.ArrayList;

public class AppStringUtils {
    /**
     * The first two tags joined by " · "; null or empty gives "".
     */
    public static String getTagString(ArrayList<String> tags) {
        if (tags == null || tags.size() == 0) return "";
        // Tags after the second are dropped: ["A","B","C"] gives "A · B".
        return tags.size() == 1 ? tags.get(0) : tags.get(0) + " · " + tags.get(1);
    }
}
