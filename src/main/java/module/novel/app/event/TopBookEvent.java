/*
 * Event object wrapping one BookItemBean in its public book field.
 */
package module.novel.app.event;

import com.pelsavo.novel.bean.book.BookItemBean;

public class TopBookEvent {
    public BookItemBean book;

    public TopBookEvent(BookItemBean book) {
        this.book = book;
    }
}
