/*
 * A serializable value object for one classification list entry, filled from JSON by Gson; every
 * field except miniIcon maps to the JSON key of the same name.
 */
package com.pelsavo.novel.bean.classify;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassifyListBean implements Serializable {

public String bg_img;
public String cover;
public String hot;
public String tag;
public String id;

    /**
     * Gson reads the JSON key mini_icon into this field; the getter and setter use the Java name.
     */
    @SerializedName("mini_icon")
    public String miniIcon;
    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * id has a getter but no setter, so it is only set by Gson or by writing the public field
     * directly.
     */
    public String getId() {
        return id;
    }

    public String getMiniIcon() {
        return miniIcon;
    }

    public void setMiniIcon(String miniIcon) {
        this.miniIcon = miniIcon;
    }


}
