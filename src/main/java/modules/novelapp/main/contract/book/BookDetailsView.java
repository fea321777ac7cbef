/*
 * View contract for a book details screen; the presenter hands over the stored book, its chapters
 * and related books through separate callbacks.
 */
package modules.novelapp.main.contract.book;

import com.renlemex.base.mvp.BaseView;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import java.util.ArrayList;

public interface BookDetailsView extends BaseView {
    void showCollBook(CollBookBean collBook);

    void showChapters(ArrayList<TxtChapter> chapters);

    void showRelatedBooks(ArrayList<BookItemBean> list);
}
