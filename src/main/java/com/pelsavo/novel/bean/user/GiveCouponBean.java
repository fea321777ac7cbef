/*
 * Holds one coupon as four text fields read through getters; money and expire_time stay strings,
 * so no number or date parsing happens here.
 */
package com.pelsavo.novel.bean.user;

/**
 * A coupon given to the user.
 */
public class GiveCouponBean {
    public String id;
    public String title;
    public String money;
    public String expire_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getExpire_time() {
        return expire_time;
    }
}
