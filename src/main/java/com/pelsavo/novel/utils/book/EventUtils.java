package com.pelsavo.novel.utils.book;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.utils.home.HomeFloatHelper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class EventUtils {

    /**
     * Reports, once per book, the books that have been shown: those marked visible whose id is not
     * in reported yet; their ids are added to reported.
     */
    public static void appEventShow(int type, List<BookItemBean> books, ArrayList<String> reported, int tab) {
        ArrayList<BookItemBean> shown = new ArrayList<>();
        for (BookItemBean book : books) {
            String id = String.valueOf(book.getId());
            // reported is both the filter and the record. Pass the same list on every scroll so
            // that each book is reported once. Ids are compared as strings.
            if (book.isIsvisiable() && !reported.contains(id)) {
                reported.add(id);
                shown.add(book);
            }
        }
        // No call is made when nothing newly visible was found.
        if (shown.size() > 0) {
            AppEventHttpUtils.eventHome(type, AppEventHttpUtils.getBookItemIds(shown), String.valueOf(tab));
        }
    }

    /**
     * The page name of a float for the page type: home, welfare or shelf.
     */
    public static String getFloatPosition(int type) {
        return HomeFloatHelper.getName(type);
    }
}
