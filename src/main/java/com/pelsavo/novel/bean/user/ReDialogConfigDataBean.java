package com.pelsavo.novel.bean.user;

/**
 * Where a popup or float shows: its page (index, cate, bookrack, mine, out_app or home, welfare, shelf for floats).
 */
public class ReDialogConfigDataBean {
    public int id;
    public String page;
    public int popup_type;
    public int drogue_id;
    public int position;
    public int is_float;

    public int getId() {
        return id;
    }

    public String getPage() {
        return page;
    }

    public int getPopup_type() {
        return popup_type;
    }

    public int getPosition() {
        return position;
    }

    public int getIs_float() {
        return is_float;
    }

    /**
     * Reads drogue_id under a differently spelled getter. The int fields are 0 until set.
     */
    public int getDrogueId() {
        return drogue_id;
    }

}
