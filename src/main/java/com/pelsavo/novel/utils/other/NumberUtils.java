package com.pelsavo.novel.utils.other;

import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * The number with at most one decimal, as download progress shows it: 33.333 gives "33.3".
     */
    public static String getThreeDouble(double value) {
        // Rounds half-even (0.25 gives "0.2") and uses the default locale's separator.
        return new DecimalFormat("0.#").format(value);
    }
}
