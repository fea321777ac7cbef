package com.pelsavo.novel.utils.other;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Section titles in bold, figures (scores, ranks) in the condensed face.
 */
public class TypefaceUtils {
    /**
     * context is unused in both methods; the faces come from the system, not from assets.
     */
    public static void setTitleTtf(Context context, TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void setTextTtf(Context context, TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
