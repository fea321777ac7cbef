/*
 * A Gson-filled value object for a floating home-page entry, holding display, link and package
 * data with plain getters and setters. Gson builds it through the implicit no-argument
 * constructor, so keys absent from the JSON leave the int fields at 0 and the String fields at
 * null.
 */
package com.pelsavo.novel.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeFloatDetailsBean {

    /**
     * Filled from the JSON key app_name.
     */
    @SerializedName("app_name")
    public String appName;
    public int id;
    public String img;
    /**
     * is_close, link_type and link_url take their JSON keys unchanged, underscores included.
     */
    public int is_close;
    public int link_type;
    public String link_url;
    /**
     * The JSON key is_login is read into loginTag, and getLoginTag and setLoginTag use that name.
     */
    @SerializedName("is_login")
    public int loginTag;
    /**
     * Filled from the JSON key package_name.
     */
    @SerializedName("package_name")
    public String packageName;
    public String path;
    public int position;

    public String getAppName() {
        return appName;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_close() {
        return is_close;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getLoginTag() {
        return loginTag;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setLoginTag(int loginTag) {
        this.loginTag = loginTag;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
