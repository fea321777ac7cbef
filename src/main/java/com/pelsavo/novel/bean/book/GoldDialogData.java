package com.pelsavo.novel.bean.book;

/**
 * One gold or reward notice: its amount and ReadGoldDialogUtils type.
 */
public class GoldDialogData {
    /**
     * price is a display string, not a number.
     */
    public String price;
    public int type;

    public GoldDialogData(String price, int type) {
        this.price = price;
        this.type = type;
    }

}
