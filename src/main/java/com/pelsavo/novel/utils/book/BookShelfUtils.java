/*
 * Turns shelf and server book data into the stored CollBookBean. getCollBook builds a new bean
 * from a shelf cell. changeCollBook overwrites an existing bean in place from a server copy.
 * Neither method reads or writes the repository itself.
 */
package com.pelsavo.novel.utils.book;

import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.ShelBookBean;

public class BookShelfUtils {

    /**
     * A stored book made from a shelf cell, enough to open it.
     */
    public static CollBookBean getCollBook(ShelBookBean shelf) {
        // Fields not set below, such as author, intro and tags, keep whatever a new CollBookBean
        // gives them, so the result is not a full copy of the book.
        CollBookBean book = new CollBookBean();
        book.set_id(shelf.getId());
        book.setName(shelf.getName());
        book.setCover(shelf.getCover());
        book.setStatus_text(shelf.getStatus_text());
        book.setChapter_count(shelf.getChapter_count());
        // The shelf's last-read chapter becomes the stored read position.
        book.setRead_chapter(shelf.getRead_last_chapter());
        book.setBookType(shelf.getBookType());
        // Every book built here gets shelfstate 1, since it comes from a shelf cell.
        book.setShelfstate(1);
        return book;
    }

    /**
     * Copies the server's book information into the stored book; its reading state stays.
     */
    public static void changeCollBook(CollBookBean server, CollBookBean local) {
        // Only display and catalogue fields are overwritten. The id, book type, read chapter and
        // shelfstate of local are never set here. Both beans must be non-null.
        local.setName(server.getName());
        local.setAuthor(server.getAuthor());
        local.setCover(server.getCover());
        local.setIntro(server.getIntro());
        local.setTags(server.getTags());
        local.setScore(server.getScore());
        local.setScore_name(server.getScore_name());
        local.setRank(server.getRank());
        local.setRank_name(server.getRank_name());
        local.setKeep_rate(server.getKeep_rate());
        local.setLooking_num(server.getLooking_num());
        local.setListen_num(server.getListen_num());
        local.setRcm_lang(server.getRcm_lang());
        local.setStatus_text(server.getStatus_text());
        local.setLast_chapter_name(server.getLast_chapter_name());
        local.setChapter_count(server.getChapter_count());
        local.setTop_banner(server.getTop_banner());
        local.setIs_bookrack(server.getIs_bookrack());
    }
}
