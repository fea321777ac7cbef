/*
 * Fixes the reader's set of colour themes as unchanging value objects. Each one groups six ARGB
 * colours with one drawable resource id. getInstance turns a stored theme index into one of the
 * shared instances in STYLES, and callers read the values through the public final fields or the
 * matching getters.
 */
package com.pelsavo.novel.pagereader.view;

import com.pelsavo.novel.R;

/**
 * The reader's colour themes, which the book page follows: 0 white, 1 paper, 2 green, 3 night.
 */
public class PageStyle {
    /**
     * Themes are found by their position in this array, so reordering or inserting entries changes
     * which theme a saved index selects. Every colour has 0xFF alpha, so each one is fully opaque.
     * The last entry uses book_back_light, and the first three share book_back_dark.
     */
    public static final PageStyle[] STYLES = {
            new PageStyle(0xFFFFFFFF, 0xFF2B3138, 0xFF989FA6, 0xFFF5F6F7, 0xFF5F656B, 0xFFEEEEEE, R.mipmap.book_back_dark),
            new PageStyle(0xFFF6EFDD, 0xFF3B3024, 0xFF8F8270, 0xFFEDE3CB, 0xFF6B5E4C, 0xFFE2D6BA, R.mipmap.book_back_dark),
            new PageStyle(0xFFDCEBDA, 0xFF26352A, 0xFF7C8E7F, 0xFFCCDFCA, 0xFF4E6352, 0xFFC3D7C1, R.mipmap.book_back_dark),
            new PageStyle(0xFF1F2225, 0xFFB7BCC1, 0xFF70767C, 0xFF2A2E32, 0xFF8D9399, 0xFF33383D, R.mipmap.book_back_light),
    };

    public final int bgColor;
    public final int fontColor;
    public final int otherColor;
    public final int prossBarColor;
    public final int bookdeatialfontcolor;
    public final int lineColor;
    public final int bookdeatialbackIv;

    /**
     * The arguments must come in the same order as the fields. All seven are ints, so two swapped
     * arguments still compile and only show up as wrong colours.
     */
    public PageStyle(int bgColor, int fontColor, int otherColor, int prossBarColor, int bookdeatialfontcolor, int lineColor, int bookdeatialbackIv) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.otherColor = otherColor;
        this.prossBarColor = prossBarColor;
        this.bookdeatialfontcolor = bookdeatialfontcolor;
        this.lineColor = lineColor;
        this.bookdeatialbackIv = bookdeatialbackIv;
    }

    /**
     * The theme at index; an unknown index is the white one.
     */
    public static PageStyle getInstance(int index) {
        // Example: getInstance(3) returns STYLES[3], while getInstance(-1) and getInstance(4) both
        // fall back to STYLES[0]. A corrupt stored index therefore never throws.
        return index >= 0 && index < STYLES.length ? STYLES[index] : STYLES[0];
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getOtherColor() {
        return otherColor;
    }

    public int getProssBarColor() {
        return prossBarColor;
    }

    public int getBookdeatialfontcolor() {
        return bookdeatialfontcolor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getBookdeatialbackIv() {
        return bookdeatialbackIv;
    }
}
