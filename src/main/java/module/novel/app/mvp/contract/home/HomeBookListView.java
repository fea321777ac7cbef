/*
 * View contract through which a presenter delivers a loaded list of books.
 */
package module.novel.app.mvp.contract.home;

import com.renlemex.base.mvp.BaseView;
import com.pelsavo.novel.bean.book.BookItemBean;
import java.util.ArrayList;

public interface HomeBookListView extends BaseView {
    void onBookListLoaded(ArrayList<BookItemBean> beans);
}
