/*
 * The user record that UserInfoHelper stores as JSON. Gson maps it by field name, so renaming a
 * field leaves the stored value unread.
 */
package com.renlemex.common.bean;

public class UserInfoBean {
    public String uid;
    public String token;
    public String nickname;
    public String avatar;
    public int sex;
    public int is_vip;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_vip() {
        return is_vip;
    }
}
