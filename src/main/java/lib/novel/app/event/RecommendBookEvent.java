/*
 * Event object wrapping one BookItemBean in a public field.
 */
package lib.novel.app.event;

import com.pelsavo.novel.bean.book.BookItemBean;

public class RecommendBookEvent {
    public BookItemBean book;

    public RecommendBookEvent(BookItemBean book) {
        this.book = book;
    }
}
