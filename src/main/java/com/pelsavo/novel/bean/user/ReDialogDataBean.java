/*
 * Carries one popup's data as public fields with matching getters; Gson fills it from JSON, where
 * every key matches its field name except is_login, which maps to isLogin.
 */
package com.pelsavo.novel.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * What a popup shows and does; popup_type picks the action.
 */
public class ReDialogDataBean {
    public int id;
    public int popup_type;
    public int book_id;
    public String book_name;
    public String author;
    public String intro;
    public String btn_copy;
    public String img;
    public String link_url;
    /**
     * Without this annotation Gson would look for a key named isLogin and leave the field 0.
     */
    @SerializedName("is_login")
    public int isLogin;
    /**
     * login_remind_time is a JSON array of numbers read into a long array; it stays null when the
     * key is absent.
     */
    public long[] login_remind_time;
    public String remind_copy;
    public String route;

    public int getId() {
        return id;
    }

    public int getPopup_type() {
        return popup_type;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }

    public String getBtn_copy() {
        return btn_copy;
    }

    public String getImg() {
        return img;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public long[] getLogin_remind_time() {
        return login_remind_time;
    }

    public String getRemind_copy() {
        return remind_copy;
    }

    public String getRoute() {
        return route;
    }
}
