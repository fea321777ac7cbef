/*
 * Holds a book as a list item. Gson fills its fields from JSON, with the key rec_tag mapped onto
 * recTag. Only numTag, isvisiable and showtag have setters.
 */
package com.pelsavo.novel.bean.book;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A book in a list.
 */
public class BookItemBean implements Serializable {
    /**
     * The id is an int here, while CollBookBean uses a string _id. Book 1024 has to become "1024"
     * to match it.
     */
    public int id;
    public String name;
    public String cover;
    public String author;
    public String intro;
    public String score;
    public ArrayList<String> tag;
    /**
     * Without this annotation Gson would look for a recTag key and leave the field null.
     */
    @SerializedName("rec_tag")
    public String recTag;
    public int rank;
    /**
     * A string, not a boolean, so it holds whatever text the JSON gives.
     */
    public String is_last_open;
    public int numTag;
    /**
     * The getter isIsvisiable and the setter both keep this spelling, so a rename must change all
     * three.
     */
    public boolean isvisiable;
    public int showtag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }

    public String getScore() {
        return score;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public String getRecTag() {
        return recTag;
    }

    public int getRank() {
        return rank;
    }

    public String getIs_last_open() {
        return is_last_open;
    }

    public int getNumTag() {
        return numTag;
    }

    public boolean isIsvisiable() {
        return isvisiable;
    }

    public int getShowtag() {
        return showtag;
    }

    public void setNumTag(int numTag) {
        this.numTag = numTag;
    }

    public void setIsvisiable(boolean isvisiable) {
        this.isvisiable = isvisiable;
    }

    public void setShowtag(int showtag) {
        this.showtag = showtag;
    }
}
