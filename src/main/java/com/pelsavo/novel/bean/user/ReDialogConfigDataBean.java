package com.pelsavo.novel.bean.user;

/**
 * When and where a popup or float shows: its page (index, cate, bookrack, mine, out_app or home, welfare, shelf for floats).
 */
public class ReDialogConfigDataBean {
    public int id;
    public String page;
    public int popup_type;
    public int drogue_id;
    public int position;
    public int is_float;
    public long start_time;
    public long end_time;
    public int show_count;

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

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getShow_count() {
        return show_count;
    }

    public int getDrogueId() {
        return drogue_id;
    }

}
