/*
 * Holds one book both as a stored row and as the book-detail payload, with a getter and a setter
 * for every field. Most counts, ratings and names are strings, while the shelf, progress and type
 * flags are ints and lastRead is a long. The class declares no serialVersionUID, so Java computes
 * one from the class shape. Adding or removing a field changes that value, and copies serialized
 * before the change then fail to read.
 */
package com.pelsavo.novel.bean.book;

import java.io.Serializable;

/**
 * A book as stored (table COLL_BOOK_BEAN) and as the book detail API sends it. bookType 2 is a
 * local txt book read from bookPath.
 */
public class CollBookBean implements Serializable {
    /**
     * _id is a string, so compare ids with equals, not ==. The getter and setter keep the
     * underscore as get_id and set_id.
     */
    public String _id;
    public String name;
    public String author;
    public String cover;
    public String intro;
    /**
     * tags is a single string here, unlike the tag list in BookItemBean.
     */
    public String tags;
    public String score;
    public String score_name;
    public String rank;
    public String rank_name;
    public String keep_rate;
    public String looking_num;
    public String listen_num;
    public String rcm_lang;
    public String status_text;
    public String last_chapter_name;
    /**
     * chapter_count is a string while read_chapter is an int, so the string must be parsed before
     * the two are compared.
     */
    public String chapter_count;
    public String top_banner;
    /**
     * An int flag rather than a boolean, read and written through getIs_bookrack and
     * setIs_bookrack.
     */
    public int is_bookrack;
    public int read_chapter;
    public String read_words;
    public String hanveReadNumber;
    public String lastChapter;
    /**
     * The only long field, read and written through getLastRead and setLastRead.
     */
    public long lastRead;
    public int openread;
    public int shelfstate;
    public int bookType;
    public String bookPath;

    /**
     * Each getter returns its field and each setter stores its argument as is. None of them checks
     * for null or range.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_name() {
        return score_name;
    }

    public void setScore_name(String score_name) {
        this.score_name = score_name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getKeep_rate() {
        return keep_rate;
    }

    public void setKeep_rate(String keep_rate) {
        this.keep_rate = keep_rate;
    }

    public String getLooking_num() {
        return looking_num;
    }

    public void setLooking_num(String looking_num) {
        this.looking_num = looking_num;
    }

    public String getListen_num() {
        return listen_num;
    }

    public void setListen_num(String listen_num) {
        this.listen_num = listen_num;
    }

    public String getRcm_lang() {
        return rcm_lang;
    }

    public void setRcm_lang(String rcm_lang) {
        this.rcm_lang = rcm_lang;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public String getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(String chapter_count) {
        this.chapter_count = chapter_count;
    }

    public String getTop_banner() {
        return top_banner;
    }

    public void setTop_banner(String top_banner) {
        this.top_banner = top_banner;
    }

    public int getIs_bookrack() {
        return is_bookrack;
    }

    public void setIs_bookrack(int is_bookrack) {
        this.is_bookrack = is_bookrack;
    }

    public int getRead_chapter() {
        return read_chapter;
    }

    /**
     * For example, read_chapter 12 against chapter_count "300" needs Integer.parseInt("300")
     * before the two can be compared.
     */
    public void setRead_chapter(int read_chapter) {
        this.read_chapter = read_chapter;
    }

    public String getRead_words() {
        return read_words;
    }

    public void setRead_words(String read_words) {
        this.read_words = read_words;
    }

    public String getHanveReadNumber() {
        return hanveReadNumber;
    }

    public void setHanveReadNumber(String hanveReadNumber) {
        this.hanveReadNumber = hanveReadNumber;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public long getLastRead() {
        return lastRead;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public int getOpenread() {
        return openread;
    }

    public void setOpenread(int openread) {
        this.openread = openread;
    }

    public int getShelfstate() {
        return shelfstate;
    }

    public void setShelfstate(int shelfstate) {
        this.shelfstate = shelfstate;
    }

    public int getBookType() {
        return bookType;
    }

    /**
     * Setting type 2 means the book is read from bookPath, so set the two together.
     */
    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getBookPath() {
        return bookPath;
    }

    /**
     * Stores the path as given; nothing here checks that the file exists.
     */
    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }
}
